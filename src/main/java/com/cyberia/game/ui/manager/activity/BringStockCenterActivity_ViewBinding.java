/*
 * Connects BringStockCenterActivity's view fields to the views in its layout and clears them
 * again. The constructor looks up every id with Utils.findRequiredViewAsType, which throws if a
 * view is missing or has another type, so the layout must contain all ten ids. The one-argument
 * form searches the window's decor view, so the content view must already be set. unbind nulls the
 * same fields and may run only once.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class BringStockCenterActivity_ViewBinding implements Unbinder {
    private BringStockCenterActivity target;

    public BringStockCenterActivity_ViewBinding(BringStockCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BringStockCenterActivity_ViewBinding(BringStockCenterActivity target, View source) {
        this.target = target;


        target.refreshExpandableListView = Utils.findRequiredViewAsType(source, R.id.detail_page_lv_comment, "field 'refreshExpandableListView'", ExpandListView.class);
        target.ce_sousuo = Utils.findRequiredViewAsType(source, R.id.ce_sousuo, "field 'ce_sousuo'", EditText.class);
        target.tv_sousuo = Utils.findRequiredViewAsType(source, R.id.tv_sousuo, "field 'tv_sousuo'", TextView.class);
        target.tv_mytitle = Utils.findRequiredViewAsType(source, R.id.tv_mytitle, "field 'tv_mytitle'", TextView.class);
        target.rv_off = Utils.findRequiredViewAsType(source, R.id.rv_off, "field 'rv_off'", RecyclerView.class);
        target.hs_view = Utils.findRequiredViewAsType(source, R.id.hs_view, "field 'hs_view'", LinearLayout.class);
        target.refreshLayout=Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        target.ll_bottom=Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.ll_gengduo = Utils.findRequiredViewAsType(source, R.id.ll_gengduo, "field 'll_gengduo'", LinearLayout.class);

    }


    @Override
    public void unbind() {
        BringStockCenterActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so a field added to one list must
        // also be added to the other.
        target.refreshExpandableListView = null;
        target.ce_sousuo=null;
        target.tv_sousuo=null;
        target.tv_mytitle=null;
        target.rv_off=null;
        target.hs_view=null;
        target.refreshLayout=null;
        target.loading = null;
        target.ll_bottom=null;
        target.ll_gengduo=null;
    }
}
