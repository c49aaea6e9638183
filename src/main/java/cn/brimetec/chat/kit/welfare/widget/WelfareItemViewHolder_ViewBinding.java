/*
 * ButterKnife binding for WelfareItemViewHolder. The constructor looks up four views by id in the
 * source view and assigns them to the holder's fields, failing if any view is missing or of the
 * wrong type. unbind nulls those fields and the held target, and may be called only once.
 */
package cn.brimetec.chat.kit.welfare.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrotia.chat.R;

public class WelfareItemViewHolder_ViewBinding implements Unbinder {
  private WelfareItemViewHolder target;

  @UiThread
  public WelfareItemViewHolder_ViewBinding(WelfareItemViewHolder target, View source) {
    this.target = target;

    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.drawee_view, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareItemViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.img = null;
    target.title = null;
    target.price = null;
  }
}
