/*
 * Binds the confirm button of a PCLoginActivity on top of the base activity binding. It stores the
 * button in the activity, keeps the view for itself and routes debounced clicks to confirmPCLogin.
 * unbind undoes this by clearing the activity field and the listener before the base binding is
 * unbound.
 */
package com.zalrotia.chat.app.main;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

import com.zalrotia.chat.R;

public class PCLoginActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
    private PCLoginActivity target;

    private View confirmButtonView;

    @UiThread
    public PCLoginActivity_ViewBinding(PCLoginActivity target) {
        // Searches from the window's decor view, so the whole activity layout is covered.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PCLoginActivity_ViewBinding(PCLoginActivity target, View source) {
        super(target, source);
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'confirmPCLogin'");
        target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
        confirmButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmPCLogin();
            }
        });
    }

    @Override
    public void unbind() {
        PCLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.confirmButton = null;

        // The listener calls the captured activity directly, not through this.target, so it has to
        // be removed here.
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;

        super.unbind();
    }
}
