/*
 * Connects three view fields of CloudDeviceActivity to their layout views and clears them again on
 * unbind, following the ButterKnife binding pattern.
 */
package com.cyberia.game.ui.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class CloudDeviceActivity_ViewBinding implements Unbinder {
    private CloudDeviceActivity target;

    public CloudDeviceActivity_ViewBinding(CloudDeviceActivity target) {
        // Searches the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    public CloudDeviceActivity_ViewBinding(CloudDeviceActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent or the view has another type.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
        target.rotatingImage = Utils.findRequiredViewAsType(source, R.id.rotatingImage, "field 'rotatingImage'", ImageView.class);
        target.bg_garden = Utils.findRequiredViewAsType(source, R.id.bg_garden, "field 'bg_garden'", ImageView.class);
    }

    @Override
    public void unbind() {
        CloudDeviceActivity target = this.target;
        // A second unbind throws. The target reference is dropped before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingLayout = null;
        target.rotatingImage = null;
        target.bg_garden = null;
    }
}
