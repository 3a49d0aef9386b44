/*
 * Turns a list of top news items into list rows, each showing a rounded thumbnail, a formatted
 * publication time and a button that opens the news detail screen. Callers fill the list with
 * addData, which appends, or with addAllData, which replaces. Every change to modelList is
 * followed by notifyDataSetChanged, and getView binds the item at the requested position through a
 * reused holder.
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

public class RecommendNewsAdapter extends BaseAdapter {
    private List<NewsInfo.TopNewsListBean> modelList = new ArrayList<>();

    public RecommendNewsAdapter(Activity context) {
        super(context);
    }

    /**
     * 对外公开删除方法
     *
     * @param position
     */
    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        // ArrayList.remove(int) moves every later item down by one, and a position out of range
        // throws IndexOutOfBoundsException.
        modelList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 清空内容
     */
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
        // clearData already sends one notification; the second one, after the add, makes the list
        // show the new items.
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
        // The id is the position, so after removeItem the ids of all later rows move down by one.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // A null view means no recycled row is available, so the layout is inflated and its holder
        // is stored as the tag; a recycled row reuses that tag and skips the findViewById lookups.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_recommend_news, null);
            holder.initView(view);
            view.setTag(holder);
        } else
            holder = (Holder) view.getTag();

        final NewsInfo.TopNewsListBean itemModel = modelList.get(i);

        // news_date holds seconds as a numeric string, and multiplying by 1000 gives milliseconds,
        // e.g. "1500" becomes 1500000; a non-numeric string throws NumberFormatException.
        holder.news_time.setText(TimeUtil.formatData(TimeUtil.dateFormat,
                Long.decode(itemModel.getNews_date()) * 1000));

        ImageLoaderUtils.displayCorners(mContext, holder.news_icon, itemModel.getNew_image().getThumb(), R.mipmap.banner_photo);

        // The listener is replaced on every bind, so a recycled row opens the item now at position
        // i.
        holder.news_look.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                NewsDetailActivity.startAction(mContext, itemModel.getNews_id(), itemModel.getNews_title(),
                        "",  false, false);
            }
        });

        return view;
    }

    class Holder {

        private ImageView news_icon;
        private TextView news_time;
        private LinearLayout news_look;

        void initView(View v) {

            news_icon = v.findViewById(R.id.news_icon);
            news_time = v.findViewById(R.id.news_time);
            news_look = v.findViewById(R.id.news_look);
        }
    }
}
