/*
 * Binds MainActivity's view fields from its layout and later releases them, in the ButterKnife
 * Unbinder form. The constructor looks up each id under a root view, checks its type and stores it
 * in the matching field. unbind later nulls every field the constructor set and forgets the
 * target, and it may run only once per binding.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks the binding as cleared.
     */
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // The one-argument form searches from the window's decor view, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing or the view is of another type. The quoted text
     * names the field in that error message.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // tabs and tabcontent use the framework ids android.R.id.tabs and android.R.id.tabcontent,
        // the ids a TabHost looks for, rather than app ids.
        target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
        target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
        // Each of the five tab slots binds an image, a text and a clickable LinearLayout. The
        // fifth slot uses underscore names, and its image and text are bound in between the fourth
        // slot's fields.
        target.firstRadioImg = Utils.findRequiredViewAsType(source, R.id.first_radio_img, "field 'firstRadioImg'", ImageView.class);
        target.firstRadioText = Utils.findRequiredViewAsType(source, R.id.first_radio_text, "field 'firstRadioText'", TextView.class);
        target.firstRadioBtn = Utils.findRequiredViewAsType(source, R.id.first_radio_btn, "field 'firstRadioBtn'", LinearLayout.class);
        target.secondRadioImg = Utils.findRequiredViewAsType(source, R.id.second_radio_img, "field 'secondRadioImg'", ImageView.class);
        target.secondRadioText = Utils.findRequiredViewAsType(source, R.id.second_radio_text, "field 'secondRadioText'", TextView.class);
        target.secondRadioBtn = Utils.findRequiredViewAsType(source, R.id.second_radio_btn, "field 'secondRadioBtn'", LinearLayout.class);
        target.threeRadioImg = Utils.findRequiredViewAsType(source, R.id.three_radio_img, "field 'threeRadioImg'", ImageView.class);
        target.threeRadioText = Utils.findRequiredViewAsType(source, R.id.three_radio_text, "field 'threeRadioText'", TextView.class);
        target.threeRadioBtn = Utils.findRequiredViewAsType(source, R.id.three_radio_btn, "field 'threeRadioBtn'", LinearLayout.class);
        target.fourRadioImg = Utils.findRequiredViewAsType(source, R.id.four_radio_img, "field 'fourRadioImg'", ImageView.class);
        target.five_radio_img = Utils.findRequiredViewAsType(source, R.id.five_radio_img, "field 'five_radio_img'", ImageView.class);
        target.fourRadioText = Utils.findRequiredViewAsType(source, R.id.four_radio_text, "field 'fourRadioText'", TextView.class);
        target.five_radio_text = Utils.findRequiredViewAsType(source, R.id.five_radio_text, "field 'five_radio_text'", TextView.class);
        target.advert_time = Utils.findRequiredViewAsType(source, R.id.advert_time, "field 'advert_time'", TextView.class);
        target.tv_add_wechat = Utils.findRequiredViewAsType(source, R.id.tv_add_wechat, "field 'tv_add_wechat'", TextView.class);
        target.fourRadioBtn = Utils.findRequiredViewAsType(source, R.id.four_radio_btn, "field 'fourRadioBtn'", LinearLayout.class);
        target.five_radio_btn = Utils.findRequiredViewAsType(source, R.id.five_radio_btn, "field 'five_radio_btn'", LinearLayout.class);
        target.menuParent = Utils.findRequiredViewAsType(source, R.id.menu_parent, "field 'menuParent'", LinearLayout.class);
        target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", RelativeLayout.class);
        target.adv_image = Utils.findRequiredViewAsType(source, R.id.adv_image, "field 'adv_image'", ImageView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind hits the guard above.
        this.target = null;

        // Nulls exactly the 22 fields set in the constructor, so the activity stops holding these
        // views after unbind.
        target.tabs = null;
        target.tabcontent = null;
        target.firstRadioImg = null;
        target.firstRadioText = null;
        target.firstRadioBtn = null;
        target.secondRadioImg = null;
        target.secondRadioText = null;
        target.secondRadioBtn = null;
        target.threeRadioImg = null;
        target.threeRadioText = null;
        target.threeRadioBtn = null;
        target.fourRadioImg = null;
        target.five_radio_img = null;
        target.fourRadioText = null;
        target.five_radio_text = null;
        target.advert_time = null;
        target.tv_add_wechat = null;
        target.fourRadioBtn = null;
        target.five_radio_btn = null;
        target.menuParent = null;
        target.advLayout = null;
        target.adv_image = null;
    }
}
