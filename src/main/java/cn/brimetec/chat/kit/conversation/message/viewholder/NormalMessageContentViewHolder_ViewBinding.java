/*
 * Puts the two TextViews that every message item shares into its holder's fields and clears them
 * again; the holder's constructor creates this binding through ButterKnife.bind.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotia.chat.R;

/**
 * Binds the sender name and the send status that every message item holds.
 */
public class NormalMessageContentViewHolder_ViewBinding implements Unbinder {
  private NormalMessageContentViewHolder target;

  @UiThread
  public NormalMessageContentViewHolder_ViewBinding(NormalMessageContentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing, so every item layout a subclass uses
    // must hold both nameTextView and statusTextView.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalMessageContentViewHolder target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.statusTextView = null;
  }
}
