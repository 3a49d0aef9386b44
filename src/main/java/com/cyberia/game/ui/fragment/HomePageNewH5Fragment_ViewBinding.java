/*
 * Binds the home fragment's views: the constructor looks each view up by id in the inflated
 * source, stores it in the fragment's package-visible fields, and gives five clickable views a
 * listener that forwards to onViewClicked. Those five views are also kept here so unbind can
 * detach their listeners. unbind nulls every field and listener and can be called once; a second
 * call throws.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cyberia.game.R;
import com.cyberia.game.widget.HorizontalView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class HomePageNewH5Fragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; null after unbind, which is how a repeated unbind is detected.
     */
    private HomePageNewH5Fragment target;

    /**
     * Held only so unbind can remove the click listener set on this view, as with the four fields
     * below.
     */
    private View homeSearchEditClickView;
    private View hotRecommendBtnClickView;
    private View newRecommendBtnClickView;
    private View moreNewGameTextClickView;
    private View searchImgClickView;

    /**
     * Each required lookup fails with an exception naming the field if the id is missing from
     * source or, for the typed lookups, the view has the wrong class.
     */
    public HomePageNewH5Fragment_ViewBinding(final HomePageNewH5Fragment target, View source) {
        this.target = target;

        // The id's view is fetched and cast to BGABanner in one step.
        target.bannerMainStack = Utils.findRequiredViewAsType(source, R.id.banner_main_stack, "field 'bannerMainStack'", BGABanner.class);
        View view;
        // Fetched untyped first so that the same view can be both cast into the field and given a
        // click listener.
        view = Utils.findRequiredView(source, R.id.home_search_edit, "field 'homeSearchEdit' and method 'onViewClicked'");
        target.homeSearchEdit = Utils.castView(view, R.id.home_search_edit, "field 'homeSearchEdit'", RelativeLayout.class);
        homeSearchEditClickView = view;
        // Butterknife's debouncing listener shares its state across all bound views, so rapid
        // repeat taps on any of them collapse into one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are only looked up and cast.
        target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
        target.newListView = Utils.findRequiredViewAsType(source, R.id.newH5ListView, "field 'newListView'", ListView.class);
        target.hotListView = Utils.findRequiredViewAsType(source, R.id.hotH5ListView, "field 'hotListView'", ListView.class);
        target.recentlGameParent = Utils.findRequiredViewAsType(source, R.id.recently_game_parent, "field 'recentlGameParent'", LinearLayout.class);
        target.recentlyListView = Utils.findRequiredViewAsType(source, R.id.recentlyListView, "field 'recentlyListView'", HorizontalView.class);
        view = Utils.findRequiredView(source, R.id.hot_recommend_btn, "field 'hotRecommendBtn' and method 'onViewClicked'");
        target.hotRecommendBtn = Utils.castView(view, R.id.hot_recommend_btn, "field 'hotRecommendBtn'", LinearLayout.class);
        hotRecommendBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_recommend_btn, "field 'newRecommendBtn' and method 'onViewClicked'");
        target.newRecommendBtn = Utils.castView(view, R.id.new_recommend_btn, "field 'newRecommendBtn'", LinearLayout.class);
        newRecommendBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.hotRecommendText = Utils.findRequiredViewAsType(source, R.id.hot_recommend_text, "field 'hotRecommendText'", TextView.class);
        target.newRecommendText = Utils.findRequiredViewAsType(source, R.id.new_recommend_text, "field 'newRecommendText'", TextView.class);
        // Plain View fields need no cast.
        target.hotRecommendView = Utils.findRequiredView(source, R.id.hot_recommend_view, "field 'hotRecommendView'");
        target.newRecommendView = Utils.findRequiredView(source, R.id.new_recommend_view, "field 'newRecommendView'");
        target.newRecommendUnreadText = Utils.findRequiredViewAsType(source, R.id.new_recommend_unread_text, "field 'newRecommendUnreadText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.more_new_game_text, "field 'more_new_game_text' and method 'onViewClicked'");
        target.more_new_game_text = Utils.castView(view, R.id.more_new_game_text, "field 'more_new_game_text'", TextView.class);
        moreNewGameTextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
        target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
        searchImgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomePageNewH5Fragment target = this.target;
        // Guards against a second unbind, after target and the click views have already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above trips on any later call.
        this.target = null;

        // Nulling the fragment's view fields drops its references to the destroyed view tree.
        target.bannerMainStack = null;
        target.homeSearchEdit = null;
        target.pullToRefreshScrollView = null;
        target.newListView = null;
        target.hotListView = null;
        target.recentlGameParent = null;
        target.recentlyListView = null;
        target.hotRecommendBtn = null;
        target.newRecommendBtn = null;
        target.hotRecommendText = null;
        target.newRecommendText = null;
        target.hotRecommendView = null;
        target.newRecommendView = null;
        target.newRecommendUnreadText = null;
        target.more_new_game_text = null;
        target.searchImg = null;

        // Each listener is removed before its view reference is dropped, ending the forwarding to
        // onViewClicked.
        homeSearchEditClickView.setOnClickListener(null);
        homeSearchEditClickView = null;
        hotRecommendBtnClickView.setOnClickListener(null);
        hotRecommendBtnClickView = null;
        newRecommendBtnClickView.setOnClickListener(null);
        newRecommendBtnClickView = null;
        moreNewGameTextClickView.setOnClickListener(null);
        moreNewGameTextClickView = null;
        searchImgClickView.setOnClickListener(null);
        searchImgClickView = null;
    }
}
