/*
 * Binds the pager and two header TextViews of a VideosActivity and routes clicks on both headers
 * to its onViewClicked. Each header view is also kept in its own field so unbind can detach its
 * click listener after nulling the activity's fields. unbind throws if run twice.
 * DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
 */
package com.cyberia.game.ui.main.videogame;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class VideosActivity_ViewBinding implements Unbinder {
  private VideosActivity target;

  private View view7f0802a2;

  private View view7f080290;

  public VideosActivity_ViewBinding(VideosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideosActivity_ViewBinding(final VideosActivity target, View source) {
    this.target = target;

    View view;
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    // The view is found once, then cast for the field and reused for the listener. The description
    // names both uses for the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    view7f0802a2 = view;
    // The listener captures the final target, which is why the constructor parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_rank_text, "field 'gameRankText' and method 'onViewClicked'");
    target.gameRankText = Utils.castView(view, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
    view7f080290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
    target.gameTypeText = null;
    target.gameRankText = null;

    // Listeners are removed from the stored views, since the activity's fields were already nulled
    // above.
    view7f0802a2.setOnClickListener(null);
    view7f0802a2 = null;
    view7f080290.setOnClickListener(null);
    view7f080290 = null;
  }
}
