/*
 * Stand-in for the swipe-menu ListView library (com.gnet.uc.swipe.listview), which no registry
 * serves: one button of a row's menu.
 */
package com.gnet.uc.swipe.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    private Drawable mBackground;
    private int mWidth;
    private int mHeight = -1;
    private String mTitle;
    private int mTitleSize;
    private int mTitleColor;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /** Title size in sp. */
    public void setTitleSize(int titleSize) {
        mTitleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        mTitleColor = titleColor;
    }

    Drawable getBackground() {
        return mBackground;
    }

    int getWidth() {
        return mWidth;
    }

    int getHeight() {
        return mHeight;
    }

    String getTitle() {
        return mTitle;
    }

    int getTitleSize() {
        return mTitleSize;
    }

    int getTitleColor() {
        return mTitleColor;
    }
}
