/*
 * Binds a SingleConversationInfoFragment to its layout. The constructor looks up the member list
 * and two switches into the fragment's fields, and attaches debounced click listeners to three
 * option rows that call clearMessage, accusation and searchGroupMessage. unbind may be called
 * once, and it clears those fields and listeners.
 */
package cn.brimetec.chat.kit.conversation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotia.chat.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SingleConversationInfoFragment_ViewBinding implements Unbinder {
  private SingleConversationInfoFragment target;

  /**
   * Kept only so unbind can detach the listener, since the fragment has no field for this view.
   * The same holds for the two fields below.
   */
  private View clearMessageView;

  private View accusationView;

  private View searchGroupMessageView;

  @UiThread
  public SingleConversationInfoFragment_ViewBinding(SingleConversationInfoFragment target,
      View source) {
    this.target = target;

    // If any of these ids is missing from the layout, or a view is not of the expected class,
    // Utils throws IllegalStateException naming the quoted field or method.
    View view;
    target.memberReclerView = Utils.findRequiredViewAsType(source, R.id.memberRecyclerView, "field 'memberReclerView'", RecyclerView.class);
    target.stickTopSwitchButton = Utils.findRequiredViewAsType(source, R.id.stickTopSwitchButton, "field 'stickTopSwitchButton'", SwitchButton.class);
    target.silentSwitchButton = Utils.findRequiredViewAsType(source, R.id.silentSwitchButton, "field 'silentSwitchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.clearMessagesOptionItemView, "method 'clearMessage'");
    clearMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clearMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.accusationOptionItemView, "method 'accusation'");
    accusationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.accusation();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchMessageOptionItemView, "method 'searchGroupMessage'");
    searchGroupMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.searchGroupMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleConversationInfoFragment target = this.target;
    // A null target means unbind already ran. Throwing here stops a second call from dereferencing
    // views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberReclerView = null;
    target.stickTopSwitchButton = null;
    target.silentSwitchButton = null;

    // Each listener captures target, so removing it stops the views from holding a reference to
    // the fragment.
    clearMessageView.setOnClickListener(null);
    clearMessageView = null;
    accusationView.setOnClickListener(null);
    accusationView = null;
    searchGroupMessageView.setOnClickListener(null);
    searchGroupMessageView = null;
  }
}
