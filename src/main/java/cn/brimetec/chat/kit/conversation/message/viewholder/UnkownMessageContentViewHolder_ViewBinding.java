/*
 * Finds the placeholder text view for the unknown-message holder after the parent binding runs,
 * and nulls it again on unbind. A second unbind throws.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalrotia.chat.R;

public class UnkownMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private UnkownMessageContentViewHolder target;

  @UiThread
  public UnkownMessageContentViewHolder_ViewBinding(UnkownMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if the layout has no contentTextView or that view is not a TextView.
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    final UnkownMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTextView = null;

    super.unbind();
  }
}
