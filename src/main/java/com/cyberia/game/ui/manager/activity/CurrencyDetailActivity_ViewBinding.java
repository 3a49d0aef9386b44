/*
 * Binds the currency activity's views and routes taps on its two header containers to
 * onViewClicked. Each clickable view is also kept in its own field, so unbind can detach its
 * listener later. DebouncingOnClickListener drops repeated taps that arrive in quick succession
 * before it forwards to doClick. unbind nulls every bound field, removes both listeners and throws
 * IllegalStateException if it is called a second time.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class CurrencyDetailActivity_ViewBinding implements Unbinder {
  private CurrencyDetailActivity target;

  private View view7f0805d1;

  private View view7f080177;

  public CurrencyDetailActivity_ViewBinding(CurrencyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CurrencyDetailActivity_ViewBinding(final CurrencyDetailActivity target, View source) {
    this.target = target;

    target.gameTypeText = Utils.findRequiredViewAsType(source, R.id.recharge_text, "field 'gameTypeText'", TextView.class);
    target.gameTypeView = Utils.findRequiredViewAsType(source, R.id.act_recommend_view, "field 'gameTypeView'", ImageFilterView.class);
    // Looked up as a plain View so the same reference can take the click listener and also be cast
    // to RelativeLayout for the field. The message names both the field and the method for the
    // error raised when the id is missing.
    view7f0805d1 = Utils.findRequiredView(source, R.id.recharge_parent, "field 'rechargeParent' and method 'onViewClicked'");
    target.rechargeParent = Utils.castView(view7f0805d1, R.id.recharge_parent, "field 'rechargeParent'", RelativeLayout.class);
    view7f0805d1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gameRankText = Utils.findRequiredViewAsType(source, R.id.consume_text, "field 'gameRankText'", TextView.class);
    target.gameRankView = Utils.findRequiredViewAsType(source, R.id.act_sign_view, "field 'gameRankView'", ImageFilterView.class);
    // Same pattern for the consume_parent header. It forwards to the same onViewClicked, which
    // tells the two headers apart by view id.
    view7f080177 = Utils.findRequiredView(source, R.id.consume_parent, "field 'consumeParent' and method 'onViewClicked'");
    target.consumeParent = Utils.castView(view7f080177, R.id.consume_parent, "field 'consumeParent'", RelativeLayout.class);
    view7f080177.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    CurrencyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the null check above.
    this.target = null;

    target.gameTypeText = null;
    target.gameTypeView = null;
    target.rechargeParent = null;
    target.gameRankText = null;
    target.gameRankView = null;
    target.consumeParent = null;
    target.viewPage = null;

    // The listeners are removed because each anonymous listener captures target, so otherwise the
    // views would keep referencing the activity.
    view7f0805d1.setOnClickListener(null);
    view7f0805d1 = null;
    view7f080177.setOnClickListener(null);
    view7f080177 = null;
  }
}
