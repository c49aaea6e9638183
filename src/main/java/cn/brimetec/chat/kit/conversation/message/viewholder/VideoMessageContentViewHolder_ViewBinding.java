/*
 * Binds the video holder's thumbnail and play icon fields and puts a click listener on the video
 * content layout that calls play. unbind nulls the fields, detaches that listener, then lets the
 * parent clean up.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.widget.BubbleImageView;

import com.zalrotia.chat.R;

public class VideoMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private VideoMessageContentViewHolder target;

  private View videoContentLayoutView;

  @UiThread
  public VideoMessageContentViewHolder_ViewBinding(final VideoMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", BubbleImageView.class);
    target.playImageView = Utils.findRequiredViewAsType(source, R.id.playImageView, "field 'playImageView'", ImageView.class);
    View view;
    // videoContentLayout has a click method but no field, so the view is kept in
    // videoContentLayoutView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.videoContentLayout, "method 'play'");
    videoContentLayoutView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling play.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
  }

  @Override
  public void unbind() {
    final VideoMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.playImageView = null;

    videoContentLayoutView.setOnClickListener(null);
    videoContentLayoutView = null;

    // The parent unbind runs last, after this class has released its own fields and listener.
    super.unbind();
  }
}
