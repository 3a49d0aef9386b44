/*
 * Renders the action bar of a game detail page and drives that game's APK download. refreshView
 * chooses which buttons show from the bound GameDetailInfo and reuses the manager's DownloadInfo
 * for this game, or builds a blank one. When the holder is built with isDownload it then runs the
 * download flow at once. A click goes the same way: a login check, a storage permission check,
 * then a loading popup while EventFenBao.test2 resolves a URL, after which downLoad starts, stops,
 * installs or opens the game based on the current state. The holder is registered as a
 * DownloadManager observer, so state and progress events for this game repaint the labels through
 * updateUi, while the loading popup lives in static fields shared by all instances.
 */
package com.cyberia.game.ui.game.holder;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.fenbao.EventFenBao;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.popup.SubpackageLoadingPop;
import com.cyberia.game.ui.dialog.DialogUtils;
import com.cyberia.game.ui.dialog.GameDownLoadDialog;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.game.callback.DownloadUrlCallBack;
import com.cyberia.game.ui.manager.activity.GameCommentActivity;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.ui.manager.activity.H5GameWebActivityLand;
import com.cyberia.game.util.ApkUtils;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.SessionUtils;
import com.cyberia.game.util.SubpackageUtil;
import com.cyberia.game.util.UiUtils;
import com.cyberia.game.util.xdownload.DownloadInfo;
import com.cyberia.game.util.xdownload.DownloadManager;
import com.cyberia.game.util.xdownload.DownloadState;
import com.cyberia.game.util.xdownload.DownloadViewHolder;
import com.cyberia.game.xutils.common.Callback;
import com.cyberia.game.xutils.view.annotation.ViewInject;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Binds GameDetailInfo into the injected views, handles clicks on the bar's buttons and listens to
 * the global download manager for this game's download events.
 */
public class GameDetailDownloadHolder extends DownloadViewHolder<GameDetailInfo> implements View.OnClickListener, DownloadManager.DownloadObserver {
    /**
     * When true, the end of refreshView runs the download branch without waiting for a tap, just
     * as a tap on the download button would.
     */
    private boolean isDownload = false;
    /**
     * Only forwarded to EventFenBao.test2 when a download URL is requested.
     */
    private boolean needReportDownloadEvents = false;
    @ViewInject(R.id.ll_yy)
    LinearLayout ll_yy;
    @ViewInject(R.id.tv_yy)
    TextView tv_yy;
    @ViewInject(R.id.tv_yytime)
    TextView tv_yytime;
    @ViewInject(R.id.down_img)
    ImageView down_img;
    @ViewInject(R.id.down_btn)
    RelativeLayout downBtn;
    @ViewInject(R.id.get_fu_li)
    RelativeLayout get_fu_li;
    @ViewInject(R.id.add_comment_img)
    LinearLayout addCommentImage;
    @ViewInject(R.id.game_service_btn)
    LinearLayout gameServiceBtn;
    @ViewInject(R.id.down_text)
    TextView downText;
    @ViewInject(R.id.down_text1)
    TextView downText1;
    @ViewInject(R.id.down_progress)
    ProgressBar downProgress;
    @ViewInject(R.id.ll_download)
    LinearLayout ll_download;
    @ViewInject(R.id.ll_xz)
    LinearLayout ll_xz;
    @ViewInject(R.id.tv_size)
    TextView tv_size;

    @ViewInject(R.id.tv_size1)
    TextView tv_size1;

    @ViewInject(R.id.ll_xiazai)
    LinearLayout ll_xiazai;
    @ViewInject(R.id.fuli_btn)
    TextView fuli_btn;
    @ViewInject(R.id.cloud_game)
    ConstraintLayout cloud_game;
    @ViewInject(R.id.cl_donwload)
    ConstraintLayout clDownload;

    /**
     * Set only in refreshView, so onClick and the auto-download path rely on refreshView having
     * run first.
     */
    GameDetailActivityNew activityNew;

    /**
     * Registration with the DownloadManager singleton is what makes onDownloadStateChanged and
     * onDownloadProgressChanged fire for this holder.
     */
    public GameDetailDownloadHolder(View itemView, boolean isDownload, boolean needReportDownloadEvents) {
        super(itemView);
        DownloadManager.getInstance().registerObserver(this);
        this.isDownload = isDownload;
        this.needReportDownloadEvents = needReportDownloadEvents;
    }

    @Override
    public void refreshView() {
        // The cast throws ClassCastException unless the host activity is a GameDetailActivityNew.
        activityNew = (GameDetailActivityNew) mActivity;
        Log.e("EventTest", "refreshView: " + activityNew.type);
        // An empty status hides the reservation row; "0" shows it and stacks the download area
        // vertically with a 10sp size label; any other value hides it.
        if (TextUtils.isEmpty(mData.getGame_info().getStatus())) {
            ll_yy.setVisibility(View.GONE);
        } else {
            if ("0".equals(mData.getGame_info().getStatus())) {
                ll_yy.setVisibility(View.VISIBLE);
                ll_xz.setOrientation(LinearLayout.VERTICAL);
                tv_size.setTextSize(10);
                tv_size.setPadding(0,-5,0,0);
            } else {
                ll_yy.setVisibility(View.GONE);
            }
        }

        // Applied whatever the status, so both size labels always get the same negative top
        // padding.
        tv_size.setPadding(0,-5,0,0);
        tv_size1.setPadding(0,-5,0,0);

        // Only the exact string "0" clears the collected icon; any other value, null included,
        // marks it selected.
        if ("0".equals(mData.getGame_info().getIs_collected())) {
            down_img.setSelected(false);
        } else {
            down_img.setSelected(true);
        }
        // Type 3 games are the ones onClick opens in an H5 web activity, so the button shows the
        // reserve-begin text and no file size.
        if (mData.getGame_info().getGame_species_type() == 3) {
            downText.setText(mActivity.getString(R.string.yybegin));
            downText1.setText(mActivity.getString(R.string.yybegin));
            tv_size.setVisibility(View.GONE);
            tv_size1.setVisibility(View.GONE);
        } else {
            // With no Android URL the button shows the trailer text; otherwise the size row shows
            // the Android size unless that size is exactly "0M".
            if(StringUtil.isEmpty(mData.getGame_info().getGame_url().getAndroid_url())){
                downText.setText(mActivity.getString(R.string.yyyugao));
                downText1.setText(mActivity.getString(R.string.yyyugao));
            } else{
                if(mData.getGame_info().getGame_size()!=null&&!mData.getGame_info().getGame_size().getAndroid_size().equals("0M")){
                    ll_xiazai.setVisibility(View.VISIBLE);
                    tv_size.setText(mData.getGame_info().getGame_size().getAndroid_size());
                    tv_size1.setText(mData.getGame_info().getGame_size().getAndroid_size());
                }else{
                    ll_xiazai.setVisibility(View.GONE);
                }

            }
        }

        // When the host app's package name matches this fixed value, only the cloud-game block is
        // shown and the other three buttons are hidden.
        if (mActivity.getPackageName().equals("com.zhangjian.shenqibox")) {
            cloud_game.setVisibility(View.VISIBLE);
            clDownload.setVisibility(View.GONE);
            downBtn.setVisibility(View.GONE);
            get_fu_li.setVisibility(View.GONE);
        } else {
            // A non-empty specialized content takes priority and replaces every other button with
            // the welfare button, labeled from the server's button name.
            if (mData.getGame_info().getSpecialized() != null && !TextUtils.isEmpty(mData.getGame_info().getSpecialized().getContent())) {
                get_fu_li.setVisibility(View.VISIBLE);
                cloud_game.setVisibility(View.GONE);
                clDownload.setVisibility(View.GONE);
                downBtn.setVisibility(View.GONE);
                fuli_btn.setText(mData.getGame_info().getSpecialized().getButton_name());
            } else {
                // is_support_android "1" shows the cloud-game and download blocks side by side;
                // any other value shows only the plain download button.
                if ("1".equals(mData.getGame_info().getIs_support_android())) {
                    cloud_game.setVisibility(View.VISIBLE);
                    clDownload.setVisibility(View.VISIBLE);
                    downBtn.setVisibility(View.GONE);
                    get_fu_li.setVisibility(View.GONE);
                } else {
                    cloud_game.setVisibility(View.GONE);
                    clDownload.setVisibility(View.GONE);
                    downBtn.setVisibility(View.VISIBLE);
                    get_fu_li.setVisibility(View.GONE);
                }
            }
        }


        // Reserved games show the cancel text at 17sp with no time. Otherwise starting_time is
        // read as seconds and multiplied by 1000 for milliseconds, and since Long.decode also
        // reads hex and leading-zero octal, "010" would give 8 seconds; a null or non-numeric
        // value throws NumberFormatException.
        if ("1".equals(mData.getGame_info().getIs_reserved())) {
            tv_yy.setText(mActivity.getString(R.string.yyqxtx));
            tv_yy.setTextSize(17);
            tv_yytime.setVisibility(View.GONE);
        } else {
            tv_yy.setText(mActivity.getString(R.string.yykqsftx));
            tv_yy.setTextSize(14);
            tv_yytime.setVisibility(View.VISIBLE);
            tv_yytime.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHMS, Long.decode(mData.getGame_info().getStarting_time()) * 1000) + mActivity.getString(R.string.yyshoufa));
        }


        // Listeners are set again on every refresh, but always to this same holder, so repeated
        // binds cause no duplicate handling.
        downBtn.setOnClickListener(this);
        clDownload.setOnClickListener(this);
        ll_yy.setOnClickListener(this);
        addCommentImage.setOnClickListener(this);
        gameServiceBtn.setOnClickListener(this);
        get_fu_li.setOnClickListener(this);

        // Reusing the manager's record keyed by the maiyou game id lets the button show progress
        // from an earlier session; otherwise a local placeholder is built with an empty URL and
        // state NONE.
        downloadInfo = DownloadManager.getInstance().getDownloadInfo(mData.getGame_info().getMaiyou_gameid());
        //获取下载信息
        if (downloadInfo == null) {
            downloadInfo = new DownloadInfo();
            downloadInfo.setUrl("");
            downloadInfo.setAutoRename(true);
            downloadInfo.setAutoResume(false);
            downloadInfo.setIconPath(mData.getGame_info().getGame_image().getSource());//ICON
            downloadInfo.setLabel(mData.getGame_info().getGame_name_main());//游戏名称
            downloadInfo.setRowId(mData.getGame_info().getMaiyou_gameid());//游戏ID
            downloadInfo.setPackageName(mData.getGame_info().getPackage_name());//游戏包名
            // getFilePath returns null when the apk directory can't be created, leaving the save
            // path null.
            downloadInfo.setFileSavePath(getFilePath(mData.getGame_info().getMaiyou_gameid()));//下载的apk路径
            downloadInfo.setState(DownloadState.NONE);
        }
        updateUi(downloadInfo);
        // Mirrors the download branch of onClick, except that FINISHED is handled here directly
        // and member info is fetched with activityNew.mContext.
        if (isDownload) {
            if (mData.getGame_info().getGame_species_type() != 3) {
                // Download is allowed for a logged-in user, or when the SessionUtils download flag
                // is true; otherwise the login dialog opens and nothing else runs.
                if (!DataUtil.isLogin(mActivity) && !SessionUtils.getDownLoadState()) {
                    mActivity.startActivity(new Intent(mActivity, LoginDialogActivity.class));
                    return;
                }
                // On Android R and above the all-files permission is needed, below it write
                // access; the method returns after asking, so the flow must be started again once
                // the permission is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    //Android R以上
                    if (!XXPermissions.isGranted(mActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                        ApkUtils.getPermission(mActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        return;
                    }
                } else {
                    if (!XXPermissions.isGranted(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ApkUtils.getPermission(mActivity);
                        return;
                    }
                }
                Log.e("newApi", "onClick: " + downloadInfo.getState());
                UiUtils.onNotifyDownload("notify_download");
                DataUtil.getMemberInfo(activityNew.mContext);
                DataRequestUtil.getInstance(mActivity);
                DataRequestUtil.tgmReport(3);
                // NONE, ERROR and STOPPED show the fetching text and fall through to request a
                // fresh URL. STARTED with a known URL is set to WAITING, so downLoad takes its
                // WAITING branch and stops the transfer; STARTED without a URL, WAITING and
                // INSTALLED also fall through to the URL request.
                if (downloadInfo.getState() == DownloadState.NONE || downloadInfo.getState() == DownloadState.ERROR || downloadInfo.getState() == DownloadState.STOPPED) {
                    downText.setText("正在获取资源...");
                    downText1.setText("正在获取资源...");
                } else if (downloadInfo.getState() == DownloadState.STARTED) {
                    if (downloadInfo.getUrl() != null && downloadInfo.getUrl().length() > 0) {
                        downloadInfo.setState(DownloadState.WAITING);
                        downLoad(downloadInfo.getUrl());
                        return;
                    }
                } else if (downloadInfo.getState() == DownloadState.FINISHED) {
                    // A finished file is handed to SubpackageUtil.writeApk with the current tag,
                    // and no URL is requested.
                    SubpackageUtil.writeApk(new File(downloadInfo.getFileSavePath()), SubpackageUtil.getTag(), mActivity);
                    return;
                }

                Log.e("EventTest", "refreshView: " + mData.getGame_info().getGame_id());

                // The popup goes up before the asynchronous URL request; the callback below takes
                // it down.
                getLoadingDialog(mActivity);

                EventFenBao.test2(mActivity, mData.getGame_info().getGame_name(), mData.getGame_info().getMaiyou_gameid(), needReportDownloadEvents, new DownloadUrlCallBack() {
                    @Override
                    public void getUrl(String url) {
                        // The popup is dismissed only if it is still showing. Its progress jumps
                        // to 100 before dismissal and both static references are cleared, but
                        // downLoad runs whether or not a popup was found.
                        if (loadingDialog != null && loadingDialog.isShow()) {
                            subpackageLoadingPop.setProgress(100);
                            loadingDialog.smartDismiss();
                            subpackageLoadingPop = null;
                            loadingDialog = null;
                        }
                        downLoad(url);
                    }
                });
            }
        }
    }

    /**
     * Static, so every holder shares one popup; a second getLoadingDialog call replaces the
     * references to the first.
     */
    private static SubpackageLoadingPop subpackageLoadingPop;

    /**
     * isDestroyOnDismiss lets XPopup release the popup view after smartDismiss, and show() returns
     * the BasePopupView the callbacks later test with isShow.
     */
    public static void getLoadingDialog(Context context) {
        subpackageLoadingPop = new SubpackageLoadingPop(context);
        loadingDialog = new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asCustom(subpackageLoadingPop)
                .show();
    }

    private static BasePopupView loadingDialog;

    private static final String TAG = "EventTest";

    /**
     * Left empty: visible state comes from the DownloadObserver methods at the end of the class,
     * not from these per-download callbacks.
     */
    @Override
    public void onStarted() {

    }

    @Override
    public void onWaiting() {

    }


    /**
     * Only logged; the finished state reaches the UI through onDownloadStateChanged.
     */
    @Override
    public void onSuccess(File result) {
        Log.d(TAG, "onSuccess() called with: result = [" + result + "]");
    }


    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Only logged, so a failed download has no visible effect here beyond what the observer
        // callbacks repaint.
        Log.d(TAG, "onError() called with: ex = [" + ex + "], isOnCallback = [" + isOnCallback + "]");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onLoading(long total, long current) {

    }

    @Override
    public void onInstalled() {

    }

    @Override
    public void onRemoved() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_fu_li:
                // The welfare tip dialog gets the specialized data and a callback that opens the
                // game download dialog for this game.
                DialogUtils.showFuLiGetTip(activityNew,mData.getGame_info().getSpecialized(),()->{
                    new GameDownLoadDialog(activityNew,mData.getGame_info()).show();
                }).show();
                break;
            case R.id.down_btn:
            case R.id.cl_donwload:
                // H5 games need a login; screen_orientation 2 picks the landscape web activity,
                // and any other value picks the portrait one.
                if (mData.getGame_info().getGame_species_type() == 3) {
                    if (DataUtil.isLogin(mActivity)) {
                        if (2 == mData.getGame_info().getScreen_orientation()) {
                            H5GameWebActivityLand.startAction(mActivity, mData.getGame_info().getGame_url().getAndroid_url(), mData.getGame_info().getGame_id(), mData.getGame_info().getScreen_orientation());
                        } else {
                            H5GameWebActivity.startAction(mActivity, mData.getGame_info().getGame_url().getAndroid_url(), mData.getGame_info().getGame_id(), mData.getGame_info().getScreen_orientation());
                        }
                    } else {
                        mActivity.startActivity(new Intent(mActivity, LoginDialogActivity.class));
                    }
                } else {
                    // Same login and permission gates as the auto-download path in refreshView,
                    // and the method returns at each failing gate.
                    if (!DataUtil.isLogin(mActivity) && !SessionUtils.getDownLoadState()) {
                        mActivity.startActivity(new Intent(mActivity, LoginDialogActivity.class));
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        //Android R以上
                        if (!XXPermissions.isGranted(mActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                            ApkUtils.getPermission(mActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                            return;
                        }
                    } else {
                        if (!XXPermissions.isGranted(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ApkUtils.getPermission(mActivity);
                            return;
                        }
                    }
                    Log.e("newApi", "onClick: " + downloadInfo.getState());
                    UiUtils.onNotifyDownload("notify_download");
                    DataUtil.getMemberInfo(activityNew);
                    DataRequestUtil.getInstance(mActivity);
                    DataRequestUtil.tgmReport(3);
                    // Unlike refreshView, FINISHED is not handled early here: it falls through to
                    // the URL request, and once the URL arrives downLoad's FINISHED branch calls
                    // writeApk.
                    if (downloadInfo.getState() == DownloadState.NONE || downloadInfo.getState() == DownloadState.ERROR || downloadInfo.getState() == DownloadState.STOPPED) {
                        downText.setText("正在获取资源...");
                        downText1.setText("正在获取资源...");
                    } else if (downloadInfo.getState() == DownloadState.STARTED) {
                        if (downloadInfo.getUrl() != null && downloadInfo.getUrl().length() > 0) {
                            downloadInfo.setState(DownloadState.WAITING);
                            downLoad(downloadInfo.getUrl());
                            return;
                        }
                    }

                    Log.e("EventTest", "refreshView: " + mData.getGame_info().getGame_id());

                    getLoadingDialog(mActivity);

                    // The callback dismisses the shared popup if it is still up and then routes
                    // the resolved URL through downLoad.
                    EventFenBao.test2(mActivity, mData.getGame_info().getGame_name(), mData.getGame_info().getMaiyou_gameid(), needReportDownloadEvents, new DownloadUrlCallBack() {
                        @Override
                        public void getUrl(String url) {
                            if (loadingDialog != null && loadingDialog.isShow()) {
                                subpackageLoadingPop.setProgress(100);
                                loadingDialog.smartDismiss();
                                subpackageLoadingPop = null;
                                loadingDialog = null;
                            }
                            downLoad(url);
                        }
                    });
                }
                break;
            case R.id.add_comment_img:
                // A logged-out user is sent to the login dialog instead of the comment screen.
                if (DataUtil.isLogin(mActivity)) {
                    if (null == mData) {
                        return;
                    }
                    // Analytics payload for the ClickToReviewTheGame event: user age, sex, level
                    // and nickname from Constants, plus this game's type, category names and name.
                    Map<String, Object> map = new HashMap<>();
                    map.put("age1", String.valueOf(Constants.age));//年龄
                    map.put("sex", Constants.sex);//性别
                    map.put("level", Constants.level);//用户等级
                    map.put("username", Constants.username);//用户昵称
                    map.put("game_species_type1", String.valueOf(mData.getGame_info().getGame_species_type()));//游戏游戏类型
                    //游戏分类
                    map.put("game_classify_names", mData.getGame_info().getGame_classify_type());
                    map.put("gameName", mData.getGame_info().getGame_name());//游戏名称

                    MobclickAgent.onEventObject(mActivity, "ClickToReviewTheGame", map);

                    GameCommentActivity.startAction(mActivity, mData.getComment_topic_id(), mData.getGame_info().getGame_name(), 1000);
                } else {
                    mActivity.startActivity(new Intent(mActivity, LoginDialogActivity.class));
                }
                break;
            case R.id.game_service_btn:
                // The activity gets down_img so it can toggle the collected icon itself.
                activityNew.shoucang(down_img);
                break;
            case R.id.ll_yy:
                // Reservation toggling is left to the activity, which is given both reservation
                // text views to update.
                activityNew.shoufaTip(tv_yy, tv_yytime);
                break;
        }
    }

    /**
     * Stores the URL on the shared downloadInfo, then acts on its current state: ERROR, STOPPED or
     * NONE start a new download through the manager with this holder as callback; FINISHED
     * installs; INSTALLED launches the app by package name; WAITING or STARTED stop the transfer.
     * Any exception is caught and dropped, so a failure leaves the UI as it was.
     */
    public void downLoad(String url) {
        try {
            downloadInfo.setUrl(url);
            DownloadState state = downloadInfo.getState();
            switch (state) {
                case ERROR:
                case STOPPED:
                case NONE:
                    // The save path is recomputed from the maiyou game id rather than read from
                    // downloadInfo, and the branch name, introduction and thumbnail are passed
                    // along with it.
                    DownloadManager.getInstance().startDownload(
                            url,
                            mData.getGame_info().getGame_name_main(),
                            getFilePath(mData.getGame_info().getMaiyou_gameid()),
                            true,
                            false,
                            mData.getGame_info().getMaiyou_gameid(),
                            mData.getGame_info().getPackage_name(),
                            mData.getGame_info().getGame_name_branch(),
                            mData.getGame_info().getGame_introduce(),
                            mData.getGame_info().getGame_image().getThumb(),
                            this

                    );
                    break;
                case FINISHED:
                    SubpackageUtil.writeApk(new File(downloadInfo.getFileSavePath()), SubpackageUtil.getTag(), mActivity);
                    break;
                case INSTALLED:
                    // Opens the installed app by the package name stored on downloadInfo.
                    FileUtil.doStartApplicationWithPackageName(mActivity, downloadInfo.getPackageName(), null);
                    break;
                case WAITING:
                case STARTED:
                    DownloadManager.getInstance().stopDownload(downloadInfo);
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取文件保存位置路径
     */
    public static String getFilePath(String gameId) {
        // The path is the external storage root plus "/apk/" and the game id; for game id "123"
        // that is "<root>/apk/123.apk", or null if the directory can't be made.
        String filePath = Environment.getExternalStorageDirectory() + "/apk/";
        if (createDir(filePath)) {
            return filePath + gameId + ".apk";
        }
        return null;
    }

    /**
     * 创建目录
     */
    public static boolean createDir(String dirPath) {
        // An existing directory returns true; if a regular file has that name, mkdirs fails and
        // the result is false; otherwise missing parent directories are created too.
        File file = new File(dirPath);
        if (file.exists() && !file.isFile()) {
            return true;
        }
        return file.mkdirs();
    }

    /**
     * Maps the download state to the button label. Only STARTED writes the percent text and
     * progress bar, so in other states the size labels keep their last text; ERROR shows the same
     * label as NONE, and NONE shows the reserve text for type 3 games.
     */
    private void updateUi(DownloadInfo downloadInfo) {
        DownloadState state = downloadInfo.getState();
        switch (state) {
            case NONE:
                if (mData.getGame_info().getGame_species_type() == 3) {
                    downText.setText(mActivity.getString(R.string.yybegin));
                    downText1.setText(mActivity.getString(R.string.yybegin));
                } else {
                    downText.setText("下载");
                    downText1.setText("下载");
                }
                break;
            case WAITING:
                downText.setText("等待");
                downText1.setText("等待");
                break;
            case STARTED:
                downText.setText("暂停");
                downText1.setText("暂停");
                tv_size.setText(downloadInfo.getProgressF() + "%");
                tv_size1.setText(downloadInfo.getProgressF() + "%");
                downProgress.setProgress(downloadInfo.getProgress());
                break;
            case ERROR:
                downText.setText("下载");
                downText1.setText("下载");
                break;
            case STOPPED:
                downText.setText("继续");
                downText1.setText("继续");
                break;
            case FINISHED:
                downText.setText("安装");
                downText1.setText("安装");
                break;
            case INSTALLED:
                downText.setText("打开");
                downText1.setText("打开");
                break;
        }
    }

    @Override
    public void onDownloadStateChanged(DownloadInfo downloadInfo) {
        // The manager notifies every registered observer, so matching the row id against this
        // game's maiyou id keeps downloads of other games from repainting this bar.
        if (downloadInfo.getRowId().equals(mData.getGame_info().getMaiyou_gameid())) {
            updateUi(downloadInfo);
        }
    }

    @Override
    public void onDownloadProgressChanged(DownloadInfo downloadInfo) {
        // Same row-id filter as above; progress events go through updateUi, so the label and bar
        // refresh together.
        if (downloadInfo.getRowId().equals(mData.getGame_info().getMaiyou_gameid())) {
            updateUi(downloadInfo);
        }
    }

}
