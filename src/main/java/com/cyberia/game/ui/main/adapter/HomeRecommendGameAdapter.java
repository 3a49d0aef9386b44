/*
 * Shows recommended games as item_recommend_game rows with name, icon, an optional discount badge
 * and an optional label. Data arrives through addAllData, which replaces, or addData, which
 * appends; removeItem and clearData update the base adapter and then the local list. Whether
 * labels are shown comes from setShowLableView, which only stores a flag that getView reads, so
 * the caller must refresh the list for a change to appear on rows already shown.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.RecommendGameInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HomeRecommendGameAdapter extends BaseAdapter {

    private List<RecommendGameInfo.GameListBean> modelList = new ArrayList<>();

    public HomeRecommendGameAdapter(Activity context) {
        super(context);
    }

    /**
     * False by default, so labels stay hidden until setShowLableView(true) is called.
     */
    private boolean isShowLable = false;

    public void setShowLableView(boolean isShowLable) {
        this.isShowLable = isShowLable;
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

    public void addData(List<RecommendGameInfo.GameListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * clearData runs first, so both the base adapter and the local list are emptied before the new
     * games are added.
     */
    public void addAllData(List<RecommendGameInfo.GameListBean> monomerModels) {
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_recommend_game, null);
            holder.initView(view);
            view.setTag(holder);
        } else   // 复用的view从tag中取出ViewHolder
            holder = (Holder) view.getTag();

        // Each branch below sets visibility explicitly because rows are reused and would otherwise
        // keep another game's badge or label.
        RecommendGameInfo.GameListBean bean = modelList.get(position);
        holder.game_name.setText(bean.getGame_name());
        ImageLoaderUtils.displayCorners(
                mContext, holder.game_icon, bean.getGame_icon(), R.mipmap.game_icon);
        // A discount of 0 or 1 hides the badge; any other value is treated as a fraction to
        // display.
        if ((bean.getDiscount() == 0 || bean.getDiscount() == 1)) {
            holder.dis_parent.setVisibility(View.GONE);
        } else {
            holder.dis_parent.setVisibility(View.VISIBLE);
            // The fraction is scaled by ten with one decimal: 0.85 becomes round(85) / 10.0 = 8.5,
            // shown as "8.5"; 0.8 gives 8.0, and stripTrailingZeros with toPlainString shows "8".
            // The yyzhe string is appended after the number.
            holder.dis_tag.setText(BigDecimal.valueOf(Math.round(bean.getDiscount() * 100) / 10.0)
                    .stripTrailingZeros().toPlainString() + mContext.getString(R.string.yyzhe));
        }

        if (isShowLable) {
            holder.game_label.setVisibility(View.VISIBLE);
            // An empty label, as judged by StringUtil.isEmpty, is replaced by the yyjptj string so
            // the label view never shows blank while visible.
            holder.game_label.setText(
                    StringUtil.isEmpty(bean.getLabel()) ? mContext.getString(R.string.yyjptj) : bean.getLabel());
        } else {
            holder.game_label.setVisibility(View.GONE);
        }
        return view;
    }


    /**
     * Caches the five child views a bound row needs, including dis_parent, which wraps the
     * discount badge.
     */
    class Holder {
        private TextView dis_tag;
        private TextView game_name;
        private TextView game_label;
        private ImageView game_icon;
        private RelativeLayout dis_parent;

        void initView(View view) {
            dis_tag = view.findViewById(R.id.dis_tag);
            game_name = view.findViewById(R.id.game_name);
            game_label = view.findViewById(R.id.game_label);
            game_icon = view.findViewById(R.id.game_icon);
            dis_parent = view.findViewById(R.id.dis_parent);
        }
    }
}
