/*
 * Fills four view fields of MainActivity from its layout after the base activity binding has run,
 * and clears them again on unbind. The one-argument constructor searches from the window's decor
 * view. unbind clears this class's fields first and then hands off to the base binding.
 */
package com.zalrotia.chat.app.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;
import cn.brimetec.chat.kit.widget.ViewPagerFixed;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalrotia.chat.R;

public class MainActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View view) {
        super(target, view);
        this.target = target;

        // Each lookup requires the id and checks the view's type, so a missing or differently
        // typed view throws at construction.
        target.bottomNavigationView = Utils.findRequiredViewAsType(view, R.id.bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationView.class);
        target.contentViewPager = Utils.findRequiredViewAsType(view, R.id.contentViewPager, "field 'contentViewPager'", ViewPagerFixed.class);
        target.startingTextView = Utils.findRequiredViewAsType(view, R.id.startingTextView, "field 'startingTextView'", TextView.class);
        target.contentLinearLayout = Utils.findRequiredViewAsType(view, R.id.contentLinearLayout, "field 'contentLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Set before clearing so that a repeat call hits the check above; the local copy keeps the
        // activity reachable for the lines below.
        this.target = null;

        target.bottomNavigationView = null;
        target.contentViewPager = null;
        target.startingTextView = null;
        target.contentLinearLayout = null;

        super.unbind();
    }
}
