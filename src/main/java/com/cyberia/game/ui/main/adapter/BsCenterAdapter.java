/*
 * Shows one row per game's vouchers in a list and keeps its own item list next to the base
 * adapter's state. DateAll appends items, while removeItem and clearData update the base class and
 * the local list together. getView binds each row from that list: the game icon, the rounded total
 * amount, the game name, an intro built from the classify type and branch name, the voucher count,
 * and tags cut from the game description. Both clickable areas log the same analytics event with
 * user fields from Constants and open the game detail screen; the download button also calls two
 * UiUtils hooks.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewVoucherList;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BsCenterAdapter extends BaseAdapter {
    /**
     * Holds the Activity given to the constructor and is used only for the analytics call;
     * inflation, image loading and navigation use the inherited mContext.
     */
    Context context;
    private List<NewVoucherList.ListBean> modelList;
    private int types;

    public BsCenterAdapter(Activity context) {
        super(context);
        this.context = context;
        modelList = new ArrayList<>();
    }

    /**
     * Appends without replacing or de-duplicating, so calling it twice with the same page shows
     * those items twice; a null list makes ArrayList.addAll throw.
     */
    public void DateAll(List<NewVoucherList.ListBean> topNewsListBeans) {
        modelList.addAll(topNewsListBeans);
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int position) {
        // getCount and getView read only modelList, so the local list must be trimmed as well as
        // the base state, or the row would still be drawn.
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

    @Override
    public int getCount() {
        // The count comes from the local list, so items must arrive through DateAll to be shown.
        return modelList.size();
    }

    @Override
    public Object getItem(int i) {
        return modelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it shifts after removeItem and is not stable.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            // Inflating with a null parent means the root layout parameters in the XML are not
            // applied; the holder is then stored as the tag for reuse.
            view = layoutInflater.inflate(R.layout.item_bsc, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        NewVoucherList.ListBean itemModel = modelList.get(i);

        // The icon is loaded only when both game_info and its image are present; otherwise the
        // ImageView is left unchanged.
        if (itemModel.getGame_info() != null && itemModel.getGame_info().getGame_image() != null) {
            ImageLoaderUtils.displayCorners(mContext, holder.game_icon, itemModel.getGame_info().getGame_image().getThumb(), R.mipmap.game_icon);
        }
        // Parses the amount as a float and rounds it to the nearest whole number, e.g. "9.5" shows
        // 10 and "9.4" shows 9; a null or non-numeric amount throws here.
        holder.tv_jine.setText("" + Math.round(Float.parseFloat(itemModel.getTotal_amount())));
        holder.tv_game_name.setText(itemModel.getGame_info().getGame_name_main());
        if(!TextUtils.isEmpty(itemModel.getGame_info().getGame_classify_type())){
            // Splits on single spaces after trimming and keeps at most the first two words, e.g.
            // "RPG Card Strategy" with branch "S1" gives "RPG Card · S1"; the " · branch" suffix
            // is added only when a branch name exists.
            String[] split = itemModel.getGame_info().getGame_classify_type().trim().split(" ");
            if(split.length>=2){
                holder.game_intro.setText(split[0]+" "+split[1]+(TextUtils.isEmpty(itemModel.getGame_info().getGame_name_branch()) ? "" : " · " + itemModel.getGame_info().getGame_name_branch() ));
            }else if(split.length==1){
                holder.game_intro.setText(split[0]+(TextUtils.isEmpty(itemModel.getGame_info().getGame_name_branch()) ? "" : " · " + itemModel.getGame_info().getGame_name_branch() ));
            }else{
                holder.game_intro.setText(itemModel.getGame_info().getGame_name_branch() );
            }
        } else {
            // With no classify type the intro is cleared, so the branch name is not shown even if
            // it is set.
            holder.game_intro.setText("");
        }
        holder.tv_hamay.setText("共" + itemModel.getCount_amount()+"张劵");
        String game_desc = itemModel.getGame_info().getGame_desc();
        // The "+" is escaped because split takes a regex, so "Gift+VIP+Rebate" yields three tags;
        // a trailing "+" as in "Gift+" yields one part and falls through to the single-tag branch
        // showing the whole text.
        String[] wares = game_desc == null ? null : game_desc.split("\\+");
        if (wares != null && wares.length > 1) {
            // A recycled row still holds the previous item's tags, so the container is emptied
            // before new ones are added.
            holder.welfare_parent.removeAllViews();
            int length = wares.length;
            for (int num = 0; num < length; num++) {

                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                lp.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
                textView.setLayoutParams(lp);
                textView.setSingleLine(true);
                // The size is given in pixels from DisplayUtil.dip2px, not in sp, so the system
                // font scale does not enlarge the tags.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));

                textView.setText(wares[num]);
                textView.setTextColor(Color.parseColor("#AF9B7A"));
                textView.setBackgroundResource(R.drawable.first_page_holder_three_tag_bg2);
                holder.welfare_parent.addView(textView);
            }
        } else if (!StringUtil.isEmpty(game_desc)) {
            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
            textView.setLayoutParams(lp);
            textView.setSingleLine(true);
            textView.setBackgroundResource(R.drawable.text_yuan_lv);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
            textView.setText(game_desc);
            textView.setBackgroundResource(R.drawable.text_yuan_lv);
            // An alpha of 40 out of 255 makes the background faint behind the single description
            // tag.
            textView.getBackground().setAlpha(40);
            holder.welfare_parent.removeAllViews();
            holder.welfare_parent.addView(textView);
        } else {
            // A null or empty description leaves no tags, which again clears what a recycled row
            // showed.
            holder.welfare_parent.removeAllViews();
        }

        // Listeners are set again on every bind and capture this position's itemModel, so a reused
        // row opens the game it currently shows.
        holder.rl_tizhaun.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Map<String, Object> map = new HashMap<>();
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                map.put("game_species_type1", String.valueOf(itemModel.getGame_info().getGame_species_type()));
                map.put("game_classify_names", itemModel.getGame_info().getGame_classify_type());
                map.put("gameName", itemModel.getGame_info().getGame_name());
                // Sends the user's age, sex, level and name from Constants with the game's
                // species, classify type and name under one event id.
                MobclickAgent.onEventObject(context, "ClickToGetTheVoucherOfCouponCenter", map);
                GameDetailActivityNew.startAction(mContext, itemModel.getGame_id(), itemModel.getGame_id(), itemModel.getGame_name(), "12");
            }
        });
        holder.down_btn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Map<String, Object> map = new HashMap<>();
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                map.put("game_species_type1", String.valueOf(itemModel.getGame_info().getGame_species_type()));
                map.put("game_classify_names", itemModel.getGame_info().getGame_classify_type());
                map.put("gameName", itemModel.getGame_info().getGame_name());
                MobclickAgent.onEventObject(context, "ClickToGetTheVoucherOfCouponCenter", map);
                GameDetailActivityNew.startAction(mContext, itemModel.getGame_id(), itemModel.getGame_id(), itemModel.getGame_name(), "12");
                // Only the download button runs these two extra calls; the row area runs just the
                // event and the navigation.
                UiUtils.onGameCoupon("coupon");
                UiUtils.onBaiduGameAddiction("coupon");
            }
        });

        return view;
    }

    /**
     * Caches the row's child views once per inflated row so that getView skips findViewById on
     * reuse.
     */
    class Holder {
        private RelativeLayout down_btn,rl_tizhaun;
        private ImageView game_icon;
        private TextView tv_jine, tv_game_name, tv_hamay;

        private TextView game_intro;
        private LinearLayout welfare_parent;


        void initView(View view) {
            game_icon = view.findViewById(R.id.game_icon);
            tv_jine = view.findViewById(R.id.tv_jine);
            tv_game_name = view.findViewById(R.id.tv_game_name);
            game_intro = view.findViewById(R.id.game_intro);
            tv_hamay = view.findViewById(R.id.tv_hamay);
            down_btn = view.findViewById(R.id.down_btn);
            rl_tizhaun = view.findViewById(R.id.rl_tizhaun);
            welfare_parent = view.findViewById(R.id.welfare_parent);
        }
    }
}
