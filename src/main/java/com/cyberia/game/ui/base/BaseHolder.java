package com.cyberia.game.ui.base;

import android.app.Activity;
import android.view.View;

/**
 * Base of the holders that build one block of a page (game detail sections, list rows ...).
 * The view is made once, when the holder is created ({@link #initView()}), and is kept in
 * {@link #convertView} for the caller to add to its layout; {@link #setData(Object, Activity)}
 * hands over the item and the activity and fills the view ({@link #refreshView()}).
 */
public abstract class BaseHolder<T> {
    public Activity mActivity;
    public T mData;
    public View convertView;

    public BaseHolder() {
        convertView = initView();
        convertView.setTag(this);
    }

    /**
     * Inflates the holder's layout and finds its views.
     */
    public abstract View initView();

    /**
     * Shows mData in the views.
     */
    public abstract void refreshView();

    /**
     * Stores the item and the activity, then refreshes the view for a non-null item.
     */
    public void setData(T data, Activity activity) {
        mData = data;
        mActivity = activity;
        if (data != null) {
            refreshView();
        }
    }
}
