package cn.brimetec.chat.kit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * ButterKnife binding of the base screen, which binds no views of its own; the screens' bindings
 * extend it.
 */
public class WfcBaseActivity_ViewBinding implements Unbinder {
  private WfcBaseActivity target;

  @UiThread
  public WfcBaseActivity_ViewBinding(WfcBaseActivity target) {
    // Binds against the window's decor view, which holds the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WfcBaseActivity_ViewBinding(WfcBaseActivity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // Subclass bindings must call this; a second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
