/*
 * Connects RecyclingRecordsActivity's @BindView fields and its @OnClick handler to views in the
 * layout. The constructor looks up each view by id under a source root and fails with the given
 * description if one is missing. It stores each view in the target's field, and for the four
 * clickable ones it attaches a debouncing listener that forwards to onViewClicked, keeping the
 * view in a local field. unbind undoes all of this exactly once: it nulls the target's fields,
 * detaches the four listeners and throws if called again.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class RecyclingRecordsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; setting it to null is what marks the bindings
   * as cleared.
   */
  private RecyclingRecordsActivity target;

  /**
   * Kept only so unbind can remove the click listener from this same view; the next three fields
   * serve the same purpose.
   */
  private View view7f0802a7;

  private View view7f080295;

  private View view7f080287;

  private View view7f0800b6;

  public RecyclingRecordsActivity_ViewBinding(RecyclingRecordsActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public RecyclingRecordsActivity_ViewBinding(final RecyclingRecordsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, and castView throws
    // when the view has the wrong type. A layout that does not fit therefore fails at bind time
    // rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    view7f0802a7 = view;
    // Forwards to onViewClicked, which switches on the view id. The debouncing base class ignores
    // repeated clicks that arrive before it has re-enabled itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_rank_text, "field 'gameRankText' and method 'onViewClicked'");
    target.gameRankText = Utils.castView(view, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
    view7f080295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_new_text, "field 'gameNewText' and method 'onViewClicked'");
    target.gameNewText = Utils.castView(view, R.id.game_new_text, "field 'gameNewText'", TextView.class);
    view7f080287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
    target.gameRankView = Utils.findRequiredView(source, R.id.game_rank_view, "field 'gameRankView'");
    target.gameNewView = Utils.findRequiredView(source, R.id.game_new_view, "field 'gameNewView'");
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", TextView.class);
    view7f0800b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This performs the lookup and the type cast in one call. No listener is attached, because
    // page changes reach the activity through its OnPageChangeListener.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    RecyclingRecordsActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameTypeText = null;
    target.gameRankText = null;
    target.gameNewText = null;
    target.gameTypeView = null;
    target.gameRankView = null;
    target.gameNewView = null;
    target.back_img = null;
    target.viewPage = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the target activity.
    view7f0802a7.setOnClickListener(null);
    view7f0802a7 = null;
    view7f080295.setOnClickListener(null);
    view7f080295 = null;
    view7f080287.setOnClickListener(null);
    view7f080287 = null;
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
  }
}
