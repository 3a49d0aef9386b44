package com.cyberia.game.ui.game.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyberia.game.widget.BaseVpFragmentAdapter;

import java.util.List;

/**
 * Pages of the game detail banner (image and video fragments). Same role as
 * BaseVpFragmentAdapter, so it only names it for the banner holder.
 */
public class BannerPager2Adapter extends BaseVpFragmentAdapter {

    public BannerPager2Adapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity, fragments);
    }
}
