// Stand-in for BannerViewPager 3.x (com.zhpan.bannerview), which no registry serves: the page
// adapter. It inflates getLayoutId(viewType) for each page, lets the app make the holder, and binds
// the item of the real position. When the banner loops, the pager sees many copies of the list and
// every position maps back onto it.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {
    /** Copies of the list the pager sees when looping; the banner starts in the middle one. */
    static final int LOOP_COPIES = 500;

    private final List<T> data = new ArrayList<>();
    private boolean canLoop;
    private BannerViewPager.OnPageClickListener pageClickListener;

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // ViewPager2 only accepts pages that fill it.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return createViewHolder(parent, itemView, viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        final int realPosition = getRealPosition(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageClickListener != null) {
                    pageClickListener.onPageClick(realPosition);
                }
            }
        });
        onBind(holder, data.get(realPosition), realPosition, data.size());
    }

    @Override
    public final int getItemCount() {
        return canLoop && data.size() > 1 ? data.size() * LOOP_COPIES : data.size();
    }

    protected abstract void onBind(VH holder, T data, int position, int pageSize);

    public abstract VH createViewHolder(@NonNull ViewGroup parent, View itemView, int viewType);

    public abstract int getLayoutId(int viewType);

    List<T> getData() {
        return data;
    }

    void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    int getListSize() {
        return data.size();
    }

    int getRealPosition(int position) {
        int size = data.size();
        return size == 0 ? 0 : position % size;
    }

    boolean isCanLoop() {
        return canLoop && data.size() > 1;
    }

    void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    void setPageClickListener(BannerViewPager.OnPageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }
}
