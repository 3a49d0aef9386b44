/*
 * Draws a progress ring sized to the smaller side of the view. A grey track sits under a coloured
 * arc whose sweep is progress/max of a full turn, with two centred text lines inside. Progress and
 * max are read and written under the view's lock. setProgress redraws through postInvalidate, so
 * it may be called off the main thread.
 */
package com.cyberia.common.commonwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条: a ring filled clockwise from the top by progress/max, with "剩余" and the percentage
 * in the middle (the gift list shows the share of codes left).
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int roundColor = Color.parseColor("#EEEEEE");
    private int roundProgressColor = Color.parseColor("#FF6A3C");
    private int textColor = Color.parseColor("#FF6A3C");
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setMax(int max) {
        // Zero or negative values are ignored, so the divisions in onDraw never divide by zero.
        if (max > 0) {
            this.max = max;
        }
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度, clamped to 0..max; redraws the ring.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        // postInvalidate schedules a redraw on the UI thread from whichever thread calls this.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float roundWidth = 3 * density;
        float centre = Math.min(getWidth(), getHeight()) / 2f;
        // The radius is inset by half the stroke width so the ring fits in the view. A 100px view
        // at density 2 has a 6px stroke and a radius of 47.
        float radius = centre - roundWidth / 2;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);

        paint.setColor(roundProgressColor);
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        // The arc starts at -90 degrees, which is the top, and sweeps clockwise; progress 30 of
        // 120 gives 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size follows the radius but never drops below 8dp.
        paint.setTextSize(Math.max(radius / 2.6f, 8 * density));
        // Truncated rather than rounded: 2 of 3 shows 66%.
        int percent = (int) (100f * progress / max);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float cy = getHeight() / 2f;
        // The first line's baseline is set so its descent ends at the vertical centre.
        canvas.drawText("剩余", getWidth() / 2f, cy - fm.descent, paint);
        // The second line's top starts at the centre, raised by 10% of the line height to pull the
        // two lines together.
        canvas.drawText(percent + "%", getWidth() / 2f, cy - fm.ascent - lineHeight * 0.1f, paint);
    }
}
