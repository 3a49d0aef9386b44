/*
 * Backs a list of MessageListBean entries, each row showing title, content and a formatted time,
 * with read entries drawn in a dimmer colour. Besides the usual add, remove and clear methods, it
 * can mark one message read or remove it by message id. Each change ends with notifyDataSetChanged
 * so getView rebinds colours and text. BaseAdapter provides mContext and layoutInflater, and rows
 * are recycled through a Holder kept in the view tag.
 */
package com.cyberia.game.ui.manager.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageNewAdapter extends BaseAdapter {
    private List<MessageInfo.MessageListBean> modelList;
    private String currentMessageId = "";

    public MessageNewAdapter(Activity mContext) {
        super(mContext);
        modelList = new ArrayList();
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        // The base version runs first, then the local removal and a refresh; position must be a
        // valid index.
        modelList.remove(position);
        notifyDataSetChanged();
    }

    public void setCurrentMessageId(String currentMessageId) {
        // Sets read_tag to "1" on only the first entry whose message_id equals the given id, then
        // refreshes even when nothing matched; a null id throws because equals is called on it.
        for (int i = 0; i < modelList.size(); i++) {
            if (currentMessageId.equals(modelList.get(i).getMessage_id())) {
                modelList.get(i).setRead_tag("1");
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void removeItemById(String messageId) {
        // Stops at the first match, so if ids repeat, later copies stay in the list; the refresh
        // runs whether or not anything was removed.
        for (int i = 0; i < modelList.size(); i++) {
            if (messageId.equals(modelList.get(i).getMessage_id())) {
                modelList.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    //一次性追加数据
    public void addData(List<MessageInfo.MessageListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();

    }

    /**
     * 清空后替换为新数据
     *
     * @param monomerModels 新数据
     */
    public void addAllData(List<MessageInfo.MessageListBean> monomerModels) {
        // clearData refreshes once, then the new items are appended and the list refreshes again.
        clearData();
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain list indexes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        // A row is inflated only when no recycled view is passed in, and the Holder tag lets
        // reused views skip findViewById.
        if (null == convertView) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_message_new, null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final MessageInfo.MessageListBean model = modelList.get(position);

        // Only read_tag "1" counts as read, and then all three texts use color_4; otherwise the
        // title uses color_3 and the content and time use color_8. Both branches set every colour,
        // so a recycled row never keeps the other state.
        if ("1".equals(model.getRead_tag())) {
            holder.message_title.setTextColor(mContext.getResources().getColor(R.color.color_4));
            holder.message_content.setTextColor(mContext.getResources().getColor(R.color.color_4));
            holder.message_time.setTextColor(mContext.getResources().getColor(R.color.color_4));
        } else {
            holder.message_title.setTextColor(mContext.getResources().getColor(R.color.color_3));
            holder.message_content.setTextColor(mContext.getResources().getColor(R.color.color_8));
            holder.message_time.setTextColor(mContext.getResources().getColor(R.color.color_8));
        }
        holder.message_title.setText((model.getTitle()));
        holder.message_content.setText(model.getContent());
        //消息时间为秒级时间戳，转毫秒后按年月日时分显示
        String actString = TimeUtil.formatData(TimeUtil.dateFormatYMDHM,
                Long.decode(model.getMessage_time()) * 1000);
        // The time string must parse with Long.decode, which throws NumberFormatException on
        // anything else; for example "120" seconds becomes 120000 ms before formatting.
        holder.message_time.setText(actString);

        return convertView;
    }

    class Holder {
        private TextView message_title;
        private TextView message_time;
        private TextView message_content;

        void initView(View view) {

            message_time = (view.findViewById(R.id.message_time));
            message_title = (view.findViewById(R.id.message_title));
            message_content = (view.findViewById(R.id.message_content));
        }
    }
}
