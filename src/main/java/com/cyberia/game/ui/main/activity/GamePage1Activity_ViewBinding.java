/*
 * Binds the views of a GamePage1Activity layout to the activity's fields and routes taps on six
 * views to its onViewClicked method, then reverses all of it in unbind. The one-argument
 * constructor uses the window's decor view as the lookup root. The two-argument constructor
 * resolves each id under that root with ButterKnife's Utils helpers. It keeps the six clickable
 * views in fields so unbind can detach their listeners later. unbind clears the activity fields
 * and listeners and may run only once per binding.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

/**
 * Holds the bound activity until unbind; a null value marks the binding as already cleared.
 */
public class GamePage1Activity_ViewBinding implements Unbinder {
  private GamePage1Activity target;

  /**
   * These click targets are kept only so unbind can remove the listeners that reference the
   * activity.
   */
  private View clickIvDownload;

  private View clickIvNotification;

  private View clickIfvSearch;

  private View clickVGameBt;

  private View clickVGameDiscount;

  private View clickVGameH5;

  /**
   * Searches the whole window, so every id below must already be in the activity's content view
   * when this runs.
   */
  public GamePage1Activity_ViewBinding(GamePage1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GamePage1Activity_ViewBinding(final GamePage1Activity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception that ButterKnife throws when the id is
    // absent or the view has another type, so a layout mismatch fails here rather than later as a
    // null field.
    target.ivTipMsg = Utils.findRequiredViewAsType(source, R.id.iv_tip_msg, "field 'ivTipMsg'", ImageView.class);
    target.tvBt = Utils.findRequiredViewAsType(source, R.id.tv_game_bt, "field 'tvBt'", TextView.class);
    target.ifvBt = Utils.findRequiredViewAsType(source, R.id.ifv_game_bt, "field 'ifvBt'", ImageFilterView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_game_discount, "field 'tvDiscount'", TextView.class);
    target.ifvDiscount = Utils.findRequiredViewAsType(source, R.id.ifv_game_discount, "field 'ifvDiscount'", ImageFilterView.class);
    target.tvH5 = Utils.findRequiredViewAsType(source, R.id.tv_game_h5, "field 'tvH5'", TextView.class);
    target.ifvH5 = Utils.findRequiredViewAsType(source, R.id.ifv_game_h5, "field 'ifvH5'", ImageFilterView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_game_type, "field 'mRv'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_game_page, "field 'loadingLayout'", LoadingLayout.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_game_list, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRvGameList = Utils.findRequiredViewAsType(source, R.id.rv_game_list, "field 'mRvGameList'", RecyclerView.class);
    target.clOption = Utils.findRequiredViewAsType(source, R.id.cl_option_game_list, "field 'clOption'", ConstraintLayout.class);
    // vNew, vDef and vHot are bound as plain View because no specific type is needed.
    target.vNew = Utils.findRequiredView(source, R.id.v_option_new, "field 'vNew'");
    target.ifvNew = Utils.findRequiredViewAsType(source, R.id.ifv_option_new, "field 'ifvNew'", ImageFilterView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_option_new, "field 'tvNew'", TextView.class);
    target.vDef = Utils.findRequiredView(source, R.id.v_option_def, "field 'vDef'");
    target.ifvDef = Utils.findRequiredViewAsType(source, R.id.ifv_option_def, "field 'ifvDef'", ImageFilterView.class);
    target.tvDef = Utils.findRequiredViewAsType(source, R.id.tv_option_def, "field 'tvDef'", TextView.class);
    target.vHot = Utils.findRequiredView(source, R.id.v_option_hot, "field 'vHot'");
    target.ifvHot = Utils.findRequiredViewAsType(source, R.id.ifv_option_hot, "field 'ifvHot'", ImageFilterView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_option_hot, "field 'tvHot'", TextView.class);
    // All six click views share one handler that receives the tapped view, so onViewClicked must
    // tell them apart by id.
    clickIvDownload = Utils.findRequiredView(source, R.id.iv_download, "method 'onViewClicked'");
    // ButterKnife's debouncing listener ignores a second tap that arrives before the first has
    // been handled, which stops double navigation from quick repeated taps.
    clickIvDownload.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    clickIvNotification = Utils.findRequiredView(source, R.id.iv_notification, "method 'onViewClicked'");
    clickIvNotification.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    clickIfvSearch = Utils.findRequiredView(source, R.id.ifv_search, "method 'onViewClicked'");
    clickIfvSearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    clickVGameBt = Utils.findRequiredView(source, R.id.v_game_bt, "method 'onViewClicked'");
    clickVGameBt.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    clickVGameDiscount = Utils.findRequiredView(source, R.id.v_game_discount, "method 'onViewClicked'");
    clickVGameDiscount.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    clickVGameH5 = Utils.findRequiredView(source, R.id.v_game_h5, "method 'onViewClicked'");
    clickVGameH5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target to a local variable and nulling the field first makes a second unbind
    // call fail with "Bindings already cleared." instead of clearing twice.
    GamePage1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view hierarchy be collected even if the activity
    // object is still referenced.
    target.ivTipMsg = null;
    target.tvBt = null;
    target.ifvBt = null;
    target.tvDiscount = null;
    target.ifvDiscount = null;
    target.tvH5 = null;
    target.ifvH5 = null;
    target.mRv = null;
    target.loadingLayout = null;
    target.mSrl = null;
    target.mRvGameList = null;
    target.clOption = null;
    target.vNew = null;
    target.ifvNew = null;
    target.tvNew = null;
    target.vDef = null;
    target.ifvDef = null;
    target.tvDef = null;
    target.vHot = null;
    target.ifvHot = null;
    target.tvHot = null;

    // Each listener is removed before its reference is dropped, so a view that outlives this
    // binding can no longer call into the activity.
    clickIvDownload.setOnClickListener(null);
    clickIvDownload = null;
    clickIvNotification.setOnClickListener(null);
    clickIvNotification = null;
    clickIfvSearch.setOnClickListener(null);
    clickIfvSearch = null;
    clickVGameBt.setOnClickListener(null);
    clickVGameBt = null;
    clickVGameDiscount.setOnClickListener(null);
    clickVGameDiscount = null;
    clickVGameH5.setOnClickListener(null);
    clickVGameH5 = null;
  }
}
