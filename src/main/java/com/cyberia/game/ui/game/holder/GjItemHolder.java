/*
 * Shows one cloud tool entry with an icon, a name, a subtitle and a usage description that can be
 * hidden or shown. refreshView loads the icon with rounded corners and a fallback image, fills the
 * texts, and reveals the go-use button when is_cloud_button is 1. onClick either routes the go-use
 * tap by login state or toggles the description, updating the toggle's label and trailing arrow to
 * match.
 */
package com.cyberia.game.ui.game.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.CloudDeviceActivity;
import com.cyberia.game.ui.game.bean.GongJuInfo;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.xutils.x;

public class GjItemHolder extends BaseHolder<GongJuInfo> implements View.OnClickListener{

    private TextView nameYun;
    private TextView explain;
    private TextView yunJieshao;
    private TextView yungj;
    private ImageView icon;
    private TextView goUse;

    @Override
    public View initView() {
        View view = View.inflate(x.app(), R.layout.cloud_gj_item,null);
        nameYun = view.findViewById(R.id.name_yun);
        explain = view.findViewById(R.id.explain);
        goUse = view.findViewById(R.id.go_use);
        yungj = view.findViewById(R.id.yungj);
        icon = view.findViewById(R.id.icon);
        yunJieshao = view.findViewById(R.id.yun_jieshao);
        return view;
    }

    @Override
    public void refreshView() {

        ImageLoaderUtils.displayCorners(mActivity,icon,mData.getIcon(),R.mipmap.yun_guaji);

        nameYun.setText(mData.getName());
        explain.setText(mData.getTitle());
        yungj.setText(mData.getIntroduce());
        // There is no else branch: for any value other than 1, the button's visibility and
        // listener are left as they already were.
        if(mData.is_cloud_button == 1){
            goUse.setVisibility(View.VISIBLE);
            goUse.setOnClickListener(this);
        }
        yunJieshao.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_use:
                // Login is checked at tap time, not at bind time. A user who has logged in since
                // the row was drawn goes straight to CloudDeviceActivity; otherwise the login
                // dialog opens.
                if(DataUtil.isLogin(mActivity)){
                    IntentUtils.startAty(mActivity, CloudDeviceActivity.class);
                }else{
                    IntentUtils.startAty(mActivity, LoginDialogActivity.class);
                }
                break;
            case R.id.yun_jieshao:
                    // The visibility of yungj is the toggle's only state. GONE means hidden, so
                    // this tap shows the description and relabels the toggle as collapse.
                    if(yungj.getVisibility() == View.GONE){
                        yungj.setVisibility(View.VISIBLE);
                        yunJieshao.setText("收起");
                        Drawable rightDrawable = mActivity.getResources().getDrawable(R.mipmap.gamedetail_gh_shouqi);
                        // setCompoundDrawables draws nothing for a drawable with empty bounds, so
                        // the bounds are set to the drawable's intrinsic size first.
                        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
                        yunJieshao.setCompoundDrawables(null, null, rightDrawable, null);

                    }else{
                        yungj.setVisibility(View.GONE);
                        yunJieshao.setText("使用介绍");
                        Drawable rightDrawable = mActivity.getResources().getDrawable(R.mipmap.gamedetail_gj_dakai);
                        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
                        yunJieshao.setCompoundDrawables(null, null, rightDrawable, null);
                    }
                break;
        }
    }
}
