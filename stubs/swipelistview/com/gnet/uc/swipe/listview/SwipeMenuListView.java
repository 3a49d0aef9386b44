/*
 * Stand-in for the swipe-menu ListView library (com.gnet.uc.swipe.listview.SwipeMenuListView),
 * which no registry serves. A plain ListView whose rows can be swiped left to show the buttons
 * the SwipeMenuCreator adds; a tap on a button is reported to OnMenuItemClickListener1 with the
 * row's adapter position and the button's index. The menu closes again unless the listener
 * returns true. Only one row is open at a time.
 */
package com.gnet.uc.swipe.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener1 mOnMenuItemClickListener;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mStartOffset;
    private boolean mSwiping;
    private SwipeMenuLayout mTouchLayout;
    private SwipeMenuLayout mOpenLayout;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
        if (getAdapter() != null) {
            invalidateViews();
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener1 listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
    }

    SwipeMenuCreator getMenuCreator() {
        return mMenuCreator;
    }

    void onMenuItemClick(SwipeMenuLayout layout, int index) {
        boolean keepOpen = mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClick(layout.getPosition(), layout.getMenu(), index);
        if (!keepOpen) {
            layout.close();
            if (mOpenLayout == layout) {
                mOpenLayout = null;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            onDown(ev);
        } else if (action == MotionEvent.ACTION_MOVE && !mSwiping && startSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            onDown(ev);
        } else if (action == MotionEvent.ACTION_MOVE && !mSwiping && startSwipe(ev)) {
            // the list stops its own scrolling and pressed state; the row follows the finger
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!mSwiping) {
            return super.onTouchEvent(ev);
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                mTouchLayout.setOffset(mStartOffset + (int) (mDownX - ev.getX()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouchLayout.getOffset() > mTouchLayout.getMenuWidth() / 2) {
                    mTouchLayout.open();
                    mOpenLayout = mTouchLayout;
                } else {
                    mTouchLayout.close();
                    if (mOpenLayout == mTouchLayout) {
                        mOpenLayout = null;
                    }
                }
                mSwiping = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void onDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mSwiping = false;
        mTouchLayout = null;
        int position = pointToPosition((int) mDownX, (int) mDownY);
        if (position != INVALID_POSITION) {
            View row = getChildAt(position - getFirstVisiblePosition());
            if (row instanceof SwipeMenuLayout && ((SwipeMenuLayout) row).getMenuWidth() > 0) {
                mTouchLayout = (SwipeMenuLayout) row;
            }
        }
        if (mOpenLayout != null && mOpenLayout != mTouchLayout) {
            mOpenLayout.close();
            mOpenLayout = null;
        }
    }

    private boolean startSwipe(MotionEvent ev) {
        if (mTouchLayout == null) {
            return false;
        }
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        if (dx > mTouchSlop && dx > dy) {
            mSwiping = true;
            mStartOffset = mTouchLayout.getOffset();
            // no jump when the finger has already passed the slop
            mDownX = ev.getX();
            requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    public interface OnMenuItemClickListener1 {

        /**
         * @param position the row's position in the app's adapter
         * @param index    the index of the tapped menu button
         * @return true to keep the menu open
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
