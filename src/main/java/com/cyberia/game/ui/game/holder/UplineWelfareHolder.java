/*
 * Shows a game's feature text as rows split on the star marker, inside a container whose height
 * can be clamped to 140dp or expanded. refreshView rebuilds the rows from the first feature entry
 * and toggles the dual-platform badge. setNormalLayoutHeight measures the rows' real height and
 * stores it, with the 140dp limit, in fields that setZhanKaiLayoutHeight reuses, so it must run
 * first and after layout. Clicking the arrow flips between the two states through isZhankai.
 */
package com.cyberia.game.ui.game.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.dialog.DialogUtils;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.util.ScreenUtils;
import com.cyberia.game.xutils.x;

/**
 * 福利
 */
public class UplineWelfareHolder extends BaseHolder<GameDetailInfo.GameInfoBean> implements View.OnClickListener {

    private LinearLayout welfareLayout;
    int height;
    int normalHeight;//正常显示的高度
    private boolean isZhankai = false;//两种状态：默认不展开，展开
    private RelativeLayout welfare_layout_rl;
    private ImageView zhankai;
    private View shuangduanLayout;

    @Override
    public View initView() {
        View view = View.inflate(x.app(), R.layout.holder_game_detail_welfare, null);
        welfareLayout = view.findViewById(R.id.welfare_layout);
        welfare_layout_rl = view.findViewById(R.id.welfare_layout_rl);
        zhankai = view.findViewById(R.id.zhankai);
        zhankai.setOnClickListener(this);
        shuangduanLayout = view.findViewById(R.id.shuangduan_layout);
        shuangduanLayout.setOnClickListener(this);
        return view;
    }

    @Override
    public void refreshView() {
        // Splits on a line break followed by a star. For example, "★A\r\n★B" becomes ["★A", "B"],
        // so only the first piece can keep a star, which is stripped below. Reads entry 0 of the
        // feature list without a size check.
        String[] contents = mData.getGame_feature_list().get(0).getContent().split("\r\n★");
        // Clears old rows so that repeated refreshes do not duplicate them.
        welfareLayout.removeAllViews();
        for (int i = 0; i < contents.length; i++) {
            View view = View.inflate(mActivity, R.layout.game_detail_welfare_item, null);
            TextView tagImg = view.findViewById(R.id.tag_img);
            TextView welfareContent = view.findViewById(R.id.welfare_content);
            if (i == 0) {
                if (contents[0].contains("★")) {
                    welfareContent.setText(contents[0].replace("★", ""));
                } else {
                    // When the first line has no star, its tag marker is hidden.
                    tagImg.setVisibility(View.GONE);
                    welfareContent.setText(contents[i]);
                }
            } else {
                welfareContent.setText(contents[i]);
            }
            welfareLayout.addView(view);
        }
        // The dual-platform badge shows only when double_ended is "1".
        if (mData.getGame_control_info().getDouble_ended().equals("1")) {
            shuangduanLayout.setVisibility(View.VISIBLE);
        } else {
            shuangduanLayout.setVisibility(View.GONE);
        }
    }

    public void setNormalLayoutHeight() {
        isZhankai = false;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) welfare_layout_rl.getLayoutParams();
        // getHeight returns 0 before the view is laid out, so calling this too early stores a
        // height of 0.
        height = welfareLayout.getHeight();//true height of content
        normalHeight = ScreenUtils.dpToPxInt(mActivity, 140);//正常显示布局的高度为140dp
        // For example, if 140dp converts to 420px, content of 600px is clamped to 420 and shows
        // the down arrow, while content of 300px keeps 300 and hides the arrow.
        if (height > normalHeight) {
            layoutParams.height = normalHeight;
            welfare_layout_rl.setLayoutParams(layoutParams);
            zhankai.setVisibility(View.VISIBLE);
            zhankai.setImageResource(R.mipmap.bottom);
        } else {
            layoutParams.height = height;
            welfare_layout_rl.setLayoutParams(layoutParams);
            zhankai.setVisibility(View.GONE);
        }
    }

    public void setZhanKaiLayoutHeight() {
        isZhankai = true;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) welfare_layout_rl.getLayoutParams();
        // Uses the height and normalHeight stored by the last setNormalLayoutHeight; before that
        // call both are 0, so the else branch sets the height to 0.
        if (height > normalHeight) {
            layoutParams.height = height;
            welfare_layout_rl.setLayoutParams(layoutParams);
            zhankai.setVisibility(View.VISIBLE);
            zhankai.setImageResource(R.mipmap.top);
        } else {
            layoutParams.height = height;
            welfare_layout_rl.setLayoutParams(layoutParams);
            zhankai.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhankai:
                // Toggles according to the current state, so each tap alternates between collapsed
                // and expanded.
                if (isZhankai) {
                    setNormalLayoutHeight();
                } else {
                    setZhanKaiLayoutHeight();
                }
                break;
            case R.id.shuangduan_layout:
                String msg = "双端互通就是游戏的数据在安卓端和苹果端都\n能进行角色互通共享的游戏！";
                DialogUtils.showWenXinTip(mActivity, msg);
                break;
        }
    }

}
