/*
 * Wires the six option views of the reward list screen to RewardListActivity.function and passes
 * along the clicked view, so function can tell the options apart by id. The base class binding
 * runs first through super(target, source). unbind clears this class's listeners before calling
 * super.unbind. Every id is required, so the layout must contain all six, or the constructor
 * throws.
 */
package cn.brimetec.chat.kit.welfare.advertise;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

import com.zalrotia.chat.R;

public class RewardListActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
  /**
   * Activity whose handler is called. It is set to null by unbind so that a second call is
   * detected.
   */
  private RewardListActivity target;

  private View oneOptionItemView;

  private View twoOptionItemView;

  private View threeOptionItemView;

  private View fourOptionItemView;

  private View fiveOptionItemView;

  private View zeroOptionItemView;

  @UiThread
  public RewardListActivity_ViewBinding(RewardListActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardListActivity_ViewBinding(final RewardListActivity target, View source) {
    // The base binding is set up before this class's own lookups.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.oneOptionItemView, "method 'function'");
    oneOptionItemView = view;
    // The clicked view p0 is passed on unchanged, because function switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.function(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.twoOptionItemView, "method 'function'");
    twoOptionItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.function(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.threeOptionItemView, "method 'function'");
    threeOptionItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.function(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fourOptionItemView, "method 'function'");
    fourOptionItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.function(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fiveOptionItemView, "method 'function'");
    fiveOptionItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.function(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zeroOptionItemView, "method 'function'");
    zeroOptionItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.function(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a repeated unbind throws instead of detaching listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    oneOptionItemView.setOnClickListener(null);
    oneOptionItemView = null;
    twoOptionItemView.setOnClickListener(null);
    twoOptionItemView = null;
    threeOptionItemView.setOnClickListener(null);
    threeOptionItemView = null;
    fourOptionItemView.setOnClickListener(null);
    fourOptionItemView = null;
    fiveOptionItemView.setOnClickListener(null);
    fiveOptionItemView = null;
    zeroOptionItemView.setOnClickListener(null);
    zeroOptionItemView = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
