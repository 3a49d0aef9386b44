/*
 * Connects GamePageActivity's view fields to the views in its layout and sends clicks on nine of
 * them to its single onViewClicked(View) handler. The constructor looks up each view by id under a
 * given root and casts it to the field's type. For each clickable view it also keeps the view in a
 * private field here and attaches a debouncing listener. unbind() reverses this: it clears the
 * activity's fields, then detaches and forgets those listeners. The binding lasts until one call
 * to unbind, and a second call throws.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class GamePageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private GamePageActivity target;

  /**
   * Views that get click listeners are kept here, apart from the activity's typed fields, so
   * unbind can still reach them to remove the listeners after those fields are cleared.
   */
  private View gameRankTextView;

  private View gameNewTextView;

  private View rlSearchView;

  private View gameTypeParentView;

  private View llSelgameView;

  private View rlDownView;

  private View ivNotificationView;

  private View ivDownloadView;

  private View ifvSearchView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's window. Call this only after the content view is set, or the required lookups
   * throw.
   */
  public GamePageActivity_ViewBinding(GamePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws IllegalStateException naming the field when the id is
   * absent, and castView throws when the view is not of the stated type. A layout change that
   * drops or retypes any of these ids therefore makes binding fail here rather than leaving a null
   * field.
   */
  public GamePageActivity_ViewBinding(final GamePageActivity target, View source) {
    this.target = target;

    View view;
    target.gameTypeText = Utils.findRequiredViewAsType(source, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    // A clickable view is fetched untyped first so the same View object can be stored for unbind,
    // cast into the activity's field and given the listener.
    view = Utils.findRequiredView(source, R.id.game_rank_text, "field 'gameRankText' and method 'onViewClicked'");
    target.gameRankText = Utils.castView(view, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
    gameRankTextView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // then calls doClick. Every bound view forwards to the same onViewClicked, which must tell the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_new_text, "field 'gameNewText' and method 'onViewClicked'");
    target.gameNewText = Utils.castView(view, R.id.game_new_text, "field 'gameNewText'", TextView.class);
    gameNewTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call. They need nothing kept
    // here, because unbind only clears the field.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
    target.gameRankView = Utils.findRequiredView(source, R.id.game_rank_view, "field 'gameRankView'");
    target.gameNewView = Utils.findRequiredView(source, R.id.game_new_view, "field 'gameNewView'");
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onViewClicked'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_type_parent, "field 'game_type_parent' and method 'onViewClicked'");
    target.game_type_parent = Utils.castView(view, R.id.game_type_parent, "field 'game_type_parent'", LinearLayout.class);
    gameTypeParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selgame, "field 'll_selgame' and method 'onViewClicked'");
    target.ll_selgame = Utils.castView(view, R.id.ll_selgame, "field 'll_selgame'", LinearLayout.class);
    llSelgameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_tetle = Utils.findRequiredViewAsType(source, R.id.ll_tetle, "field 'll_tetle'", LinearLayout.class);
    target.tv_gmlaxia = Utils.findRequiredViewAsType(source, R.id.tv_gmlaxia, "field 'tv_gmlaxia'", TextView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.tv_fenghe = Utils.findRequiredViewAsType(source, R.id.tv_fenghe, "field 'tv_fenghe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_down, "field 'rl_down' and method 'onViewClicked'");
    target.rl_down = Utils.castView(view, R.id.rl_down, "field 'rl_down'", RelativeLayout.class);
    rlDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id iv_notification is bound into the field ivMsg, so the field name and view id differ
    // here and in unbind.
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_notification, "field 'ivMsg'", ImageView.class);
    ivNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTipMsg = Utils.findRequiredViewAsType(source, R.id.iv_tip_msg, "field 'ivTipMsg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClicked'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ifv_search, "field 'ifvSearch' and method 'onViewClicked'");
    target.ifvSearch = Utils.castView(view, R.id.ifv_search, "field 'ifvSearch'", ImageFilterView.class);
    ifvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GamePageActivity target = this.target;
    // A second call finds target already null and throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. Any code in the activity
    // that reads these fields afterwards sees null.
    target.gameTypeText = null;
    target.gameRankText = null;
    target.gameNewText = null;
    target.viewPage = null;
    target.gameTypeView = null;
    target.gameRankView = null;
    target.gameNewView = null;
    target.rl_search = null;
    target.game_type_parent = null;
    target.ll_selgame = null;
    target.ll_tetle = null;
    target.tv_gmlaxia = null;
    target.title_text = null;
    target.tv_fenghe = null;
    target.rl_down = null;
    target.ivMsg = null;
    target.ivTipMsg = null;
    target.ivDownload = null;
    target.ifvSearch = null;

    // Each listener captures target, so it is removed to keep the view from holding the activity.
    // The view reference is then dropped as well.
    gameRankTextView.setOnClickListener(null);
    gameRankTextView = null;
    gameNewTextView.setOnClickListener(null);
    gameNewTextView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    gameTypeParentView.setOnClickListener(null);
    gameTypeParentView = null;
    llSelgameView.setOnClickListener(null);
    llSelgameView = null;
    rlDownView.setOnClickListener(null);
    rlDownView = null;
    ivNotificationView.setOnClickListener(null);
    ivNotificationView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    ifvSearchView.setOnClickListener(null);
    ifvSearchView = null;
  }
}
