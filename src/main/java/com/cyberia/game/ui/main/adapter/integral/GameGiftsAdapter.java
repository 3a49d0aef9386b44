/*
 * Lists points-exchange gifts through a BaseAdapter, each row showing the game image, names,
 * stock, price and an exchange area coloured by whether the gift was received. Rows come from
 * modelList: addData appends and addAllData replaces. clearData and removeItem empty or trim it,
 * each after calling the BaseAdapter version. Clicks on either the exchange area or the bottom
 * area are passed to the StartFavClick listener with the row's item and position, and the adapter
 * does nothing else on a click.
 */
package com.cyberia.game.ui.main.adapter.integral;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.jifen.gifts.PointsGiftsInfo;

import java.util.ArrayList;
import java.util.List;

public class GameGiftsAdapter extends BaseAdapter {

    private List<PointsGiftsInfo.UserDetailedListBean> modelList = new ArrayList<>();
    public GameGiftsAdapter(Activity context) {
        super(context);
    }

    /**
     * position must be a valid index in modelList or remove throws; the base adapter receives the
     * same index first.
     */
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

    /**
     * 添加数据到集合
     *
     * @param monomerModels
     */
    public void addData(List<PointsGiftsInfo.UserDetailedListBean> monomerModels) {
        this.modelList.addAll(monomerModels);
        this.notifyDataSetChanged();
    }
    /**
     * 添加数据到集合
     *
     * @param monomerModels
     */
    public void addAllData(List<PointsGiftsInfo.UserDetailedListBean> monomerModels) {
        // clearData runs first, so afterwards the list holds only monomerModels: 4 old items plus
        // 3 new ones leave a count of 3.
        clearData();
        this.modelList.addAll(monomerModels);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int i) {
        return modelList.get(i);
    }

    /**
     * Receives the tapped gift and the position its row had when it was bound.
     */
    public interface StartFavClick {
        void onClick(PointsGiftsInfo.UserDetailedListBean authBean, int pos);
    }

    private GameGiftsAdapter.StartFavClick startFavClick;
    public void setStartClick(GameGiftsAdapter.StartFavClick startFavClick) {
        this.startFavClick = startFavClick;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        GameGiftsAdapter.Holder holder;
        // Inflates and looks up children only for a new row; recycled rows reuse the Holder kept
        // in the tag.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_act_game_gifts, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        PointsGiftsInfo.UserDetailedListBean itemModel = modelList.get(i);
        ImageLoaderUtils.displayCorners(mContext,holder.image_box,itemModel.getGame_img(),R.mipmap.game_icon);
        holder.text_game_title.setText(itemModel.getGame_name_main());
        holder.text_plat.setText("游戏:"+itemModel.getGame_name_main());
        // Stock follows the 库存 prefix, e.g. a surplus of 12 shows 库存：12.
        holder.text_kucun.setText("库存："+itemModel.getSurplus_num());
        holder.text_jifen.setText(itemModel.getGoods_price());
        // is_receive 0 gets one background colour and any other value the grey one; set on every
        // bind so a recycled row does not keep the previous colour.
        if (itemModel.getIs_receive() == 0) {
            holder.ifvExchangeBg.setBackgroundColor(Color.parseColor("#FCF15D"));
        } else {
            holder.ifvExchangeBg.setBackgroundColor(Color.parseColor("#CCCCCC"));
        }
        // Both click areas call the same listener with itemModel and i captured at bind time; with
        // no listener set the taps are ignored.
        holder.rel_duihuan.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(startFavClick!=null){
                    startFavClick.onClick(itemModel,i);
                }
            }
        });
        holder.rel_bottom.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(startFavClick!=null){
                    startFavClick.onClick(itemModel,i);
                }
            }
        });

        return view;
    }

    /**
     * Child views for one row, found once in initView and reused while the row view is recycled.
     */
    class Holder {
        private AppCompatImageView image_box;
        private TextView text_game_title,text_plat,text_kucun,text_jifen;
        private RelativeLayout rel_duihuan,rel_bottom;
        private ImageFilterView ifvExchangeBg;

        void initView(View view) {
            text_kucun = view.findViewById(R.id.text_kucun);
            text_plat = view.findViewById(R.id.text_plat);
            text_game_title = view.findViewById(R.id.text_game_title);
            text_jifen = view.findViewById(R.id.text_jifen);
            rel_duihuan = view.findViewById(R.id.rel_duihuan);
            image_box = view.findViewById(R.id.image_box);
            rel_bottom = view.findViewById(R.id.rel_bottom);
            ifvExchangeBg = view.findViewById(R.id.ifv_exchange_bg);
        }

    }
}
