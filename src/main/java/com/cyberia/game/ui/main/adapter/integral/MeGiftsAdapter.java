/*
 * Binds the user's gift entries to list rows, each showing a rounded game image, the gift name,
 * the game name, the gift code and the creation date. Entries live in modelList, which the add,
 * replace, remove and clear methods change before redrawing, and which getCount, getItem and
 * getView read by position. Each row has two tap targets, both filtered by
 * OnNoDoubleClickListener. Taps on the exchange area go to onClick and taps on the game area go to
 * onDetailClick, each with the entry and its position, on the listener from setStartClick.
 */
package com.cyberia.game.ui.main.adapter.integral;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.ui.main.activity.jifen.me.MeGiftsInfo;

import java.util.ArrayList;
import java.util.List;

public class MeGiftsAdapter extends BaseAdapter {

    private List<MeGiftsInfo.UserGiftListBean> modelList = new ArrayList<>();

    public MeGiftsAdapter(Activity context) {
        super(context);
    }


    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        // The base class's removeItem runs before the entry leaves modelList; a position outside
        // 0..size-1 throws IndexOutOfBoundsException.
        modelList.remove(position);
        notifyDataSetChanged();
    }


    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<MeGiftsInfo.UserGiftListBean> monomerModels) {
        modelList.addAll( monomerModels);
        notifyDataSetChanged();
    }

    public void addAllData(List<MeGiftsInfo.UserGiftListBean> monomerModels) {
        // clearData empties modelList first, so the new entries replace the old ones instead of
        // following them.
        clearData();
        modelList.addAll( monomerModels);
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // A Holder is created only for a newly inflated row; recycled rows reuse the one stored in
        // their tag.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_act_me_gifts, null);
            holder.initView(view);
            view.setTag(holder);
        }else {
            holder = (Holder) view.getTag();
        }
        // All fields are rebound on each call since recycled rows still hold the previous entry's
        // content.
        final MeGiftsInfo.UserGiftListBean itemModel = modelList.get(i);

        ImageLoaderUtils.displayCorners(mContext, holder.image_box, itemModel.getGame_img(), R.mipmap.game_icon);

        holder.text_game_title.setText(itemModel.getGoods_name());
        holder.text_plat.setText("游戏:"+itemModel.getGame_name());
        holder.text_kucun.setText("礼包码:"+itemModel.getCdk());
        // create_time arrives as text, is parsed by Long.decode and multiplied by 1000, turning
        // seconds into the milliseconds TimeUtil.formatData is given, e.g. "120" becomes 120000.
        // Long.decode also reads a leading 0 as octal ("010" gives 8) and 0x as hex, and it throws
        // NumberFormatException on non-numeric text.
        holder.text_date.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(itemModel.getCreate_time()) * 1000));

        // Each bind replaces the row's earlier listeners, so taps report the entry currently
        // shown.
        holder.rel_duihuan.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (null != startFavClick) {
                    startFavClick.onClick(itemModel, i);
                }
            }
        });

        // The game area is a separate target from the exchange area and reports to onDetailClick
        // instead of onClick.
        holder.rel_game.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // With no listener set, both tap targets do nothing.
                if (null != startFavClick) {
                    startFavClick.onDetailClick(itemModel, i);
                }
            }
        });

        return view;
    }

    class Holder {
        private TextView text_kucun;
        private TextView text_plat;
        private TextView text_game_title;
        private TextView text_date;
        private RelativeLayout rel_duihuan;
        private ImageView image_box;
        private RelativeLayout rel_game;
        void initView(View view) {
            text_kucun=view.findViewById(R.id.text_kucun);
            text_plat=view.findViewById(R.id.text_plat);
            text_game_title=view.findViewById(R.id.text_game_title);
            text_date=view.findViewById(R.id.text_date);
            rel_duihuan=view.findViewById(R.id.rel_duihuan);
            rel_game=view.findViewById(R.id.rel_game);
            image_box=view.findViewById(R.id.image_box);

        }
    }

    private StartFavClick startFavClick;

    public void setStartClick(StartFavClick startFavClick) {
        this.startFavClick = startFavClick;
    }

    /**
     * Implementers handle both tap targets; both methods get the same entry and position for a
     * given row.
     */
    public interface StartFavClick {
        void onClick(MeGiftsInfo.UserGiftListBean itemModel, int position);
        void onDetailClick(MeGiftsInfo.UserGiftListBean itemModel, int position);
    }
}
