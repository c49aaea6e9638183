/*
 * Connects a MeFragment to its layout. It fills eight view fields on the fragment and gives five
 * of those views debouncing click listeners that call the fragment's handler methods. For each
 * clickable view, the constructor finds it once, casts it to the field's type, stores the untyped
 * view here and attaches the listener. The other three views are only looked up. unbind must be
 * called once after binding: it clears the fragment's fields, then removes the listeners through
 * the views held here.
 */
package com.zalrotia.chat.app.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.widget.OptionItemView;

import com.zalrotia.chat.R;

public class MeFragment_ViewBinding implements Unbinder {
    private MeFragment target;

    /**
     * References to the five clickable views, held so unbind can detach their listeners after the
     * fragment's own fields are nulled.
     */
    private View meLinearLayoutView;
    private View liaoPointView;
    private View notificationView;
    private View passwordView;
    private View settingView;

    @UiThread
    public MeFragment_ViewBinding(MeFragment target, View source) {
        this.target = target;

        // The description names both the field and the method, so a missing id reports both in the
        // exception message.
        View view = Utils.findRequiredView(source, R.id.meLinearLayout, "field 'meLinearLayout' and method 'showMyInfo'");
        // castView throws if the found view is not a LinearLayout, so a type change in the layout
        // fails here rather than at first use.
        target.meLinearLayout = Utils.castView(view, R.id.meLinearLayout, "field 'meLinearLayout'", LinearLayout.class);
        meLinearLayoutView = view;
        // The listener calls through the captured constructor parameter, so it keeps working
        // whatever this.target holds, until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMyInfo();
            }
        });
        // Plain field bindings with no listener: an absent or wrongly typed view throws, and
        // nothing for these is kept in this class.
        target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
        target.accountTextView = Utils.findRequiredViewAsType(source, R.id.accountTextView, "field 'accountTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.liaoPointOptionItemView, "field 'liaoPintOptionItemView' and method 'showPoint'");
        target.liaoPintOptionItemView = Utils.castView(view, R.id.liaoPointOptionItemView, "field 'liaoPintOptionItemView'", OptionItemView.class);
        liaoPointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPoint();
            }
        });
        view = Utils.findRequiredView(source, R.id.notificationOptionItemView, "field 'notificationOptionItem' and method 'msgNotifySetting'");
        target.notificationOptionItem = Utils.castView(view, R.id.notificationOptionItemView, "field 'notificationOptionItem'", OptionItemView.class);
        notificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.msgNotifySetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.passwordOptionItemView, "field 'passwordOptionItemView' and method 'showAccountAndSafe'");
        target.passwordOptionItemView = Utils.castView(view, R.id.passwordOptionItemView, "field 'passwordOptionItemView'", OptionItemView.class);
        passwordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAccountAndSafe();
            }
        });
        view = Utils.findRequiredView(source, R.id.settintOptionItemView, "field 'settingOptionItem' and method 'setting'");
        target.settingOptionItem = Utils.castView(view, R.id.settintOptionItemView, "field 'settingOptionItem'", OptionItemView.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setting();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is needed because this.target is nulled before the fields are cleared;
        // nulling it first makes a second call throw.
        MeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.meLinearLayout = null;
        target.portraitImageView = null;
        target.nameTextView = null;
        target.accountTextView = null;
        target.liaoPintOptionItemView = null;
        target.notificationOptionItem = null;
        target.passwordOptionItemView = null;
        target.settingOptionItem = null;

        // The fragment's fields are already null, so listeners are removed through the views kept
        // in this class.
        meLinearLayoutView.setOnClickListener(null);
        meLinearLayoutView = null;
        liaoPointView.setOnClickListener(null);
        liaoPointView = null;
        notificationView.setOnClickListener(null);
        notificationView = null;
        passwordView.setOnClickListener(null);
        passwordView = null;
        settingView.setOnClickListener(null);
        settingView = null;
    }
}
