/*
 * Binds the text message holder's content view and sends its taps to onClickTest, on top of the
 * views the parent binding sets up. unbind reverses both steps and may be called only once.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotia.chat.R;

public class TextMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private TextMessageContentViewHolder target;

  /**
   * Holds the content view so that unbind can detach the click listener set in the constructor.
   */
  private View view7f0900c1;

  @UiThread
  public TextMessageContentViewHolder_ViewBinding(final TextMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // One required lookup fills the field and serves as the click target. If contentTextView is
    // missing from the layout or is not a TextView, the lookup fails with the quoted description.
    target.contentTextView = Utils.castView(view = Utils.findRequiredView(source, R.id.contentTextView, "field 'contentTextView' and method 'onClickTest'"), R.id.contentTextView, "field 'contentTextView'", TextView.class);
    view7f0900c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTest(p0);
      }
    });
  }

  @Override
  public void unbind() {
    final TextMessageContentViewHolder target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTextView = null;

    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;

    super.unbind();
  }
}
