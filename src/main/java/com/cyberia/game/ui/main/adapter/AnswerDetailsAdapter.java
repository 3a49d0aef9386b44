/*
 * Renders answer entries with avatar, nickname, level icons, a time relative to now and the
 * content text. Entries whose is_official equals "1" get red name and content text and a visible
 * marker layout with both level icons hidden. Other entries get the normal color, the marker
 * hidden and level icons set by DataUtil. Colors are read through contexts, which only addData
 * assigns, so addData must run before rows are bound. Data handling mirrors the other list
 * adapters: modelList backs every row, and each change triggers notifyDataSetChanged.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AnswerDetailsAdapter extends BaseAdapter {

    /**
     * Backing rows; every position lookup in getCount, getItem and getView reads this list.
     */
    private List<GameAnswerInfo.listinfo> modelList = new ArrayList<>();
    /**
     * Set only in addData and used in getView to resolve colors; it stays null until addData is
     * called.
     */
    private Context contexts;

    boolean isNewRecommend = true;

    public AnswerDetailsAdapter(Activity context) {
        super(context);
    }


    @Override
    public void removeItem(int index) {
        // Removes from the base adapter's data and from modelList; an index out of range in either
        // throws.
        super.removeItem(index);
        modelList.remove(index);
        notifyDataSetChanged();
    }

    public void setNewRecommend(boolean isNewRecommend){
        this.isNewRecommend = isNewRecommend;
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(Context context, List<GameAnswerInfo.listinfo> monomerModels) {

        // Each call overwrites the stored context, so the most recent caller's context is used for
        // later binds.
        contexts = context;
        this.modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    public void addAllData(List<GameAnswerInfo.listinfo> monomerModels) {
        // Unlike addData, this does not assign contexts, so getView relies on an earlier addData
        // call having set it.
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
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        // The item is fetched before the view is prepared, so an invalid position throws before
        // any inflation.
        final GameAnswerInfo.listinfo itemData = modelList.get(position);
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_answerdetails, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // Calling equals on the literal keeps a null is_official from throwing and sends it to the
        // non-official branch.
        if (("1").equals(itemData.getIs_official())) {
            holder.tv_userName.setTextColor(contexts.getResources().getColor(R.color.red));
            holder.tv_pinglun.setTextColor(contexts.getResources().getColor(R.color.red));
            // Both branches set the marker's visibility, because a recycled row may still show the
            // previous entry's state.
            holder.rl_biaoshi.setVisibility(View.VISIBLE);
            holder.vip_icon.setVisibility(View.GONE);
            holder.hg_icon.setVisibility(View.GONE);
        } else {
            holder.tv_userName.setTextColor(contexts.getResources().getColor(R.color.heizi));
            holder.tv_pinglun.setTextColor(contexts.getResources().getColor(R.color.heizi));
            holder.rl_biaoshi.setVisibility(View.GONE);
            holder.hg_icon.setVisibility(View.VISIBLE);
            holder.comment_item_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            DataUtil.setVipImageView(itemData.getUser_level(), holder.vip_icon, holder.hg_icon);
        }

        // An empty or missing nickname writes an empty string, so a reused row never keeps another
        // user's name.
        if (!StringUtil.isEmpty(itemData.getUser_nickname())) {
            holder.tv_userName.setText(itemData.getUser_nickname());
        } else {
            holder.tv_userName.setText("");
        }

        // Level icons are updated here for any entry with a non-empty level, official ones
        // included, after the branch above has set their visibility.
        if (!StringUtil.isEmpty(itemData.getUser_level())) {
            DataUtil.setVipImageView(itemData.getUser_level(), holder.vip_icon, holder.hg_icon);
        }

        // The time is a seconds string: Long.decode parses it and *1000 converts to milliseconds,
        // e.g. "60" gives 60000, which is then shown relative to now.
        holder.tv_time.setText(TimeUtil.getDateCompareNow(Long.decode(itemData.getTime()) * 1000));
        // Loads the avatar as a round image, with the default avatar used as the placeholder.
        ImageLoaderUtils.displayRound(mContext, holder.comment_item_logo, itemData.getUser_icon(), R.mipmap.avatar_default);
        String content = itemData.getContent();
        // As with the nickname, empty content is cleared explicitly so stale text from a reused
        // row does not remain.
        if (!StringUtil.isEmpty(content)) {
            holder.tv_pinglun.setText(content);
        } else {

            holder.tv_pinglun.setText("");
        }
        return view;
    }

    class Holder {
        private TextView tv_userName;
        private TextView tv_pinglun;
        private TextView tv_time;
        private ImageView vip_icon;
        private ImageView hg_icon;
        private CircleImageView comment_item_logo;
        private RelativeLayout rl_biaoshi;

        void initView(View v) {
            tv_userName = v.findViewById(R.id.tv_userName);
            tv_pinglun = v.findViewById(R.id.tv_pinglun);
            tv_time = v.findViewById(R.id.tv_time);
            vip_icon = v.findViewById(R.id.vip_icon);
            hg_icon = v.findViewById(R.id.hg_icon);
            comment_item_logo = v.findViewById(R.id.comment_item_logo);
            rl_biaoshi = v.findViewById(R.id.rl_biaoshi);
        }
    }
}
