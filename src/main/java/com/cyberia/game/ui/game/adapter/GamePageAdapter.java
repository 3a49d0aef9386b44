/*
 * Supplies a ViewPager2 with exactly three pages, taken from the fragments array in index order.
 * createFragment hands back the pre-built instance at positions 0 to 2, so the array must hold at
 * least three fragments.
 */
package com.cyberia.game.ui.game.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.cyberia.game.ui.game.bean.GameDetailInfo;

public class GamePageAdapter extends FragmentStateAdapter {
    GameDetailInfo gameDetailInfo;
    Fragment[] fragments;

    public GamePageAdapter(FragmentActivity fragmentActivity, GameDetailInfo gameDetailInfo, Fragment[] fragments) {
        super(fragmentActivity);
        this.gameDetailInfo = gameDetailInfo;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Positions outside 0 to 2 would yield null, but getItemCount returning 3 keeps the pager
        // from asking for them.
        switch (position) {
            case 0:
                return fragments[0];
            case 1:
                return fragments[1];
            case 2:
                return fragments[2];
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
