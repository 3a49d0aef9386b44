/*
 * Backs a drop-down list of saved accounts held in mDatas. getView binds each row's name and hides
 * the delete icon on the entry named exactly "手动输入". It also attaches fresh click listeners that
 * forward the row's name and password to one of two host callbacks: mOnItemClickListeners for a
 * tap on the row, mOnItemClickListener for a tap on the delete icon. The adapter itself removes
 * nothing on a delete tap; the host must call removeItem.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.UserNameListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved login accounts of the drop-down under the user name field. Tapping a row hands its name
 * and password to setOnItemClickListeners; the delete icon hands name, password and position to
 * setOnItemClickListener. The "手动输入" row (manual input) has no delete icon.
 */
public class UserNameListAdapter extends BaseAdapter {

    private List<UserNameListInfo> mDatas = new ArrayList<>();
    /**
     * Delete-icon callback, set through setOnItemClickLitener. While it is null, delete taps do
     * nothing.
     */
    private setOnItemClickListener mOnItemClickListener = null;
    /**
     * Row-selection callback, set through setOnItemClickLiteners. While it is null, row taps do
     * nothing.
     */
    private setOnItemClickListeners mOnItemClickListeners = null;

    public UserNameListAdapter(Activity context) {
        super(context);
    }

    /**
     * 删除账号
     */
    public interface setOnItemClickListener {
        /**
         * position is the row index from the bind that set the listener, so it matches what
         * removeItem expects.
         */
        void onItemClick(String userName, String passWord, int position);
    }

    /**
     * 选择账号
     */
    public interface setOnItemClickListeners {
        void onItemClick(String userName, String passWord);
    }

    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemClickLiteners(setOnItemClickListeners mOnItemClickListeners) {
        this.mOnItemClickListeners = mOnItemClickListeners;
    }

    @Override
    public void removeItem(int pos) {
        super.removeItem(pos);
        // pos must be a valid index into mDatas, or List.remove throws IndexOutOfBoundsException.
        mDatas.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends the rows; callers wanting a fresh list call clearData first.
     */
    public void addData(List<UserNameListInfo> modelList) {
        // A null list throws NullPointerException from addAll.
        mDatas.addAll(modelList);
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

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final Holder holder;
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_user_name_list, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Captured as final so both listeners report the entry bound to this row. A later rebind
        // of the recycled view replaces both listeners.
        final UserNameListInfo model = mDatas.get(i);
        holder.tv_userName.setText(model.getUserName());
        // The match is exact and case-sensitive. A null name equals no string, so such a row keeps
        // its delete icon.
        holder.delete_img.setVisibility("手动输入".equals(model.getUserName()) ? View.GONE : View.VISIBLE);
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListeners != null) {
                    mOnItemClickListeners.onItemClick(model.getUserName(), model.getPassWord());
                }
            }
        });
        holder.delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(model.getUserName(), model.getPassWord(), i);
                }
            }
        });
        return view;
    }

    class Holder {
        private LinearLayout ll_item;
        private TextView tv_userName;
        private ImageView delete_img;

        void initView(View view) {
            ll_item = view.findViewById(R.id.ll_item);
            tv_userName = view.findViewById(R.id.tv_userName);
            delete_img = view.findViewById(R.id.delete_img);
        }
    }
}
