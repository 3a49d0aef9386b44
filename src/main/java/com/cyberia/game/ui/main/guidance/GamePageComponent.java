/*
 * Supplies the guide library with a white, centred hint text view and the rules for placing it
 * relative to the highlighted target. The hint goes below the target, aligned to its start, and
 * shifted down by 10.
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
 * First-visit guide of the game hall: a hint shown under the highlighted game-type selector.
 */
public class GamePageComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        TextView hint = new TextView(inflater.getContext());
        hint.setText("点击这里，切换游戏类型");
        hint.setTextColor(Color.WHITE);
        // Sized in sp, so the hint follows the user's font scale.
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        hint.setGravity(Gravity.CENTER);
        // Padding is given in dp and converted to pixels: 12 dp at the sides and 8 dp above and
        // below.
        hint.setPadding(DisplayUtil.dip2px(12), DisplayUtil.dip2px(8), DisplayUtil.dip2px(12), DisplayUtil.dip2px(8));
        return hint;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_START;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
