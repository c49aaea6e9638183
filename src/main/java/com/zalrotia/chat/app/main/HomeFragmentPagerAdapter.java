/*
 * Gives a pager fragments by position from a list passed in at construction, and keeps no adapter
 * state across saves.
 */
package com.zalrotia.chat.app.main;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class HomeFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments;

    public HomeFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager has no position to ask getItem for.
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public Parcelable saveState() {
        // With null, nothing from this adapter is written into the pager's saved state.
        return null;
    }
}
