/*
 * Fills a list view with related trade rows from TradeDetailInfo.related_tradesBean records,
 * reusing the item_trade row layout. Data enters through addData or addAllData and leaves through
 * removeItem, removeItemById or clearData, each followed by a refresh. getView recycles rows
 * through a cached Holder and binds the rounded icon, species tag, name, title, price, a formatted
 * time line, an optional status label and a device label with icon from the item at that position.
 * The status and tag flags decide which of those parts show.
 */
package com.cyberia.game.ui.manager.adapter;

import android.app.Activity;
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
import com.cyberia.game.bean.TradeDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class TradeGameDetailAdapter extends BaseAdapter {

    /**
     * Row data for every position; getCount, getItem and getView index into it directly.
     */
    private List<TradeDetailInfo.related_tradesBean> modelList;
    /**
     * Set only by the two-argument constructor; when true the status block is shown on every row.
     */
    boolean isShowStatus=false;
    /**
     * When false the species tag is hidden and the name line becomes the yyqfmh string followed by
     * the server name.
     */
    boolean isShowGameTypeTag=true;

    public TradeGameDetailAdapter(Activity context) {
        super(context);
        modelList = new ArrayList<>();
    }
    public TradeGameDetailAdapter(Activity context, boolean isShowStatus) {
        super(context);
        this.isShowStatus=isShowStatus;

        modelList = new ArrayList<>();
    }
    /**
     * Refreshes all rows so the new flag applies to rows already on screen.
     */
    public void setShowGameTypeTag(boolean showGameTypeTag) {
        isShowGameTypeTag = showGameTypeTag;
        notifyDataSetChanged();
    }
    /**
     * pos must be a valid index into the list or ArrayList throws.
     */
    @Override
    public void removeItem(int pos) {
        super.removeItem(pos);
        modelList.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Stops after the first matching trade id, so later duplicates stay; a null tradeId throws
     * because equals is called on it.
     */
    public void removeItemById(String tradeId) {
        for (int i=0;i<modelList.size();i++)
        {
            if (tradeId.equals(modelList.get(i).getTrade_id()))
            {
                modelList.remove(i);

                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<TradeDetailInfo.related_tradesBean> monomerModels) {

        modelList.addAll(monomerModels);
        notifyDataSetChanged();

    }

    /**
     * Clears before adding, so the list ends up holding exactly the given rows.
     */
    public void addAllData(List<TradeDetailInfo.related_tradesBean> monomerModels) {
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

    /**
     * Ids equal positions and shift when earlier rows are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row's holder so inflation and lookups run once per row view.
        Holder vh;
        if (convertView == null) {
            vh = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_trade, null);
            vh.initView(convertView);
            convertView.setTag(vh);
        } else {
            vh = (Holder) convertView.getTag();
        }

        final TradeDetailInfo.related_tradesBean itemModel = modelList.get(position);
        ImageLoaderUtils.displayCorners(mContext,vh.game_icon,itemModel.getAccount_icon(), R.mipmap.game_icon);
        //游戏类型标签
        if (!isShowGameTypeTag||StringUtil.isEmpty(itemModel.getGame_species_type())) {
            vh.game_type.setVisibility(View.GONE);
        }else{
            vh.game_type.setVisibility(View.VISIBLE);
            // The species type must be a decimal integer string or parseInt throws; 1 and 2 map to
            // string resources, 3 to H5, and other numbers keep the earlier text.
            int speciesType = Integer.parseInt(itemModel.getGame_species_type());
            switch (speciesType) {
                case 1: {
                    vh.game_type.setText(mContext.getString(R.string.yybtb));
                }
                break;
                case 2: {
                    vh.game_type.setText(mContext.getString(R.string.yydiscount));
                }
                break;
                case 3: {
                    vh.game_type.setText("H5");
                }
                break;
            }
        }
        // Shows the game name when the tag is on, otherwise yyqfmh plus the server name.
        vh.game_name.setText(isShowGameTypeTag?itemModel.getGame_name():(mContext.getString(R.string.yyqfmh)+itemModel.getServer_name()));
        vh.trade_title.setText(itemModel.getTitle());
        // The price gets a ¥ prefix, so 30 reads ¥30.
        vh.trade_price.setText("¥"+itemModel. getTrade_price());
        // The trade type chooses the timestamp: 1 uses the trade time after the yycjsj prefix, any
        // other type the sell time after yysjsj.
        int trade_status = itemModel.getTrade_type();
        if(trade_status ==1) {
            // The time string is read as seconds and multiplied by 1000 into the millisecond value
            // TimeUtil formats, so 1600000000 becomes 1600000000000. Long.decode also accepts 0x
            // or # hex, reads a leading 0 as octal and throws on empty or non-numeric text.
            String trade_time = TimeUtil.formatData(TimeUtil.dateFormatYMDHM, Long.decode(itemModel.getTrade_time()) * 1000);
            vh.trade_time.setText(mContext.getString(R.string.yycjsj)+trade_time);
        }
        else{
            String trade_time = TimeUtil.formatData(TimeUtil.dateFormatYMDHM, Long.decode(itemModel.getSell_time()) * 1000);
            vh.trade_time.setText(mContext.getString(R.string.yysjsj)+trade_time);
        }
        // Status labels cover types -1 through 3; another value keeps the earlier text, and the
        // block is hidden when isShowStatus is false.
        if (isShowStatus)
        {
            vh.trade_status_parent.setVisibility(View.VISIBLE);
            switch (trade_status) {
                case -1: {
                    vh.trade_status.setText(mContext.getString(R.string.yyysx));
                }
                break;
                case 0: {
                    vh.trade_status.setText(mContext.getString(R.string.yydsh));
                }
                break;
                case 1: {
                    vh.trade_status.setText(mContext.getString(R.string.yyywc));
                }
                break;
                case 2: {
                    vh.trade_status.setText(mContext.getString(R.string.yybbh));
                }
                break;
                case 3: {
                    vh.trade_status.setText(mContext.getString(R.string.yycsz));
                }
                break;
            }
        }else
        {
            vh.trade_status_parent.setVisibility(View.GONE);
        }
        // An empty device type clears the label and hides the device icon.
        if (StringUtil.isEmpty(itemModel.getGame_device_type()))
        {
            vh.trade_device_type_text.setText("");
            vh.game_device.setVisibility(View.GONE);
        }else {
            // A non-empty device type must parse as an integer. 0 shows yysd with no icon; 1 and 2
            // show their label with the android or ios image; other values leave the row's earlier
            // label and icon.
            int game_device_type=  Integer.parseInt(itemModel.getGame_device_type());
            switch (game_device_type) {
                case 0:
                    vh.trade_device_type_text.setText(mContext.getString(R.string.yysd));
                    vh.game_device.setVisibility(View.GONE);
                    break;
                case 1://安卓
                    vh.trade_device_type_text.setText(mContext.getString(R.string.yyandroid));
                    vh.game_device.setVisibility(View.VISIBLE);
                    vh.game_device.setImageResource(R.mipmap.android);
                    break;
                case 2://苹果
                    vh.trade_device_type_text.setText(mContext.getString(R.string.yyapple));
                    vh.game_device.setVisibility(View.VISIBLE);
                    vh.game_device.setImageResource(R.mipmap.ios);
                    break;
            }
        }


        return convertView;
    }

    /**
     * Caches a row's child views; game_device is the image found under R.id.img_android and
     * carries both the android and the ios icon.
     */
    class Holder {
        private TextView game_name, trade_time, trade_title,  game_type,trade_status,trade_price,trade_device_type_text;

        private ImageView game_icon,game_device ;
        private RelativeLayout trade_status_parent;

        void initView(View view) {
            game_name = view.findViewById(R.id.game_name);
            trade_title = view.findViewById(R.id.trade_title);
            trade_time = (TextView) view.findViewById(R.id.trade_time);
            game_type = view.findViewById(R.id.game_type);
            trade_status = view.findViewById(R.id.trade_status);
            trade_price = view.findViewById(R.id.trade_price);
            trade_device_type_text = view.findViewById(R.id.trade_device_type_text);
            game_icon = view.findViewById(R.id.game_icon) ;
            trade_status_parent=view.findViewById(R.id.trade_status_parent);
            game_device = view.findViewById(R.id.img_android);

        }
    }

}
