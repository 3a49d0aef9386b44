/*
 * Binds SpecailListsActivity's annotated view fields to views in its layout and clears them again
 * on unbind. The one-argument constructor takes the window's decor view as the root, then
 * delegates to the two-argument form, which looks up each id with findRequiredViewAsType. unbind
 * may run once; a second call throws because target is already null.
 */
package com.cyberia.game.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.MyListView;

import ezy.ui.layout.LoadingLayout;

public class SpecailListsActivity_ViewBinding implements Unbinder {
    private SpecailListsActivity target;

    public SpecailListsActivity_ViewBinding(SpecailListsActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public SpecailListsActivity_ViewBinding(SpecailListsActivity target, View source) {
        this.target = target;
        
        // findRequiredViewAsType fails when the id is absent or the view has another type; the
        // quoted field name is used in that error.
        target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", ImageView.class);
        target.projectTitle = Utils.findRequiredViewAsType(source, R.id.project_title, "field 'projectTitle'", TextView.class);
        target.projectContent = Utils.findRequiredViewAsType(source, R.id.project_content, "field 'projectContent'", TextView.class);
        target.fullListView = Utils.findRequiredViewAsType(source, R.id.full_list_view, "field 'fullListView'", MyListView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SpecailListsActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a second call fails
        // fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.bannerImg = null;
        target.projectTitle = null;
        target.projectContent = null;
        target.fullListView = null;
        target.loading = null;
        target.ll_bottom = null;
    }
}
