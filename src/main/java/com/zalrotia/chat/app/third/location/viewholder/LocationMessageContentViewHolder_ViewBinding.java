/*
 * Connects a LocationMessageContentViewHolder's title text, image and location-layout click to
 * views found by id in the source view. The constructor runs the parent binding first, then stores
 * the looked-up views on the target. unbind later undoes this and may run only once.
 */
package com.zalrotia.chat.app.third.location.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.conversation.message.viewholder.NormalMessageContentViewHolder_ViewBinding;

import com.zalrotia.chat.R;

public class LocationMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
    private LocationMessageContentViewHolder target;
    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View locationLinearLayoutView;

    @UiThread
    public LocationMessageContentViewHolder_ViewBinding(LocationMessageContentViewHolder target, View source) {
        super(target, source);

        this.target = target;
        target.locationTitleTextView = Utils.findRequiredViewAsType(source, R.id.locationTitleTextView, "field 'locationTitleTextView'", TextView.class);
        target.locationImageView = Utils.findRequiredViewAsType(source, R.id.locationImageView, "field 'locationImageView'", ImageView.class);
        // Required view: a missing id throws during binding rather than failing later on click.
        locationLinearLayoutView = Utils.findRequiredView(source, R.id.locationLinearLayout, "method 'onClick'");
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
        // target.onClick.
        locationLinearLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    public void unbind() {
        LocationMessageContentViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.locationTitleTextView = null;
            target.locationImageView = null;
            this.locationLinearLayoutView.setOnClickListener(null);
            this.locationLinearLayoutView = null;
            // Parent bindings are cleared last, after this class's own fields and listener.
            super.unbind();
        }
    }
}
