/*
 * Binds the annotated fields of GiftDetailActivity to views found under a source view, and routes
 * clicks on the receive button to onViewClicked; unbind undoes both. The one-argument constructor
 * uses the window's decor view as the source, so the layout must already be set. Every lookup is
 * required, so a missing id or a view of the wrong type fails at bind time.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class GiftDetailActivity_ViewBinding implements Unbinder {
  private GiftDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View receiveBtn;

  public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiftDetailActivity_ViewBinding(final GiftDetailActivity target, View source) {
    this.target = target;

    View view;
    target.gameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'gameIcon'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.giftDeadline = Utils.findRequiredViewAsType(source, R.id.gift_deadline, "field 'giftDeadline'", TextView.class);
    target.giftInfo = Utils.findRequiredViewAsType(source, R.id.gift_info, "field 'giftInfo'", TextView.class);
    target.giftUseInfo = Utils.findRequiredViewAsType(source, R.id.gift_use_info, "field 'giftUseInfo'", TextView.class);
    target.gameInfo = Utils.findRequiredViewAsType(source, R.id.game_info, "field 'gameInfo'", TextView.class);
    target.cvBtn = Utils.findRequiredViewAsType(source, R.id.cv_btn, "field 'cvBtn'", CardView.class);
    view = Utils.findRequiredView(source, R.id.receive_btn, "method 'onViewClicked'");
    receiveBtn = view;
    // DebouncingOnClickListener drops rapid repeated clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GiftDetailActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameIcon = null;
    target.gameName = null;
    target.giftDeadline = null;
    target.giftInfo = null;
    target.giftUseInfo = null;
    target.gameInfo = null;
    target.cvBtn = null;

    receiveBtn.setOnClickListener(null);
    receiveBtn = null;
  }
}
