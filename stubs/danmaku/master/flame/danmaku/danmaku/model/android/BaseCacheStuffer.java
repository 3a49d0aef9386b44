/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: measures and
 * draws one item. This base draws the text as plain characters.
 */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    /** Width (index 0) and height (index 1) of the item's text, px, without padding. */
    public float[] measure(BaseDanmaku danmaku, TextPaint paint) {
        String text = danmaku.text == null ? "" : danmaku.text.toString();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return new float[]{paint.measureText(text), metrics.descent - metrics.ascent};
    }

    /** Draws the text with its top-left corner at (left, top). */
    public void drawText(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint) {
        String text = danmaku.text == null ? "" : danmaku.text.toString();
        canvas.drawText(text, left, top - paint.getFontMetrics().ascent, paint);
    }

    /** Hook the drawing can be bent through; this build has none. */
    public abstract static class Proxy {
    }
}
