// Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview), which no registry serves:
// a plain vertical wheel. It draws the adapter's items one per row with the current item in the
// middle between two lines, scrolls by drag, fling or tapping a row, and always settles on a
// whole item, which getCurrentItem() reports.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.bigkoo.pickerview.adapter.WheelAdapter;

public class WheelView extends View {
    /** Rows shown at once; odd, so one row sits in the middle. */
    private static final int VISIBLE_ITEMS = 7;
    private static final float DEFAULT_TEXT_SIZE_SP = 16f;
    private static final float ROW_HEIGHT_FACTOR = 2.2f;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic = true;

    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float itemHeight;

    /** Offset of the rows from their rest position; positive moves earlier items towards the middle. */
    private float scrollOffset;
    private final Scroller scroller;
    private int scrollerLastY;
    private boolean snapping;

    private VelocityTracker velocityTracker;
    private float lastTouchY;
    private float downTouchY;
    private boolean moved;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        paintOuterText.setColor(0xFFA8A8A8);
        paintOuterText.setTextAlign(Paint.Align.CENTER);
        paintCenterText.setColor(0xFF2A2A2A);
        paintCenterText.setTextAlign(Paint.Align.CENTER);
        paintDivider.setColor(0xFFD5D5D5);
        paintDivider.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        applyTextSize(DEFAULT_TEXT_SIZE_SP * getResources().getDisplayMetrics().scaledDensity);
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        scrollOffset = 0;
        currentItem = normalize(currentItem);
        requestLayout();
        invalidate();
    }

    public final void setCurrentItem(int currentItem) {
        scroller.forceFinished(true);
        scrollOffset = 0;
        this.currentItem = normalize(currentItem);
        invalidate();
    }

    /**
     * The index of the item in the middle row (0 while the adapter is empty or unset).
     */
    public final int getCurrentItem() {
        return normalize(currentItem);
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        currentItem = normalize(currentItem);
        invalidate();
    }

    /**
     * Text size in sp.
     */
    public final void setTextSize(float size) {
        if (size > 0) {
            applyTextSize(size * getResources().getDisplayMetrics().scaledDensity);
            requestLayout();
            invalidate();
        }
    }

    private void applyTextSize(float px) {
        paintOuterText.setTextSize(px);
        paintCenterText.setTextSize(px);
        itemHeight = px * ROW_HEIGHT_FACTOR;
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int normalize(int index) {
        int count = itemCount();
        if (count == 0) {
            return adapter == null ? index : 0;
        }
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private String label(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = (int) Math.ceil(itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        int wantedWidth = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        int count = itemCount();
        for (int i = 0; i < count; i++) {
            wantedWidth = Math.max(wantedWidth, (int) Math.ceil(paintCenterText.measureText(label(i)))
                    + getPaddingLeft() + getPaddingRight());
        }
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintDivider);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintDivider);
        int count = itemCount();
        if (count == 0) {
            return;
        }
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight + scrollOffset;
            boolean inMiddle = Math.abs(rowCenter - centerY) < itemHeight / 2;
            Paint paint = inMiddle ? paintCenterText : paintOuterText;
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(label(index), centerX, rowCenter - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    /**
     * Moves the rows by dy pixels; the current item follows whichever row passes the middle.
     */
    private void moveBy(float dy) {
        scrollOffset += dy;
        int count = itemCount();
        if (count == 0) {
            scrollOffset = 0;
            return;
        }
        while (scrollOffset > itemHeight / 2) {
            if (!cyclic && currentItem <= 0) {
                break;
            }
            currentItem--;
            scrollOffset -= itemHeight;
        }
        while (scrollOffset < -itemHeight / 2) {
            if (!cyclic && currentItem >= count - 1) {
                break;
            }
            currentItem++;
            scrollOffset += itemHeight;
        }
        if (cyclic) {
            currentItem = ((currentItem % count) + count) % count;
        } else if ((currentItem <= 0 && scrollOffset > 0) || (currentItem >= count - 1 && scrollOffset < 0)) {
            // A straight wheel stops at its first and last item.
            scrollOffset = 0;
            if (!snapping) {
                scroller.forceFinished(true);
            }
        }
        invalidate();
    }

    /**
     * Scrolls so that the item {@code items} rows after the current one settles in the middle.
     */
    private void snapTo(int items) {
        int delta = Math.round(-scrollOffset - items * itemHeight);
        scroller.forceFinished(true);
        if (delta == 0) {
            scrollOffset = 0;
            invalidate();
            return;
        }
        snapping = true;
        scrollerLastY = 0;
        scroller.startScroll(0, 0, 0, delta, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            moveBy(y - scrollerLastY);
            scrollerLastY = y;
            if (scroller.isFinished()) {
                if (snapping) {
                    snapping = false;
                    scrollOffset = 0;
                    invalidate();
                } else {
                    snapTo(0);
                }
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                snapping = false;
                lastTouchY = event.getY();
                downTouchY = lastTouchY;
                moved = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.abs(event.getY() - downTouchY) > touchSlop) {
                    moved = true;
                }
                if (moved) {
                    moveBy(event.getY() - lastTouchY);
                }
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        snapping = false;
                        scrollerLastY = 0;
                        scroller.fling(0, 0, 0, (int) velocity, 0, 0, -1000000, 1000000);
                        postInvalidateOnAnimation();
                    } else {
                        snapTo(0);
                    }
                } else {
                    // A tap on a row above or below the middle brings that row to the middle.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    int rows = Math.round((event.getY() - centerY) / itemHeight);
                    int target = currentItem + rows;
                    if (!cyclic) {
                        target = Math.max(0, Math.min(itemCount() - 1, target));
                    }
                    snapTo(target - currentItem);
                    performClick();
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                snapTo(0);
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
