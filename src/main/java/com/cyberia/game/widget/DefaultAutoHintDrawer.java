/*
 * Draws one frame of a vertical hint swap: the current hint slides up and fades out while the new
 * hint rises from one bounds-height below and fades in, with percent running from 0 to 1.
 */
package com.cyberia.game.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class DefaultAutoHintDrawer implements IAutoHintDrawer {

    @Override
    public void draw(Rect bounds, float lastHintX, float currHintX, float hintY, float percent, String currHint, String newHint, Canvas canvas, Paint paint) {
        float height = bounds.bottom - bounds.top;
        // For example, a height of 40, a percent of 0.25 and an alpha of 255 draw the old hint at
        // alpha 191, 10 above hintY, and the new hint at alpha 63, 30 below hintY.
        float dis = height * percent;
        float alpha = paint.getAlpha();
        paint.setAlpha((int) (alpha * (1 - percent)));
        canvas.drawText(currHint, 0, currHint.length(), lastHintX, hintY - dis, paint);
        paint.setAlpha((int) (alpha * percent));
        canvas.drawText(newHint, 0, newHint.length(), currHintX, hintY + height - dis, paint);
        // Restores the paint's original alpha, since the caller's paint is reused for later
        // drawing.
        paint.setAlpha((int) alpha);
    }
}
