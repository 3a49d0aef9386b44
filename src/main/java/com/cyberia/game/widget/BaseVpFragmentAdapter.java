/*
 * Serves pages from the caller's list by position. The list itself is kept, not copied, so the
 * page count follows its current size.
 */
package com.cyberia.game.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 adapter over a fixed list of fragments, one page per fragment in list order.
 */
public class BaseVpFragmentAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public BaseVpFragmentAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance already in the list rather than building a new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero pages instead of throwing.
        return fragments == null ? 0 : fragments.size();
    }
}
