package com.cyberia.game.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A search box frame whose hint can change with an animation: it wraps a text field (the first
 * TextView/EditText inside it) and draws the hint over the field while the field is empty.
 * setHint(hint, true) scrolls the old hint out and the new one in through an IAutoHintDrawer
 * (DefaultAutoHintDrawer unless another is set); setHint(hint, false) just replaces it.
 */
public class AutoHintLayout extends FrameLayout {

    private static final long ANIM_DURATION = 500;

    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect hintBounds = new Rect();
    private IAutoHintDrawer hintDrawer = new DefaultAutoHintDrawer();
    private TextView textView;
    private String currHint = "";
    private String lastHint = "";
    private float percent = 1f;
    private ValueAnimator animator;

    public AutoHintLayout(Context context) {
        super(context);
        init();
    }

    public AutoHintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoHintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // dispatchDraw must run even without a background.
        setWillNotDraw(false);
        hintPaint.setColor(Color.parseColor("#999999"));
        hintPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findTextView();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (textView == null) {
            findTextView();
        }
    }

    private void findTextView() {
        TextView found = findTextView(this);
        if (found == null || found == textView) {
            return;
        }
        textView = found;
        // The layout's own hint of the field becomes the first hint; the field stops drawing it.
        if (TextUtils.isEmpty(currHint) && !TextUtils.isEmpty(textView.getHint())) {
            currHint = textView.getHint().toString();
        }
        hintPaint.setColor(textView.getCurrentHintTextColor());
        hintPaint.setTextSize(textView.getTextSize());
        hintPaint.setTypeface(textView.getTypeface());
        textView.setHint(null);
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
            }
        });
    }

    private static TextView findTextView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup) {
                TextView found = findTextView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setHintDrawer(IAutoHintDrawer hintDrawer) {
        this.hintDrawer = hintDrawer;
        invalidate();
    }

    /**
     * Shows a new hint; with animate true the old one scrolls out while the new one comes in.
     */
    public void setHint(String hint, boolean animate) {
        if (hint == null) {
            hint = "";
        }
        if (animator != null) {
            animator.cancel();
        }
        lastHint = currHint;
        currHint = hint;
        if (!animate || TextUtils.isEmpty(lastHint) || lastHint.equals(currHint)) {
            percent = 1f;
            invalidate();
            return;
        }
        percent = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                percent = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * The hint shown now (the new one while a change is running).
     */
    public String getHint() {
        return currHint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a text field inside, keep room for one line of hint.
        if (textView == null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int lineHeight = (int) Math.ceil(hintPaint.descent() - hintPaint.ascent()) + getPaddingTop() + getPaddingBottom();
            int height = resolveSize(Math.max(getMeasuredHeight(), lineHeight), heightMeasureSpec);
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (textView != null && textView.getText() != null && textView.length() > 0) {
            return;
        }
        computeHintBounds();
        if (hintBounds.isEmpty()) {
            return;
        }
        float hintY = baseline();
        canvas.save();
        canvas.clipRect(hintBounds);
        if (percent >= 1f) {
            canvas.drawText(currHint, hintX(currHint), hintY, hintPaint);
        } else {
            hintDrawer.draw(hintBounds, hintX(lastHint), hintX(currHint), hintY, percent, lastHint, currHint, canvas, hintPaint);
        }
        canvas.restore();
    }

    /**
     * The box of the field's text (inside its padding and compound drawables), in this layout's
     * coordinates; the layout's own padded box when it has no field.
     */
    private void computeHintBounds() {
        if (textView == null) {
            hintBounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            return;
        }
        int left = 0;
        int top = 0;
        View view = textView;
        while (view != this && view != null) {
            left += view.getLeft() - view.getScrollX();
            top += view.getTop() - view.getScrollY();
            view = (View) view.getParent();
        }
        hintBounds.set(left + textView.getCompoundPaddingLeft(), top + textView.getCompoundPaddingTop(),
                left + textView.getWidth() - textView.getCompoundPaddingRight(),
                top + textView.getHeight() - textView.getCompoundPaddingBottom());
    }

    private float baseline() {
        if (textView != null && textView.getLayout() != null) {
            return hintBounds.top - textView.getCompoundPaddingTop() + textView.getBaseline();
        }
        // Vertically centred in the box.
        return hintBounds.exactCenterY() - (hintPaint.descent() + hintPaint.ascent()) / 2f;
    }

    private float hintX(String hint) {
        int gravity = textView != null ? textView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK : Gravity.LEFT;
        float width = hintPaint.measureText(hint);
        if (gravity == Gravity.CENTER_HORIZONTAL) {
            return hintBounds.left + (hintBounds.width() - width) / 2f;
        }
        if (gravity == Gravity.RIGHT) {
            return hintBounds.right - width;
        }
        return hintBounds.left;
    }
}
