/*
 * Connects six option views of a DiscoveryFragment layout to the fragment's click handlers, and
 * later detaches them. The constructor looks up each required view under the given root and keeps
 * it in a field. It then sets a debouncing click listener that calls the matching no-argument
 * method on the fragment. unbind must run once after binding: it drops the fragment reference and
 * removes every listener, so the views stop calling into the fragment.
 */
package com.zalrotia.chat.app.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrotia.chat.R;

public class DiscoveryFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as cleared.
     */
    private DiscoveryFragment target;

    /**
     * Kept only so unbind can remove the listener; this class sets no view fields on the fragment.
     */
    private View chatRoomOptionItemView;
    private View robotOptionItemView;
    private View channelOptionItemView;
    private View shopOptionItemView;
    private View functionOptionItemView;
    private View adsOptionItemView;

    @UiThread
    public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source and quotes the description
        // string in the message, so a layout lacking any of the six ids fails at construction.
        view = Utils.findRequiredView(source, R.id.chatRoomOptionItemView, "method 'chatRoom'");
        chatRoomOptionItemView = view;
        // The listener captures the constructor parameter, not the field, so nulling the field in
        // unbind does not stop it; only removing the listener does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chatRoom();
            }
        });
        view = Utils.findRequiredView(source, R.id.robotOptionItemView, "method 'robot'");
        robotOptionItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.robot();
            }
        });
        view = Utils.findRequiredView(source, R.id.channelOptionItemView, "method 'channel'");
        channelOptionItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.channel();
            }
        });
        view = Utils.findRequiredView(source, R.id.shopOptionItemView, "method 'shop'");
        shopOptionItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shop();
            }
        });
        view = Utils.findRequiredView(source, R.id.functionOptionItemView, "method 'function'");
        functionOptionItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.function();
            }
        });
        view = Utils.findRequiredView(source, R.id.adsOptionItemView, "method 'advertise'");
        adsOptionItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.advertise();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws here instead of failing on the already-nulled view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        chatRoomOptionItemView.setOnClickListener(null);
        chatRoomOptionItemView = null;
        robotOptionItemView.setOnClickListener(null);
        robotOptionItemView = null;
        channelOptionItemView.setOnClickListener(null);
        channelOptionItemView = null;
        shopOptionItemView.setOnClickListener(null);
        shopOptionItemView = null;
        functionOptionItemView.setOnClickListener(null);
        functionOptionItemView = null;
        adsOptionItemView.setOnClickListener(null);
        adsOptionItemView = null;
    }
}
