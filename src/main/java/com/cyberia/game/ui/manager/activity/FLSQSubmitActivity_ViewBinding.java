/*
 * Connects the views of an FLSQSubmitActivity form to that activity's fields and sends clicks on
 * five of them to its onViewClicked method, following ButterKnife's Unbinder contract. The
 * constructor looks up each view by id under a source view, casts it to the field's declared type
 * and stores it on the target. For each clickable view it also keeps its own reference, so unbind
 * can remove that view's listener later. unbind may run only once, and it leaves the target's view
 * fields null with no listener attached.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.ClearableEditText;

public class FLSQSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings have already
   * been released.
   */
  private FLSQSubmitActivity target;

  /**
   * These click references are kept apart from the target's fields so that unbind can still detach
   * each listener after those fields are set to null.
   */
  private View chargeTimeTextClick;
  private View gameQufuEditClick;
  private View gameJsEditClick;
  private View submitBtnClick;
  private View tvXiaohaoClick;

  public FLSQSubmitActivity_ViewBinding(FLSQSubmitActivity target) {
    // The window's decor view is the search root, so every bound id must be in the activity's
    // current layout.
    this(target, target.getWindow().getDecorView());
  }

  public FLSQSubmitActivity_ViewBinding(final FLSQSubmitActivity target, View source) {
    this.target = target;

    target.gameNameEdit = Utils.findRequiredViewAsType(source, R.id.game_name_edit, "field 'gameNameEdit'", TextView.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.account_edit, "field 'accountEdit'", TextView.class);
    // findRequiredView throws if the id is missing. The description string is used only in that
    // error message.
    View view = Utils.findRequiredView(source, R.id.charge_time_text, "field 'chargeTimeText' and method 'onViewClicked'");
    target.chargeTimeText = Utils.castView(view, R.id.charge_time_text, "field 'chargeTimeText'", TextView.class);
    chargeTimeTextClick = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, and the activity tells them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    target.chargeMoneyEdit = Utils.findRequiredViewAsType(source, R.id.charge_money_edit, "field 'chargeMoneyEdit'", TextView.class);
    target.maxMoneyText = Utils.findRequiredViewAsType(source, R.id.max_money_text, "field 'maxMoneyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_qufu_edit, "field 'gameQufuEdit' and method 'onViewClicked'");
    target.gameQufuEdit = Utils.castView(view, R.id.game_qufu_edit, "field 'gameQufuEdit'", TextView.class);
    gameQufuEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_js_edit, "field 'gameJsEdit' and method 'onViewClicked'");
    target.gameJsEdit = Utils.castView(view, R.id.game_js_edit, "field 'gameJsEdit'", TextView.class);
    gameJsEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gameJsidEdit = Utils.findRequiredViewAsType(source, R.id.game_jsid_edit, "field 'gameJsidEdit'", TextView.class);
    // The note field is the only one bound as ClearableEditText. The other inputs are bound as
    // plain TextView.
    target.gameNoteEdit = Utils.findRequiredViewAsType(source, R.id.game_note_edit, "field 'gameNoteEdit'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaohao, "field 'tvXiaohao' and method 'onViewClicked'");
    target.tvXiaohao = Utils.castView(view, R.id.tv_xiaohao, "field 'tvXiaohao'", TextView.class);
    tvXiaohaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FLSQSubmitActivity target = this.target;
    // A second call fails here instead of calling setOnClickListener on references that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first to mark this binding as spent. The remaining steps work through
    // the local copy.
    this.target = null;

    target.gameNameEdit = null;
    target.accountEdit = null;
    target.chargeTimeText = null;
    target.chargeMoneyEdit = null;
    target.maxMoneyText = null;
    target.gameQufuEdit = null;
    target.gameJsEdit = null;
    target.gameJsidEdit = null;
    target.gameNoteEdit = null;
    target.submitBtn = null;
    target.tvXiaohao = null;

    // Removing each listener drops the anonymous class that holds the captured activity.
    chargeTimeTextClick.setOnClickListener(null);
    chargeTimeTextClick = null;
    gameQufuEditClick.setOnClickListener(null);
    gameQufuEditClick = null;
    gameJsEditClick.setOnClickListener(null);
    gameJsEditClick = null;
    submitBtnClick.setOnClickListener(null);
    submitBtnClick = null;
    tvXiaohaoClick.setOnClickListener(null);
    tvXiaohaoClick = null;
  }
}
