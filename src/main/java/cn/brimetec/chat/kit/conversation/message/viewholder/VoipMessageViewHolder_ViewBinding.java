/*
 * Binds the VoIP holder's text view to its textView field and routes taps on it to call, passing
 * the tapped view. unbind undoes both and then the parent binding.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotia.chat.R;

public class VoipMessageViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private VoipMessageViewHolder target;

  private View view7f0900c1;

  @UiThread
  public VoipMessageViewHolder_ViewBinding(final VoipMessageViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The field is named textView but is looked up by the id contentTextView, so renaming the
    // field does not change which view is found.
    target.textView = Utils.castView(view = Utils.findRequiredView(source, R.id.contentTextView, "field 'textView' and method 'call'"), R.id.contentTextView, "field 'textView'", TextView.class);
    view7f0900c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call(p0);
      }
    });
  }

  @Override
  public void unbind() {
    final VoipMessageViewHolder target = this.target;
    // target is cleared right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;

    super.unbind();
  }
}
