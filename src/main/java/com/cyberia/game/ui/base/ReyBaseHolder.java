/*
 * Generic RecyclerView holder base that keeps the item view, the bound data and the hosting
 * activity. When non-null data is set, it calls the subclass's initView. Null data is stored
 * without triggering initView.
 */
package com.cyberia.game.ui.base;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ReyBaseHolder<T> extends RecyclerView.ViewHolder {
    public Activity mActivity;
    public T mData;
    public View convertView;
    public int isOnclik = 0;

    public ReyBaseHolder(View convertView) {
        super(convertView);
        this.convertView = convertView;
    }

    public abstract void refreshView();

    public abstract void initView();

    public void setData(T data, Activity activity) {
        mData = data;
        mActivity = activity;
        if (data != null) {
            initView();
        }
    }
}
