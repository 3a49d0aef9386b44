/*
 * Connects DownManagerActivity's annotated view fields to views found by id, following
 * ButterKnife's Unbinder contract. The one-argument constructor searches the activity's window
 * decor view, and the two-argument one looks each id up under the given root, casting the view to
 * the field's type. unbind releases those references and may only run once.
 */
package com.cyberia.game.ui.game;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class DownManagerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as cleared.
   */
  private DownManagerActivity target;

  public DownManagerActivity_ViewBinding(DownManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownManagerActivity_ViewBinding(DownManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is absent or its view has
    // another type, and the quoted field name goes into that message.
    target.fullListView = Utils.findRequiredViewAsType(source, R.id.full_list_view, "field 'fullListView'", ListView.class);
    target.hintParent = Utils.findRequiredViewAsType(source, R.id.hint_parent, "field 'hintParent'", LinearLayout.class);
    target.ll_binaji = Utils.findRequiredViewAsType(source, R.id.ll_binaji, "field 'll_binaji'", LinearLayout.class);
    target.ll_quanxuan = Utils.findRequiredViewAsType(source, R.id.ll_quanxuan, "field 'll_quanxuan'", LinearLayout.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", LinearLayout.class);
    target.tv_bainji = Utils.findRequiredViewAsType(source, R.id.tv_bainji, "field 'tv_bainji'", TextView.class);
    target.tv_quanxuan = Utils.findRequiredViewAsType(source, R.id.tv_quanxuan, "field 'tv_quanxuan'", TextView.class);
    target.tv_shanchu = Utils.findRequiredViewAsType(source, R.id.tv_shanchu, "field 'tv_shanchu'", TextView.class);
    target.no_data_view = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'no_data_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DownManagerActivity target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above trips on any later call.
    this.target = null;

    target.fullListView = null;
    target.hintParent = null;
    target.ll_binaji = null;
    target.ll_quanxuan = null;
    target.back_img = null;
    target.tv_bainji = null;
    target.tv_quanxuan = null;
    target.tv_shanchu = null;
    target.no_data_view = null;
  }
}
