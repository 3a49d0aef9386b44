// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: a popup placed at the view
// given with XPopup.Builder.atView: below it when there is room (or more room than above),
// otherwise above it, lined up with its left edge as far as the screen allows.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
        getPopupContentView().setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Content without a background of its own gets a white card with the builder's corner radius.
        View content = ((ViewGroup) getPopupContentView()).getChildAt(0);
        if (content != null && content.getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(getBorderRadius());
            content.setBackground(background);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo == null ? null : popupInfo.atView;
        if (anchor == null) {
            return;
        }
        int[] anchorLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        int[] ownLocation = new int[2];
        getLocationInWindow(ownLocation);
        int anchorLeft = anchorLocation[0] - ownLocation[0];
        int anchorTop = anchorLocation[1] - ownLocation[1];
        int anchorBottom = anchorTop + anchor.getHeight();

        View content = getPopupContentView();
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int spaceBelow = getHeight() - anchorBottom;
        int y = (spaceBelow >= height || spaceBelow >= anchorTop) ? anchorBottom : anchorTop - height;
        int x = Math.max(0, Math.min(anchorLeft, getWidth() - width));
        content.layout(x, y, x + width, y + height);
    }
}
