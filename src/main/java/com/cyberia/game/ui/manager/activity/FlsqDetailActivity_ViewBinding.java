/*
 * Connects eighteen views of a FlsqDetailActivity layout to that activity's fields. It also sends
 * clicks on three of them to onViewClicked, following ButterKnife's Unbinder contract. The
 * constructor looks up each view by id under a source view and casts it to the type of the field
 * it fills. For each clickable view it also stores a reference of its own, so unbind can detach
 * that listener after the target's fields are set to null. unbind may run only once, and a second
 * call throws.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class FlsqDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used by unbind to detect a second call.
   */
  private FlsqDetailActivity target;

  /**
   * Kept apart from the target's fields because unbind sets those to null before it removes
   * listeners.
   */
  private View sqhsBtnClick;
  private View sqhsBtn1Click;
  private View rlBackClick;

  public FlsqDetailActivity_ViewBinding(FlsqDetailActivity target) {
    // Binds against the window's decor view, so every id below must exist in the activity's layout
    // when the binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public FlsqDetailActivity_ViewBinding(final FlsqDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view cannot be cast to the field's
    // type.
    target.sweetHintView = Utils.findRequiredViewAsType(source, R.id.sweet_hint_view, "field 'sweetHintView'", LinearLayout.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.applyAccount = Utils.findRequiredViewAsType(source, R.id.apply_account, "field 'applyAccount'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
    target.gameQf = Utils.findRequiredViewAsType(source, R.id.game_qf, "field 'gameQf'", TextView.class);
    target.gameJsName = Utils.findRequiredViewAsType(source, R.id.game_js_name, "field 'gameJsName'", TextView.class);
    target.gameJsId = Utils.findRequiredViewAsType(source, R.id.game_js_id, "field 'gameJsId'", TextView.class);
    target.applyTime = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'applyTime'", TextView.class);
    target.pay_time = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'pay_time'", TextView.class);
    target.noteText = Utils.findRequiredViewAsType(source, R.id.note_Text, "field 'noteText'", TextView.class);
    // For a clickable view, the view is found once and then used both for the cast field and for
    // the listener.
    View view = Utils.findRequiredView(source, R.id.sqhs_btn, "field 'sqhsBtn' and method 'onViewClicked'");
    target.sqhsBtn = Utils.castView(view, R.id.sqhs_btn, "field 'sqhsBtn'", Button.class);
    sqhsBtnClick = view;
    // The debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, which tells them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sqhs_btn1, "field 'sqhs_btn1' and method 'onViewClicked'");
    target.sqhs_btn1 = Utils.castView(view, R.id.sqhs_btn1, "field 'sqhs_btn1'", Button.class);
    sqhsBtn1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view's visibility is switched by initData.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", LinearLayout.class);
    target.dealTimeText = Utils.findRequiredViewAsType(source, R.id.deal_time_text, "field 'dealTimeText'", TextView.class);
    target.giftListView = Utils.findRequiredViewAsType(source, R.id.gift_list_view, "field 'giftListView'", ListView.class);
    target.giftParent = Utils.findRequiredViewAsType(source, R.id.gift_parent, "field 'giftParent'", LinearLayout.class);
    target.ll_status_one = Utils.findRequiredViewAsType(source, R.id.ll_status_one, "field 'll_status_one'", LinearLayout.class);
    // The back control is a RelativeLayout rather than a button, but it is clickable through the
    // same listener path.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FlsqDetailActivity target = this.target;
    // Prevents a second unbind from running against references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity no longer refers to views after unbind.
    target.sweetHintView = null;
    target.gameName = null;
    target.applyAccount = null;
    target.moneyText = null;
    target.gameQf = null;
    target.gameJsName = null;
    target.gameJsId = null;
    target.applyTime = null;
    target.pay_time = null;
    target.noteText = null;
    target.sqhsBtn = null;
    target.sqhs_btn1 = null;
    target.parentView = null;
    target.dealTimeText = null;
    target.giftListView = null;
    target.giftParent = null;
    target.ll_status_one = null;
    target.rl_back = null;

    // Removing each listener drops the anonymous class and, with it, the captured target.
    sqhsBtnClick.setOnClickListener(null);
    sqhsBtnClick = null;
    sqhsBtn1Click.setOnClickListener(null);
    sqhsBtn1Click = null;
    rlBackClick.setOnClickListener(null);
    rlBackClick = null;
  }
}
