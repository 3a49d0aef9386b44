/*
 * Binds HomeActivityNew's annotated fields to views in its layout and routes taps on the search
 * image to onViewClicked. The one-argument constructor uses the window's decor view as the lookup
 * root, so it has to run after the activity has set its content. unbind clears the four fields,
 * detaches the listener and throws if called again.
 */
package com.cyberia.game.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class HomeActivityNew_ViewBinding implements Unbinder {
    private HomeActivityNew target;
    /**
     * Holds the search image so unbind can remove its click listener.
     */
    private View view7f080344;

    public HomeActivityNew_ViewBinding(HomeActivityNew target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivityNew_ViewBinding(final HomeActivityNew target, View source) {
        this.target = target;
        target.rvTopOption = Utils.findRequiredViewAsType(source, R.id.rv_top_option, "field 'rvTopOption'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.ifv_search_img, "field 'ifv_search_img' and method 'onViewClicked'");
        target.ifv_search_img = Utils.castView(view, R.id.ifv_search_img, "field 'ifv_search_img'", ImageView.class);
        this.view7f080344 = view;
        // Debounced like the other bindings, so a rapid double tap reaches onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.top_parent = Utils.findRequiredViewAsType(source, R.id.top_parent, "field 'top_parent'", LinearLayout.class);
        target.frame_layout_home = Utils.findRequiredViewAsType(source, R.id.frame_layout_home, "field 'frame_layout_home'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        HomeActivityNew target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvTopOption = null;
        target.ifv_search_img = null;
        target.top_parent = null;
        target.frame_layout_home = null;
        this.view7f080344.setOnClickListener(null);
        this.view7f080344 = null;
    }
}
