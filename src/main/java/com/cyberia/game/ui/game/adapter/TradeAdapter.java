/*
 * Backs a list view of trade rows held in one in-memory list, which feeds getCount, getItem and
 * getView. Callers append rows with addData, replace them with addAllData, and remove them with
 * removeItem, removeItemById or clearData; each of these ends with notifyDataSetChanged so the
 * list redraws. getView reuses rows through a Holder kept in each row's tag and fills one row from
 * one bean. Two flags decide whether the game-type tag and the status area show. deviceTypeName is
 * a static lookup that can also be called without an adapter.
 */
package com.cyberia.game.ui.game.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.TradeInfo;

import java.util.ArrayList;
import java.util.List;

public class TradeAdapter extends BaseAdapter {

    /**
     * Sole source of rows; every index passed to getItem, getView or removeItem refers to this
     * list.
     */
    private List<TradeInfo.AccountListBean> modelList;

    /**
     * Set only by the two-argument constructor; when true, each row shows its status area.
     */
    boolean isShowStatus = false;
    /**
     * When false, rows hide the type tag, show a server-based title in place of the main game
     * name, and blank the branch name; changed through setShowGameTypeTag.
     */
    boolean isShowGameTypeTag = true;

    public TradeAdapter(Activity context) {
        super(context);
        modelList = new ArrayList<TradeInfo.AccountListBean>();
    }
    /**
     * Same as the one-argument constructor plus the status flag, which has no setter and so stays
     * fixed afterwards.
     */
    public TradeAdapter(Activity context, boolean isShowStatus) {
        super(context);
        this.isShowStatus = isShowStatus;
        modelList = new ArrayList<TradeInfo.AccountListBean>();
    }
    /**
     * Notifies at once so visible rows are rebound under the new flag.
     */
    public void setShowGameTypeTag(boolean isShowGameTypeTag) {
        this.isShowGameTypeTag = isShowGameTypeTag;
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int pos){
        // The base class is updated first, then the local list; pos must be a valid index of
        // modelList or remove throws IndexOutOfBoundsException.
        super.removeItem(pos);
        modelList.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first row whose trade id equals tradeId and notifies even when none
     * matched; tradeId must not be null because equals is called on it, while rows with a null id
     * never match.
     */
    public void removeItemById(String tradeId) {
        for (int i = 0; i < modelList.size(); i++) {
            if(tradeId.equals(modelList.get(i).getTrade_id())) {
                modelList.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void clearData(){
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<TradeInfo.AccountListBean> monomerModels){
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }
    public void addAllData(List<TradeInfo.AccountListBean> monomerModels){
        // Dispatches to this class's clearData override, so the old rows are gone before the new
        // ones are appended; an empty argument leaves the list empty.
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
        // The row position doubles as the id, so an item's id shifts when an earlier row is
        // removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder ;
        // A row is inflated only when there is none to recycle; a recycled row carries its Holder
        // in the tag, so the findViewById lookups are not repeated.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_trade,null);
            holder.initView(view);
            view.setTag(holder);
        }else {
            holder = (Holder) view.getTag();
        }
        TradeInfo.AccountListBean bean = modelList.get(position);

        //头像
        Glide
                .with(mContext)
                .load(bean.getAccount_icon())
                .into(holder.game_icon);

        // A missing or empty species string hides the tag; otherwise it must be a decimal integer,
        // since Integer.parseInt throws on anything else. Codes other than 1, 2 and 3 set no text
        // here.
        if(!isShowGameTypeTag || StringUtil.isEmpty(bean.getGame_species_type())){
            holder.game_type.setVisibility(View.GONE);
        }else {
            holder.game_type.setVisibility(View.VISIBLE);
            int gameSpeciesType = Integer.parseInt(bean.getGame_species_type());
            switch (gameSpeciesType) {
                case 1:
                    holder.game_type.setText(mContext.getString(R.string.yybtb));
                    break;
                case 2:
                    holder.game_type.setText(mContext.getString(R.string.yydiscount));
                    break;
                case 3:
                    holder.game_type.setText("H5");
                    break;
            }
        }

        // With the tag shown, the main and branch game names fill the two lines; with it hidden,
        // the first line is the resource prefix followed by server_name and the second is empty.
        holder.game_name.setText(isShowGameTypeTag ? bean.getGame_name_main() : mContext.getString(R.string.yyqfmh)+bean.getServer_name());
        holder.game_name_fu1.setText(isShowGameTypeTag ? bean.getGame_name_branch() : "");
        holder.trade_title.setText(bean.getTitle());
        holder.trade_price.setText(bean.getTrade_price());
        holder.tv_leichong.setText("¥"+bean.getTotal_amount());
        // OR-ing the strike-through bit onto the current flags keeps the view's other paint flags.
        holder.tv_leichong.getPaint().setFlags(holder.tv_leichong.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        String tradeTimeStr = "";
        // Trade type 1 shows trade_time with one label; every other type shows sell_time with
        // another.
        int tradeType = bean.getTrade_type();
        if(tradeType == 1){
            // Times arrive as strings of seconds and are scaled to milliseconds, so "1600000000"
            // becomes 1600000000000; a null or non-numeric string makes Long.decode throw.
            String tradeTime = TimeUtil.formatData(TimeUtil.dateFormatYMDHM, Long.decode(bean.getTrade_time()) * 1000);
            tradeTimeStr = mContext.getString(R.string.yycjsj) + tradeTime;
        }else {
            String sellTime = TimeUtil.formatData(TimeUtil.dateFormatYMDHM, Long.decode(bean.getSell_time()) * 1000);
            tradeTimeStr =  mContext.getString(R.string.yysjsj)  + sellTime;
        }
        holder.trade_time.setText(tradeTimeStr);

        if(isShowStatus){
            holder.trade_status_parent.setVisibility(View.VISIBLE);
            // The same trade_type drives the status text: each of -1 through 3 picks a string, and
            // other values set none.
            switch (tradeType){
                case -1:
                    holder.trade_status.setText(mContext.getString(R.string.yyysx));
                    break;
                case 0:
                    holder.trade_status.setText(mContext.getString(R.string.yydsh));
                    break;
                case 1:
                    holder.trade_status.setText(mContext.getString(R.string.yyywc));
                    break;
                case 2:
                    holder.trade_status.setText(mContext.getString(R.string.yybbh));
                    break;
                case 3:
                    holder.trade_status.setText(mContext.getString(R.string.yycsz));
                    break;
            }
        }else {
            holder.trade_status_parent.setVisibility(View.GONE);
        }

        // Set on every bind, as an empty string for unknown codes, so a recycled row never shows
        // the label of the row it held before.
        holder.trade_device_type_text.setText(deviceTypeName(mContext, bean.getGame_device_type()));

        return view;
    }

    /**
     * Holds a row's child views, looked up once per inflated row, so binding only has to set
     * values.
     */
    class Holder {

        private TextView game_name,game_name_fu1,trade_title,trade_time,trade_status,game_type,trade_price,trade_device_type_text,tv_leichong;
        private ImageView game_icon;
        private RelativeLayout trade_status_parent;

        void initView(View view) {
            game_name = view.findViewById(R.id.game_name);
            game_name_fu1 = view.findViewById(R.id.game_name_fu1);
            trade_title = view.findViewById(R.id.trade_title);
            trade_time = view.findViewById(R.id.trade_time);
            game_type = view.findViewById(R.id.game_type);
            trade_status = view.findViewById(R.id.trade_status);
            trade_price = view.findViewById(R.id.trade_price);
            trade_device_type_text = view.findViewById(R.id.trade_device_type_text);
            tv_leichong = view.findViewById(R.id.tv_leichong);

            game_icon = view.findViewById(R.id.game_icon);
            trade_status_parent = view.findViewById(R.id.trade_status_parent);
        }
    }

    /** The label of a trade's game_device_type code: 0 双端, 1 安卓, 2 苹果; none for an empty or another code. */
    public static String deviceTypeName(android.content.Context context, String type) {
        // Switching on a null String throws NullPointerException, so null is folded into the empty
        // string, which falls to the default case.
        switch (type == null ? "" : type) {
            case "0":
                return context.getString(R.string.yysd);
            case "1":
                return context.getString(R.string.yyandroid);
            case "2":
                return context.getString(R.string.yyapple);
            default:
                return "";
        }
    }
}
