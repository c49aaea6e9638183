/*
 * Binds the welfare card holder's card layout, image, three text views and origin icon and label,
 * and routes image taps to preview. The card layout gets no listener here because the holder sets
 * its own in onBind. unbind clears every field, detaches the image listener and then runs the
 * parent unbind; a second call throws.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.widget.BubbleImageView;

import com.zalrotia.chat.R;

public class WelfareMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private WelfareMessageContentViewHolder target;

  private View imageViewView;

  @UiThread
  public WelfareMessageContentViewHolder_ViewBinding(final WelfareMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.cardLayout, "field 'cardLayout'", RelativeLayout.class);
    View view;
    // imageView is both a field and the preview click target, so one lookup covers both. The view
    // is kept in imageViewView so unbind can detach the listener.
    target.imageView = Utils.castView(view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'preview'"), R.id.imageView, "field 'imageView'", BubbleImageView.class);
    imageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preview();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'tvDescription'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
    target.ivOrigin = Utils.findRequiredViewAsType(source, R.id.origin_ic, "field 'ivOrigin'", ImageView.class);
    target.tvOriginName = Utils.findRequiredViewAsType(source, R.id.origin_name, "field 'tvOriginName'", TextView.class);
  }

  @Override
  public void unbind() {
    final WelfareMessageContentViewHolder target = this.target;
    // Nulling target before clearing fields makes a repeat unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardLayout = null;
    target.imageView = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvContent = null;
    target.ivOrigin = null;
    target.tvOriginName = null;

    // Only the image listener is removed here. The card layout listener set in onBind stays on
    // that view.
    imageViewView.setOnClickListener(null);
    imageViewView = null;

    super.unbind();
  }
}
