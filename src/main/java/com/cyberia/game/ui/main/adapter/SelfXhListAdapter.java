/*
 * Lists account entries by alias in rows of item_usr_games_list_adapter and marks the row whose
 * username equals the constructor's selectedId. addData appends entries and refreshes; removeItem
 * and clearData change the base class and mDatas together. getView reuses rows through a Holder
 * stored in the view tag. Tapping a row passes that row's entry to the listener given to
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
import com.cyberia.game.bean.XHUserNameInfo;

import java.util.ArrayList;
import java.util.List;

public class SelfXhListAdapter extends BaseAdapter {
    private setOnItemClickListener mOnItemClickListener = null;
    private Context context;
    private List<XHUserNameInfo.XhListBean> mDatas = new ArrayList<>();
    private int pos;
    /**
     * Matched against getXh_username; when it is empty or null, the fallback mark goes to the row
     * whose alias is "请选择".
     */
    private String selectedId;

    public SelfXhListAdapter(Activity mContext, String selectedId) {
        super(mContext);
        this.context = mContext;
        this.selectedId = selectedId;
    }

    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void removeItem(int pos) {
        // Removing from both lists at the same index keeps getCount and getItem consistent with
        // the base class.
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
     * Appends to the existing entries and refreshes; a second call adds to the first rather than
     * replacing it.
     */
    public void addData(List<XHUserNameInfo.XhListBean> modelList) {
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
        // Inflates and caches views only when no row can be reused; otherwise the Holder from the
        // tag is reused.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_usr_games_list_adapter, null);
            holder.initView(view);
            view.setTag(holder);
        } else
            holder = (Holder) view.getTag();
        final XHUserNameInfo.XhListBean model = mDatas.get(i);
        holder.tv_userName.setText(model.getXh_alias());
        // The entry is fetched at click time by position, not captured at bind time.
        holder.item_layout.setOnClickListener(view1 -> mOnItemClickListener.onItemClick(mDatas.get(i)));
        // The label uses the alias but the match uses the username. Example: with selectedId "u1",
        // a row with alias "Main" and username "u1" is checked. Each branch resets the visibility
        // so that reused rows don't keep a stale check.
        if (TextUtils.isEmpty(selectedId)) {
            if ("请选择".equals(mDatas.get(i).getXh_alias())) {
                holder.iv_selected.setVisibility(View.VISIBLE);
            } else {
                holder.iv_selected.setVisibility(View.INVISIBLE);
            }
        } else if (selectedId.equals(mDatas.get(i).getXh_username())) {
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
        void onItemClick(XHUserNameInfo.XhListBean item);
    }
}
