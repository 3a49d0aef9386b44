/*
 * Connects DownManagerNewActivity's annotated view fields to the views in its layout by looking up
 * each id under a root view and casting the result to the field's type; unbind clears them again.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.FullListView;

public class DownManagerNewActivity_ViewBinding implements Unbinder {
  private DownManagerNewActivity target;

  public DownManagerNewActivity_ViewBinding(DownManagerNewActivity target) {
    // The single-argument form searches from the activity window's decor view, so every id must
    // exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public DownManagerNewActivity_ViewBinding(DownManagerNewActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has a different
    // type, and the string names the field in that error.
    target.fullListView = Utils.findRequiredViewAsType(source, R.id.full_list_view, "field 'fullListView'", FullListView.class);
    target.hintParent = Utils.findRequiredViewAsType(source, R.id.hint_parent, "field 'hintParent'", LinearLayout.class);
    target.ll_binaji = Utils.findRequiredViewAsType(source, R.id.ll_binaji, "field 'll_binaji'", LinearLayout.class);
    target.ll_quanxuan = Utils.findRequiredViewAsType(source, R.id.ll_quanxuan, "field 'll_quanxuan'", LinearLayout.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", LinearLayout.class);
    target.tv_bainji = Utils.findRequiredViewAsType(source, R.id.tv_bainji, "field 'tv_bainji'", TextView.class);
    target.tv_quanxuan = Utils.findRequiredViewAsType(source, R.id.tv_quanxuan, "field 'tv_quanxuan'", TextView.class);
    target.tv_shanchu = Utils.findRequiredViewAsType(source, R.id.tv_shanchu, "field 'tv_shanchu'", TextView.class);
  }

  @Override
  public void unbind() {
    DownManagerNewActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullListView = null;
    target.hintParent = null;
    target.ll_binaji = null;
    target.ll_quanxuan = null;
    target.back_img = null;
    target.tv_bainji = null;
    target.tv_quanxuan = null;
    target.tv_shanchu = null;
  }
}
