/*
 * Acts as the app's tabbed home screen: a TabActivity that hosts child activities as tabs behind a
 * custom five-slot bottom bar, shows a countdown over a splash image, and routes launch URIs,
 * U-Link deep links and install parameters to the matching screens. onCreate binds views and calls
 * mainCreateMathod, which parses the launch data string into the shared fields fromType, id, mid,
 * tradeID and userparam and registers for EventBus. It then calls needShowFourBtn, whose market
 * callback picks one of two tab sets and installs the bar click handlers. Later EventBus events,
 * chiefly the Integer 16, switch tabs and read fromType to open the requested page, clearing it in
 * most branches. onResume handles appSign and screen URIs, and onNewIntent replaces the intent so
 * that onResume sees new links.
 */
package com.cyberia.game.ui.main.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.basebean.BaseResponse3;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.JsonUtils;
import com.cyberia.common.commonutils.LogUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StatusBarUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.security.Md5Security;
import com.cyberia.game.R;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.api.RxSubscriber3;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.ChannelRuleDto;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.EarnGoldBean;
import com.cyberia.game.bean.GuideBean;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.NewBieWelfareEvent;
import com.cyberia.game.bean.NoticeInfo;
import com.cyberia.game.bean.OpenPageAdvInfo;
import com.cyberia.game.bean.QianDaoBean;
import com.cyberia.game.bean.VersionInfo;
import com.cyberia.game.bean.WyActivityInfo;
import com.cyberia.game.interfaces.AppTionCallBack;
import com.cyberia.game.interfaces.CallbackListener;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.interfaces.NoticeCallBack;
import com.cyberia.game.interfaces.SignCallBack;
import com.cyberia.game.interfaces.VersionCallBack;
import com.cyberia.game.ui.classfiy.ClassifyActivity;
import com.cyberia.game.ui.dialog.AppUpdateDownLoadDialog;
import com.cyberia.game.ui.dialog.CheckUserNameAndToken;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.home.HomeActivityNew;
import com.cyberia.game.ui.main.activity.jifen.PointsMallActivity;
import com.cyberia.game.ui.main.activity.jifen.utils.BTwPreferenceManager;
import com.cyberia.game.ui.main.presenter.TypeSelectionPresenter;
import com.cyberia.game.ui.manager.activity.AccountSafeActivitys;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.BringStockCenterActivity;
import com.cyberia.game.ui.manager.activity.IdentityCardActivity;
import com.cyberia.game.ui.manager.activity.WelfareActivity;
import com.cyberia.game.ui.manager.activity.adapter.EarnGoldWebContract;
import com.cyberia.game.ui.manager.activity.adapter.EarnWebPresenter;
import com.cyberia.game.ui.manager.activity.adapter.PayWebActivity;
import com.cyberia.game.ui.user.provider.GameFileUtils;
import com.cyberia.game.util.AppUtils;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.ParamUtils;
import com.cyberia.game.util.PreferUtils;
import com.cyberia.game.util.SearchActionReport;
import com.cyberia.game.util.SessionUtils;
import com.cyberia.game.util.ToastUtil;
import com.cyberia.game.util.UiUtils;
import com.cyberia.game.util.UlinkUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides being the tab container, it is the view side of EarnGoldWebContract: mPresenter delivers
 * the earn-gold result to getEarnGoldSuccess, which keeps it in earnGoldBeans for the sign-in
 * routing. It also handles its own clicks on the ad image, the skip label and the add-contact
 * label through onClick.
 */
public class MainActivity extends TabActivity implements EarnGoldWebContract.View, View.OnClickListener {
    /**
     * Request code checked in onRequestPermissionsResult; only results that carry this code reach
     * the denial and settings-dialog logic there.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 10000;
    private static final String TAG = "MainActivity";

    /**
     * Assigned from getTabHost only inside loadIntents or loadIntent, which run from the
     * asynchronous getMarket callback, so setCurrentTabChecked and anything that calls it need
     * that callback to have run first.
     */
    TabHost tabhost;
    @BindView(android.R.id.tabs)
    TabWidget tabs;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    /**
     * Each bar slot is an icon, a label and a clickable container; setCurrentTabChecked swaps the
     * icons and colours to mark the selected slot, and loadIntent hides a container when its tab
     * is switched off.
     */
    @BindView(R.id.first_radio_img)
    ImageView firstRadioImg;
    @BindView(R.id.first_radio_text)
    TextView firstRadioText;
    @BindView(R.id.first_radio_btn)
    LinearLayout firstRadioBtn;
    @BindView(R.id.second_radio_img)
    ImageView secondRadioImg;
    @BindView(R.id.second_radio_text)
    TextView secondRadioText;
    @BindView(R.id.second_radio_btn)
    LinearLayout secondRadioBtn;
    @BindView(R.id.three_radio_img)
    ImageView threeRadioImg;
    @BindView(R.id.three_radio_text)
    TextView threeRadioText;
    @BindView(R.id.three_radio_btn)
    LinearLayout threeRadioBtn;
    @BindView(R.id.four_radio_img)
    ImageView fourRadioImg;
    @BindView(R.id.four_radio_text)
    TextView fourRadioText;
    @BindView(R.id.four_radio_btn)
    LinearLayout fourRadioBtn;
    @BindView(R.id.five_radio_img)
    ImageView five_radio_img;
    @BindView(R.id.five_radio_text)
    TextView five_radio_text;
    @BindView(R.id.five_radio_btn)
    LinearLayout five_radio_btn;

    /**
     * Overlay that covers the tabs at start-up; mRunnable hides it when the countdown reaches zero
     * and the advert_time click hides it at once.
     */
    @BindView(R.id.adv_layout)
    RelativeLayout advLayout;
    @BindView(R.id.adv_image)
    ImageView adv_image;
    @BindView(R.id.advert_time)
    TextView advert_time;

    TextView tv_selector;
    @BindView(R.id.menu_parent)
    LinearLayout menuParent;

    /**
     * Tab labels that are also used as TabHost tags, so setCurrentTabChecked can select the first
     * three tabs by them; needShowFourBtn assigns them before loadIntent or loadIntents adds the
     * tabs. In the market-type-1 branch `three` is never assigned and its button is hidden.
     */
    private String first, second, three;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; dispatchKeyEvent
     * compares the next press against it.
     */
    private long firstTime = 0;
    /**
     * Chooses the dark bar style for the first tab; set to false or true by the Integer events 101
     * and 102 and passed into every later setCurrentTabChecked call.
     */
    boolean isvideos = false;
    private Handler handler;
    /**
     * Counts taps on the slot that is already selected during one 400 ms window; the delayed
     * runnable reads it (1 posts the scroll-to-top string, 2 or more posts the refresh string) and
     * resets it to 0.
     */
    private int clickCount = 0;
    /**
     * Index of the selected slot, 0 to 4, written only by setCurrentTabChecked; the click handlers
     * compare against it to tell a tab switch from a repeated tap.
     */
    private int jilu = 0;
    /**
     * Null until mPresenter answers, and that request is only made when the user is logged in; the
     * sign branches treat null like "not signed today".
     */
    private EarnGoldBean earnGoldBeans;
    /**
     * Destination key taken from the launch URI by mainCreateMathod (or set to null by the /credit
     * link); the Integer 16 event reads it and clears it after routing in most branches.
     */
    private String fromType;
    /**
     * Game identifiers from a "game?" launch URI; when the 16 event runs, id is used first and mid
     * only when id is empty.
     */
    private String mid;
    private String id;
    private String action;
    private EarnWebPresenter mPresenter;
    /**
     * Currently shown account-mismatch popup; onResume dismisses the previous one before showing
     * another, and checklogin dismisses it when the login finishes.
     */
    private BasePopupView show;
    /**
     * Query value from a webview launch URI; "0" lets an https fromType open without login, and it
     * is reset to "" after use.
     */
    private String userparam;
    /**
     * Read by the adv_image click; while it is null that click returns without doing anything.
     */
    private OpenPageAdvInfo openPageAdvInfo;
    //微信客服入口
    private static LinearLayout card_view;
    ConfirmPopupView weixinpopup;

    /**
     * Records which tab set was built: false for the market-type-1 set, true for the full set.
     */
    boolean islogin = true;

    @BindView(R.id.tv_add_wechat)
    TextView tv_add_wechat;

    /**
     * One-shot flags: showActivity1 and showActivity2 each run their body once per activity
     * instance and then set their flag to false.
     */
    private boolean state1 = true;
    private boolean state2 = true;
    private boolean state3 = true;
    LinearLayout ll_select;
    Context mContext;
    /**
     * Set when the skip label is tapped; getNotice returns early once it is true.
     */
    private boolean mIsClickJumpAd = false;
    /**
     * When true, onResume clears it and restarts the countdown runnable, after 300 ms or 1000 ms
     * depending on mIsNotFirstLoad.
     */
    private boolean mIsOpenGuide = false;
    private boolean mIsNotFirstLoad = false;
    /**
     * Set by mainCreateMathod after it hands the launch URI to U-Link, so onCreate does not hand
     * the same URI over a second time.
     */
    private boolean mIsLinkHandled = false;
    /**
     * Built once and then reused, so repeated denial results show the same dialog, and only when
     * it is not already showing.
     */
    AlertDialog openAppDetDialog = null;
    /**
     * Counts install callbacks that carried a game id; only the first one opens the game detail
     * screen.
     */
    int showNums = 0;
    /**
     * Trade id and game name from a trade/detail launch URI or U-Link path; they keep their last
     * values until overwritten.
     */
    private String tradeID;

    private String tradeGameName;
    /**
     * NEW_TASK lets callers without an activity context start it, and CLEAR_TOP removes any
     * activities stacked above an existing MainActivity in the task.
     */
    public static void startAction(Context mContext) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    /**
     * The order matters: ButterKnife.bind must come before mainCreateMathod and the adv_image call
     * because both use the bound views, and the countdown starts only after the overlay image is
     * set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        mContext=this;
        ButterKnife.bind(this);
        SessionUtils.putAdvTag(true);
        card_view = findViewById(R.id.card_view);
        imageId = R.mipmap.shanpin_9917;
        adv_image.setBackgroundResource(R.mipmap.shanpin_9917);
        mainCreateMathod();

        // 开屏广告倒计时
        AppUtils.getHandler().postDelayed(mRunnable, 1000);

        // 深度链接处理
        Intent intent = this.getIntent();
        Uri uri = intent.getData();
        // Skips the hand-over when mainCreateMathod has already passed a non-null URI to U-Link.
        if (!mIsLinkHandled) {
            MobclickLink.handleUMLinkURI(this, uri, umlinkAdapter);
        }
        // Install parameters are asked for now and again after 3 s, and mainCreateMathod may also
        // ask after 2 s; onInstall writes a flag on its first run and returns early on later runs,
        // so only the first delivery can open a game.
        MobclickLink.getInstallParams(this, umlinkAdapter);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MobclickLink.getInstallParams(MainActivity.this,umlinkAdapter);
            }
        },3000);
        getChannelRule();

        // When no stored bd_vid exists, a kid is fetched once and cached if none is stored yet;
        // when a bd_vid exists it is copied into the kid key, and getDyGameId is requested only
        // the first time, guarded by is_tgm_first_intent.
        if (TextUtils.isEmpty(PreferUtils.getString("baidu_bd_vid", ""))) {
            if (TextUtils.isEmpty(PreferUtils.getString("line_search_parent_kid", ""))) {
                SearchActionReport.getKid(this, new CallbackListener() {
                    @Override
                    public void success(String msg) {
                        PreferUtils.put("line_search_parent_kid", msg);
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
            }
        } else {
            PreferUtils.put("line_search_parent_kid", PreferUtils.getString("baidu_bd_vid", ""));
            if (!PreferUtils.getBoolean("is_tgm_first_intent", false)) {
                DataRequestUtil.getInstance(mContext).getDyGameId(this);
                PreferUtils.put("is_tgm_first_intent", true);
            }
        }
    }

    /**
     * Does the start-up work that does not depend on the saved state: filters duplicate launcher
     * starts, parses the launch URI, starts data requests, registers for EventBus and builds the
     * tab bar through needShowFourBtn.
     */
    private void mainCreateMathod() {
        // When the launcher icon starts a new instance on top of a task that already has
        // activities below it, this instance finishes and returns at once, so the user goes back
        // to the existing task rather than a second home screen.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }

        // A non-null launch URI goes to U-Link here, and mIsLinkHandled stops onCreate from
        // sending it again.
        Uri uri1 = getIntent().getData();
        if (uri1 != null) {
            MobclickLink.handleUMLinkURI(this, uri1, umlinkAdapter);
            mIsLinkHandled = true;
        }
        // key_Has_Get_InstallParams is written by onInstall; while it is false, install parameters
        // are requested again after 2 s.
        SharedPreferences sp1 = mContext.getSharedPreferences("MY_PREFERENCE", MODE_PRIVATE);
        boolean hasGetInstall = sp1.getBoolean("key_Has_Get_InstallParams", false);
        if (!hasGetInstall) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 延迟调用获取安装参数的方法
                    MobclickLink.getInstallParams(mContext, umlinkAdapter);
                }
            }, 2000); // 延迟 2 秒
        }
        action = getIntent().getAction();
        mPresenter = new EarnWebPresenter(this);
        // The earn-gold request runs only for a logged-in user; its result comes back through
        // getEarnGoldSuccess.
        if (DataUtil.isLogin(this)) {
            mPresenter.getEarnGold();
        }

        // Mission data is fetched only while the first-open flag is false; any exception here is
        // printed and start-up continues.
        try {
            TypeSelectionPresenter widgetModel =
                    new TypeSelectionPresenter();
            boolean mIsFirstOpen = SPUtils.getSharedBooleanData(this, "sp_key_is_get_mission_first_open");
            if (!mIsFirstOpen) {
                widgetModel.getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String text = getIntent().getDataString();
        LogUtils.loge("getIsActivity==text  " + text);
        //是否从其它APP跳转过来的
        if (text != null && !TextUtils.isEmpty(text) && text.contains("box9917") && !text.contains("//umeng")) {
                // Checked first so that a webview link whose url parameter itself contains "game?"
                // or "trade/detail" still routes as a web page; here fromType is the decoded url
                // value and not the path.
                if (text.contains("webview?url")) {
                    Uri uri = Uri.parse(text);
                    String scheme = uri.getScheme();
                    fromType = uri.getQueryParameter("url");
                    userparam = uri.getQueryParameter("userparam");
                    LogUtils.loge("getIsActivity==url  " + fromType);
                } else if (text.contains("game?")) {//新跳转规则
                    String[] textArray = text.split("//");
                    Uri uri = Uri.parse(text);
                    String scheme = uri.getScheme();
                    Log.i("mob getIsActivity ","key text  "+text);
                    id = uri.getQueryParameter("id");
                    mid = uri.getQueryParameter("mid");
                    if (textArray.length>1&&textArray[1]!=null){
                        fromType=textArray[1];
                    }
                } else if (text.contains("trade/detail")) {//交易跳转规则
                    String[] textArray = text.split("//");
                    Uri uri = Uri.parse(text);
                    String scheme = uri.getScheme();
                    Log.i("mob getIsActivity ","key text  "+text);
                    tradeID = uri.getQueryParameter("id");
                    tradeGameName = uri.getQueryParameter("name");
                    if (textArray.length>1&&textArray[1]!=null){
                        fromType=textArray[1];
                    }
                } else {
                    String[] textArray = text.split("//");
                    if (textArray.length>1&&textArray[1]!=null){
                        fromType=textArray[1];
                    }
                }
            }

        DataRequestUtil.getInstance(mContext).getConfigData();
        //注册
        EventBus.getDefault().register(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        DataRequestUtil.getInstance(mContext).getisDownload();

        // Builds the tabs and click handlers; they exist only after the asynchronous market
        // callback returns.
        needShowFourBtn();
        adv_image.setOnClickListener(this);
        advert_time.setOnClickListener(this);
        tv_add_wechat.setOnClickListener(this);
    }

    /**
     * Length in milliseconds of the window in which repeated taps on the selected slot are counted
     * as one gesture.
     */
    private static int timeout = 400;

    /**
     * getMarket reports a type: 1 builds the trade-centred set of three tabs (loadIntents), and
     * any other value builds the full set (loadIntent) and sets up the download service. Both
     * branches also request the "xh_trade" channel rule, whose answer only sets the trade state in
     * UiUtils and the fourth button's visibility; it never adds or removes the trade tab, which
     * loadIntent decides from the state UiUtils holds when it runs.
     */
    private void needShowFourBtn() {
        DataRequestUtil.getInstance(mContext).getMarket(new AppTionCallBack() {
            @Override
            public void getCallBack(int type) {
                LogUtils.loge(" appKey==type" + type);
                if (1 == type) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("applyType", "1");
                    map.put("codes", new String[]{"xh_trade"});
                    RxManager mRxManager = new RxManager();
                    mRxManager.addSubscription(Api.getDefault().getChannelRuleBatch(map), new RxSubscriber3<BaseResponse3<List<ChannelRuleDto>>>(mContext, false) {
                        @Override
                        protected void _onNext(BaseResponse3<List<ChannelRuleDto>> data) {
                            // Rule outcome: an item with code "xh_trade" and status "1" shows the
                            // fourth button and stores true, any other status hides it and stores
                            // false, null data hides it and stores false, and an empty list
                            // changes nothing.
                            if(data!=null&&data.getData()!=null){
                                if (data != null&&data.getData().size()>0) {
                                    for (int i = 0; i < data.getData().size(); i++) {
                                        if("xh_trade".equals(data.getData().get(i).getCode())){
                                            UiUtils.setJiaoYiState("1" . equals(data.getData().get(i).getStatus()));
                                            fourRadioBtn.setVisibility( "1".equals(data.getData().get(i).getStatus())? View.VISIBLE : View.GONE);
                                        }
                                    }
                                }
                            }else{
                                UiUtils.setJiaoYiState( false);
                                fourRadioBtn.setVisibility(View.GONE );
                            }
                        }
                        @Override
                        protected void _onError(String message) {
                            // A failed request falls back to showing the fourth button and storing
                            // the trade state as true.
                            UiUtils.setJiaoYiState(true);
                            fourRadioBtn.setVisibility(View.VISIBLE);
                        }
                    });
                    // Market-type-1 layout: the third slot is hidden, so `three` stays null, and
                    // islogin records this set as false.
                    threeRadioBtn.setVisibility(View.GONE);
                    initNewUI();
                    onClicks();
                    first = "首页";
                    second = "收藏";
                    firstRadioText.setText(first);
                    secondRadioText.setText(second);
                    threeRadioText.setText(three);
                    loadIntents();
                    islogin = false;
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("applyType", "1");
                    map.put("codes", new String[]{"xh_trade"});
                    RxManager mRxManager = new RxManager();
                    mRxManager.addSubscription(Api.getDefault().getChannelRuleBatch(map), new RxSubscriber3<BaseResponse3<List<ChannelRuleDto>>>(mContext, false) {
                        @Override
                        protected void _onNext(BaseResponse3<List<ChannelRuleDto>> data) {
                            if(data!=null&&data.getData()!=null){
                                if (data != null&&data.getData().size()>0) {
                                    for (int i = 0; i < data.getData().size(); i++) {
                                        if("xh_trade".equals(data.getData().get(i).getCode())){
                                            UiUtils.setJiaoYiState("1" . equals(data.getData().get(i).getStatus()));
                                            fourRadioBtn.setVisibility( "1".equals(data.getData().get(i).getStatus())? View.VISIBLE : View.GONE);
                                        }
                                    }
                                }
                            }else{
                                UiUtils.setJiaoYiState( false);
                                fourRadioBtn.setVisibility(View.GONE );
                            }
                        }
                        @Override
                        protected void _onError(String message) {
                            UiUtils.setJiaoYiState(true);
                            fourRadioBtn.setVisibility(View.VISIBLE);
                        }
                    });
                    threeRadioBtn.setVisibility(View.VISIBLE);
                    DataRequestUtil.getInstance(mContext).getConfigData();
                    // Download service setup for the full layout: files go to the install path,
                    // the pool keeps 5 core threads, and all tasks saved in the download database
                    // are restored so that earlier downloads are listed again.
                    OkDownload.getInstance().setFolder(Configuration.getInstallGamePath());
                    OkDownload.getInstance().getThreadPool().setCorePoolSize(5);
                    OkDownload.restore(DownloadManager.getInstance().getAll());
                    onClicks();
                    initNewUI();
                    first = "首页";
                    second = "分类";
                    three = "福利中心";
                    firstRadioText.setText(first);
                    secondRadioText.setText(second);
                    threeRadioText.setText(three);
                    loadIntent();
                    islogin = true;
                }
            }
        });

    }


    /**
     * Subscribed only so that sub-classify events are logged; it changes no state.
     */
    public void onEventMainThread(ClassifyInfo.GameClassifyListBean.SubClassifyListBean bean) {
        Log.e("lazy", bean.getGame_classify_name() + "  main");
    }

    /**
     * Exactly one of the five flags is expected to be true; each true flag selects its tab, sets
     * jilu and repaints every icon and label, so if more than one were passed the last one would
     * win. isvideo only matters for the first slot. The fourth and fifth tabs are selected by the
     * literal tags "交易" and "我的", which must stay equal to the tags used when the tabs are added.
     */
    private void setCurrentTabChecked(boolean oneChk, boolean twoChk, boolean threeChk, boolean fourChk, boolean fiveChk, boolean isvideo) {
        if (oneChk) {
            tabhost.setCurrentTabByTag(first);
            jilu = 0;
            // The video style gives a dark bar with a white label for the selected slot and grey
            // labels for the others; the plain style uses a white bar and the same label colour
            // for all slots.
            if (isvideo) {
                menuParent.setBackgroundColor(getResources().getColor(R.color.color_28));
                firstRadioText.setTextColor(getResources().getColor(R.color.white));
                firstRadioImg.setImageResource(R.mipmap.homes_icon);
                secondRadioImg.setImageResource(R.mipmap.gameb_icon);
                threeRadioImg.setImageResource(R.mipmap.zhuanb_icon);
                fourRadioImg.setImageResource(R.mipmap.ic_trade);
                five_radio_img.setImageResource(R.mipmap.myb_icon);
                secondRadioText.setTextColor(getResources().getColor(R.color.color_99));
                threeRadioText.setTextColor(getResources().getColor(R.color.color_99));
                fourRadioText.setTextColor(getResources().getColor(R.color.color_99));
                five_radio_text.setTextColor(getResources().getColor(R.color.color_99));
            } else {
                menuParent.setBackgroundColor(getResources().getColor(R.color.white));
                firstRadioText.setTextColor(getResources().getColor(R.color.color_28));
                firstRadioImg.setImageResource(R.mipmap.homes_icon);
                secondRadioImg.setImageResource(R.mipmap.gameb_icon);
                threeRadioImg.setImageResource(R.mipmap.zhuanb_icon);
                fourRadioImg.setImageResource(R.mipmap.ic_trade);
                five_radio_img.setImageResource(R.mipmap.myn_icon);
                secondRadioText.setTextColor(getResources().getColor(R.color.color_28));
                threeRadioText.setTextColor(getResources().getColor(R.color.color_28));
                fourRadioText.setTextColor(getResources().getColor(R.color.color_28));
                five_radio_text.setTextColor(getResources().getColor(R.color.color_28));
            }
        }
        if (twoChk) {
            jilu = 1;
            tabhost.setCurrentTabByTag(second);
            menuParent.setBackgroundColor(getResources().getColor(R.color.white));
            firstRadioImg.setImageResource(R.mipmap.homen_icon);
            secondRadioImg.setImageResource(R.mipmap.games_icon);
            threeRadioImg.setImageResource(R.mipmap.zhuanb_icon);
            fourRadioImg.setImageResource(R.mipmap.ic_trade);
            five_radio_img.setImageResource(R.mipmap.myn_icon);
            firstRadioText.setTextColor(getResources().getColor(R.color.color_28));
            secondRadioText.setTextColor(getResources().getColor(R.color.color_28));
            threeRadioText.setTextColor(getResources().getColor(R.color.color_28));
            fourRadioText.setTextColor(getResources().getColor(R.color.color_28));
            five_radio_text.setTextColor(getResources().getColor(R.color.color_28));
        }
        if (threeChk) {
            jilu = 2;
            tabhost.setCurrentTabByTag(three);
            menuParent.setBackgroundColor(getResources().getColor(R.color.white));
            firstRadioImg.setImageResource(R.mipmap.homen_icon);
            secondRadioImg.setImageResource(R.mipmap.gameb_icon);
            threeRadioImg.setImageResource(R.mipmap.zhaunjs);
            fourRadioImg.setImageResource(R.mipmap.ic_trade);
            five_radio_img.setImageResource(R.mipmap.myn_icon);
            firstRadioText.setTextColor(getResources().getColor(R.color.color_28));
            secondRadioText.setTextColor(getResources().getColor(R.color.color_28));
            threeRadioText.setTextColor(getResources().getColor(R.color.color_28));
            fourRadioText.setTextColor(getResources().getColor(R.color.color_28));
            five_radio_text.setTextColor(getResources().getColor(R.color.color_28));
        }
        if (fourChk) {
            jilu = 3;
            tabhost.setCurrentTabByTag("交易");
            menuParent.setBackgroundColor(getResources().getColor(R.color.white));
            firstRadioImg.setImageResource(R.mipmap.homen_icon);
            secondRadioImg.setImageResource(R.mipmap.gameb_icon);
            threeRadioImg.setImageResource(R.mipmap.zhuanb_icon);
            fourRadioImg.setImageResource(R.mipmap.ic_select_trade);
            five_radio_img.setImageResource(R.mipmap.myn_icon);
            firstRadioText.setTextColor(getResources().getColor(R.color.color_28));
            secondRadioText.setTextColor(getResources().getColor(R.color.color_28));
            threeRadioText.setTextColor(getResources().getColor(R.color.color_28));
            fourRadioText.setTextColor(getResources().getColor(R.color.color_28));
            five_radio_text.setTextColor(getResources().getColor(R.color.color_28));
        }
        if (fiveChk) {
            jilu = 4;
            tabhost.setCurrentTabByTag("我的");
            menuParent.setBackgroundColor(getResources().getColor(R.color.white));
            firstRadioImg.setImageResource(R.mipmap.homen_icon);
            secondRadioImg.setImageResource(R.mipmap.gameb_icon);
            threeRadioImg.setImageResource(R.mipmap.zhuanb_icon);
            fourRadioImg.setImageResource(R.mipmap.ic_trade);
            five_radio_img.setImageResource(R.mipmap.mys_icon);
            firstRadioText.setTextColor(getResources().getColor(R.color.color_28));
            secondRadioText.setTextColor(getResources().getColor(R.color.color_28));
            threeRadioText.setTextColor(getResources().getColor(R.color.color_28));
            fourRadioText.setTextColor(getResources().getColor(R.color.color_28));
            five_radio_text.setTextColor(getResources().getColor(R.color.color_28));
        }
    }

    /**
     * Trade-centred tab set: the first tab hosts HomeTradeNewActivity without a back button, the
     * second hosts DealActivity, and "我的" hosts AccountSafeActivitys. No tab is added under the
     * "交易" tag here.
     */
    private void loadIntents() {
        tabhost = getTabHost();
        Intent tradeIntent = new Intent(mContext, HomeTradeNewActivity.class);
        tradeIntent.putExtra("is_have_back", false);
        tabhost.addTab(tabhost.newTabSpec(first).setIndicator(first).setContent(tradeIntent));
        tabhost.addTab(tabhost.newTabSpec(second).setIndicator(second).setContent(new Intent(mContext, DealActivity.class)));
        tabhost.addTab(tabhost.newTabSpec("我的").setIndicator("我的").setContent(new Intent(mContext, AccountSafeActivitys.class)));
    }

    /**
     * Full tab set. Each optional tab is skipped and its bar button hidden when its stored int
     * ("firstClassify", "firstWelfare", "firstTrade", "firstMine") equals 2. The welfare tab uses
     * the literal tag "福利中心", which matches `three` as assigned just before this call.
     */
    private void loadIntent() {
        tabhost = getTabHost();
        tabhost.addTab(tabhost.newTabSpec(first).setIndicator(first)
                .setContent(new Intent(mContext, HomeActivityNew.class)));

        if (SPUtils.getSharedIntData(this, "firstClassify") != 2) {
            tabhost.addTab(tabhost.newTabSpec(second).setIndicator(second)
                    .setContent(new Intent(mContext, ClassifyActivity.class)));
        } else {
            secondRadioBtn.setVisibility(View.GONE);
        }

        if (SPUtils.getSharedIntData(this, "firstWelfare") != 2) {
            tabhost.addTab(tabhost.newTabSpec("福利中心").setIndicator("福利中心")
                    .setContent(new Intent(mContext, WelfareActivity.class)));
        } else {
            threeRadioBtn.setVisibility(View.GONE);
        }

        if (SPUtils.getSharedIntData(this, "firstTrade") != 2) {
            // The trade tab is added only if UiUtils reports the trade state as on at this moment;
            // otherwise the fourth button keeps whatever visibility the rule response gives it.
            if(UiUtils.getJiaoYiState()){
                Intent tradeIntent = new Intent(mContext, HomeTradeNewActivity.class);
                tradeIntent.putExtra("is_have_back", false);
                tabhost.addTab(tabhost.newTabSpec("交易").setIndicator("交易").setContent(tradeIntent));
                fourRadioBtn.setVisibility(View.VISIBLE);
            }
        } else {
            fourRadioBtn.setVisibility(View.GONE);
        }

        if (SPUtils.getSharedIntData(this, "firstMine") != 2) {
            tabhost.addTab(tabhost.newTabSpec("我的").setIndicator("我的")
                    .setContent(new Intent(mContext, MenuFourActivity.class)));
        } else {
            five_radio_btn.setVisibility(View.GONE);
        }
    }

    int imageId;
    /**
     * Creates the shared handler and the five bar listeners. A tap on another slot switches to it
     * at once; taps on the selected slot are counted and settled 400 ms after each tap. Example:
     * two taps 100 ms apart post two runnables; the first to run sees clickCount = 2, posts the
     * refresh string, then removeCallbacksAndMessages(null) cancels the second runnable and
     * clickCount goes back to 0.
     */
    private void onClicks() {
        handler = new Handler();

        firstRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact card is shown for the first three slots and hidden for the fourth
                // and fifth; setCardViewVisiable still hides it whenever the channel rule did not
                // enable it.
                setCardViewVisiable(true);
                if (jilu != 0) {
                    setCurrentTabChecked(true, false, false, false, false, isvideos);
                } else {
                    clickCount++;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clickCount == 1) {
                                EventBus.getDefault().post("首页置顶");
                            } else if (clickCount >= 2) {
                                EventBus.getDefault().post("首页刷新");
                            }
                            // Cancels everything pending on this handler, including runnables
                            // queued by other slots or by the ScreenTradeEvent handler, so one
                            // window settles all pending taps at once.
                            handler.removeCallbacksAndMessages(null);
                            clickCount = 0;
                        }
                    }, timeout);
                }
            }
        });
        secondRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCardViewVisiable(true);
                if (jilu != 1) {
                    setCurrentTabChecked(false, true, false, false, false, isvideos);
                } else {
                    clickCount++;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clickCount == 1) {
                                EventBus.getDefault().post("游戏置顶");
                            } else if (clickCount >= 2) {
                                EventBus.getDefault().post("游戏刷新");
                            }
                            handler.removeCallbacksAndMessages(null);
                            clickCount = 0;
                        }
                    }, timeout);
                }
            }
        });
        threeRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCardViewVisiable(true);
                if (jilu != 2) {
                    setCurrentTabChecked(false, false, true, false, false, isvideos);
                } else {
                    clickCount++;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A single tap on the already-selected third slot posts nothing; only
                            // a double tap posts its refresh string.
                            if (clickCount == 1) {
                            } else if (clickCount >= 2) {
                                EventBus.getDefault().post("积分刷新");
                            }
                            handler.removeCallbacksAndMessages(null);
                            clickCount = 0;
                        }
                    }, timeout);
                }
            }
        });
        fourRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCardViewVisiable(false);
                if (jilu != 3) {
                    setCurrentTabChecked(false, false, false, true, false, isvideos);
                } else {
                    clickCount++;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clickCount == 1) {
                                EventBus.getDefault().post("客服置顶");
                            } else if (clickCount >= 2) {
                                EventBus.getDefault().post("客服刷新");
                            }
                            handler.removeCallbacksAndMessages(null);
                            clickCount = 0;
                        }
                    }, timeout);
                }
            }
        });
        five_radio_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCardViewVisiable(false);
                if (jilu != 4) {
                    setCurrentTabChecked(false, false, false, false, true, isvideos);
                } else {
                    clickCount++;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clickCount == 1) {
                                EventBus.getDefault().post("我的置顶");
                            } else if (clickCount >= 2) {
                                EventBus.getDefault().post("我的刷新");
                            }
                            handler.removeCallbacksAndMessages(null);
                            clickCount = 0;
                        }
                    }, timeout);
                }
            }
        });
    }


    /**
     * Switches to the first tab, clears the stored newbie-guide flag and opens Guide1Activity
     * marked as started from a task.
     */
    public void onEventMainThread(GuideBean bean) {
        setCurrentTabChecked(true, false, false, false, false, isvideos);
        SPUtils.setSharedBooleanData(this, "sp_newbie_guide", false);
        Intent intent = new Intent(this, Guide1Activity.class);
        intent.putExtra("is_from_task", true);
        startActivity(intent);
    }


    /**
     * Brings MainActivity to the front, selects the trade slot and posts "选中记录" for the trade tab.
     * If the slot is already selected, the post is delayed by 400 ms on the shared handler, which
     * must exist, so onClicks has to have run before this event arrives.
     */
    public void onEventMainThread(PayWebActivity.ScreenTradeEvent bean) {

        mContext.startActivity(new Intent(this,MainActivity.class));

        setCardViewVisiable(false);
        if (jilu != 3) {
            setCurrentTabChecked(false, false, false, true, false, isvideos);
            EventBus.getDefault().post("选中记录");
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post("选中记录");
                    handler.removeCallbacksAndMessages(null);
                }
            }, timeout);
        }
    }

    /**
     * Maps numeric commands posted on EventBus to tab switches and follow-up string events. 101
     * and 102 also store the bar style in isvideos, 4 only records a task, and 16 runs the
     * deep-link routing driven by fromType. The stored privacy-popup flag is read on every event
     * but only logged for 8.
     */
    public void onEventMainThread(Integer pid) {
        boolean mIsFirstOpen = SPUtils.getSharedBooleanData(mContext, "sp_yinsi_tanchuang", true);

        Log.e("lazy", "" + pid);
        switch (pid) {
            case 101:
                isvideos = false;
                setCurrentTabChecked(true, false, false, false, false, false);
                break;
            case 102:
                isvideos = true;
                setCurrentTabChecked(true, false, false, false, false, true);
                break;
            case 10:
                setCurrentTabChecked(true, false, false, false, false, isvideos);
                EventBus.getDefault().post("refreshData");
                break;
            case 3://开服表
                setCurrentTabChecked(false, true, false, false, false, isvideos);
                EventBus.getDefault().post("开服表");
                break;
            case 4://积分
                DataRequestUtil.getInstance(mContext).recordTask("browseMenuCenter", "");
                break;
            case 5:
                setCurrentTabChecked(false, false, true, false, false, isvideos);
                break;
            case 6://游戏
                setCurrentTabChecked(false, true, false, false, false, isvideos);
                break;
            case 7://排行榜
                setCurrentTabChecked(false, true, false, false, false, isvideos);
                EventBus.getDefault().post("排行榜");
                break;
            case 8:
                LogUtils.loge("getIsActivity==22222222  " + mIsFirstOpen);
                break;
            case 12://新游榜
                setCurrentTabChecked(false, true, false, false, false, isvideos);
                EventBus.getDefault().post("新游榜");
                break;
            case 13://游戏库
                setCurrentTabChecked(false, true, false, false, false, isvideos);
                break;
            case 14://分类
                setCurrentTabChecked(false, true, false, false, false, isvideos);
                EventBus.getDefault().post("首页分类");
                break;
            case 15://福利中心
                setCurrentTabChecked(false, false, true, false, false, isvideos);
                EventBus.getDefault().post("首页分类");
                break;
            // Routing for links parsed in mainCreateMathod. Each branch tests fromType against one
            // key, most clear it so the same link is not opened twice, and many open the login
            // dialog first when the user is not logged in. getNotice runs first on every 16 event.
            case 16:
                getNotice();
                LogUtils.loge("getIsActivity=0000=fromType  " + fromType);
                // 按外部跳转带入的 fromType 打开对应页面
                if (fromType != null && fromType.equals("service")) {
                    fromType = null;
                    if (jilu != 3) {
                        setCurrentTabChecked(false, false, false, true, false,
                                isvideos);


                    } else {
                        clickCount++;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (clickCount == 1) {
                                    EventBus.getDefault().post("客服置顶");
                                } else if (clickCount >= 2) {
                                    EventBus.getDefault().post("客服刷新");
                                }
                                handler.removeCallbacksAndMessages(null);
                                clickCount = 0;
                            }
                        }, timeout);
                    }
                }  else if (fromType != null && fromType.equals("task/novice")) {
                    fromType = null;
                    // For logged-in users an analytics event is sent with the demographic fields
                    // from Constants before the novice task screen opens; otherwise only the login
                    // dialog opens.
                    if (DataUtil.isLogin(mContext)) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(this, "ClickNewTask", map);
                        Task1Activity.startAc(mContext, "novice");
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                } else if (fromType != null && fromType.equals("task/day")) {
                    fromType = null;
                    if (DataUtil.isLogin(mContext)) {
                        Map<String, Object> stringObjectMap = new HashMap<>();
                        stringObjectMap.put("age1", String.valueOf(Constants.age));
                        stringObjectMap.put("sex", Constants.sex);
                        stringObjectMap.put("level", Constants.level);
                        stringObjectMap.put("username", Constants.username);
                        MobclickAgent.onEventObject(MainActivity.this, "ClickDailyTask",
                                stringObjectMap);
                        Task1Activity.startAc(MainActivity.this, "day");
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                } else if (fromType != null && fromType.equals("task")) {
                    if (DataUtil.isLogin(MainActivity.this)) {
                        startActivity(new Intent(MainActivity.this,
                                EarnGoldActivity.class));
                    } else {
                        startActivity(new Intent(mContext,
                                LoginDialogActivity.class));
                    }
                } else if (fromType != null && fromType.equals("task/success")) {
                    if (DataUtil.isLogin(mContext)) {
                        startActivity(new Intent(mContext, AchievementTaskActivity.class));
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                } else if (fromType != null && fromType.equals("voucher")) {
                    if (DataUtil.isLogin(mContext)) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(mContext, "ClickIcon_CouponCenter", map);
                        BringStockCenterActivity.startAction(mContext);
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                    fromType = null;
                } else if (fromType != null && fromType.contains("https")) {
                    LogUtils.loge("getIsActivity==fromType  " + fromType);
                    if (userparam != null && userparam.equals("0")) {
                        AdWebViewActivity.startAction(mContext, fromType);
                    } else {
                        if (DataUtil.isLogin(mContext)) {
                            AdWebViewActivity.startAction(mContext, fromType);
                        } else {
                            startActivity(new Intent(mContext, LoginDialogActivity.class));
                        }
                    }
                    userparam = "";
                    fromType = null;
                } else if (fromType != null &&fromType.contains("game?")) { //新跳转规则
                       LogUtils.logi("getIsActivity==fromType  " + fromType);
                    Log.i("mob getIsActivity ","key fromType  "+fromType);
                       Log.i("mob getIsActivity ","key id000  "+id);

                    if (id!=null&&!TextUtils.isEmpty(id)){
                        String gamesID = id;
                        Log.i("mob getIsActivity ","key id  "+id);
                        GameDetailActivityNew.startAction(mContext, gamesID,"");
                        id="";
                    }else {
                        Log.i("mob getIsActivity ","key midmid  "+mid);
                        GameDetailActivityNew.startAction(mContext, mid, mid,"","12");
                        mid="";
                    }
                    fromType = null;
                }else if (fromType != null && fromType.equals("newGame")) {
                    fromType = null;
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("age1", String.valueOf(Constants.age));
                    stringObjectMap.put("sex", Constants.sex);
                    stringObjectMap.put("level", Constants.level);
                    stringObjectMap.put("username", Constants.username);
                    MobclickAgent.onEventObject(mContext, "ClickIcon_NewGameFirstRelease", stringObjectMap);
                    startActivity(new Intent(mContext, NewGameStartActivity.class));
                }
                else if (fromType != null && fromType.equals("couponCore")) {
                    fromType = null;
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("age1", String.valueOf(Constants.age));
                    stringObjectMap.put("sex", Constants.sex);
                    stringObjectMap.put("level", Constants.level);
                    stringObjectMap.put("username", Constants.username);
                    MobclickAgent.onEventObject(mContext, "ClickIcon_CouponCenter", stringObjectMap);
                    BringStockCenterActivity.startAction(mContext);
                }
                  else if (fromType != null && fromType.equals("credit")) {
                    fromType = null;
                    if (DataUtil.isLogin(mContext)) {
                        startActivity(new Intent(mContext, PointsMallActivity.class));
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                } else if (fromType != null && fromType.contains("trade/detail")) {//交易跳转规则
                    fromType = null;
                    LogUtils.loge("getIsActivity=0000=tradeID  " + tradeID);
                    TradeDetailActivity.startAction(mContext,tradeID,tradeGameName);
                } else if (fromType != null && fromType.equals("trade")) {
                    fromType = null;
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("age1", String.valueOf(Constants.age));
                    stringObjectMap.put("sex", Constants.sex);
                    stringObjectMap.put("level", Constants.level);
                    stringObjectMap.put("username", Constants.username);
                    MobclickAgent.onEventObject(mContext, "ClickIcon_AccountTransaction",
                            stringObjectMap);
                    Intent tradeIntent = new Intent(mContext, HomeTradeNewActivity.class);
                    tradeIntent.putExtra("is_have_back", false);
                    startActivity(tradeIntent);
                } else if (fromType != null && fromType.equals("todayKaifu")) {
                    fromType = null;
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("age1", String.valueOf(Constants.age));
                    stringObjectMap.put("sex", Constants.sex);
                    stringObjectMap.put("level", Constants.level);
                    stringObjectMap.put("username", Constants.username);
                    MobclickAgent.onEventObject(mContext, "ClickIcon_OpenServiceToday",
                            stringObjectMap);
                    HomeKFActivity.startAction(mContext);
                } else if (fromType != null && fromType.equals("sign")) {
                    fromType = null;
                    if (DataUtil.isLogin(mContext)) {
                        // Sign routing: if today's sign is already recorded (today_issign == 1)
                        // the sign page opens in mode "2" with no sign data. Otherwise a bound
                        // mobile number is required: with one, the sign data is fetched and the
                        // page opens in mode "1"; without one, the bind-phone screen opens with a
                        // toast. A null earnGoldBeans follows the not-signed path.
                        if (earnGoldBeans != null && earnGoldBeans.getSign_info() != null) {
                            if (earnGoldBeans.getSign_info()
                                    .getToday_issign() == 1) {
                                SignInActivity.startAction(mContext, "2", earnGoldBeans, null);
                            } else {
                                if (!StringUtil
                                        .isEmpty(DataUtil.getMemberInfo(GameApplication
                                                .getAppContext()).getMobile())) {
                                    DataRequestUtil.getInstance(MainActivity.this)
                                            .getSign(new SignCallBack() {
                                                @Override
                                                public void getCallBack(QianDaoBean qianDaoBean) {
                                                    SignInActivity.startAction(mContext, "1", earnGoldBeans, qianDaoBean);
                                                }
                                            });
                                } else {
                                    BindPhoneActivity.startAction(mContext, false,
                                            DataUtil.getMemberInfo(mContext)
                                                    .getMobile(), 0);
                                    Toast.makeText(MainActivity.this,
                                            getString(R.string.gybdcnlq), Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }
                        } else {
                            if (!StringUtil
                                    .isEmpty(DataUtil.getMemberInfo(GameApplication
                                            .getAppContext()).getMobile())) {
                                DataRequestUtil.getInstance(MainActivity.this)
                                        .getSign(new SignCallBack() {
                                            @Override
                                            public void getCallBack(QianDaoBean qianDaoBean) {
                                                SignInActivity.startAction(mContext, "1", earnGoldBeans, qianDaoBean);
                                            }
                                        });
                            } else {
                                BindPhoneActivity.startAction(mContext, false,
                                        DataUtil.getMemberInfo(mContext)
                                                .getMobile(), 0);
                                Toast.makeText(MainActivity.this,
                                        getString(R.string.gybdcnlq), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                }
                break;
        }
    }

    /**
     * Unregisters the EventBus subscriber registered in mainCreateMathod. The static card view is
     * cleared only when its context is this instance, so a newer MainActivity's view is not
     * dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册
        EventBus.getDefault().unregister(this);
        if (card_view != null && card_view.getContext() == this) {
            card_view = null;
        }
    }

    /**
     * Back closes the app only when it is pressed twice within 2000 ms. Example: firstTime = 0 and
     * a press at 10,000 ms gives a difference above 2000, so the toast shows and firstTime =
     * 10,000; a press at 11,500 gives 1500, so the activity finishes and the process exits. Key
     * repeats (repeat count above 0) and the ACTION_UP event go to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (action == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                long secondTime = System.currentTimeMillis();
                long DIFF = 2000;
                if (secondTime - firstTime > DIFF) {
                    Toast.makeText(mContext, getString(R.string.yyzatccx),
                            Toast.LENGTH_SHORT).show();
                    firstTime = System.currentTimeMillis();
                } else {
                    finish();
                    System.exit(0);
                }
                // Returning false for the first back press stops the default back handling, so the
                // activity is not closed.
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Runs on every onResume: asks the server for the latest version and shows the update dialog
     * only when the installed version code is lower than the server value parsed as an int.
     */
    private void updateApp() {

        DataRequestUtil.getInstance(mContext).updateApp(new VersionCallBack() {
            @Override
            public void getCallBack(final VersionInfo info) {
                if (DeviceUtil.getVersionCode(mContext) < Integer
                        .parseInt(info.getVersion_code())) {
                    AppUpdateDownLoadDialog.showDialog(MainActivity.this, info);
                }

            }
        });

    }

    /**
     * Opens the screen for a numeric screenType string from a "screen" URI: 3 paid membership, 2
     * monthly card web page, 4 sell account, 5 recycling, 6 trade detail, 7 and 8 the two list
     * screens. Unknown values do nothing, and because Java switches on a String by calling
     * hashCode, a null screenType throws NullPointerException.
     */
    public void startIntentWithscreenType(String screenType, String trade_id, String game_name) {
        Log.e("MainActivity", "startIntentWithscreenType: " + screenType);
        switch (screenType) {
            case "3":
                Map<String, Object> map = new HashMap<>();
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                MobclickAgent.onEventObject(this, "ClickJoinMembership", map);
                //普通会员
                PayWebActivity.startAction(mContext, 7);
                break;
            //月租会员
            case "2":
                AdWebViewActivity.startAction(mContext, mContext.getString(R.string.pay_server) + "home/MonthCard");
                break;
            // 卖号
            case "4":
                // Selling needs a bound mobile number; without one the bind-phone screen opens.
                if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                    ToastUitl.showShort(getString(R.string.yyqxbdcnfb));
                    startActivity(new Intent(MainActivity.this, BindPhoneActivity.class));
                } else {
                    startActivity(new Intent(MainActivity.this, TradeSubmitActivity.class));
                }
                break;
            // 小号回收
            case "5":
                // Recycling checks in order: a bound mobile first, then both the identity card
                // number and the real name, sending the user to the first missing step.
                if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                    ToastUitl.showShort(getString(R.string.gyqrshssj));
                    startActivity(new Intent(MainActivity.this, BindPhoneActivity.class));
                } else if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getIdentity_card()) || StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getReal_name())) {
                    ToastUitl.showShort(getString(R.string.gyqrshs));
                    startActivity(new Intent(MainActivity.this, IdentityCardActivity.class));
                } else {
                    startActivity(new Intent(MainActivity.this, TrumpetRecyclingActivity.class));
                }
                break;
            // 交易详情
            case "6":
                // Only a null id is rejected here; an empty id is passed through to the detail
                // screen.
                if (trade_id == null) {
                    ToastUitl.showShort("id不能为空");
                } else {
                    TradeDetailActivity.startAction(mContext, trade_id, game_name);
                }
                break;
            case "7":
                startActivity(new Intent(MainActivity.this, FlsqAlreadyActivity.class));
                break;
            //投诉反馈
            case "8":
                startActivity(new Intent(MainActivity.this, ComplaintFeedbackActivity.class));
                break;
        }
    }

    /**
     * Handles custom-scheme URIs on every resume. type=appSign broadcasts the current token and
     * user names to the sign action and finishes, or opens login for result 200 first; type=screen
     * runs startIntentWithscreenType, but only after confirming the account. Each handled URI is
     * removed from the intent so the next resume does not run it again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent().getData() != null && TextUtils.equals(getIntent().getData().getQueryParameter("type"), "appSign")) {
            if (DataUtil.isLogin(this)) {
                Intent intent = new Intent();
                intent.setAction("authorize.com.aoyou.game.authorize.sign");
                intent.putExtra("token", DataUtil.getToken(this));
                intent.putExtra("username", DataUtil.getUsername(this));
                intent.putExtra("username2", DataUtil.getUsername2(this));
                sendBroadcast(intent);
                finish();
            } else {
                startActivityForResult(new Intent(this, LoginDialogActivity.class), 200);
            }
            getIntent().setData(null);
        } else if (getIntent().getData() != null && TextUtils.equals(getIntent().getData().getQueryParameter("type"), "screen")) {
            String userName = getIntent().getData().getQueryParameter("userName");
            String token = getIntent().getData().getQueryParameter("token");
            String password = getIntent().getData().getQueryParameter("pass");
            String screenType = getIntent().getData().getQueryParameter("screenType");
            String trade_id = getIntent().getData().getQueryParameter("id");
            String game_name = getIntent().getData().getQueryParameter("gameName");

            // A logged-in user whose username2 and token both match the URI goes straight to the
            // target. Otherwise a confirmation popup shows, and its button logs in again with the
            // URI's credentials through checklogin.
            if (DataUtil.isLogin(this)) {
                if (DataUtil.getUsername2(this).equals(userName) && DataUtil.getToken(GameApplication.getAppContext()).equals(token)) {
                    startIntentWithscreenType(screenType, trade_id, game_name);
                } else {
                    if (show != null && show.isShow()) {
                        show.dismiss();
                        show = null;
                    }
                    show = new XPopup.Builder(this)
                            .asCustom(new CheckUserNameAndToken(this, userName)
                                    .setonDismissListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Disabling the button blocks repeat taps while the
                                            // login is in progress; checklogin enables it again on
                                            // success and on error.
                                            v.setClickable(false);
                                            checklogin(password, userName, show, v, screenType, trade_id, game_name);
                                        }
                                    })).show();
                }
            } else {
                // Without a logged-in user the URI credentials are sent at once, with whatever
                // popup `show` currently holds.
                checklogin(password, userName, show, null, screenType, trade_id, game_name);
            }
            getIntent().setData(null);
        }

        // A guide return restarts the countdown: after 300 ms if a load has already happened,
        // otherwise after 1000 ms, together with opening the game whose id DeviceUtil reports,
        // when there is one.
        if (mIsOpenGuide) {
            mIsOpenGuide = false;
            if (mIsNotFirstLoad) {
                AppUtils.getHandler().postDelayed(mRunnable, 300);
            } else {
                AppUtils.getHandler().postDelayed(mRunnable, 1000);
                if (!TextUtils.isEmpty(DeviceUtil.getGameId(mContext))) {
                    Log.i("mob getIsActivity ","key DeviceUtil  ");
                    GameDetailActivityNew.startAction(mContext, "",DeviceUtil.getGameId(mContext),"","11");
                }
            }

        } else {
            // An intent extra "milusdk" equal to "main_zj" selects the third slot for logged-in
            // users.
            String stringExtra = getIntent().getStringExtra("milusdk");
            if (DataUtil.isLogin(mContext) && "main_zj".equals(stringExtra)) {
                setCurrentTabChecked(false, false, true, false, false, isvideos);
            }
        }
        updateApp();
    }

    /**
     * Both wrappers only lead to gotoHomeActivity; no permission is requested along this path.
     */
    private void initNewUI() {
            initPermission();
    }

    public void initPermission() {
        gotoHomeActivity();
    }

    /**
     * On the first open recorded by BTwPreferenceManager the box directory is deleted once and the
     * flag is stored, then the notice request runs.
     */
    public void gotoHomeActivity() {
        boolean firstOpenBox = BTwPreferenceManager.getInstance(this).getFirstOpenBox();
        if (!firstOpenBox) {
            GameFileUtils.newInstance(this).deleteFileBoxPath();
            //首次打开时删除 box 目录
            BTwPreferenceManager.getInstance(this).setFirstOpenBox(true);
        }

        getNotice();
    }

    // 友盟 U-Link 深度链接回调
    UMLinkListener umlinkAdapter = new UMLinkListener() {
        @Override
        public void onLink(String path, HashMap<String, String> query_params) {
            Log.d(TAG, "onLink() called with: path = " + path +
                    "\n" + ", query_params = " + new Gson().toJson(query_params));
            // The tracking values are stored even when a key is missing, in which case get returns
            // null, and are uploaded at once.
            SessionUtils.putgh_ivid(query_params.get("gh_ivid"));
            SessionUtils.putmedia_type(query_params.get("media_type"));
            SessionUtils.putUid(query_params.get("uid"));
            UlinkUtils.shangchuanUlink2();
            if (!query_params.isEmpty()) {
                List<String> ulinkparams = new ArrayList<>();
                Set<String> set = query_params.keySet();
                HashMap<String, String> pathparams = new HashMap<>();
                for (String key : set) {
                    Log.i("mob getIsActivity ","key test  "+key +" query_params  "+query_params.get(key));
                       // Only keys that split on "_" into exactly two parts are kept. Example:
                       // "gh_wabc" gives ["gh", "wabc"], which is stored as "wabc//" + value while
                       // isOpenLink is true; "gh_i_x" gives three parts and is ignored. Keys that
                       // start with "_" are dropped, and every other key goes to pathparams for
                       // the path routing below.
                       if (key.startsWith("gh_")) {
                    String[] strs = key.split("_");
                    if (strs != null && strs.length == 2) {
                        if (isOpenLink) {
                            if (strs[1].startsWith("w")) {
                                Log.i("mob getIsActivity ","strs[1]   "+strs[1]+" query_params  "+query_params.get(key));
                                ulinkparams.add(strs[1] + "//" + query_params.get(key));
                            }
                        } else {
                            if (strs[1].startsWith("i")) {
                                ulinkparams.add(strs[1] + "//" + query_params.get(key));
                            }
                        }
                    }
                } else if (!key.startsWith("_")) {
                    Log.i("mob getIsActivity ","startsWith test  "+key +" query_params  "+query_params.get(key));
                    pathparams.put(key, query_params.get(key));
                }
                }
                if (ulinkparams.size() > 0) {
                    BTwPreferenceManager.getInstance(MainActivity.this).setUmengULink(JsonUtils.toJson(ulinkparams));
                }
                // The /main path opens a game at most once across launches:
                // is_intent_to_gamedetails is stored after the first open and returns early from
                // then on.
                if (path.equals("/main")) {
                    if (PreferUtils.getBoolean("is_intent_to_gamedetails", false)) {
                        return;
                    }
                    if (!pathparams.isEmpty()) {
                        Log.i("mob getIsActivity ","startsWith game  ");
                        String gameID="";
                        Set<String> pathset = pathparams.keySet();
                        for (String key : pathset) {
                            if (key.equals("maiyou_gameid")) {
                                gameID = pathparams.get(key);
                            }
                        }
                        Log.i("mob getIsActivity ","startsWith gameID  "+gameID);
                        if (gameID!=null&&!TextUtils.isEmpty(gameID)){
                            GameDetailActivityNew.startAction(MainActivity.this, "", gameID, "", "11");
                            PreferUtils.put("is_intent_to_gamedetails", true);
                            id="";
                        }
                    }
                } else if (path.equals("/game")){
                    if (!pathparams.isEmpty()) {
                        Log.i("mob getIsActivity ","startsWith game  ");
                        Set<String> pathset = pathparams.keySet();
                        String gameID="";
                       boolean ismidgame=false;
                        // When both id and mid are present, whichever key the HashMap iterates
                        // last wins, and that order is not defined.
                        for (String key : pathset) {
                            if (key.equals("id")) {
                                gameID = pathparams.get(key);
                                ismidgame=false;
                            }else if (key.equals("mid")) {
                                gameID = pathparams.get(key);
                                ismidgame=true;
                            }
                        }
                        Log.i("mob getIsActivity ","startsWith gameID  "+gameID);
                        if (gameID!=null&&!TextUtils.isEmpty(gameID)){
                            if (ismidgame){
                                GameDetailActivityNew.startAction(MainActivity.this, gameID, gameID, "","12");
                                mid="";
                            }else {
                                GameDetailActivityNew.startAction(MainActivity.this, gameID, "");
                                id="";
                            }
                        }
                    }
                }  else if (path.equals("/task")) {
                    if (DataUtil.isLogin(MainActivity.this)) {
                        startActivity(new Intent(MainActivity.this,
                                EarnGoldActivity.class));
                    } else {
                        startActivity(new Intent(MainActivity.this,
                                LoginDialogActivity.class));
                    }
                } else if (path.equals("/task/success")) {
                    if (DataUtil.isLogin(MainActivity.this)) {
                        startActivity(new Intent(MainActivity.this, AchievementTaskActivity.class));
                    } else {
                        startActivity(new Intent(MainActivity.this, LoginDialogActivity.class));
                    }
                } else if (path.equals("sign")) {
                    if (DataUtil.isLogin(MainActivity.this)) {
                        if (earnGoldBeans != null && earnGoldBeans.getSign_info() != null) {
                            if (earnGoldBeans.getSign_info()
                                    .getToday_issign() == 1) {
                                SignInActivity.startAction(MainActivity.this, "2", earnGoldBeans, null);
                            } else {
                                if (!StringUtil
                                        .isEmpty(DataUtil.getMemberInfo(GameApplication
                                                .getAppContext()).getMobile())) {
                                    DataRequestUtil.getInstance(MainActivity.this)
                                            .getSign(new SignCallBack() {
                                                @Override
                                                public void getCallBack(QianDaoBean qianDaoBean) {
                                                    SignInActivity.startAction(MainActivity.this, "1", earnGoldBeans, qianDaoBean);
                                                }
                                            });
                                } else {
                                    BindPhoneActivity.startAction(MainActivity.this, false,
                                            DataUtil.getMemberInfo(MainActivity.this)
                                                    .getMobile(), 0);
                                    Toast.makeText(MainActivity.this,
                                            getString(R.string.gybdcnlq), Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }
                        } else {
                            if (!StringUtil
                                    .isEmpty(DataUtil.getMemberInfo(GameApplication
                                            .getAppContext()).getMobile())) {
                                DataRequestUtil.getInstance(MainActivity.this)
                                        .getSign(new SignCallBack() {
                                            @Override
                                            public void getCallBack(QianDaoBean qianDaoBean) {
                                                SignInActivity.startAction(MainActivity.this, "1", earnGoldBeans, qianDaoBean);
                                            }
                                        });
                            } else {
                                BindPhoneActivity.startAction(MainActivity.this, false,
                                        DataUtil.getMemberInfo(MainActivity.this)
                                                .getMobile(), 0);
                                Toast.makeText(MainActivity.this,
                                        getString(R.string.gybdcnlq), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    } else {
                        startActivity(new Intent(MainActivity.this, LoginDialogActivity.class));
                    }
                } else if (path.equals("/task/novice")) {
                    if (DataUtil.isLogin(MainActivity.this)) {
                        Map<String, Object> stringObjectMap = new HashMap<>();
                        stringObjectMap.put("age1", String.valueOf(Constants.age));
                        stringObjectMap.put("sex", Constants.sex);
                        stringObjectMap.put("level", Constants.level);
                        stringObjectMap.put("username", Constants.username);
                        MobclickAgent.onEventObject(MainActivity.this, "ClickNewTask", stringObjectMap);
                        Task1Activity.startAc(mContext, "novice");
                    } else {
                        startActivity(new Intent(MainActivity.this, LoginDialogActivity.class));
                    }
                } else if (path.equals("/task/day")) {
                    if (DataUtil.isLogin(MainActivity.this)) {
                        Map<String, Object> stringObjectMap = new HashMap<>();
                        stringObjectMap.put("age1", String.valueOf(Constants.age));
                        stringObjectMap.put("sex", Constants.sex);
                        stringObjectMap.put("level", Constants.level);
                        stringObjectMap.put("username", Constants.username);
                        MobclickAgent.onEventObject(MainActivity.this, "ClickDailyTask",
                                stringObjectMap);
                        Task1Activity.startAc(MainActivity.this, "day");
                    } else {
                        startActivity(new Intent(MainActivity.this, LoginDialogActivity.class));
                    }
                } else if (path.equals("/voucher")) {
                    if (DataUtil.isLogin(MainActivity.this)) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(MainActivity.this, "ClickIcon_CouponCenter", map);
                        BringStockCenterActivity.startAction(MainActivity.this);
                    } else {
                        startActivity(new Intent(MainActivity.this, LoginDialogActivity.class));
                    }
                } else if (path.equals("/webview")) {
                    if (DataUtil.isLogin(MainActivity.this)) {
                        if (!pathparams.isEmpty()) {
                            Log.i("mob getIsActivity ","startsWith pathparams  ");
                            Set<String> pathset = pathparams.keySet();
                            String gameID="";
                            for (String key : pathset) {
                                if (key.equals("url")) {
                                    gameID = pathparams.get(key);
                                }
                            }
                            Log.i("mob getIsActivity ","startsWith gameID  "+gameID);
                            if (gameID!=null&&!TextUtils.isEmpty(gameID)){
                                AdWebViewActivity.startAction(MainActivity.this, gameID);
                            }
                        }
                    } else {
                        startActivity(new Intent(MainActivity.this, LoginDialogActivity.class));
                    }
                } else if (path.equals("/credit")) {
                    fromType=null;
                    if (DataUtil.isLogin(MainActivity.this)) {
                        startActivity(new Intent(MainActivity.this, PointsMallActivity.class));
                    } else {
                        startActivity(new Intent(MainActivity.this, LoginDialogActivity.class));
                    }
                } else if (path.contains("trade/detail")) {
                    Set<String> pathset = pathparams.keySet();
                    for (String key : pathset) {
                        if (key.equals("id")) {
                            tradeID = pathparams.get(key);
                        } else if (key.equals("name")) {
                            tradeGameName = pathparams.get(key);
                        }
                    }
                    LogUtils.loge("getIsActivity=0000=tradeID  " + tradeID);
                    TradeDetailActivity.startAction(mContext,tradeID,tradeGameName);
                } else if (path.equals("/trade")) {
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("age1", String.valueOf(Constants.age));
                    stringObjectMap.put("sex", Constants.sex);
                    stringObjectMap.put("level", Constants.level);
                    stringObjectMap.put("username", Constants.username);
                    MobclickAgent.onEventObject(MainActivity.this, "ClickIcon_AccountTransaction",
                            stringObjectMap);
                    Intent tradeIntent = new Intent(mContext, HomeTradeNewActivity.class);
                    tradeIntent.putExtra("is_have_back", false);
                    startActivity(tradeIntent);
                }
            }
        }

        // Sets isOpenLink to false so that later onLink calls keep "i" keys. It stores the
        // tracking values, saves the "i" keys, and hands the URI back to U-Link so that onLink
        // also routes it. key_Has_Get_InstallParams is written synchronously with commit before
        // the old value is checked, so only the first call ever made can open the game from
        // maiyou_gameid, and showNums limits that to one open.
        @Override
        public void onInstall(HashMap<String, String> install_params, Uri uri) {
            Log.d(TAG, "onInstall() called with: install_params = " + new Gson().toJson(install_params) + "\n, uri = " + uri);
            isOpenLink = false;
            String gh_ivid = uri.getQueryParameter("gh_ivid");
            String media_type = uri.getQueryParameter("media_type");
            String uid = uri.getQueryParameter("uid");
            String maiyou_gameid = uri.getQueryParameter("maiyou_gameid");

            Log.d(TAG, "onInstall() called with: ghIvid = [" + gh_ivid + "], media_type = [" + media_type + "]");
            SessionUtils.putgh_ivid(gh_ivid);
            SessionUtils.putmedia_type(media_type);
            SessionUtils.putUid(uid);
            UlinkUtils.shangchuanUlink2();
            if (!install_params.isEmpty()) {
                List<String> ulinkparams = new ArrayList<>();
                Set<String> set = install_params.keySet();
                Bundle bundle = new Bundle();
                for (String key : set) {
                    Log.i("mob getIsActivity ","key test  "+key +"  install_params query_params  "+install_params.get(key));
                    if (key.startsWith("gh_")) {
                        String[] strs = key.split("_");
                        if (strs != null && strs.length == 2) {
                                if (strs[1].startsWith("i")) {
                                    ulinkparams.add(strs[1] + "//" + install_params.get(key));
                                }
                        }
                    }
                }
                if (ulinkparams.size() > 0) {
                    BTwPreferenceManager.getInstance(MainActivity.this).setUmengULink(JsonUtils.toJson(ulinkparams));
                }
            }
            if (!uri.toString().isEmpty()) {
                MobclickLink.handleUMLinkURI(MainActivity.this, uri, umlinkAdapter);
            }
            // 标记已获取安装参数
            SharedPreferences sp1 = mContext.getSharedPreferences("MY_PREFERENCE", MODE_PRIVATE);
            boolean hasGetInstall = sp1.getBoolean("key_Has_Get_InstallParams", false);
            SharedPreferences.Editor editor = sp1.edit();
            editor.putBoolean("key_Has_Get_InstallParams", true);
            editor.commit();

            if (hasGetInstall) {
                return;
            }
            if (!TextUtils.isEmpty(maiyou_gameid)) {
                if (showNums == 0) {
                    GameDetailActivityNew.startAction(MainActivity.this, "", maiyou_gameid,"","11");
                }
                showNums++;
            }
        }

        @Override
        public void onError(String s) {
            Log.d(TAG, "onError() called with: error = [" + s + "]");
        }
    };

    private boolean isOpenLink = true;

    /**
     * Any non-zero grant result counts as a denial (PERMISSION_GRANTED is 0). After a denial the
     * app continues to the home flow when the user has already dismissed the settings prompt
     * before, and shows that prompt otherwise. An empty results array counts as fully granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSION_REQUEST_CODE:
                boolean hasPermissionDismiss = false;//有权限没有通过
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != 0) {
                        hasPermissionDismiss = true;
                        break;
                    }
                }
                if (hasPermissionDismiss) {
                    if (SPUtils.getPermissionTag(this, "permisson")) {//已经跳转进去设置了，从设置界面回来还是没权限，那就走主界面
                        gotoHomeActivity();
                    } else {//未跳转过
                        openAppDetails();
                    }
                } else {
                    gotoHomeActivity();
                }
        }

    }

    /**
     * Offers this package's system settings page, opened without history and outside recents. The
     * dialog cannot be cancelled, so the user must choose; the negative button continues to the
     * home flow and stores the "permisson" tag, so the prompt is not shown again.
     */
    private void openAppDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.app_name) + getString(R.string.yyfwqx));
        builder.setPositiveButton(getString(R.string.yysdsq), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                gotoHomeActivity();
                SPUtils.setPermissionTag(getApplicationContext(), "permisson", true);
            }
        });
        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create();
        }
        if (openAppDetDialog != null && !openAppDetDialog.isShowing()) {
            openAppDetDialog.show();
        }
    }

    /**
     * setIntent must come first: onResume reads getIntent for the appSign and screen URIs, and
     * without it onResume would keep seeing the first intent. A non-null URI is also passed to
     * U-Link.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Uri uri = intent.getData();
        uri = intent.getData();
        if (uri != null) {
            MobclickLink.handleUMLinkURI(this, uri, umlinkAdapter);
        }
    }

    /**
     * Stores the presenter result for the sign routing in the 16 event and the U-Link sign path;
     * nothing is stored on failure.
     */
    @Override
    public void getEarnGoldSuccess(EarnGoldBean earnGoldBean) {
        earnGoldBeans = earnGoldBean;
    }

    @Override
    public void getEarnGoldFail() {
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Opens the contact link only when the weixin client is installed and getChannelRule
            // has filled kfUrl; otherwise a toast explains which of the two is missing.
            case R.id.tv_add_wechat:
                if (DeviceUtil.isWeixinAvilible(mContext)) {
                    if (TextUtils.isEmpty(kfUrl)) {
                        ToastUtil.showToast("获取客服信息失败，请退出后重试");
                        return;
                    }
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(kfUrl));
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "请先安装微信客户端后重试", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.adv_image:
                if (openPageAdvInfo == null) {
                    return;
                }
                // When if_check is "1", a user who is not logged in gets the login dialog instead
                // of the ad target. The link_route value then picks an internal web page, an
                // external web page, a raw VIEW intent or a game detail screen, and unknown routes
                // do nothing.
                if ("1" . equals(openPageAdvInfo.getIf_check()) && !DataUtil.isLogin(MainActivity.this)) {
                        IntentUtils.startAty(MainActivity.this, LoginDialogActivity.class);
                        return;
                    }
                    if (openPageAdvInfo.getLink_route().equals("inner_web") || openPageAdvInfo.getLink_route().equals("news_info")) {
                        List<ParamUtils.NameValue> params = ParamUtils.build()
                                .put("url",openPageAdvInfo.getLink_value())
                                .put("title",openPageAdvInfo.getWeb_title())
                                .create();
                        IntentUtils.startAty(mContext, AdWebViewActivity.class, params);
                    } else if (openPageAdvInfo.getLink_route().equals("outer_web")) {
                        AdWebViewActivity.startAction(mContext, openPageAdvInfo.getLink_value(), "outer_web",openPageAdvInfo.getWeb_title());
                    } else if (openPageAdvInfo.getLink_route().equals("outer_h5")){
                        AdWebViewActivity.startAction(mContext, openPageAdvInfo.getLink_value(), "outer_web",openPageAdvInfo.getWeb_title());
                    } else if (openPageAdvInfo.getLink_route().equals("outer_contact")) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(openPageAdvInfo.getLink_value())));
                    } else if (openPageAdvInfo.getLink_route().equals("game_info")) {
                        GameDetailActivityNew.startAction(this, openPageAdvInfo.getLink_value(),openPageAdvInfo.getGame_name());
                    }else if (openPageAdvInfo.getLink_route().equals("game_newinfo")) {
                        GameDetailActivityNew.startAction(this, openPageAdvInfo.getLink_value(),openPageAdvInfo.getGame_name());
                    }
                break;
            // Skipping hides the overlay, stops later getNotice calls through mIsClickJumpAd and
            // posts the newbie welfare event.
            case R.id.advert_time:
                advLayout.setVisibility(View.GONE);
                Log.e("lazy", "2019 getNotice" );
                mIsClickJumpAd = true;
                EventBus.getDefault().post(new NewBieWelfareEvent(1, 0L));
                break;
        }
    }

    /**
     * Posts the newbie welfare event at most once per instance.
     */
    private void showActivity1() {
        Log.e("lazy", "main_showActivity1()");
        if (!state1) {
            return;
        }
        state1 = false;
        EventBus.getDefault().post(new NewBieWelfareEvent(1, 0L));
    }

    /**
     * state2 is cleared only after the abilityNavigation check passes, so while that value is 2
     * the method returns without using up its one allowed run.
     */
    private void showActivity2() {
        if (!state2) {
            return;
        }
        Log.e("lazy", "main showActivity2");
        boolean isHide = SPUtils.getSharedIntData(this, "abilityNavigation") == 2;
        if (isHide) {
            return;
        }
        state2 = false;
        DialogUtil.showWuYiActivityView2(mContext, new CommonCallBack() {
            @Override
            public void getCallBack() {
                WyActivityInfo info = DataUtil.getActivityData2(MainActivity.this);
                openActivityTwo(info);
            }
        });

    }

    /**
     * verify_login "2" skips the login check. jump_type "1" opens the game detail screen with
     * jump_value as both identifiers, "2" opens the web activity, and any other value only sends
     * the analytics event.
     */
    private void openActivityTwo(WyActivityInfo info) {
        if ("2".equals(info.getVerify_login()) || DataUtil.isLogin(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("age1", String.valueOf(Constants.age));
            map.put("sex", Constants.sex);
            map.put("level", Constants.level);
            map.put("username", Constants.username);
            MobclickAgent.onEventObject(mContext, "ClickPop-upAds", map);
            if ("1".equals(info.getJump_type())) {
                //打开游戏详情
                GameDetailActivityNew.startAction(this, info.getJump_value(), info.getJump_value(), "", "11");
            } else if ("2".equals(info.getJump_type())) {
                //打开网页活动
                AdWebViewActivity.startAction(mContext, "nulls2");
            }
        } else {
            startActivity(new Intent(mContext, LoginDialogActivity.class));
        }
    }

    private boolean shouldShowAdv = true;

    /**
     * Countdown state for the splash overlay. time is decremented before it is shown, so the ticks
     * read 3, 2, 1, 0, and at 0 the overlay hides and no further tick is posted. It is never
     * reset, so a later restart from onResume shows a negative number and hides at once.
     */
    private int time = 4;
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            time--;
            advert_time.setText("跳过 " + time + "s");
            if (time <= 0) {
                advLayout.setVisibility(View.GONE);
            } else {
                AppUtils.getHandler().postDelayed(mRunnable, 1000);
            }
        }
    };


    /**
     * Skipped once the user has tapped skip. A non-null reject content turns the ad flag off.
     * Otherwise, when DataUtil reports no activity display, the flag becomes true only if the
     * notice content is null; when it reports one, the flag keeps its previous value, true at
     * first.
     */
    private void getNotice(){
        if (mIsClickJumpAd) {
            return;
        }
        DataRequestUtil.getInstance(mContext).getNoticInfo(new NoticeCallBack() {
            @Override
            public void getCallBack(NoticeInfo versionInfo) {
                //reject非空时，根据content来判断，为空才显示公告
                if (versionInfo.getReject().getContent() != null) {
                    shouldShowAdv = false;
                } else {
                    boolean isDisplay = DataUtil.getIsActivity(MainActivity.this);
                    if (!isDisplay) {
                        shouldShowAdv = versionInfo.getNotice().getContent() == null;
                    }
                }
                if (shouldShowAdv) {
                    showAdv();
                }

            }
        });
    }

    private void showAdv() {
    }


    /**
     * This subscriber receives every String posted on EventBus, including the tab strings this
     * class posts itself; only "requestPermission" acts, asking for storage and camera permissions
     * with request code 5.
     */
    public void onEventMainThread(String requestPermission) {
        if ("requestPermission".equals(requestPermission)) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 5);
        }
    }

    /**
     * Completes the appSign flow started in onResume: after the login dialog returns 1003 for
     * request 200, the new token and user names are broadcast and the activity finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == 1003) {
            Intent intent = new Intent();
            intent.setAction("authorize.com.aoyou.game.authorize.sign");
            intent.putExtra("token", DataUtil.getToken(this));
            intent.putExtra("username", DataUtil.getUsername(this));
            intent.putExtra("username2", DataUtil.getUsername2(this));
            sendBroadcast(intent);
            finish();
        }
    }

    /**
     * Filled by getChannelRule: isShowKfView enables the contact card and kfUrl holds the full
     * scheme link opened by the add-contact click.
     */
    private boolean isShowKfView = false;
    private String kfUrl = "";

    /**
     * Logs in with credentials from a screen URI. code is the MD5 of the username plus a fixed
     * suffix, and client_token is the MD5 of login type "1", password, username, the current time
     * formatted by TimeUtil.dateFormatYMD3 and the same suffix, so the token depends on when it is
     * built. The parameter `show` hides the field of the same name. On success the login info,
     * member info, username and password are stored before routing to screenType; on error the
     * view is enabled again, the popup dismissed and the message shown.
     */
    public void checklogin(String password, String userName, BasePopupView show, View v, String screenType, String trade_id, String game_name) {
        String username_num = userName;
        final String password_num = password;
        String code_num;
        String tmp_str_logintype = "1";
        code_num = Md5Security.getMD5(username_num + "API_SALT_PLACEHOLDER");
        String tmp_client_token = Md5Security.getMD5(tmp_str_logintype + password_num + username_num + TimeUtil.formatData(TimeUtil.dateFormatYMD3, System.currentTimeMillis()) + "API_SALT_PLACEHOLDER");
        JSONObject json1 = new JSONObject();
        JSONObject data_json = new JSONObject();
        try {
            data_json.put("logintype", tmp_str_logintype);//登录类型
            data_json.put("password", password_num);
            data_json.put("username", username_num);
            data_json.put("code", code_num);
            data_json.put("client_token", tmp_client_token);

            json1.put("data", DisplayUtil.getRandomString() + DeviceUtil.getBase64(data_json.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request body is the plain data_json text sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data_json.toString());
        RxManager mRxManager = new RxManager();
        mRxManager.addSubscription(Api.getDefault().loginGrpc(body), new RxSubscriber<BaseResponse<LoginInfo>>(mContext,
                true) {
            @Override
            protected void _onNext(BaseResponse<LoginInfo> loginModelBaseResponse) {
                SPUtils.setSharedObjectData(MainActivity.this.mContext, "sp_key_login_info", loginModelBaseResponse.data);
                SPUtils.setSharedIntData(MainActivity.this.mContext, "sp_key_user_info_is_new_user", loginModelBaseResponse.data.getIs_new_user());

                // Routing waits for the member-info response, so the stored member data is in
                // place before startIntentWithscreenType runs its mobile and identity checks.
                DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                    @Override
                    public void getCallBack(MemberInfo memberInfo) {
                        MobclickAgent.onProfileSignIn(memberInfo.getMember_name());
                        SPUtils.setSharedStringData(MainActivity.this.mContext, "sp_user_name", username_num);
                        UlinkUtils.shangchuanUlink2();
                        SPUtils.setSharedStringData(MainActivity.this.mContext, "sp_pwd", password_num);
                        SPUtils.setSharedObjectData(MainActivity.this.mContext, "sp_key_member_info", memberInfo);
                        if (show != null && show.isShow()) {
                            show.dismiss();
                        }
                        if (v != null) {
                            v.setClickable(true);
                        }
                        startIntentWithscreenType(screenType, trade_id, game_name);
                    }
                });
            }

            @Override
            protected void _onError(String message) {
                if (v != null) {
                    v.setClickable(true);
                }
                if (show != null && show.isShow()) {
                    show.dismiss();
                }
                ToastUtil.showToast(message);
            }
        });
    }



    /**
     * The requested visibility applies only while the channel rule has enabled the contact card;
     * otherwise the card is always hidden.
     */
    public void setCardViewVisiable(boolean isShow) {
        if (isShowKfView){
            if (card_view != null) {
                card_view.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        }else {
            if (card_view != null) {
                card_view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * isShown is true only when the view is attached and it and all its ancestors are visible, so
     * a hidden bar or a detached view reports false.
     */
    public static boolean isCardViewShow(){
       return  card_view != null && card_view.isShown();
    }

    public void getChannelRule() {
        Map<String, String> map = new HashMap<>();
        map.put("applyType", "1");
        map.put("code", "xfq");
        RxManager mRxManager = new RxManager();
        mRxManager.addSubscription(Api.getDefault().getChannelRule(map), new RxSubscriber3<BaseResponse3<ChannelRuleDto>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse3<ChannelRuleDto> data) {
                Log.e(TAG, "_onNext: " + data);
                Log.e(TAG, "_onNext: " + (data != null ? data.getData() : null));
                if (data != null && data.getData() != null && !TextUtils.isEmpty(data.getData().getKfUrl())) {
                    isShowKfView = true;
                    kfUrl = "weixin://biz/ww/" +
                            "kefu/" +
                            data.getData().getKfUrl();
                } else {
                    isShowKfView = false;
                }
                setCardViewVisiable(isShowKfView);
            }

            @Override
            protected void _onError(String message) {
                setCardViewVisiable( false);
            }
        });

    }

}
