package com.cyberia.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row of adapter items: a one-row GridView with one column per item,
 * inside a HorizontalScrollView. (The grid sits in a LinearLayout so that it gets its full width:
 * a HorizontalScrollView measures its own child without a width limit.)
 *
 * setAdapter(itemWidthDp, adapter) gives every item the same width in dp; setSelect(position)
 * scrolls that item into the middle of the row.
 */
public class HorizontalView extends HorizontalScrollView {

    private GridView gridView;
    private int columnWidth;

    public HorizontalView(Context context) {
        super(context);
        init(context);
    }

    public HorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        gridView = new GridView(context);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setHorizontalSpacing(0);
        gridView.setVerticalSpacing(0);
        gridView.setSelector(android.R.color.transparent);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(gridView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the adapter's items side by side, each itemWidthDp wide.
     */
    public void setAdapter(int itemWidthDp, ListAdapter adapter) {
        columnWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemWidthDp, getResources().getDisplayMetrics());
        int count = adapter.getCount();
        gridView.setNumColumns(Math.max(count, 1));
        gridView.setColumnWidth(columnWidth);
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.width = columnWidth * count;
        gridView.setLayoutParams(params);
        gridView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gridView.setOnItemClickListener(listener);
    }

    /**
     * Scrolls so the item at position sits in the middle of the row (as far as the row allows).
     */
    public void setSelect(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                int x = position * columnWidth - (getWidth() - columnWidth) / 2;
                smoothScrollTo(Math.max(0, x), 0);
            }
        });
    }
}
