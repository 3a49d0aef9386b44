/*
 * Lays RadioGroup children out as a grid with a set number of columns instead of one line, keeping
 * RadioGroup's single-checked behaviour. The column count and both spacings come from XML
 * attributes or the setters. onMeasure gives every visible child the same exact width and sizes
 * the group by row count times the tallest child. onLayout then walks the visible children in
 * order, filling rows left to right. GONE children are skipped in both passes, so they take no
 * cell.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.cyberia.game.R;

public class GridRadioGroup extends RadioGroup {

    /**
     * Defaults used when the attribute is absent; the one-argument constructor passes null attrs,
     * so all three defaults apply.
     */
    private int columnNum = 2;
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;

    public GridRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.GridRadioGroup,
                0, 0);
        try {
            // Must be at least 1, since measuring divides by it.
            this.columnNum = array.getInt(R.styleable.GridRadioGroup_grg_columnNum, 2);
            this.horizontalSpacing = array.getDimensionPixelSize(R.styleable.GridRadioGroup_grg_horizontalSpacing, 0);
            this.verticalSpacing = array.getDimensionPixelSize(R.styleable.GridRadioGroup_grg_verticalSpacing, 0);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            array.recycle();
        }
    }

    public GridRadioGroup(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int paddingLeft = getPaddingStart();
        int paddingRight = getPaddingEnd();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // Equal column width after padding and gaps, e.g. width 1000, padding 20 and 20, three
        // columns, spacing 10 gives (1000 - 40 - 20) / 3 = 313 pixels; the division truncates.
        int itemWidth = (width - paddingLeft - paddingRight - (columnNum - 1) * horizontalSpacing) / columnNum;
        int count = getChildCount();

        int maxHeight = 0;
        int visibleCount = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            visibleCount++;
            int childWidthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
            // Height is left unbounded so each child reports its natural height.
            int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }

        // Rounds up so a partial last row counts, e.g. 5 visible children in 3 columns gives 2
        // rows.
        int rowNum = (int) Math.ceil(1.0 * visibleCount / columnNum);
        // One vertical gap fewer than rows, e.g. 2 rows of height 100 with spacing 10 and no
        // padding gives 210; zero visible children gives only the padding.
        int height = paddingTop + paddingBottom + maxHeight * rowNum + verticalSpacing * Math.max(rowNum - 1, 0);

        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int childLeft = getPaddingStart();
        int childTop = getPaddingTop();
        // The row step in layout comes from the tallest visible child's measured height.
        int childHeight = 0;
        int visibleIndex = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            } else {
                childHeight = Math.max(childHeight, child.getMeasuredHeight());
            }
        }

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            // Uses the width set in onMeasure, so column steps are itemWidth plus
            // horizontalSpacing.
            int childWidth = child.getMeasuredWidth();
            // Each child keeps its own measured height, so shorter children sit at the top of
            // their row.
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + child.getMeasuredHeight());

            // After every columnNum-th visible child, moves down one row height plus
            // verticalSpacing and back to the left padding.
            if (++visibleIndex % columnNum == 0) {
                childTop += childHeight + verticalSpacing;
                childLeft = getPaddingStart();
            } else {
                childLeft += childWidth + horizontalSpacing;
            }
        }
    }

    /**
     * requestLayout re-runs measuring and layout so the new spacing takes effect.
     */
    public void setSpacing(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }
}
