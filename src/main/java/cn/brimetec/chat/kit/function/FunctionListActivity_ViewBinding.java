/*
 * Connects FunctionListActivity to its layout. The constructor finds the three option views under
 * the given root and gives each a click listener that forwards to the activity's function method.
 * It keeps the views so that unbind can detach those listeners and drop the activity reference.
 */
package cn.brimetec.chat.kit.function;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

import com.zalrotia.chat.R;

public class FunctionListActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
  private FunctionListActivity target;

  private View ocrOptionItemView;

  private View errorOptionItemView;

  private View carPlateOptionItemView;

  @UiThread
  public FunctionListActivity_ViewBinding(FunctionListActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionListActivity_ViewBinding(final FunctionListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an exception naming the bound method when the id is missing from the
    // layout, so layout ids and bindings must stay in step.
    view = Utils.findRequiredView(source, R.id.ocrOptionItemView, "method 'function'");
    ocrOptionItemView = view;
    // The debouncing listener drops a click that arrives before the main thread has run its next
    // queued task, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.function(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.errorOptionItemView, "method 'function'");
    errorOptionItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.function(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carPlateOptionItemView, "method 'function'");
    carPlateOptionItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.function(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks a binding that was already released, so a second unbind throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ocrOptionItemView.setOnClickListener(null);
    ocrOptionItemView = null;
    errorOptionItemView.setOnClickListener(null);
    errorOptionItemView = null;
    carPlateOptionItemView.setOnClickListener(null);
    carPlateOptionItemView = null;

    super.unbind();
  }
}
