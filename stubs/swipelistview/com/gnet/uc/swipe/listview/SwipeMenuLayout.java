/*
 * Stand-in for the swipe-menu ListView library (com.gnet.uc.swipe.listview), which no registry
 * serves: one row of the list, the adapter's view with the row's menu buttons hidden beyond its
 * right edge. Swiping left slides the content aside and shows the buttons.
 */
package com.gnet.uc.swipe.listview;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

class SwipeMenuLayout extends FrameLayout {

    private static final int ANIMATION_MS = 200;

    private final View mContentView;
    private final LinearLayout mMenuView;
    private final SwipeMenu mMenu;
    private final SwipeMenuCreator mCreator;
    private int mMenuWidth;
    private int mOffset;
    private int mPosition;

    SwipeMenuLayout(View contentView, SwipeMenu menu, SwipeMenuCreator creator, final SwipeMenuListView listView) {
        super(contentView.getContext());
        mContentView = contentView;
        mMenu = menu;
        mCreator = creator;
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        int contentHeight = contentParams != null && contentParams.height >= 0
                ? contentParams.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));

        mMenuView = new LinearLayout(getContext());
        mMenuView.setOrientation(LinearLayout.HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setBackground(item.getBackground());
            button.setText(item.getTitle());
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            button.setTextColor(item.getTitleColor());
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuItemClick(SwipeMenuLayout.this, index);
                }
            });
            int height = item.getHeight() > 0 ? item.getHeight() : ViewGroup.LayoutParams.MATCH_PARENT;
            mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), height));
            mMenuWidth += item.getWidth();
        }
        addView(mMenuView, new LayoutParams(mMenuWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        setOffset(0);
    }

    View getContentView() {
        return mContentView;
    }

    SwipeMenu getMenu() {
        return mMenu;
    }

    SwipeMenuCreator getCreator() {
        return mCreator;
    }

    int getPosition() {
        return mPosition;
    }

    void setPosition(int position) {
        mPosition = position;
    }

    int getMenuWidth() {
        return mMenuWidth;
    }

    int getOffset() {
        return mOffset;
    }

    /** Follows the finger: how far (px) the content is moved aside, 0 to the menu's width. */
    void setOffset(int offset) {
        mOffset = Math.max(0, Math.min(mMenuWidth, offset));
        mContentView.animate().cancel();
        mMenuView.animate().cancel();
        mContentView.setTranslationX(-mOffset);
        mMenuView.setTranslationX(mMenuWidth - mOffset);
    }

    void open() {
        animateTo(mMenuWidth);
    }

    void close() {
        animateTo(0);
    }

    private void animateTo(int offset) {
        mOffset = offset;
        mContentView.animate().translationX(-offset).setDuration(ANIMATION_MS);
        mMenuView.animate().translationX(mMenuWidth - offset).setDuration(ANIMATION_MS);
    }
}
