/*
 * Binds each annotated view field of CloudFeedBackActivity to its view by id and clears the fields
 * again. The constructor looks up every id in the source view and casts it to the field's declared
 * type. unbind sets every bound field to null and drops the target, so a second unbind throws.
 */
package com.cyberia.game.ui.game;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class CloudFeedBackActivity_ViewBinding implements Unbinder {
    private CloudFeedBackActivity target;

    public CloudFeedBackActivity_ViewBinding(CloudFeedBackActivity target) {
        // Uses the window's decor view as the source, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CloudFeedBackActivity_ViewBinding(CloudFeedBackActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or its view has a
        // different type.
        target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'noScrollgridview'", GridView.class);
        target.selectPicParent = Utils.findRequiredViewAsType(source, R.id.select_pic_parent, "field 'selectPicParent'", LinearLayout.class);
        target.photoAddIcon = Utils.findRequiredViewAsType(source, R.id.photo_add_icon, "field 'photoAddIcon'", ImageView.class);
        target.tab_three = Utils.findRequiredViewAsType(source, R.id.tab_three, "field 'tab_three'", TextView.class);
        target.tab_one = Utils.findRequiredViewAsType(source, R.id.tab_one, "field 'tab_one'", TextView.class);
        target.tab_two = Utils.findRequiredViewAsType(source, R.id.tab_two, "field 'tab_two'", TextView.class);
        target.tab_four = Utils.findRequiredViewAsType(source, R.id.tab_four, "field 'tab_four'", TextView.class);
        target.tab_five = Utils.findRequiredViewAsType(source, R.id.tab_five, "field 'tab_five'", TextView.class);
        target.bt_tijiao = Utils.findRequiredViewAsType(source, R.id.bt_tijiao, "field 'bt_tijiao'", Button.class);
        target.comment_edit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'comment_edit'", EditText.class);
    }

    @Override
    public void unbind() {
        CloudFeedBackActivity target = this.target;
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noScrollgridview = null;
        target.selectPicParent = null;
        target.photoAddIcon = null;
        target.tab_three = null;
        target.tab_one = null;
        target.tab_two = null;
        target.tab_four = null;
        target.tab_five = null;
        target.bt_tijiao = null;
        target.comment_edit = null;
    }
}
