/*
 * Stand-in for the swipe-menu ListView library (com.gnet.uc.swipe.listview), which no registry
 * serves: wraps the app's adapter and puts each of its rows into a SwipeMenuLayout with the
 * menu the SwipeMenuCreator builds. Everything else is the app's adapter.
 */
package com.gnet.uc.swipe.listview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

class SwipeMenuAdapter implements WrapperListAdapter {

    private final ListAdapter mAdapter;
    private final SwipeMenuListView mListView;

    SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
        mAdapter = adapter;
        mListView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuCreator creator = mListView.getMenuCreator();
        SwipeMenuLayout layout = null;
        if (convertView instanceof SwipeMenuLayout && ((SwipeMenuLayout) convertView).getCreator() == creator) {
            layout = (SwipeMenuLayout) convertView;
        }
        View content = mAdapter.getView(position, layout == null ? null : layout.getContentView(), parent);
        if (layout == null || content != layout.getContentView()) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            SwipeMenu menu = new SwipeMenu();
            if (creator != null) {
                creator.create(menu);
            }
            layout = new SwipeMenuLayout(content, menu, creator, mListView);
        } else {
            layout.setOffset(0);
        }
        layout.setPosition(position);
        return layout;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return mAdapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return mAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return mAdapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return mAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return mAdapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return mAdapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return mAdapter.isEmpty();
    }
}
