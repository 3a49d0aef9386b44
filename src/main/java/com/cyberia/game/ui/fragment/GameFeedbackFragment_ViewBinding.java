/*
 * Connects a GameFeedbackFragment to its inflated layout with ButterKnife. The constructor looks
 * up each view by id and stores it in the fragment's fields. It also attaches a debouncing click
 * listener to twelve clickable views, and all of them forward to the fragment's single
 * onViewClicked(View), which tells them apart by id. This object keeps its own reference to each
 * clickable view so that unbind() can remove the listeners after the fragment's fields are
 * cleared. unbind() works once; a second call throws.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class GameFeedbackFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, non-null from construction until unbind(); setting it to null is what
   * marks the bindings as cleared.
   */
  private GameFeedbackFragment target;

  /**
   * Each ...Click field holds the view that received a listener, apart from the fragment's own
   * field, so unbind() can still reach it after nulling the fragment's references.
   */
  private View llSelgameClick;

  private View photoAddIconClick;

  private View llSqClick;

  private View llFdClick;

  private View llBdClick;

  private View llBtClick;

  private View llQtClick;

  private View llBlClick;

  private View llQfbqClick;

  private View llEykfClick;

  private View llWfazClick;

  private View btTijiaoClick;

  /**
   * findRequiredView and findRequiredViewAsType throw an IllegalStateException that quotes the
   * description string when an id is missing or the view has the wrong type, so a layout that
   * lacks any of these views fails here rather than later with a NullPointerException.
   */
  public GameFeedbackFragment_ViewBinding(final GameFeedbackFragment target, View source) {
    this.target = target;

    target.comment_edit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'comment_edit'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_qq = Utils.findRequiredViewAsType(source, R.id.ed_qq, "field 'ed_qq'", EditText.class);
    View view;
    // Each clickable view is looked up once, then the same View object is cast into the fragment
    // field, remembered for unbind(), and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_selgame, "field 'll_selgame' and method 'onViewClicked'");
    target.ll_selgame = Utils.castView(view, R.id.ll_selgame, "field 'll_selgame'", LinearLayout.class);
    llSelgameClick = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind() removes the listener. DebouncingOnClickListener filters rapid repeated clicks
    // before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_game = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tv_game'", TextView.class);
    // v_xian is stored as a plain View, with no cast and no listener.
    target.v_xian = Utils.findRequiredView(source, R.id.v_xian, "field 'v_xian'");
    view = Utils.findRequiredView(source, R.id.photo_add_icon, "field 'photoAddIcon' and method 'onViewClicked'");
    target.photoAddIcon = Utils.castView(view, R.id.photo_add_icon, "field 'photoAddIcon'", ImageView.class);
    photoAddIconClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'noScrollgridview'", GridView.class);
    target.tvSq = Utils.findRequiredViewAsType(source, R.id.tv_sq, "field 'tvSq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sq, "field 'llSq' and method 'onViewClicked'");
    target.llSq = Utils.castView(view, R.id.ll_sq, "field 'llSq'", LinearLayout.class);
    llSqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFd = Utils.findRequiredViewAsType(source, R.id.tv_fd, "field 'tvFd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fd, "field 'llFd' and method 'onViewClicked'");
    target.llFd = Utils.castView(view, R.id.ll_fd, "field 'llFd'", LinearLayout.class);
    llFdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBd = Utils.findRequiredViewAsType(source, R.id.tv_bd, "field 'tvBd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bd, "field 'llBd' and method 'onViewClicked'");
    target.llBd = Utils.castView(view, R.id.ll_bd, "field 'llBd'", LinearLayout.class);
    llBdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBt = Utils.findRequiredViewAsType(source, R.id.tv_bt, "field 'tvBt'", TextView.class);
    target.tv_phone_type = Utils.findRequiredViewAsType(source, R.id.tv_phone_type, "field 'tv_phone_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bt, "field 'llBt' and method 'onViewClicked'");
    target.llBt = Utils.castView(view, R.id.ll_bt, "field 'llBt'", LinearLayout.class);
    llBtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQt = Utils.findRequiredViewAsType(source, R.id.tv_qt, "field 'tvQt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qt, "field 'llQt' and method 'onViewClicked'");
    target.llQt = Utils.castView(view, R.id.ll_qt, "field 'llQt'", LinearLayout.class);
    llQtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBl = Utils.findRequiredViewAsType(source, R.id.tv_bl, "field 'tvBl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bl, "field 'llBl' and method 'onViewClicked'");
    target.llBl = Utils.castView(view, R.id.ll_bl, "field 'llBl'", LinearLayout.class);
    llBlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQfbq = Utils.findRequiredViewAsType(source, R.id.tv_qfbq, "field 'tvQfbq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qfbq, "field 'llQfbq' and method 'onViewClicked'");
    target.llQfbq = Utils.castView(view, R.id.ll_qfbq, "field 'llQfbq'", LinearLayout.class);
    llQfbqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEykf = Utils.findRequiredViewAsType(source, R.id.tv_eykf, "field 'tvEykf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_eykf, "field 'llEykf' and method 'onViewClicked'");
    target.llEykf = Utils.castView(view, R.id.ll_eykf, "field 'llEykf'", LinearLayout.class);
    llEykfClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWfaz = Utils.findRequiredViewAsType(source, R.id.tv_wfaz, "field 'tvWfaz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wfaz, "field 'llWfaz' and method 'onViewClicked'");
    target.llWfaz = Utils.castView(view, R.id.ll_wfaz, "field 'llWfaz'", LinearLayout.class);
    llWfazClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, so bt_tijiao gets no fragment field; btTijiaoClick is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.bt_tijiao, "method 'onViewClicked'");
    btTijiaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameFeedbackFragment target = this.target;
    // Guards against double unbinding. It depends on target being non-null only between
    // construction and the first unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call hits the guard above.
    this.target = null;

    // The fragment's view fields are nulled so it no longer holds views from its old layout;
    // fragment code that reads them after this gets null.
    target.comment_edit = null;
    target.ed_phone = null;
    target.ed_qq = null;
    target.ll_selgame = null;
    target.tv_game = null;
    target.v_xian = null;
    target.photoAddIcon = null;
    target.noScrollgridview = null;
    target.tvSq = null;
    target.llSq = null;
    target.tvFd = null;
    target.llFd = null;
    target.tvBd = null;
    target.llBd = null;
    target.tvBt = null;
    target.tv_phone_type = null;
    target.llBt = null;
    target.tvQt = null;
    target.llQt = null;
    target.tvBl = null;
    target.llBl = null;
    target.tvQfbq = null;
    target.llQfbq = null;
    target.tvEykf = null;
    target.llEykf = null;
    target.tvWfaz = null;
    target.llWfaz = null;

    // Removing each listener drops the anonymous class that holds the fragment, and then the view
    // reference is released too.
    llSelgameClick.setOnClickListener(null);
    llSelgameClick = null;
    photoAddIconClick.setOnClickListener(null);
    photoAddIconClick = null;
    llSqClick.setOnClickListener(null);
    llSqClick = null;
    llFdClick.setOnClickListener(null);
    llFdClick = null;
    llBdClick.setOnClickListener(null);
    llBdClick = null;
    llBtClick.setOnClickListener(null);
    llBtClick = null;
    llQtClick.setOnClickListener(null);
    llQtClick = null;
    llBlClick.setOnClickListener(null);
    llBlClick = null;
    llQfbqClick.setOnClickListener(null);
    llQfbqClick = null;
    llEykfClick.setOnClickListener(null);
    llEykfClick = null;
    llWfazClick.setOnClickListener(null);
    llWfazClick = null;
    btTijiaoClick.setOnClickListener(null);
    btTijiaoClick = null;
  }
}
