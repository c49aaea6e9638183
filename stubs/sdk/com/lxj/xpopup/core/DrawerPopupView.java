package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the popup library's drawer (not served by any registry): show() lays the
 * subclass's layout over the activity's window as a drawer on the right, creating it once
 * (onCreate) and then calling onShow; a tap beside the drawer or dismiss() takes it off the
 * window and calls onDismiss.
 */
public abstract class DrawerPopupView extends FrameLayout {
    private boolean created;

    public DrawerPopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> dismiss());
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /**
     * The drawer appears at once here, where the library slides it in with an animation.
     */
    public DrawerPopupView show() {
        if (getParent() != null) {
            return this;
        }
        if (!created) {
            View drawer = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            drawer.setClickable(true);
            addView(drawer, new LayoutParams(drawer.getLayoutParams().width, LayoutParams.MATCH_PARENT, Gravity.END));
            created = true;
            onCreate();
        }
        ViewGroup window = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        window.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onShow();
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
            onDismiss();
        }
    }
}
