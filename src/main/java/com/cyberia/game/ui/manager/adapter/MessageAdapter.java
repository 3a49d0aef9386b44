/*
 * Backs a ListView-style list of messages, each row showing an icon, a title and a time taken from
 * an ExceptionModel. Items live in modelList, which the add, remove and clear methods change
 * before refreshing, and the overrides call BaseAdapter's own removeItem and clearData first.
 * BaseAdapter also supplies mContext and layoutInflater, and getView reuses rows through a Holder
 * stored in the view tag.
 */
package com.cyberia.game.ui.manager.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.ExceptionModel;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private List<ExceptionModel> modelList;
    private int currentZanPosition = -1;
    long topID;

    public MessageAdapter(Activity mContext) {
        super(mContext);
        modelList = new ArrayList();
    }
    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    //一次性追加数据
    public void addData(List<ExceptionModel> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();

    }

    /**
     * 清空后替换为新数据
     *
     * @param monomerModels 新数据
     */
    public void addAllData(List<ExceptionModel> monomerModels) {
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
        // Ids are plain list indexes, so they shift after a removal.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        // A row is inflated only when no recycled view is passed in; storing the Holder as its tag
        // lets a reused view skip the findViewById calls.
        if (null == convertView) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_message, null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final ExceptionModel model = modelList.get(position);
        // A blank game url sets the placeholder icon directly, so a recycled row never keeps the
        // previous row's image.
        if (!StringUtil.isEmpty(model.getGameUrl())){
            ImageLoaderUtils.displayCorners(mContext, holder.app_icon, model.getGameUrl(), R.mipmap.game_icon);
        } else {
            holder.app_icon.setImageResource(R.mipmap.game_icon);
        }
        holder.message_content.setText(model.getTitle());
        holder.message_time.setText((model.getTime()));

        return convertView;
    }

    class Holder {
        private TextView message_time;
        private TextView message_content;
        private ImageView app_icon;
        void initView(View view) {
            message_time = ((TextView) view.findViewById(R.id.message_time));
            message_content = ((TextView) view.findViewById(R.id.message_content));
            app_icon = ((ImageView) view.findViewById(R.id.app_icon));
        }
    }

}
