/*
 * Looks up the views of a NewSearchGameActivity under a root view, stores each in the activity's
 * matching field, and attaches debounced click listeners to three of them that pass the clicked
 * view to the activity's onViewClicked. The constructor must run after the activity's layout is in
 * place, because every lookup is required and throws if an id is absent or the view has another
 * type. unbind reverses the work: it nulls every field it set, detaches the three listeners and
 * marks the binding cleared, so it may run only once.
 */
package com.cyberia.game.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.AutoHintLayout;
import com.cyberia.game.widget.ClearableEditText;
import com.cyberia.game.widget.ExpandListView;
import com.cyberia.game.widget.XCFlowLayout;
import com.cyberia.game.widget.XCFlowLayout2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class NewSearchGameActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it back to null, which is how a second unbind call is
   * detected.
   */
  private NewSearchGameActivity target;

  /**
   * Kept so unbind can remove this view's click listener after the activity field has been nulled;
   * the same holds for the next two fields.
   */
  private View view2131232394;

  private View view2131232403;

  private View view2131230923;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * the first required lookup throws.
   */
  public NewSearchGameActivity_ViewBinding(NewSearchGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewSearchGameActivity_ViewBinding(final NewSearchGameActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found once and then cast, so the same instance is stored in the field,
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.search_game_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.search_game_back, "field 'tvBack'", TextView.class);
    view2131232394 = view;
    // The debouncing listener drops rapid repeat clicks; each accepted click passes the clicked
    // view to onViewClicked, which must tell the three views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_text, "field 'searchText' and method 'onViewClicked'");
    target.searchText = Utils.castView(view, R.id.search_text, "field 'searchText'", TextView.class);
    view2131232403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and unbind only has to clear
    // their fields.
    target.homeSearchEdit = Utils.findRequiredViewAsType(source, R.id.home_search_edit, "field 'homeSearchEdit'", ClearableEditText.class);
    target.gameFullListView = Utils.findRequiredViewAsType(source, R.id.game_full_list_view, "field 'gameFullListView'", RecyclerView.class);
    target.recommend_grid_view = Utils.findRequiredViewAsType(source, R.id.recommend_grid_view, "field 'recommend_grid_view'", ExpandListView.class);
    target.history_flowlayout = Utils.findRequiredViewAsType(source, R.id.history_flowlayout, "field 'history_flowlayout'", XCFlowLayout2.class);
    target.recommend_flowlayout = Utils.findRequiredViewAsType(source, R.id.recommend_flowlayout, "field 'recommend_flowlayout'", XCFlowLayout.class);
    target.recommendParent = Utils.findRequiredViewAsType(source, R.id.recommend_parent, "field 'recommendParent'", LinearLayout.class);
    target.historyHint = Utils.findRequiredViewAsType(source, R.id.history_hint, "field 'historyHint'", LinearLayout.class);
    // Third and last clickable view; its listener goes to the same onViewClicked as the back and
    // search views.
    view = Utils.findRequiredView(source, R.id.basket_parent, "field 'basketParent' and method 'onViewClicked'");
    target.basketParent = Utils.castView(view, R.id.basket_parent, "field 'basketParent'", LinearLayout.class);
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recommendHint = Utils.findRequiredViewAsType(source, R.id.recommend_hint, "field 'recommendHint'", TextView.class);
    target.tv_hot_game = Utils.findRequiredViewAsType(source, R.id.tv_hot_game, "field 'tv_hot_game'", TextView.class);
    target.game_rank = Utils.findRequiredViewAsType(source, R.id.game_rank, "field 'game_rank'", TextView.class);
    // Two separate SmartRefreshLayout instances are bound: refreshLayout here and mSrl below,
    // under different ids.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", AutoHintLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", RelativeLayout.class);
    target.no_data_layout_child = Utils.findRequiredViewAsType(source, R.id.no_data_layout_child, "field 'no_data_layout_child'", LinearLayout.class);
    target.secrch_reslut_expalin = Utils.findRequiredViewAsType(source, R.id.secrch_reslut_expalin, "field 'secrch_reslut_expalin'", TextView.class);
    target.recomment_five = Utils.findRequiredViewAsType(source, R.id.recomment_five, "field 'recomment_five'", ListView.class);
    target.repley_game = Utils.findRequiredViewAsType(source, R.id.repley_game, "field 'repley_game'", RelativeLayout.class);
    target.repley_game2 = Utils.findRequiredViewAsType(source, R.id.repley_game2, "field 'repley_game2'", RelativeLayout.class);
    target.bottom_no_data = Utils.findRequiredViewAsType(source, R.id.bottom_no_data, "field 'bottom_no_data'", LinearLayout.class);
    target.suggestion_words = Utils.findRequiredViewAsType(source, R.id.suggestion_words, "field 'suggestion_words'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_game_list, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRvGameList = Utils.findRequiredViewAsType(source, R.id.rv_game_list, "field 'mRvGameList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewSearchGameActivity target = this.target;
    // A second unbind finds target already null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once they are no longer in
    // use.
    target.tvBack = null;
    target.searchText = null;
    target.homeSearchEdit = null;
    target.gameFullListView = null;
    target.recommend_grid_view = null;
    target.history_flowlayout = null;
    target.recommend_flowlayout = null;
    target.recommendParent = null;
    target.historyHint = null;
    target.basketParent = null;
    target.recommendHint = null;
    target.tv_hot_game = null;
    target.game_rank = null;
    target.refreshLayout = null;
    target.hintLayout = null;
    target.loading = null;
    target.no_data_layout = null;
    target.no_data_layout_child = null;
    target.secrch_reslut_expalin = null;
    target.recomment_five = null;
    target.repley_game = null;
    target.repley_game2 = null;
    target.bottom_no_data = null;
    target.suggestion_words = null;
    target.mSrl = null;
    target.mRvGameList = null;

    // Each listener captures the activity, so detaching them stops the views from keeping it
    // reachable; the saved view fields are used because the activity fields were nulled above.
    view2131232394.setOnClickListener(null);
    view2131232394 = null;
    view2131232403.setOnClickListener(null);
    view2131232403 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
  }
}
