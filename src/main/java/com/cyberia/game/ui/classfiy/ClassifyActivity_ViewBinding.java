/*
 * Binds ClassifyActivity's view fields to views found by id under a source view. It routes clicks
 * on the download and search views to the activity's onViewClicked through debouncing listeners.
 * All lookups happen during construction. unbind reverses them by nulling each bound field and
 * detaching both listeners, and it may run only once.
 */
package com.cyberia.game.ui.classfiy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.AutoHintLayoutByTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class ClassifyActivity_ViewBinding implements Unbinder {
    private ClassifyActivity target;

    private View ivDownloadView;
    private View ifvSearchView;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set when this runs.
     */
    public ClassifyActivity_ViewBinding(ClassifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClassifyActivity_ViewBinding(final ClassifyActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent under source or the view has another
        // type, so a layout change fails here rather than later.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_game_type, "field 'mRv'", RecyclerView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_game_page, "field 'loadingLayout'", LoadingLayout.class);
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_game_list, "field 'mSrl'", SmartRefreshLayout.class);
        target.mRvGameList = Utils.findRequiredViewAsType(source, R.id.rv_game_list, "field 'mRvGameList'", RecyclerView.class);
        target.tvNew2 = Utils.findRequiredViewAsType(source, R.id.tv_option_new2, "field 'tvNew2'", TextView.class);
        target.tvNew3 = Utils.findRequiredViewAsType(source, R.id.tv_option_new3, "field 'tvNew3'", TextView.class);
        target.tvDef2 = Utils.findRequiredViewAsType(source, R.id.tv_option_def2, "field 'tvDef2'", TextView.class);
        target.tvDef3 = Utils.findRequiredViewAsType(source, R.id.tv_option_def3, "field 'tvDef3'", TextView.class);
        target.tvHot2 = Utils.findRequiredViewAsType(source, R.id.tv_option_hot2, "field 'tvHot2'", TextView.class);
        target.tvHot3 = Utils.findRequiredViewAsType(source, R.id.tv_option_hot3, "field 'tvHot3'", TextView.class);
        target.tab_two = Utils.findRequiredViewAsType(source, R.id.tab_two, "field 'tab_two'", LinearLayout.class);
        target.tab_one = Utils.findRequiredViewAsType(source, R.id.tab_one, "field 'tab_one'", LinearLayout.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_bar_classify, "field 'searchLayout'", ConstraintLayout.class);
        // These two are bound as plain View with no type check, unlike the fields above.
        target.bottom_left = Utils.findRequiredView(source, R.id.bottom_left, "field 'bottom_left'");
        target.bottom_right = Utils.findRequiredView(source, R.id.bottom_right, "field 'bottom_right'");
        target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", AutoHintLayoutByTextView.class);

        // The clickable views are kept in fields only so that unbind can later remove their
        // listeners.
        ivDownloadView = Utils.findRequiredView(source, R.id.iv_download, "method 'onViewClicked'");
        // Repeated taps arriving before the previous click has been handled are dropped, so
        // onViewClicked does not run twice for one rapid double tap.
        ivDownloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ifvSearchView = Utils.findRequiredView(source, R.id.ifv_search, "method 'onViewClicked'");
        ifvSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClassifyActivity target = this.target;
        // A second unbind fails here, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.loadingLayout = null;
        target.mSrl = null;
        target.mRvGameList = null;
        target.tvNew2 = null;
        target.tvNew3 = null;
        target.tvDef2 = null;
        target.tvDef3 = null;
        target.tvHot2 = null;
        target.tvHot3 = null;
        target.tab_two = null;
        target.tab_one = null;
        target.searchLayout = null;
        target.bottom_left = null;
        target.bottom_right = null;
        target.hintLayout = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listener classes.
        ivDownloadView.setOnClickListener(null);
        ivDownloadView = null;
        ifvSearchView.setOnClickListener(null);
        ifvSearchView = null;
    }
}
