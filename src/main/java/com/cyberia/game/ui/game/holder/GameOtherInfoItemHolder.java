/*
 * Renders a game's permission, privacy, filing-number, version and vendor rows, and opens web
 * pages for the first two. initView looks up the five rows. refreshView attaches the click handler
 * and fills the other three rows from the game control info, using placeholder text when a value
 * is empty. onClick opens YiSiActivity with a URL built from the game's two ids plus a page title.
 */
package com.cyberia.game.ui.game.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.game.YiSiActivity;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.xutils.x;

public class GameOtherInfoItemHolder extends BaseHolder<GameDetailInfo.GameInfoBean> implements View.OnClickListener {

    private TextView tv_qxxx;
    private TextView tv_yszc;
    private TextView tv_rjba;
    private TextView tv_rjbb;
    private TextView tv_csxx;

    @Override
    public void onClick(View v) {
        // Only the permission and privacy rows are handled; a click on any other view matches no
        // case and does nothing.
        switch (v.getId()) {
            case R.id.tv_qxxx:
                // The two %s slots are filled in order, so ids 12 and 34 give a query of
                // gameId=12&maiyouGameId=34.
                IntentUtils.startAty(mActivity, YiSiActivity.class, "content"
                        , String.format("https://sys.gamehub.example/home/CompanyJurisdiction?gameId=%s&maiyouGameId=%s", mData.getGame_id(), mData.getMaiyou_gameid()), "title", "权限信息");
                break;
            case R.id.tv_yszc:
                IntentUtils.startAty(mActivity, YiSiActivity.class, "content"
                        , String.format("https://sys.gamehub.example/home/CompanyJurisdiction/web?gameId=%s&maiyouGameId=%s", mData.getGame_id(), mData.getMaiyou_gameid()), "title", "隐私政策");
                break;
        }
    }


    @Override
    public View initView() {

        View holderView = View.inflate(x.app(), R.layout.holder_game_other_info, null);
        tv_qxxx = holderView.findViewById(R.id.tv_qxxx);
        tv_yszc = holderView.findViewById(R.id.tv_yszc);
        tv_rjba = holderView.findViewById(R.id.tv_rjba);
        tv_rjbb = holderView.findViewById(R.id.tv_rjbb);
        tv_csxx = holderView.findViewById(R.id.tv_csxx);
        return holderView;
    }

    @Override
    public void refreshView() {

        tv_qxxx.setOnClickListener(this::onClick);
        tv_yszc.setOnClickListener(this::onClick);

        // TextUtils.isEmpty treats null and "" alike, so a missing filing number shows the
        // placeholder text instead of the word null.
        tv_rjba.setText("软件备案 "
                +(TextUtils.isEmpty(mData.getGame_control_info().getFilings_number())?
                "申请中":mData.getGame_control_info().getFilings_number()));

        // getVersion() is dereferenced without a check, so the control info must carry a version
        // object; only an empty Android version falls back to 1.0.
        tv_rjbb.setText("软件版本 "
                + (TextUtils.isEmpty(mData.getGame_control_info().getVersion().getAndroid())?
                "1.0":mData.getGame_control_info().getVersion().getAndroid()));

        tv_csxx.setText("厂商信息 "
                + (TextUtils.isEmpty(mData.getGame_control_info().getCompany_name())?
                "未知":mData.getGame_control_info().getCompany_name()));



    }
}
