/*
 * Serves pages straight from the given fragment list by index.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the current page's fragment reach the resumed
 * state.
 */
package com.cyberia.game.util;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter of VerticalViewPager over a fixed list of fragments, one page per fragment.
 */
public class VerticalPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public VerticalPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position is always below getCount, so a null list, which gives a count of 0, never
        // reaches this call.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
