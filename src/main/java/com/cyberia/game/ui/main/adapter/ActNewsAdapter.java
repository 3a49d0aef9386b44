/*
 * Feeds a list view with news entries, where each row shows a title, a formatted date and a
 * thumbnail, plus a tap area that opens that entry's detail screen. Rows come from modelList.
 * addData appends to it and addAllData replaces it, and each change calls notifyDataSetChanged so
 * the list redraws. getView reuses a recycled row by reading its Holder back from the view tag.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewsInfo;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @name 活动资讯
 */
public class ActNewsAdapter extends BaseAdapter {

    /**
     * Backing data for the rows; getCount, getItem and getView all index into it, so row positions
     * follow list order.
     */
    private List<NewsInfo.TopNewsListBean> modelList = new ArrayList<>();

    public ActNewsAdapter(Activity context) {
        super(context);
    }

    @Override
    public void removeItem(int index) {
        // Removes from the base adapter's storage as well as from modelList, so index must be
        // valid in both, or List.remove throws IndexOutOfBoundsException.
        super.removeItem(index);
        modelList.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<NewsInfo.TopNewsListBean> monomerModels) {
        this.modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    public void addAllData(List<NewsInfo.TopNewsListBean> monomerModels) {
        // Going through clearData empties the base adapter's data too, so afterwards the adapter
        // holds exactly the passed entries.
        clearData();
        this.modelList.addAll(monomerModels);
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
        // The position doubles as the id, so an item's id shifts when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        Holder holder;
        // The Holder is built only for a fresh view; storing it in the tag means findViewById runs
        // once per row view, not on every bind.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_act_news, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        final NewsInfo.TopNewsListBean itemModel = modelList.get(position);
        holder.news_title.setText(itemModel.getNews_title());
        // The date arrives as a string count of seconds: Long.decode parses it (decimal, or hex
        // with a 0x prefix) and *1000 makes milliseconds, e.g. "90" becomes 90000; a non-numeric
        // value throws NumberFormatException.
        holder.news_time.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(itemModel.getNews_date()) * 1000));
        ImageLoaderUtils.displayCorners(mContext, holder.news_icon, itemModel.getNew_image().getThumb(), R.mipmap.game_icon);
        // The listener is replaced on every bind so a recycled row opens the entry it now shows;
        // itemModel is final so the callback can capture it.
        holder.news_look.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                NewsDetailActivity.startAction(mContext, itemModel.getNews_id(), itemModel.getNews_title(), "", false, false);
            }
        });
        return view;
    }

    class Holder {
        private ImageView news_icon;
        private TextView news_title;
        private TextView news_time;
        private LinearLayout news_look;

        void initView(View v) {
            news_icon = v.findViewById(R.id.news_icon);
            news_title = v.findViewById(R.id.news_title);
            news_time = v.findViewById(R.id.news_time);
            news_look = v.findViewById(R.id.news_look);
        }
    }
}
