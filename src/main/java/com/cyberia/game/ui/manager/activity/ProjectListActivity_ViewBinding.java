/*
 * ButterKnife binding for ProjectListActivity. The constructor finds the banner image, the title
 * and content text views and the FullListView by id and assigns each to the activity's field.
 * unbind sets the same four fields back to null. Each lookup throws if its view is missing or of
 * another type, and the message names the field.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.FullListView;

public class ProjectListActivity_ViewBinding implements Unbinder {
    private ProjectListActivity target;

    public ProjectListActivity_ViewBinding(ProjectListActivity target) {
        // With no explicit root, views are searched from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ProjectListActivity_ViewBinding(ProjectListActivity target, View source) {
        this.target = target;

        target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", ImageView.class);
        target.projectTitle = Utils.findRequiredViewAsType(source, R.id.project_title, "field 'projectTitle'", TextView.class);
        target.projectContent = Utils.findRequiredViewAsType(source, R.id.project_content, "field 'projectContent'", TextView.class);
        target.fullListView = Utils.findRequiredViewAsType(source, R.id.full_list_view, "field 'fullListView'", FullListView.class);
    }

    @Override
    public void unbind() {
        ProjectListActivity target = this.target;
        // target is cleared first, so a repeated unbind throws IllegalStateException instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerImg = null;
        target.projectTitle = null;
        target.projectContent = null;
        target.fullListView = null;
    }
}
