/*
 * Binds a home page fragment's views for its whole lifetime: the constructor looks up each view in
 * the source hierarchy by resource id, stores it in a field of the target fragment, and gives ten
 * of them a debounced click listener that forwards to the fragment's single onViewClicked method.
 * Those ten clickable views are also kept in this object's own fields so unbind can later detach
 * their listeners. The constructor must run once before the fragment touches any bound field, and
 * unbind may run only once; after it, every bound field on the fragment is null.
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

public class HomePageBtDisFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; it is set to null in unbind, and that null is what marks
   * the bindings as already cleared.
   */
  private HomePageBtDisFragment target;

  /**
   * This field and the nine after it each hold one clickable view, kept only so unbind can remove
   * its click listener.
   */
  private View view7f080293;

  private View view7f080284;

  private View view7f08030b;

  private View view7f080052;

  private View view7f080311;

  private View view7f080510;

  private View view7f0802a4;

  private View view7f08068c;

  private View view7f0801e0;

  private View view7f0804da;

  /**
   * Each required lookup throws if the id is absent from source or the view has the wrong type,
   * and the quoted description names the field in that error. If a lookup fails partway, the
   * fields after it stay unassigned while listeners already set stay attached.
   */
  public HomePageBtDisFragment_ViewBinding(final HomePageBtDisFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views follow a four-step pattern: find the raw view, cast it into the fragment
    // field, keep the uncast view here, then attach the listener.
    view = Utils.findRequiredView(source, R.id.game_rank_icon, "field 'gameRankIcon' and method 'onViewClicked'");
    target.gameRankIcon = Utils.castView(view, R.id.game_rank_icon, "field 'gameRankIcon'", ImageView.class);
    view7f080293 = view;
    // ButterKnife's debouncing listener drops extra clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_new_icon, "field 'gameNewIcon' and method 'onViewClicked'");
    target.gameNewIcon = Utils.castView(view, R.id.game_new_icon, "field 'gameNewIcon'", ImageView.class);
    view7f080284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept here, because
    // unbind has no listener to remove from them.
    target.gameTypeParent = Utils.findRequiredViewAsType(source, R.id.game_type_parent, "field 'gameTypeParent'", LinearLayout.class);
    target.bannerMainStack = Utils.findRequiredViewAsType(source, R.id.banner_main_stack, "field 'bannerMainStack'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.home_search_edit, "field 'homeSearchEdit' and method 'onViewClicked'");
    target.homeSearchEdit = Utils.castView(view, R.id.home_search_edit, "field 'homeSearchEdit'", RelativeLayout.class);
    view7f08030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_parent, "field 'actParent' and method 'onViewClicked'");
    target.actParent = Utils.castView(view, R.id.act_parent, "field 'actParent'", LinearLayout.class);
    view7f080052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topNewsText = Utils.findRequiredViewAsType(source, R.id.top_news_text, "field 'topNewsText'", TextView.class);
    target.actTitleText = Utils.findRequiredViewAsType(source, R.id.act_title_text, "field 'actTitleText'", TextView.class);
    target.actTypeText = Utils.findRequiredViewAsType(source, R.id.act_type_text, "field 'actTypeText'", TextView.class);
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.newListView = Utils.findRequiredViewAsType(source, R.id.newListView, "field 'newListView'", ListView.class);
    target.hotListView = Utils.findRequiredViewAsType(source, R.id.hotListView, "field 'hotListView'", ListView.class);
    // The field's type is the project's own HorizontalView, so the layout must use that class at
    // this id or the cast fails.
    target.recommendListView = Utils.findRequiredViewAsType(source, R.id.recommendListView, "field 'recommendListView'", HorizontalView.class);
    view = Utils.findRequiredView(source, R.id.hot_recommend_btn, "field 'hotRecommendBtn' and method 'onViewClicked'");
    target.hotRecommendBtn = Utils.castView(view, R.id.hot_recommend_btn, "field 'hotRecommendBtn'", LinearLayout.class);
    view7f080311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_recommend_btn, "field 'newRecommendBtn' and method 'onViewClicked'");
    target.newRecommendBtn = Utils.castView(view, R.id.new_recommend_btn, "field 'newRecommendBtn'", LinearLayout.class);
    view7f080510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hotRecommendText = Utils.findRequiredViewAsType(source, R.id.hot_recommend_text, "field 'hotRecommendText'", TextView.class);
    target.newRecommendText = Utils.findRequiredViewAsType(source, R.id.new_recommend_text, "field 'newRecommendText'", TextView.class);
    // These two are bound as plain View with no cast, so any view type is accepted at these ids.
    target.hotRecommendView = Utils.findRequiredView(source, R.id.hot_recommend_view, "field 'hotRecommendView'");
    target.newRecommendView = Utils.findRequiredView(source, R.id.new_recommend_view, "field 'newRecommendView'");
    target.newRecommendUnreadText = Utils.findRequiredViewAsType(source, R.id.new_recommend_unread_text, "field 'newRecommendUnreadText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_type_img, "field 'gameTypeImg' and method 'onViewClicked'");
    target.gameTypeImg = Utils.castView(view, R.id.game_type_img, "field 'gameTypeImg'", LinearLayout.class);
    view7f0802a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    view7f08068c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_img, "field 'downImg' and method 'onViewClicked'");
    target.downImg = Utils.castView(view, R.id.down_img, "field 'downImg'", ImageView.class);
    view7f0801e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name keeps its underscores; the binding matches the field by that exact name.
    view = Utils.findRequiredView(source, R.id.more_new_game_text, "field 'more_new_game_text' and method 'onViewClicked'");
    target.more_new_game_text = Utils.castView(view, R.id.more_new_game_text, "field 'more_new_game_text'", TextView.class);
    view7f0804da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding; once it is reached, all twenty-five fragment fields are non-null.
    target.centerParent = Utils.findRequiredViewAsType(source, R.id.center_parent, "field 'centerParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomePageBtDisFragment target = this.target;
    // A second call finds target already null and throws instead of failing later on a null
    // listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields are cleared, so the guard above catches any repeat call
    // even if a later line throws.
    this.target = null;

    // Nulling every bound field lets the old view hierarchy be collected once the fragment's view
    // is gone, and makes any late use of these fields fail at once.
    target.gameRankIcon = null;
    target.gameNewIcon = null;
    target.gameTypeParent = null;
    target.bannerMainStack = null;
    target.homeSearchEdit = null;
    target.actParent = null;
    target.topNewsText = null;
    target.actTitleText = null;
    target.actTypeText = null;
    target.pullToRefreshScrollView = null;
    target.newListView = null;
    target.hotListView = null;
    target.recommendListView = null;
    target.hotRecommendBtn = null;
    target.newRecommendBtn = null;
    target.hotRecommendText = null;
    target.newRecommendText = null;
    target.hotRecommendView = null;
    target.newRecommendView = null;
    target.newRecommendUnreadText = null;
    target.gameTypeImg = null;
    target.searchImg = null;
    target.downImg = null;
    target.more_new_game_text = null;
    target.centerParent = null;

    // Each anonymous listener holds the final target parameter, so removing it breaks the link
    // from a view back to the fragment. Each view field is then nulled so this object does not
    // keep the view alive.
    view7f080293.setOnClickListener(null);
    view7f080293 = null;
    view7f080284.setOnClickListener(null);
    view7f080284 = null;
    view7f08030b.setOnClickListener(null);
    view7f08030b = null;
    view7f080052.setOnClickListener(null);
    view7f080052 = null;
    view7f080311.setOnClickListener(null);
    view7f080311 = null;
    view7f080510.setOnClickListener(null);
    view7f080510 = null;
    view7f0802a4.setOnClickListener(null);
    view7f0802a4 = null;
    view7f08068c.setOnClickListener(null);
    view7f08068c = null;
    view7f0801e0.setOnClickListener(null);
    view7f0801e0 = null;
    view7f0804da.setOnClickListener(null);
    view7f0804da = null;
  }
}
