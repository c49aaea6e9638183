/*
 * Connects ArticleRecognizeActivity to its layout. The constructor assigns the input field and the
 * two result text views directly into the activity's fields, and wires the recognize and share
 * views to the activity's function method. unbind reverses this by nulling those fields and
 * removing both listeners.
 */
package cn.brimetec.chat.kit.function.recognize;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

import com.zalrotia.chat.R;

public class ArticleRecognizeActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
  private ArticleRecognizeActivity target;

  private View recognizeView;

  private View shareView;

  @UiThread
  public ArticleRecognizeActivity_ViewBinding(ArticleRecognizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleRecognizeActivity_ViewBinding(final ArticleRecognizeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so changing a widget type in the layout
    // fails here at bind time rather than later in the activity.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recognize, "method 'function'");
    recognizeView = view;
    // The debouncing listener ignores a second click that arrives before the main thread runs its
    // next queued task, so a quick double tap sends one request.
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
    // The target is copied to a local first, so its view fields can still be nulled after the
    // binding's own reference is cleared.
    ArticleRecognizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.tvResult = null;
    target.tvScore = null;

    // Removing the listeners stops the views from holding the anonymous classes that point back at
    // the activity.
    recognizeView.setOnClickListener(null);
    recognizeView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    super.unbind();
  }
}
