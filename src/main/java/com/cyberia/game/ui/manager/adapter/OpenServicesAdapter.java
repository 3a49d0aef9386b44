/*
 * Lists account entries (CellularLoginInfo.usersdate) in a ListView, showing each username and
 * reporting taps through a callback. The adapter's own mDatas list is the row source: getCount,
 * getItem and getView all read it, and addData appends to it and notifies. removeItem and
 * clearData call the BaseAdapter versions before changing mDatas. Each row view caches its widgets
 * in a Holder stored as the view's tag.
 */
package com.cyberia.game.ui.manager.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.CellularLoginInfo;

import java.util.ArrayList;
import java.util.List;

public class OpenServicesAdapter extends BaseAdapter {
    private Context context;
    private String type;
    /**
     * Receiver of row taps. Set it through setOnItemClickLitener before rows can be tapped,
     * because the click handler calls it directly.
     */
    private setOnItemClickListener mOnItemClickListener = null;
    //创建一个数据源对象
    private List<CellularLoginInfo.usersdate> mDatas = new ArrayList<>();

    public OpenServicesAdapter(Activity activity) {
        super(activity);
        this.context = activity;
    }

    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        // Position must be a valid index in mDatas, or List.remove throws.
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * 在adapter中有几条数据就要显示多少数据
     *
     * @return
     */
    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }


    @Override
    public long getItemId(int itemId) {
        // Uses the row position as its id, so ids shift when rows are removed.
        return itemId;
    }


    public void addData(List<CellularLoginInfo.usersdate> modelList) {
        // Appends after the existing rows; to replace them, call clearData first.
        mDatas.addAll(modelList);
        notifyDataSetChanged();
    }


    /**
     * Adapter用来承载数据并且展示
     * View:每一个条目他其实就是一个view对象，这个产生的view对象就是item中的整体的布局
     * 有几条数据就执行几次getview方法
     * getview方法的执行方式：
     * 执行几次getview方法取决于在ListView中有几条数据
     * position对应的就是数据在数据源中的位置 也就是游标
     * position：表示item条目所对应的位置，可以就把position当做是一个游标
     * <p>
     * convertView：
     * 当我们在ListView中自定义条目内容的时候，其实就是自定义一个xml布局文件，
     * 当条目多的时候我们可能需要滚动屏幕
     * Listview有item重用的机制
     * 第一次去创建这个view 执行了getview 那么这个view就会缓存起来
     * 第二次在展示数据的时候，不会去创建view对象，直接拿来展示
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // Holder attached as the tag. Otherwise the tag from the earlier inflate is reused.
        if (null == convertView) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_open_service, null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final CellularLoginInfo.usersdate item = mDatas.get(position);
        holder.tv_server_name.setText(item.getUsername());
        // The listener is replaced on every bind, so a recycled row always reports the item now at
        // this position.
        holder.rl_goActDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSetPassword() is compared with 1, so only the value 1 becomes true; 0 or 2,
                // for example, are passed as false.
                mOnItemClickListener.onItemClick(item.getUsername(), item.getToken(), (1 == item.isSetPassword()), item.getId(), item.getTick(), item.getIs_new_user());
            }
        });
        return convertView;
    }

    /**
     * 缓存条目布局中的控件
     */
    class Holder {
        private TextView tv_server_name;
        private RelativeLayout rl_goActDel;

        void initView(View convertView) {
            tv_server_name = convertView.findViewById(R.id.tv_server_name);
            rl_goActDel = convertView.findViewById(R.id.rl_goActDel);
        }
    }

    /**
     * Callback carrying the tapped account's name, token, password-set flag, id, tick and new-user
     * value.
     */
    public interface setOnItemClickListener {
        void onItemClick(String name, String token, boolean isset, String id, String tick, int is_new_user);
    }
}
