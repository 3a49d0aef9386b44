// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: a popup that opens
// full-width right below the view given with XPopup.Builder.atView; only the part of the screen
// below that view is shaded.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(@NonNull Context context) {
        super(context);
        getPopupContentView().setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /**
     * Bottom of the anchor view in this view's coordinates (0 without an anchor).
     */
    private int anchorBottom() {
        View anchor = popupInfo == null ? null : popupInfo.atView;
        if (anchor == null) {
            return 0;
        }
        int[] anchorLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        int[] ownLocation = new int[2];
        getLocationInWindow(ownLocation);
        return anchorLocation[1] - ownLocation[1] + anchor.getHeight();
    }

    @Override
    protected int getShadowTop() {
        return anchorBottom();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getPopupContentView();
        int y = anchorBottom();
        content.layout(0, y, content.getMeasuredWidth(), y + content.getMeasuredHeight());
    }
}
