package com.cyberia.common.base;

import android.app.Activity;
import android.view.LayoutInflater;

/**
 * Base of the ListView / GridView adapters. It keeps the activity (mContext) and a LayoutInflater for the
 * rows; the rows themselves live in the subclass, which overrides {@link #clearData()} and
 * {@link #removeItem(int)} (calling super first) to change its list.
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter {
    protected Activity mContext;
    protected LayoutInflater layoutInflater;

    public BaseAdapter(Activity context) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 清空数据; subclasses clear their rows after calling super.
     */
    public void clearData() {
    }

    /**
     * 删除一条数据; subclasses remove their row at position after calling super.
     */
    public void removeItem(int position) {
    }
}
