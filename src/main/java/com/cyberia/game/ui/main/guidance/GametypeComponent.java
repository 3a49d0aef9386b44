/*
 * Builds the guide hint for the classify list: getView makes a padded white TextView, and the
 * anchor, fit and offset getters tell the guide library to place it right of the highlighted row,
 * centred on it, with an x offset of 10.
 */
package com.cyberia.game.ui.main.guidance;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.binioter.guideview.Component;
import com.cyberia.common.commonutils.DisplayUtil;

/**
 * Guide of the classify list: a hint shown right of the highlighted classify row.
 */
public class GametypeComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // The hint is built in code rather than inflated from a layout, and its dp padding is
        // converted to pixels through DisplayUtil.
        TextView hint = new TextView(inflater.getContext());
        hint.setText("点击分类，查看该类型的游戏");
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        hint.setGravity(Gravity.CENTER_VERTICAL);
        hint.setPadding(DisplayUtil.dip2px(12), DisplayUtil.dip2px(8), DisplayUtil.dip2px(12), DisplayUtil.dip2px(8));
        return hint;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_RIGHT;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 10;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
