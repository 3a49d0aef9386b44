/*
 * Backs a list of news items: addData appends and addAllData replaces the rows in modelList.
 * getView binds each row's title, content and formatted date, and wires the row's "look" control
 * to open the news detail screen. Rows are recycled through the view tag, so each inflated layout
 * has its views looked up only once.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewsInfo;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseAdapter {

    /**
     * Single source of rows; getCount, getItem and getView all index into it, so each change here
     * is followed by notifyDataSetChanged.
     */
    private List<NewsInfo.TopNewsListBean> modelList = new ArrayList<>();

    public NewsAdapter(Activity context) {
        super(context);
    }

    @Override
    public void removeItem(int location) {
        super.removeItem(location);
        modelList.remove(location);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<NewsInfo.TopNewsListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    public void addAllData(List<NewsInfo.TopNewsListBean> monomerModels) {
        // clearData runs first, so the new list replaces the old rows instead of extending them.
        clearData();
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int i) {
        return modelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        View rowView;
        // A null view gets a freshly inflated layout with its Holder stored as the tag; otherwise
        // the Holder is read back from the reused view.
        if (view == null) {
            holder = new Holder();
            rowView = layoutInflater.inflate(R.layout.item_news, null);
            holder.initView(rowView);
            rowView.setTag(holder); // 2、通过setTag将ViewHolder与itemView绑定
        } else {
            rowView = view;
            holder = (Holder) rowView.getTag(); // 3、通过getTag找到绑定的ViewHolder
        }
        NewsInfo.TopNewsListBean itemModel = modelList.get(i);
        holder.news_title.setText(itemModel.getNews_title());
        holder.news_content.setText(itemModel.getNew_content());
        // news_date is read as seconds and scaled to milliseconds, e.g. "1500000000" becomes
        // 1500000000000; Long.decode treats a leading 0 as octal, and a null or non-numeric value
        // throws out of getView.
        holder.news_time.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(itemModel.getNews_date())
                * 1000));
        // The listener is set again on every bind, so a recycled row opens the item it now shows.
        holder.news_look.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                NewsDetailActivity.startAction(mContext,itemModel.getNews_id(),itemModel.getNews_title(), "", false, false);
            }
        });
        return rowView;
    }

    /**
     * 将所有的findViewById放在ViewHolder中
     */
    class Holder {
        private TextView news_title, news_content, news_time;
        private LinearLayout news_look;

        void initView(View view) {
            news_title = view.findViewById(R.id.news_title);
            news_content = view.findViewById(R.id.news_content);
            news_time = view.findViewById(R.id.news_time);
            news_look = view.findViewById(R.id.news_look);
        }
    }
}
