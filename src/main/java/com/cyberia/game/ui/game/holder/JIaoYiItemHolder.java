/*
 * Binds one account-trade listing: icon, server, title, price, a struck-through total and a
 * listing or sale time. A tap opens the trade's detail page. initView finds the views, makes the
 * whole row clickable and sizes the inner layout. refreshView fills the views from mData and hides
 * the game-type and trade-status views.
 */
package com.cyberia.game.ui.game.holder;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.util.ScreenUtils;
import com.cyberia.game.widget.JZADScoreTextView;

public class JIaoYiItemHolder extends ReyBaseHolder<TradeInfo.AccountListBean> implements View.OnClickListener {


    private ImageView gameIcon;
    private JZADScoreTextView tradeStatus;
    private RelativeLayout tradeStatusParent;
    private TextView gameType;
    private TextView gameName;
    private TextView gameNameFu1;
    private TextView tradeTitle;
    private TextView tradeDeviceTypeText;
    private TextView tvLeichong;
    private TextView tradePrice;
    private TextView tradeTime;
    private LinearLayout item_layout;

    public JIaoYiItemHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void refreshView() {

        Glide.with(mActivity).load(mData.getAccount_icon()).into(gameIcon);
        gameType.setVisibility(View.GONE);
        gameName.setText(mActivity.getString(R.string.yyqfmh) + mData.getServer_name());
        gameNameFu1.setText("");
        tradeTitle.setText(mData.getTitle());
        tradePrice.setText(mData.getTrade_price());
        tvLeichong.setText("¥"+mData.getTotal_amount());
        // The strike-through flag is OR-ed into the existing paint flags, so flags already set,
        // such as anti-aliasing, stay on.
        tvLeichong.getPaint().setFlags(tvLeichong.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Trade type 1 shows the creation time with its label, and any other type shows the sell
        // time. Both times are second counts held as strings. Long.decode parses them, accepting
        // 0x or leading-zero octal forms and throwing NumberFormatException on empty or
        // non-numeric text. Multiplying by 1000 gives milliseconds, so "60" becomes 60000.
        if(mData.getTrade_type() == 1){
            String dateStr = TimeUtil.formatData(TimeUtil.dateFormatYMDHM, Long.decode(mData.getTrade_time()) * 1000);
            tradeTime.setText(mActivity.getString(R.string.yycjsj) + dateStr);
        }else{
            String dateStr = TimeUtil.formatData(TimeUtil.dateFormatYMDHM, Long.decode(mData.getSell_time()) * 1000);
            tradeTime.setText(mActivity.getString(R.string.yysjsj) + dateStr);
        }


        tradeStatusParent.setVisibility(View.GONE);

        // The device type text is cleared when the field is empty. A code of 0, 1 or 2 is shown
        // as its label.
        tradeDeviceTypeText.setText(com.cyberia.game.ui.game.adapter.TradeAdapter.deviceTypeName(mActivity, mData.getGame_device_type()));

    }


    @Override
    public void initView() {

        gameIcon = convertView.findViewById(R.id.game_icon);
        tradeStatus = convertView.findViewById(R.id.trade_status);
        tradeStatusParent = convertView.findViewById(R.id.trade_status_parent);
        gameType = convertView.findViewById(R.id.game_type);
        gameName = convertView.findViewById(R.id.game_name);
        gameNameFu1 = convertView.findViewById(R.id.game_name_fu1);
        tradeTitle = convertView.findViewById(R.id.trade_title);
        tradeDeviceTypeText = convertView.findViewById(R.id.trade_device_type_text);
        tvLeichong = convertView.findViewById(R.id.tv_leichong);
        tradePrice = convertView.findViewById(R.id.trade_price);
        tradeTime = convertView.findViewById(R.id.trade_time);
        item_layout = convertView.findViewById(R.id.item_layout);
        // The listener is on the whole row, so a tap anywhere on it opens TradeDetailActivity with
        // this trade's id and game name.
        convertView.setOnClickListener(this);
        int phoneWidth = ScreenUtils.getPhoneWidth(mActivity);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) item_layout.getLayoutParams();
        // Width less 32 dp plus a 16 dp left margin leaves 16 dp on each side; on a 1080 px screen
        // at 3x density that is a 984 px width with 48 px on both sides.
        layoutParams.width = phoneWidth - ScreenUtils.dpToPxInt(mActivity, 32);
        layoutParams.leftMargin = ScreenUtils.dpToPxInt(mActivity, 16);
        item_layout.setLayoutParams(layoutParams);

    }


    @Override
    public void onClick(View v) {
        TradeDetailActivity.startAction(mActivity, mData.getTrade_id(), mData.getGame_name());
    }
}
