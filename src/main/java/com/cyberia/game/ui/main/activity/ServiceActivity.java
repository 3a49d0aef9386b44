/*
 * Runs a customer-service screen: an expandable FAQ list with an inflated header and footer,
 * filled in by presenter callbacks. initView registers with EventBus and asks ServicePresenter for
 * the service info and for a WeChat link. getKefuSuccess keeps the KefuInfo in kefuInfos, sets
 * header and footer text and visibility from its customer_service_config (falling back to
 * kefu_info), and installs the FAQ adapter. getWechatSuccess keeps wechatUrl. The click handlers
 * read kefuInfos and wechatUrl, so they depend on those callbacks having arrived. String events
 * posted on the bus either scroll the list to the top or request the service info again.
 */
package com.cyberia.game.ui.main.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.cyberia.common.base.BaseCActivity;
import com.cyberia.common.commonutils.StatusBarUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.KefuInfo;
import com.cyberia.game.ui.main.adapter.DemoAdapter;
import com.cyberia.game.ui.main.adapter.NodeSectionAdapter;
import com.cyberia.game.ui.main.contract.ServiceContract;
import com.cyberia.game.ui.main.presenter.ServicePresenter;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.ScreenUtils;
import com.cyberia.game.widget.CustomExpandableListView;

import de.greenrobot.event.EventBus;

import ezy.ui.layout.LoadingLayout;

public class ServiceActivity extends BaseCActivity<ServicePresenter> implements ServiceContract.View, View.OnClickListener {

    RelativeLayout llMrrw;
    private RelativeLayout llWechat;
    private LinearLayout gzhWx;
    TextView tvConsultTime;
    TextView tv_weixin;
    RelativeLayout rlCallTousu;
    /**
     * Switched to its content state only in getKefuSuccess; neither failure callback touches it.
     */
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.viewPage)
    CustomExpandableListView viewPage;
    NodeSectionAdapter nodeSectionAdapter;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    public ServiceActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    public void initView() {
        // Registering lets onEventMainThread receive posted strings; it is paired with the
        // unregister in onDestroy so the bus drops its reference to the finished activity.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor("#f6f7f9").init();
        // The two requests report back separately: getKefuSuccess fills kefuInfos and the header,
        // and getWechatSuccess fills wechatUrl.
        mPresenter.getKefu(false);
        mPresenter.getWechat();
        // Binds the header and footer widget fields (ll2, tvConsultTime, tv_weixin, gzhWx,
        // tv_tsdh) that getKefuSuccess later writes to.
        initHeaderView();
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F6F7F9"));
        StatusBarUtil.setCommonUI(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Called on the main thread for every String posted to the default EventBus; strings matching
     * neither case are ignored.
     */
    public void onEventMainThread(String type) {
        switch (type) {
            case "客服置顶":
                scrollView.fullScroll(View.FOCUS_UP);
                break;
            case "客服刷新":
                // Re-requests the service info, so getKefuSuccess runs again and replaces
                // kefuInfos and the adapter.
                mPresenter.getKefu(true);
                viewPage.setGroupIndicator(null);
                break;
        }
    }


    //初始化头部布局和尾部布局
    private void initHeaderView() {
        // Inflated with no parent, so the header and footer only join the view tree through
        // addHeaderView and addFooterView below.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.menu_header_service, null);
        ll2 = headerView.findViewById(R.id.ll_2);
        gzhWx = headerView.findViewById(R.id.gzh_wx);
        tvConsultTime = headerView.findViewById(R.id.tv_consult_time);
        tv_weixin = headerView.findViewById(R.id.tv_weixin);
        ImageView ifv_1 = headerView.findViewById(R.id.ifv_1);
        // The cast only works because ifv_1's parent in the header layout produces LinearLayout
        // params.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ifv_1.getLayoutParams(); //取图片当前的布局参数
        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 1080 *
        // 459 / 1125 = 440 px.
        linearParams.height = ScreenUtils.getPhoneWidth(this) * 459 / 1125;// 按屏幕宽度等比例设置高度
        ifv_1.setLayoutParams(linearParams); //使设置好的布局参数应用到图片
        llWechat = headerView.findViewById(R.id.ll_wechat);
        llMrrw = headerView.findViewById(R.id.ll_mrrw);
        back_img = headerView.findViewById(R.id.back_img);

        // The three header views and the footer row all go to onClick, which tells them apart by
        // view id.
        llMrrw.setOnClickListener(this);
        llWechat.setOnClickListener(this);
        back_img.setOnClickListener(this);
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.menu_foot_service, null);
        tv_tsdh = footerView.findViewById(R.id.tv_tsdh);
        rlCallTousu = footerView.findViewById(R.id.rl_call_tousu);
        rlCallTousu.setOnClickListener(this);
        viewPage.addHeaderView(headerView);
        viewPage.addFooterView(footerView);
        viewPage.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(final ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false keeps the list's default expand and collapse behaviour.
                return false;
            }
        });
        viewPage.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // The group position indexes straight into kefuInfos' FAQ list, the same list the
                // adapter was built from; returning false leaves default handling in place.
                IssueslistActivity.startAction(mContext,kefuInfos.getFaq().get(groupPosition));
                return false;
            }
        });
        //通过监听onGroupExpand(）方法，来实现手风琴效果。一个只能展开一个
        viewPage.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                //获取ExpandableListView中的一级列表项Group的总个数
                int groupCount = viewPage.getExpandableListAdapter().getGroupCount();
                //遍历所有的一级列表项，并且除了正在展开的一级列表项外，全部都折叠
                for (int i = 0; i < groupCount; i++) {
                    //判断遍历的值如果不等于正在展开的值时
                    if (i != groupPosition) {
                        //折叠
                        viewPage.collapseGroup(i);
                    }
                }
            }
        });


    }

    DemoAdapter demoAdapter;
    KefuInfo kefuInfos;
    TextView tv_tsdh;
    TextView back_img;

    private LinearLayout ll2;

    @Override
    public void getKefuSuccess(KefuInfo kefuInfo) {
        kefuInfos = kefuInfo;
        // A null config counts as enabled: ll2 is hidden only when a config exists and its status
        // is not 1.
        if (kefuInfos.getCustomer_service_config() != null && kefuInfos.getCustomer_service_config().getStatus() != 1) {
            ll2.setVisibility(View.GONE);
        } else {
            ll2.setVisibility(View.VISIBLE);
        }
        // The config's online time is shown only when it is non-empty and connect_type is not 0;
        // otherwise kefu_info's time is used. For example, connect_type 0 with a filled config
        // time still shows kefu_info's time.
        if (kefuInfos.getCustomer_service_config() != null && !StringUtil.isEmpty(kefuInfos.getCustomer_service_config().getOnline_time())) {
            if (kefuInfos.getCustomer_service_config().getConnect_type() == 0) {
                tvConsultTime.setText("咨询时间: " + kefuInfo.getKefu_info().getOnline_time());
            } else {
                tvConsultTime.setText("咨询时间: " + kefuInfos.getCustomer_service_config().getOnline_time());
            }
        } else {
            tvConsultTime.setText("咨询时间: " + kefuInfo.getKefu_info().getOnline_time());
        }
        // With wxofficial_type 1 and official_status 2 the official-account row is hidden; with
        // wxofficial_type 1 otherwise the config's official name is shown; every other case uses
        // kefu_info's title.
        if (kefuInfos.getCustomer_service_config() != null && kefuInfos.getCustomer_service_config().getWxofficial_type() == 1 && kefuInfos.getCustomer_service_config().getOfficial_status() == 2) {
            gzhWx.setVisibility(View.GONE);
        } else if (kefuInfos.getCustomer_service_config() != null && kefuInfos.getCustomer_service_config().getWxofficial_type() == 1 && kefuInfos.getCustomer_service_config().getWxofficial_type() == 1) {
            tv_weixin.setText("关注 \"" + kefuInfo.getCustomer_service_config().getOfficial_name() + "\" 更多消息不错过");
        } else {
            tv_weixin.setText("关注 \"" + kefuInfo.getKefu_info().getWechat_public_number_title() + "\" 更多消息不错过");
        }
        // The footer shows the complaint number followed by the gyjcts string resource.
        tv_tsdh.setText(kefuInfo.getComplaint_tel() + getString(R.string.gyjcts));
        loading.showContent();
        demoAdapter = new DemoAdapter(mContext, kefuInfo.getFaq(), kefuInfo.getFaq());
        viewPage.setAdapter(demoAdapter);
        // Cleared after every adapter change, so groups show no default expand arrow.
        viewPage.setGroupIndicator(null);
    }

    /**
     * Written by getWechatSuccess and read only as the fallback link in the ll_wechat click.
     */
    String wechatUrl = "";

    @Override
    public void getWechatSuccess(KefuInfo url) {
        wechatUrl = url.url;
    }

    /**
     * Failures leave the screen unchanged; the loading layout keeps whatever state it had.
     */
    @Override
    public void getKefuFail() {

    }

    @Override
    public void getWechatFaild() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.ll_mrrw:
                // The WeChat buttons require WeChat to be installed; otherwise a toast asks the
                // user to install it.
                if (DeviceUtil.isWeixinAvilible(mContext)) {
                    if (kefuInfos.getCustomer_service_config() != null && kefuInfos.getCustomer_service_config().getOfficial_status() == 1) {
                        StringUtil.copyContents(mContext, kefuInfos.getCustomer_service_config().getOfficial_name(), getString(R.string.gywxfzjtb));
                        try {
                            Uri uri = Uri.parse("weixin://");
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        } catch (Exception e) {

                        }
                    } else {
                        StringUtil.copyContents(mContext, kefuInfos.getKefu_info().getWechat_public_number_title(), getString(R.string.gywxfzjtb));
                        try {
                            Uri uri = Uri.parse("weixin://");
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        } catch (Exception e) {

                        }
                    }
                } else {
                    Toast.makeText(mContext, "请先安装微信客户端后重试", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_wechat:
                if (DeviceUtil.isWeixinAvilible(mContext)) {
                    try {
                        // A config with status and connect_type both nonzero picks the configured
                        // channel; anything else, including a null config, opens wechatUrl
                        // instead. Only ActivityNotFoundException is caught here.
                        if (kefuInfos.getCustomer_service_config() != null && kefuInfos.getCustomer_service_config().getStatus() != 0 && kefuInfos.getCustomer_service_config().getConnect_type() != 0) {
                            if (kefuInfos.getCustomer_service_config() != null) {
                                // connect_type 3 treats the config content as a URI; every other
                                // nonzero type hands the content to CustomActivity.
                                if (kefuInfos.getCustomer_service_config().getConnect_type() == 3) {//直接打开配置的链接
                                    Uri uri = Uri.parse(kefuInfos.getCustomer_service_config().getContent());
                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                } else {
                                    // connect_type is sent as a String extra through the + ""
                                    // concatenation.
                                    startActivity(new Intent(ServiceActivity.this, CustomActivity.class).putExtra("connect_type", kefuInfos.getCustomer_service_config().getConnect_type() + "").putExtra("content", kefuInfos.getCustomer_service_config().getContent()));
                                }
                            }
                        } else {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(wechatUrl)));
                        }
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "onClick: ", e);
                    }
                } else {
                    Toast.makeText(mContext, "请先安装微信客户端后重试", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_call_tousu:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + kefuInfos.getComplaint_tel());
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }
}
