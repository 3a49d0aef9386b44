package com.cyberia.game.ui.main.videogame.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The like button of the video feed: a heart that is grey when not liked and red when liked.
 * showAnim plays the like animation (the heart pops and a ring of dots shines out around it);
 * setCancel stops it. Tapping does not toggle by itself: the owner calls setChecked after the
 * server has answered.
 *
 * With an image set in the layout the image is tinted instead of drawing the heart.
 */
public class ShineButton extends AppCompatImageView {

    private static final int NORMAL_COLOR = Color.parseColor("#EEEEEE");
    private static final int CHECKED_COLOR = Color.parseColor("#FF2D55");
    private static final int SHINE_COUNT = 8;
    private static final long ANIM_DURATION = 600;

    private final Paint heartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heartPath = new Path();
    private boolean checked;
    /**
     * Progress of the like animation, 0..1; -1 when none is running.
     */
    private float animProgress = -1f;
    private ValueAnimator animator;

    public ShineButton(Context context) {
        super(context);
        init(context);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sets the button up: colours and the not-liked state.
     */
    public void init(Context context) {
        setCancel();
        heartPaint.setStyle(Paint.Style.FILL);
        shinePaint.setStyle(Paint.Style.FILL);
        shinePaint.setColor(CHECKED_COLOR);
        setClickable(true);
        applyColor();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        applyColor();
    }

    /**
     * Plays the like animation once.
     */
    public void showAnim() {
        setCancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animProgress = (float) animation.getAnimatedValue();
                // The heart pops: it grows to 1.3x half way, then settles back.
                float scale = 1f + 0.3f * (float) Math.sin(Math.PI * animProgress);
                setScaleX(scale);
                setScaleY(scale);
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                resetAnim();
            }
        });
        animator.start();
    }

    /**
     * Stops a running like animation and shows the button at rest.
     */
    public void setCancel() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        resetAnim();
    }

    private void resetAnim() {
        animProgress = -1f;
        setScaleX(1f);
        setScaleY(1f);
        invalidate();
    }

    private void applyColor() {
        int color = checked ? CHECKED_COLOR : NORMAL_COLOR;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            clearColorFilter();
        }
        heartPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() != null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The drawn heart: 40dp unless the layout gives a size.
        int defaultSize = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float size = Math.min(width, height);
        if (getDrawable() != null) {
            super.onDraw(canvas);
        } else if (size > 0) {
            // The heart fills 70% of the button, leaving room for the shine dots.
            drawHeart(canvas, cx, cy, size * 0.7f);
        }
        if (animProgress >= 0 && size > 0) {
            drawShine(canvas, cx, cy, size);
        }
    }

    private void drawHeart(Canvas canvas, float cx, float cy, float size) {
        float half = size / 2f;
        float top = cy - half * 0.7f;
        float bottom = cy + half;
        heartPath.reset();
        heartPath.moveTo(cx, bottom);
        heartPath.cubicTo(cx - size * 0.9f, cy, cx - half * 0.9f, top - half * 0.9f, cx, top + half * 0.25f);
        heartPath.cubicTo(cx + half * 0.9f, top - half * 0.9f, cx + size * 0.9f, cy, cx, bottom);
        heartPath.close();
        canvas.drawPath(heartPath, heartPaint);
    }

    /**
     * Dots moving out from the heart and fading as the animation runs.
     */
    private void drawShine(Canvas canvas, float cx, float cy, float size) {
        float distance = size * (0.3f + 0.2f * animProgress);
        float radius = size * 0.05f * (1f - animProgress);
        if (radius <= 0) {
            return;
        }
        shinePaint.setAlpha((int) (255 * (1f - animProgress)));
        for (int i = 0; i < SHINE_COUNT; i++) {
            double angle = 2 * Math.PI * i / SHINE_COUNT;
            canvas.drawCircle(cx + (float) (Math.cos(angle) * distance), cy + (float) (Math.sin(angle) * distance), radius, shinePaint);
        }
    }
}
