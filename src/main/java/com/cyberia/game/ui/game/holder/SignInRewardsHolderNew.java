/*
 * Shows a game's daily sign-in entry with its gift text, and opens the sign-in web page when the
 * entry is tapped. initView inflates the layout and wires the click; refreshView sets visibility
 * and text from the bound GameDetailInfo.
 */
package com.cyberia.game.ui.game.holder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyberia.game.R;
import com.cyberia.game.api.H5UrlConstants;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.xutils.x;
import com.lxj.xpopup.impl.ConfirmPopupView;

public class SignInRewardsHolderNew extends BaseHolder<GameDetailInfo> implements View.OnClickListener {

    private ConfirmPopupView gamePop;
    private ConstraintLayout game_sign_in;
    private TextView tv_sign_content;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Appends the game's maiyou_gameid to H5UrlConstants.GAME_SIGN_IN to form the page
        // address, so mData and its game info must be set by the time of a tap.
        if (id == R.id.game_sign_in) {
            AdWebViewActivity.startAction(mActivity, H5UrlConstants.GAME_SIGN_IN+ mData.getGame_info().getMaiyou_gameid(),"每日签到");
        }
    }

    @Override
    public View initView() {
        View view = View.inflate(x.app(), R.layout.holder_game_detail_sign_in_rewards_new, null);
        game_sign_in = view.findViewById(R.id.game_sign_in);
        game_sign_in.setOnClickListener(this);
        tv_sign_content = view.findViewById(R.id.tv_sign_content);
        return view;
    }

    @Override
    public void refreshView() {

        // Visibility follows is_game_sgin == 1, but a missing sign-in gift hides the entry
        // regardless and skips the text update.
        if (mData.getGame_info().getIs_game_sgin() == 1){
            game_sign_in.setVisibility(View.VISIBLE);
        }else {
            game_sign_in.setVisibility(View.GONE);
        }

        if(mData.getGame_sign_gift() == null){
            game_sign_in.setVisibility(View.GONE);
            return;
        }

        // Status "ended" shows 已结束; any other status shows the gift content, with null shown as an
        // empty string.
        if(mData.getGame_sign_gift() != null && "ended".equals(mData.getGame_sign_gift().getStatus())) {
            tv_sign_content.setText("已结束");
        }else {
            tv_sign_content.setText(mData.getGame_sign_gift().getGift_content() == null ? "" : mData.getGame_sign_gift().getGift_content());
        }

    }

}
