/*
 * Shows the rebate section of a game detail page from a GameDetailInfo. initView inflates the
 * layout and wires the click targets, and refreshView relies on the views initView assigned to
 * fill in the rebate text and a label picked from the allow-rebate code. Every click goes through
 * onClick, which switches on the view id to open the manual rebate screen, expand or collapse the
 * text, or show a tip about automatic rebates.
 */
package com.cyberia.game.ui.game.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.dialog.DialogUtils;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.main.activity.FlsqAlreadyActivity;
import com.cyberia.game.xutils.x;

public class FanliHolder extends BaseHolder<GameDetailInfo> implements View.OnClickListener {

    private TextView fanliContent;
    private TextView fanli_type;
    private TextView repley_fanli;
    private ImageView zhankai;
    /**
     * Starts false, so the first tap on the arrow expands the text.
     */
    private boolean isZhanKai = false;
    private View zidongfanli;

    @Override
    public View initView() {
        View view = View.inflate(x.app(), R.layout.holder_game_detail_fanli, null);
        fanliContent = view.findViewById(R.id.fanli_content);
        fanli_type = view.findViewById(R.id.fanli_type);
        repley_fanli = view.findViewById(R.id.repley_fanli);
        zhankai = view.findViewById(R.id.zhankai);
        zhankai.setOnClickListener(this);
        zidongfanli = view.findViewById(R.id.zidongfanli);
        zidongfanli.setOnClickListener(this);
        return view;
    }

    @Override
    public void refreshView() {
        // Reads the second feature entry, so the feature list must hold at least two items.
        fanliContent.setText(mData.getGame_info().getGame_feature_list().get(1).getContent());
        // Code 2 means no rebate, 1 manual and 0 automatic. Only the manual case keeps the apply
        // link and gives it a listener; any other code leaves the label unchanged.
        if (mData.getGame_info().getAllow_rebate() == 2) {
            fanli_type.setText("无返利");
            repley_fanli.setVisibility(View.GONE);
        } else if (mData.getGame_info().getAllow_rebate() == 1) {
            fanli_type.setText("手动返利");
            repley_fanli.setOnClickListener(this);
        } else if (mData.getGame_info().getAllow_rebate() == 0) {
            fanli_type.setText("自动返利");
            repley_fanli.setVisibility(View.GONE);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.repley_fanli:
                mActivity.startActivity(new Intent(mActivity, FlsqAlreadyActivity.class));
                break;
            case R.id.zhankai:
                // Collapsing caps the text at 4 lines and expanding at 100, and the arrow icon is
                // swapped to match.
                if (isZhanKai) {
                    fanliContent.setMaxLines(4);
                    isZhanKai = false;
                    zhankai.setImageResource(R.mipmap.bottom);
                } else {
                    fanliContent.setMaxLines(100);
                    isZhanKai = true;
                    zhankai.setImageResource(R.mipmap.top);
                }

                break;
            case R.id.zidongfanli:
                DialogUtils.showWenXinTip(mActivity, "自动返利:充值达到返利标准后，无须手动申请，\n游戏一般为次日0点会自动发放到账！");
                break;
        }
    }
}
