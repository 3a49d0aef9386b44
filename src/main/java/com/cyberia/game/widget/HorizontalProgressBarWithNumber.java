/*
 * Draws its own horizontal progress bar, centred vertically: a reached line, then the percentage
 * text, then an unreached line. Height fits the taller of the bar and the text. Max is set to 100
 * at construction.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that shows its progress as a number on the bar: the reached part,
 * then the text (e.g. "45%"), then the unreached part.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    /**
     * The reached color is also used for the text.
     */
    private static final int REACHED_COLOR = Color.parseColor("#F34902");
    private static final int UNREACHED_COLOR = Color.parseColor("#E5E5E5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barHeight;
    private final int textOffset;

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bar is 3dp thick. The 6dp gap is split in half on each side of the text.
        barHeight = dp(3);
        textOffset = dp(6);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setColor(REACHED_COLOR);
        // With max 100, progress values read directly as percentages.
        setMax(100);
    }

    /**
     * The cast truncates, e.g. 3dp at density 2.75 gives 8.25 and then 8.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int textHeight = (int) (paint.descent() - paint.ascent());
        // Width is taken from the spec size whatever its mode. Height is the padding plus the
        // larger of bar and text, limited by resolveSize.
        int wanted = getPaddingTop() + getPaddingBottom() + Math.max(barHeight, textHeight);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Moves the origin so that y = 0 is the bar's centre line.
        canvas.translate(getPaddingLeft(), getHeight() / 2f);
        int realWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Guards against dividing by zero when max is not positive.
        float ratio = getMax() > 0 ? getProgress() * 1f / getMax() : 0;
        // The percentage is truncated, e.g. 0.999 shows as "99%".
        String text = (int) (ratio * 100) + "%";
        float textWidth = paint.measureText(text);
        // Shifts the baseline so the text is centred on y = 0.
        float textY = -(paint.descent() + paint.ascent()) / 2f;

        float reachedEnd = ratio * realWidth;
        boolean noUnreached = false;
        // Keeps the text inside the bar. Example: width 300, text 30, ratio 0.95 gives 285 + 30 >
        // 300, so the text moves to 270 and no unreached line is drawn.
        if (reachedEnd + textWidth > realWidth) {
            reachedEnd = realWidth - textWidth;
            noUnreached = true;
        }
        paint.setStrokeWidth(barHeight);
        // Ends half a gap before the text. At 0% the line is skipped.
        float lineEnd = reachedEnd - textOffset / 2f;
        if (lineEnd > 0) {
            paint.setColor(REACHED_COLOR);
            canvas.drawLine(0, 0, lineEnd, 0, paint);
        }
        paint.setColor(REACHED_COLOR);
        canvas.drawText(text, reachedEnd, textY, paint);
        if (!noUnreached) {
            float start = reachedEnd + textOffset / 2f + textWidth;
            paint.setColor(UNREACHED_COLOR);
            canvas.drawLine(start, 0, realWidth, 0, paint);
        }
        canvas.restore();
    }
}
