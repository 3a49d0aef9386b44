/*
 * Lists game entries by name in rows of item_usr_games_list_adapter and marks the row whose game
 * id equals the id passed to the constructor. addData appends entries and refreshes the list;
 * removeItem and clearData keep the base class and mDatas in step. getView reuses rows through a
 * Holder kept in the view tag. Tapping a row passes that row's game entry to the listener set with
 * setOnItemClickLitener, which must be set before any tap.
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
import com.cyberia.game.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class SelfGameListAdapter extends BaseAdapter {
    private setOnItemClickListener mOnItemClickListener = null;
    private Context context;
    private List<GameInfo.GameListBean> mDatas = new ArrayList<>();
    private int pos;
    /**
     * Matched against getGame_id, not the shown name; when it is null or empty, the row named
     * "请选择" is marked instead.
     */
    private String selectedId;

    public SelfGameListAdapter(Activity mContext, String selectedId) {
        super(mContext);
        this.context = mContext;
        this.selectedId = selectedId;
    }

    //创建一个接口对象
    public interface setOnItemClickListeners {
        void onItemClick(GameInfo.GameListBean item);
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
     * Appends to the current entries; nothing is deduplicated or replaced.
     */
    public void addData(List<GameInfo.GameListBean> modelList) {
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
        // On first use the row is inflated and its views are cached in a Holder tag; later calls
        // reuse that Holder and skip the lookups.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_usr_games_list_adapter, null);
            holder.initView(view);
            view.setTag(holder);
        } else
            holder = (Holder) view.getTag();
        final GameInfo.GameListBean model = mDatas.get(i);
        holder.tv_userName.setText(model.getGame_name());
        // Reads the entry by index when clicked, so if the data changed after binding, the current
        // occupant of position i is reported.
        holder.item_layout.setOnClickListener(view1 -> mOnItemClickListener.onItemClick(mDatas.get(i)));
        // The text shows the name but the match uses the id. Example: with selectedId "12", only
        // the row whose getGame_id() is "12" shows the check. Because equals is called on
        // selectedId, a null game id simply does not match.
        if (TextUtils.isEmpty(selectedId)) {
            if ("请选择".equals(mDatas.get(i).getGame_name())) {
                holder.iv_selected.setVisibility(View.VISIBLE);
            } else {
                holder.iv_selected.setVisibility(View.INVISIBLE);
            }
        } else if (selectedId.equals(mDatas.get(i).getGame_id())) {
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
        void onItemClick(GameInfo.GameListBean item);
    }
}
