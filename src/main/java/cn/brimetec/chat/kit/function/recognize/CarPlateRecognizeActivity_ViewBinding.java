/*
 * Connects CarPlateRecognizeActivity to its layout. The constructor looks up the file list, the
 * directory row and its text view and assigns them into the activity. It then wires the recognize,
 * select-files and share views to the activity's function method. unbind nulls those activity
 * fields, removes the three listeners and then calls the base unbind.
 */
package cn.brimetec.chat.kit.function.recognize;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

import com.zalrotia.chat.R;

public class CarPlateRecognizeActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
  private CarPlateRecognizeActivity target;

  private View recognizeView;

  private View selectFilesView;

  private View shareView;

  @UiThread
  public CarPlateRecognizeActivity_ViewBinding(CarPlateRecognizeActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarPlateRecognizeActivity_ViewBinding(final CarPlateRecognizeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout mismatch fails here at bind time.
    target.mFileRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_file, "field 'mFileRecyclerView'", RecyclerView.class);
    target.llDir = Utils.findRequiredViewAsType(source, R.id.ll_dir, "field 'llDir'", LinearLayout.class);
    target.tvDir = Utils.findRequiredViewAsType(source, R.id.tv_dir, "field 'tvDir'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recognize, "method 'function'");
    recognizeView = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread runs its
    // next queued task, so a double tap on recognize sends one consume request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.function(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_files, "method 'function'");
    selectFilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.function(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'function'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.function(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the activity's view fields can still be nulled
    // after the binding's own reference is cleared.
    CarPlateRecognizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFileRecyclerView = null;
    target.llDir = null;
    target.tvDir = null;

    // Removing the listeners stops the views from holding the anonymous classes that point back at
    // the activity.
    recognizeView.setOnClickListener(null);
    recognizeView = null;
    selectFilesView.setOnClickListener(null);
    selectFilesView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    super.unbind();
  }
}
