/*
 * Draws a round progress gauge as a custom View. The constructor sets up three anti-aliased paints
 * once, and the ring and the arc share a 4dp stroke width converted with the display density.
 * setPercentage stores a clamped value and calls invalidate so that onDraw repaints. onMeasure
 * falls back to a 60dp square when the parent leaves the size open. onDraw works out the ring
 * radius from the padded content box so that the stroke stays inside the view.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A round progress indicator: a grey ring, an arc over it for the percentage (clockwise from the
 * top) and the percentage as text in the middle, e.g. "40%".
 */
public class CirclePercentView extends View {

    /**
     * Colours are parsed once when the class loads, not on each draw.
     */
    private static final int RING_COLOR = Color.parseColor("#E5E5E5");
    private static final int ARC_COLOR = Color.parseColor("#F34902");
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    /**
     * The paints and the arc rectangle are reused by every onDraw call, so drawing allocates
     * nothing except the label string.
     */
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * After setPercentage this always lies in 0..100. It starts at 0, so a new view shows a bare
     * grey ring and "0%".
     */
    private int percentage;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    /**
     * Inflating from XML goes through this constructor, which passes on to the three-argument form
     * with no default style attribute.
     */
    public CirclePercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 4dp to pixels; for example, at a density of 3.0 the stroke is 12px wide.
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(RING_COLOR);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        // The round cap makes each end of the arc stick out by half the stroke width past the
        // swept angle, so even a small percentage shows as a visible dot.
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ARC_COLOR);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Sizing the text in sp means it follows the user's font-scale setting as well as the
        // density.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    /**
     * Sets the shown percentage; values outside 0..100 are clamped.
     */
    public void setPercentage(int percentage) {
        // Clamps the value; for example, 150 is stored as 100 and -5 as 0.
        this.percentage = Math.max(0, Math.min(100, percentage));
        // The view is only marked dirty here, and the new value is drawn on the next frame.
        invalidate();
    }

    public int getPercentage() {
        return percentage;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets a 60dp default edge, used when the parent does not fix the size.
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        // resolveSize takes the spec size under EXACTLY, the smaller of the default and the spec
        // under AT_MOST, and the default under UNSPECIFIED. For example, AT_MOST 100px with a
        // 180px default gives 100.
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the circle's path, so the radius is pulled in by half the
        // stroke width to keep the outer edge from being clipped.
        float half = ringPaint.getStrokeWidth() / 2f;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The shorter content side sets the size. For example, a 180x120 view with no padding and
        // a 12px stroke gives a radius of 60 - 6 = 54.
        float radius = Math.min(contentWidth, contentHeight) / 2f - half;
        // A view too small for the stroke draws nothing at all, not even the label.
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        canvas.drawCircle(cx, cy, radius, ringPaint);
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc starts at -90 degrees (12 o'clock) and sweeps clockwise by 360 * p / 100, so 40
        // gives 144 degrees. useCenter false draws only the outline, not a wedge.
        canvas.drawArc(arcRect, -90, 360f * percentage / 100f, false, arcPaint);
        // Centre the text vertically on its ascent/descent.
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        // Because the paint is aligned CENTER, cx is the middle of the label and not its left
        // edge.
        canvas.drawText(percentage + "%", cx, baseline, textPaint);
    }
}
