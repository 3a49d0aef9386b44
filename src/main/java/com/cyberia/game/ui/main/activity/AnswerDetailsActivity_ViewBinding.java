/*
 * Connects AnswerDetailsActivity's annotated fields to views found by id under a source view. Four
 * clickable views are routed to its onViewClicked. The constructor does all binding and unbind
 * releases it. Each clickable view is also kept in its own field so unbind can detach its listener
 * after the target's fields are nulled. Clearing target makes a second unbind call throw
 * IllegalStateException.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.TitleTextView;
import com.cyberia.game.R;
import com.cyberia.game.widget.CircleImageView;
import com.cyberia.game.widget.FullListView;

/**
 * Holds the activity until unbind, so the binding must not outlive the screen without being
 * released.
 */
public class AnswerDetailsActivity_ViewBinding implements Unbinder {
  private AnswerDetailsActivity target;

  /**
   * These four fields hold back_img, share_img, detail_page_do_comment and detail_gone, in that
   * order. They are kept only so unbind can remove their listeners.
   */
  private View view7f0800b6;
  private View view7f0806b5;
  private View view7f0801af;
  private View view7f0801ae;

  public AnswerDetailsActivity_ViewBinding(AnswerDetailsActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerDetailsActivity_ViewBinding(final AnswerDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The quoted description, naming both field and
    // method, goes into that error message.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    view7f0800b6 = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into a single onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one step.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TitleTextView.class);
    view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onViewClicked'");
    target.shareImg = Utils.castView(view, R.id.share_img, "field 'shareImg'", ImageView.class);
    view7f0806b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vip_icon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vip_icon'", ImageView.class);
    target.hg_icon = Utils.findRequiredViewAsType(source, R.id.hg_icon, "field 'hg_icon'", ImageView.class);
    target.game_icon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'game_icon'", CircleImageView.class);
    target.lvWendaListView = Utils.findRequiredViewAsType(source, R.id.lvWendaListView, "field 'lvWendaListView'", FullListView.class);
    view = Utils.findRequiredView(source, R.id.detail_page_do_comment, "field 'detail_page_do_comment' and method 'onViewClicked'");
    target.detail_page_do_comment = Utils.castView(view, R.id.detail_page_do_comment, "field 'detail_page_do_comment'", TextView.class);
    view7f0801af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_gone, "field 'detail_gone' and method 'onViewClicked'");
    target.detail_gone = Utils.castView(view, R.id.detail_gone, "field 'detail_gone'", TextView.class);
    view7f0801ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.game_name = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'game_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.game_wenti = Utils.findRequiredViewAsType(source, R.id.game_wenti, "field 'game_wenti'", TextView.class);
    target.tv_jiren = Utils.findRequiredViewAsType(source, R.id.tv_jiren, "field 'tv_jiren'", TextView.class);
    target.ll_huifu = Utils.findRequiredViewAsType(source, R.id.ll_huifu, "field 'll_huifu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AnswerDetailsActivity target = this.target;
    // Prevents a double unbind from nulling fields on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.titleText = null;
    target.shareImg = null;
    target.vip_icon = null;
    target.hg_icon = null;
    target.game_icon = null;
    target.lvWendaListView = null;
    target.detail_page_do_comment = null;
    target.detail_gone = null;
    target.game_name = null;
    target.tv_time = null;
    target.game_wenti = null;
    target.tv_jiren = null;
    target.ll_huifu = null;

    // Removing the anonymous listeners drops the views' references back to the activity.
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f0806b5.setOnClickListener(null);
    view7f0806b5 = null;
    view7f0801af.setOnClickListener(null);
    view7f0801af = null;
    view7f0801ae.setOnClickListener(null);
    view7f0801ae = null;
  }
}
