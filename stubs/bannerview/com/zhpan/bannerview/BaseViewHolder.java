// Stand-in for BannerViewPager 3.x (com.zhpan.bannerview), which no registry serves: the holder of
// one banner page; the app's holders fill the page in bindData.
package com.zhpan.bannerview;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data, int position, int pageSize);

    /**
     * Finds a view of the page by id; found views are remembered for the next bind.
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
