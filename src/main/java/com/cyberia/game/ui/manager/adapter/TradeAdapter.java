/*
 * Fills a list view with trade listing rows from a list of TradeInfo.AccountListBean records.
 * Callers load rows with addData, which appends, or addAllData, which clears first; both refresh
 * the view, and so do removals by index or trade id. getView inflates item_trade once per recycled
 * row view, keeps its child views in a Holder stored as the row's tag, then binds icon, species
 * tag, names, title, prices, time line, an optional status label and a device label from the item
 * at that position. Two flags, set at construction or through setShowGameTypeTag, decide which of
 * these parts appear.
 */
package com.cyberia.game.ui.manager.adapter;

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
import com.cyberia.game.R;
import com.cyberia.game.bean.TradeInfo;

import java.util.ArrayList;
import java.util.List;

public class TradeAdapter extends BaseAdapter {

    /**
     * Backing rows for getCount, getItem and getView; it starts empty, and an index into it is the
     * adapter position.
     */
    private List<TradeInfo.AccountListBean> modelList;
    /**
     * When true, every row shows its status block with a label chosen by trade type; only the
     * two-argument constructor sets it.
     */
    boolean isShowStatus=false;
    /**
     * When true, rows show the species tag and the main and branch game names; when false the tag
     * is hidden and the name line becomes the yyqfmh string followed by the server name.
     */
    boolean isShowGameTypeTag=true;

    public TradeAdapter(Activity context) {
        super(context);
        modelList = new ArrayList<>();
    }
    public TradeAdapter(Activity context,boolean isShowStatus) {
        super(context);
        this.isShowStatus=isShowStatus;

        modelList = new ArrayList<>();
    }
    /**
     * Refreshes every visible row so the tag and name lines switch at once.
     */
    public void setShowGameTypeTag(boolean showGameTypeTag) {
        isShowGameTypeTag = showGameTypeTag;
        notifyDataSetChanged();
    }
    /**
     * Takes the row out of the list by index, so pos must lie between 0 and getCount() - 1 or
     * ArrayList throws.
     */
    @Override
    public void removeItem(int pos) {
        super.removeItem(pos);
        modelList.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first row whose trade id equals tradeId, and refreshes even when none
     * matches; tradeId must not be null because equals is called on it.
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

    /**
     * Appends after the existing rows, so repeated calls add further pages of data.
     */
    public void addData(List<TradeInfo.AccountListBean> monomerModels) {

        modelList.addAll(monomerModels);
        notifyDataSetChanged();

    }

    /**
     * Replaces the contents: clearData empties the list before the new rows are copied in, so the
     * list ends up holding exactly the given rows.
     */
    public void addAllData(List<TradeInfo.AccountListBean> monomerModels) {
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
     * The id is the position itself, so a row's id changes when rows before it are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the holder of a recycled row, so inflation and view lookups happen once per row
        // view rather than on every bind.
        Holder vh;
        if (convertView == null) {
            vh = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_trade, null);
            vh.initView(convertView);
            convertView.setTag(vh);
        } else {
            vh = (Holder) convertView.getTag();
        }

        final TradeInfo.AccountListBean itemModel = modelList.get(position);
        Glide.with(mContext).load(itemModel.getAccount_icon()).into(vh.game_icon);
        //游戏类型标签
        if (!isShowGameTypeTag||StringUtil.isEmpty(itemModel.getGame_species_type())) {
            vh.game_type.setVisibility(View.GONE);
        }else{
            vh.game_type.setVisibility(View.VISIBLE);
            // The species type must be a decimal integer string or parseInt throws; 1 and 2 pick
            // string resources and 3 shows H5, while any other number leaves the label's earlier
            // text in place.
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
                // With the tag shown, the name is the main game name and the second line the
                // branch name; otherwise the name reads yyqfmh plus the server name and the second
                // line is blank.
                vh.game_name.setText(isShowGameTypeTag?itemModel.getGame_name_main():(mContext.getString(R.string.yyqfmh)+itemModel.getServer_name()));
        vh.game_name_fu1.setText(isShowGameTypeTag?itemModel.getGame_name_branch():"");
        vh.trade_title.setText(itemModel.getTitle());
        vh.trade_price.setText(itemModel.getTrade_price());
        // The total amount gets a ¥ prefix, so a total of 648 reads ¥648, and the next step
        // strikes it through by OR-ing the strike flag into the existing paint flags so the others
        // are kept.
        vh.tv_leichong.setText("¥" +itemModel. getTotal_amount());
        //添加 TextView 的删除线效果
        vh.tv_leichong.getPaint().setFlags(vh.tv_leichong.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The trade type drives both the time line and the status label: type 1 shows the trade
        // time after the yycjsj prefix, any other type shows the sell time after yysjsj.
        final int trade_status = itemModel.getTrade_type();
        if(trade_status ==1)
            vh.trade_time.setText(mContext.getString(R.string.yycjsj)+itemModel.getTrade_time());
        else{
            vh.trade_time.setText(mContext.getString(R.string.yysjsj)+itemModel.getSell_time());
        }
        // Labels cover types -1 through 3; another value keeps the label's earlier text, and the
        // whole block is hidden when isShowStatus is false.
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
        // An empty device type clears the text. A code of 0, 1 or 2 is shown as its label.
        vh.trade_device_type_text.setText(com.cyberia.game.ui.game.adapter.TradeAdapter.deviceTypeName(mContext, itemModel.getGame_device_type()));


        return convertView;
    }

    /**
     * Holds a row's child views, found once in initView and kept as the row's tag for reuse.
     */
    class Holder {
        private TextView game_name,game_name_fu1, trade_time, trade_title,  game_type,trade_status,trade_price,trade_device_type_text,tv_leichong;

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
            game_icon = view.findViewById(R.id.game_icon) ;
            trade_status_parent=view.findViewById(R.id.trade_status_parent);

        }
    }

}
