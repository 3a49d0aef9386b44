/*
 * Shows a list of plain strings, one per row of the item_usr_games_list_adapter layout, and marks
 * with a check image the row whose text equals the chosen string. Callers fill it with addData,
 * which appends and refreshes. removeItem and clearData change the base class and the local list
 * together before refreshing. getView reuses rows through a Holder kept in the view tag, and sends
 * each row's click to the listener given to setOnItemClickLitener. That listener must be set
 * before any row is tapped, because the click handler calls it without checking.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;

import java.util.ArrayList;
import java.util.List;

public class SelectListPopAdapter extends BaseAdapter {
    private setOnItemClickListener mOnItemClickListener = null;
    private Context context;
    private List<String> mDatas = new ArrayList<>();
    private int pos;
    /**
     * Each row's text is compared with this using equals; when it is null or empty, the row whose
     * text is "请选择" gets the check instead.
     */
    private String selectedItem;

    public SelectListPopAdapter(Activity mContext, String selectedItem) {
        super(mContext);
        this.context = mContext;
        this.selectedItem = selectedItem;
    }

    //创建一个接口对象
    public interface setOnItemClickListeners {
        void onItemClick(String item);
    }

    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void removeItem(int pos) {
        super.removeItem(pos);
        mDatas.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    /**
     * Appends without clearing first, so adding the same list twice shows every entry twice.
     */
    public void addData(List<String> modelList) {
        mDatas.addAll(modelList);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final Holder holder;
        // A null view means there is no row to reuse, so one is inflated and its child views are
        // looked up once and cached in the tag; a reused row takes the cached Holder.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_usr_games_list_adapter, null);
            holder.initView(view);
            view.setTag(holder);
        } else
            holder = (Holder) view.getTag();
        final String model = mDatas.get(i);
        holder.tv_userName.setText(model);
        // The handler reads mDatas.get(i) when the click happens, so it reports whatever sits at
        // that index at that moment.
        holder.item_layout.setOnClickListener(view1 -> mOnItemClickListener.onItemClick(mDatas.get(i)));
        // Both branches set the visibility because reused rows keep their old state. Example: with
        // selectedItem "" and rows ["请选择","A"], only row 0 shows the check; with selectedItem "A",
        // only row 1 does. INVISIBLE keeps the image's space in the layout.
        if (TextUtils.isEmpty(selectedItem)) {
            if ("请选择".equals(mDatas.get(i))) {
                holder.iv_selected.setVisibility(View.VISIBLE);
            } else {
                holder.iv_selected.setVisibility(View.INVISIBLE);
            }
        } else if (selectedItem.equals(mDatas.get(i))) {
            holder.iv_selected.setVisibility(View.VISIBLE);
        } else {
            holder.iv_selected.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    class Holder {
        private LinearLayout item_layout;
        private TextView tv_userName;
        private ImageView iv_selected;

        void initView(View view) {
            item_layout = view.findViewById(R.id.item_layout);
            tv_userName = view.findViewById(R.id.tv_userName);
            iv_selected = view.findViewById(R.id.iv_selected);
        }
    }

    public interface setOnItemClickListener {
        void onItemClick(String item);
    }
}
