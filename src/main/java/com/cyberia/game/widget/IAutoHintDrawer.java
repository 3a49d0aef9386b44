package com.cyberia.game.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws one frame of the hint change of AutoHintLayout.
 */
public interface IAutoHintDrawer {

    /**
     * @param bounds    the area the hint is drawn in (the text field's box)
     * @param lastHintX x of the hint being replaced
     * @param currHintX x of the new hint
     * @param hintY     text baseline of the hint
     * @param percent   progress of the change, 0 (old hint only) to 1 (new hint only)
     * @param currHint  the hint being replaced
     * @param newHint   the new hint
     * @param canvas    canvas to draw on (clipped to bounds)
     * @param paint     paint with the hint's text size and colour
     */
    void draw(Rect bounds, float lastHintX, float currHintX, float hintY, float percent, String currHint, String newHint, Canvas canvas, Paint paint);
}
