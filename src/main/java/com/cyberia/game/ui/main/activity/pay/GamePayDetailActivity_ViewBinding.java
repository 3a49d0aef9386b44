/*
 * Wires GamePayDetailActivity to its layout. The constructor looks up each view by id and assigns
 * it into the activity's fields. It also attaches debounced click listeners that forward to
 * onViewClicked for the two headers and the back button. unbind reverses this by nulling the
 * fields and removing the listeners, and it can succeed only once.
 */
package com.cyberia.game.ui.main.activity.pay;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class GamePayDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private GamePayDetailActivity target;

  /**
   * Kept so unbind can remove the click listener installed on it; consumeParentView and
   * backImgView serve the same purpose.
   */
  private View rechargeParentView;

  private View consumeParentView;

  private View backImgView;

  public GamePayDetailActivity_ViewBinding(GamePayDetailActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public GamePayDetailActivity_ViewBinding(final GamePayDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not a
    // TextView, so a layout mismatch surfaces at bind time.
    target.gameTypeText = Utils.findRequiredViewAsType(source, R.id.recharge_text, "field 'gameTypeText'", TextView.class);
    target.gameTypeView = Utils.findRequiredView(source, R.id.act_recommend_view, "field 'gameTypeView'");
    View view;
    // The view is looked up once and reused for both the field cast and the listener; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.recharge_parent, "field 'rechargeParent' and method 'onViewClicked'");
    target.rechargeParent = Utils.castView(view, R.id.recharge_parent, "field 'rechargeParent'", RelativeLayout.class);
    rechargeParentView = view;
    // DebouncingOnClickListener drops a click that follows too closely after another, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gameRankText = Utils.findRequiredViewAsType(source, R.id.consume_text, "field 'gameRankText'", TextView.class);
    target.gameRankView = Utils.findRequiredView(source, R.id.act_sign_view, "field 'gameRankView'");
    view = Utils.findRequiredView(source, R.id.consume_parent, "field 'consumeParent' and method 'onViewClicked'");
    target.consumeParent = Utils.castView(view, R.id.consume_parent, "field 'consumeParent'", RelativeLayout.class);
    consumeParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GamePayDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameTypeText = null;
    target.gameTypeView = null;
    target.rechargeParent = null;
    target.gameRankText = null;
    target.gameRankView = null;
    target.consumeParent = null;
    target.viewPage = null;
    target.backImg = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    rechargeParentView.setOnClickListener(null);
    rechargeParentView = null;
    consumeParentView.setOnClickListener(null);
    consumeParentView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
