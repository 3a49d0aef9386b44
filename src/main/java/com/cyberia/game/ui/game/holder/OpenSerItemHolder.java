/*
 * Shows one entry in a game's server-opening schedule. refreshView branches on whether the server
 * name contains the dynamic-opening marker. Such entries show only the auto-open block. Others
 * show the name, the formatted start time and a state button. A past start time gives a grey
 * opened state with no listener, and a future one gives a yellow reminder toggle whose first label
 * comes from JpushUtil.
 */
package com.cyberia.game.ui.game.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.util.JpushUtil;
import com.cyberia.game.util.TimeUtils;
import com.cyberia.game.xutils.x;

public class OpenSerItemHolder extends BaseHolder<GameDetailInfo.GameInfoBean.KaifuInfoBean> {

    private TextView openSerTime;
    private TextView serName;
    private TextView openState;
    private RelativeLayout notAutoOpen;
    private LinearLayout isAutoOpen;



    @Override
    public View initView() {
        View view = View.inflate(x.app(), R.layout.game_detail_openservice_item, null);
        openSerTime = view.findViewById(R.id.open_ser_time);
        serName = view.findViewById(R.id.ser_name);
        openState = view.findViewById(R.id.open_state);
        notAutoOpen = view.findViewById(R.id.not_auto_open_server);
        isAutoOpen = view.findViewById(R.id.auto_open_server);
        return view;
    }

    @Override
    public void refreshView() {

        // indexOf greater than -1 is a plain substring test anywhere in the name, and
        // getKaifuname() must not be null.
        if (mData.getKaifuname().indexOf("动态开服") > -1) {
            isAutoOpen.setVisibility(View.VISIBLE);
            notAutoOpen.setVisibility(View.GONE);
        } else {
            isAutoOpen.setVisibility(View.GONE);
            notAutoOpen.setVisibility(View.VISIBLE);
            serName.setText(mData.getKaifuname());

            // The start time is a second count held as a string; multiplying by 1000 gives
            // milliseconds to compare with System.currentTimeMillis(). Long.decode throws
            // NumberFormatException on non-numeric text.
            Long openTime = Long.decode(mData.getStarttime()) * 1000;
            openSerTime.setText(TimeUtils.getToday(openTime));

            // A start time equal to now counts as already opened, so the reminder toggle appears
            // only for strictly future times.
            if (openTime <= System.currentTimeMillis()) {
                openState.setText(mActivity.getString(R.string.yyykf));
                openState.setOnClickListener(null);
                openState.setBackgroundResource(R.drawable.gamedetail_open_ser_btn_gray);
            } else {
                openState.setClickable(true);
                openState.setBackgroundResource(R.drawable.gamedetail_open_ser_btn_yellow);

                if (JpushUtil.isSetPush(mActivity, mData.getKaifuid())) {
                    openState.setText(mActivity.getString(R.string.yyqxtx));
                } else {
                    openState.setText(mActivity.getString(R.string.yytx));
                }

                openState.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {

                        // The current label is the toggle's state: if it reads 取消提醒 it becomes 提醒,
                        // and any other label becomes 取消提醒.
                        if(openState.getText().equals("取消提醒")){
                            openState.setText("提醒");
                        }else{
                            openState.setText("取消提醒");
                        }

                    }
                });
            }
        }

    }
}
