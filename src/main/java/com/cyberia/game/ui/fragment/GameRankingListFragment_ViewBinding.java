/*
 * Assigns the ten view fields of GameRankingListFragment from its inflated root by id and nulls
 * them in unbind. No click listeners are set here; the fragment attaches its own in initView.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.cyberia.game.R;
import com.cyberia.game.widget.AutoHintLayoutByTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class GameRankingListFragment_ViewBinding implements Unbinder {
  private GameRankingListFragment target;

  public GameRankingListFragment_ViewBinding(GameRankingListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // naming the field in the message.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_ranking_list, "field 'loadingLayout'", LoadingLayout.class);
    target.vHot = Utils.findRequiredViewAsType(source, R.id.v_hot, "field 'vHot'", TextView.class);
    target.vNew = Utils.findRequiredViewAsType(source, R.id.v_new, "field 'vNew'", TextView.class);
    target.vDownload = Utils.findRequiredViewAsType(source, R.id.v_download, "field 'vDownload'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_ranking_list, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_ranking_list, "field 'rv'", RecyclerView.class);
    target.ifv_search = Utils.findRequiredViewAsType(source, R.id.ifv_search, "field 'ifv_search'", LinearLayout.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", AutoHintLayoutByTextView.class);
    // v_empty is declared as a plain View, so it is looked up without a type cast.
    target.v_empty = Utils.findRequiredView(source, R.id.v_empty, "field 'v_empty'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    GameRankingListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the fragment.
    this.target = null;

    target.loadingLayout = null;
    target.vHot = null;
    target.vNew = null;
    target.vDownload = null;
    target.srl = null;
    target.rv = null;
    target.ifv_search = null;
    target.hintLayout = null;
    target.v_empty = null;
    target.appBarLayout = null;
  }
}
