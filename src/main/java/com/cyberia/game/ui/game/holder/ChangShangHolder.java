/*
 * Fills a collapsible company-details block for a game and opens web pages for its permissions and
 * privacy policy. initView inflates the layout and sends four clicks to onClick. refreshView fills
 * the text from mData.getGame_control_info() and creates the QuXianDialog once. The expand button
 * shows the three rows and hides itself, and the collapse button hides the rows and shows expand
 * again. Each of the two view links starts YiSiActivity with a URL built from the game ids and a
 * page title.
 */
package com.cyberia.game.ui.game.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.game.YiSiActivity;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.game.dialog.QuXianDialog;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.xutils.x;

public class ChangShangHolder extends BaseHolder<GameDetailInfo.GameInfoBean> implements View.OnClickListener {
    private TextView companyName;
    private TextView versionNum;
    private RelativeLayout versionLayout;
    private TextView quanxianChakan;
    private RelativeLayout quanxianLayout;
    private TextView  benanInfo;
    private TextView zhengce_chakan;
    private RelativeLayout benanLayout;
    private ImageView zhankai;
    private ImageView shouqi;
    @Override
    public View initView() {
        // Inflated with the application context and no parent, so the root gets no parent layout
        // params here.
        View view = View.inflate(x.app(), R.layout.holder_game_detail_changshang, null);
        versionLayout = view.findViewById(R.id.version_layout);
        quanxianLayout = view.findViewById(R.id.quanxian_layout);
        benanLayout = view.findViewById(R.id.benan_layout);
        benanInfo = view.findViewById(R.id.benan_info);
        quanxianChakan = view.findViewById(R.id.quanxian_chakan);
        zhengce_chakan = view.findViewById(R.id.zhengce_chakan);
        versionNum = view.findViewById(R.id.version_num);
        companyName = view.findViewById(R.id.company_name);
        zhankai = view.findViewById(R.id.zhankai);
        shouqi = view.findViewById(R.id.shouqi);
        zhankai.setOnClickListener(this);
        shouqi.setOnClickListener(this);
        quanxianChakan.setOnClickListener(this);
        zhengce_chakan.setOnClickListener(this);

        return view;
    }

    @Override
    public void refreshView() {
        // An empty filing number shows a placeholder text instead of the number.
        benanInfo.setText(TextUtils.isEmpty(mData.getGame_control_info().getFilings_number())?"申请中":mData.getGame_control_info().getFilings_number());
        versionNum.setText(mData.getGame_control_info().getVersion().getAndroid());
        companyName.setText(mData.getGame_control_info().getCompany_name());
        // Created only on the first refresh, so the dialog keeps the ids of the first bound data.
        if (quXianDialog==null) {
            quXianDialog = new QuXianDialog(mActivity,String.format("https://portal.example/home/CompanyJurisdiction?gameId=%s&maiyouGameId=%s",mData.getGame_id(),mData.getMaiyou_gameid()));

        }
    }
    QuXianDialog quXianDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhankai:
                versionLayout.setVisibility(View.VISIBLE);
                quanxianLayout.setVisibility(View.VISIBLE);
                benanLayout.setVisibility(View.VISIBLE);
                zhankai.setVisibility(View.GONE);
                break;
            case R.id.shouqi:
                versionLayout.setVisibility(View.GONE);
                quanxianLayout.setVisibility(View.GONE);
                benanLayout.setVisibility(View.GONE);
                zhankai.setVisibility(View.VISIBLE);
                break;
            case R.id.quanxian_chakan:
                // The URL is built with %s, so a null id becomes the text "null" in the query.
                IntentUtils.startAty(mActivity, YiSiActivity.class, "content", String.format("https://portal.example/home/CompanyJurisdiction?gameId=%s&maiyouGameId=%s",mData.getGame_id(),mData.getMaiyou_gameid()),"title", "权限信息");

                break;
            case R.id.zhengce_chakan:
                // Same id pattern on a different path, opened with the privacy-policy title.
                IntentUtils.startAty(mActivity, YiSiActivity.class, "content", String.format("https://portal.example/home/CompanyJurisdiction/web?gameId=%s&maiyouGameId=%s",mData.getGame_id(),mData.getMaiyou_gameid()),"title", "隐私政策");

                break;
        }
    }
}
