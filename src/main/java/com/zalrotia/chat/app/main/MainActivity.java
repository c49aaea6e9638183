/*
 * The connection listener drives the screen. afterViews registers it and calls it once right away
 * with the current status, so the UI is correct without waiting for a change, and onDestroy
 * removes it. The bottom navigation and the pager are linked in both directions: a menu item's
 * order selects a page, and a selected page checks the matching menu item.
 */
package com.zalrotia.chat.app.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.widget.ViewPagerFixed;
import cn.wildfirechat.remote.ChatManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalrotia.chat.R;

import java.util.Arrays;

/**
 * The launcher: "starting" until the IM client is connected, then the Discovery and Me pages,
 * switched by the bottom navigation.
 */
public class MainActivity extends WfcBaseActivity implements ChatManager.OnConnectionStatusChangeListener {
    BottomNavigationView bottomNavigationView;
    ViewPagerFixed contentViewPager;
    TextView startingTextView;
    LinearLayout contentLinearLayout;

    @Override
    protected int contentLayout() {
        return R.layout.main_activity;
    }

    @Override
    protected void afterViews() {
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            // The menu item's order is used as the page index, so the items' order values must be
            // 0 and 1, matching Discovery and Me in the adapter list.
            contentViewPager.setCurrentItem(item.getOrder());
            return true;
        });
        contentViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the navigation bar in step when the page changes by swiping instead of by
                // a tap on the bar.
                bottomNavigationView.getMenu().getItem(position).setChecked(true);
            }
        });
        ChatManager.Instance().addOnConnectionStatusChangeListener(this);
        // Applies the current status at once. Without this call the screen would wait for the next
        // status change, and if the client is already connected that change may never come.
        onConnectionStatusChange(ChatManager.Instance().getConnectionStatus());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener so that the ChatManager singleton no longer holds a reference to
        // the destroyed activity.
        ChatManager.Instance().removeOnConnectionStatusChangeListener(this);
    }

    /** The pages are made once the client is connected, since they show my data. */
    @Override
    public void onConnectionStatusChange(int status) {
        boolean connected = status == ChatManager.STATUS_CONNECTED;
        // A rejected status keeps the starting text visible but changes its wording. Any other
        // status that is not connected leaves the text as it was.
        if (status == ChatManager.STATUS_REJECTED) {
            startingTextView.setText(R.string.connect_rejected);
        }
        startingTextView.setVisibility(connected ? View.GONE : View.VISIBLE);
        contentLinearLayout.setVisibility(connected ? View.VISIBLE : View.GONE);
        // The adapter check means the pages are created only once. After a drop and reconnect, the
        // existing pages are shown again instead of being rebuilt.
        if (connected && contentViewPager.getAdapter() == null) {
            contentViewPager.setAdapter(new HomeFragmentPagerAdapter(getSupportFragmentManager(),
                    Arrays.asList(new DiscoveryFragment(), new MeFragment())));
        }
    }
}
