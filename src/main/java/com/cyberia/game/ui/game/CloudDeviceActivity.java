/*
 * Shows the user's cloud devices and lets them switch, rename, renew, stop or open a running one.
 * Every network step goes through the presenter, and the matching view callback handles the reply.
 * Startup runs checkUserIsNew, then checkCloudHangingUpUsable, then getCloudHangingUp, and each
 * step is started from the previous success callback; a failure in either of the first two closes
 * the activity. deviceId, recordId and info describe the device currently shown, and the click
 * handlers, the rename reply and onActivityResult all reuse them. deviceInfoList is shared by
 * reference with the dropdown Adapter, so refilling it and notifying the adapter redraws the menu.
 */
package com.cyberia.game.ui.game;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StatusBarUtil;
import com.cyberia.game.R;
import com.cyberia.game.api.H5UrlConstants;
import com.cyberia.game.ui.game.bean.DeviceInfo;
import com.cyberia.game.ui.game.bean.DeviceListInfo;
import com.cyberia.game.ui.game.bean.UserStatusInfo;
import com.cyberia.game.ui.game.data.CloudPresentTer;
import com.cyberia.game.ui.game.dialog.CloudGameSearchDialog;
import com.cyberia.game.ui.game.dialog.ExitTipDialog;
import com.cyberia.game.ui.game.dialog.NewUserTipDialog;
import com.cyberia.game.ui.game.dialog.UpdateDeviceNameDialog;
import com.cyberia.game.ui.manager.contract.CloudDeviceContract;
import com.cyberia.game.util.DateTimeUtils;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.ScreenUtils;
import com.cyberia.game.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CloudDeviceActivity extends BaseActivity<CloudPresentTer> implements CloudDeviceContract.View, View.OnClickListener {
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rotatingImage)
    ImageView rotatingImage;
    @BindView(R.id.bg_garden)
    ImageView bg_garden;
    /**
     * Backing list of the device dropdown. The same instance is handed to Adapter, so it is
     * cleared and refilled in place and never replaced.
     */
    List<DeviceInfo> deviceInfoList = new ArrayList();
    /**
     * Record and device of the device shown in the header. exitGame, the renewal URL, the rename
     * path and the running-device link all read them.
     */
    public String recordId;
    public String deviceId;
    public String deviceName;
    /**
     * Device id captured when a rename is sent, so the reply updates the right entry even if
     * another device was selected in the meantime.
     */
    private String renameDeviceId;
    private TextView seeJiaocheng;
    private LinearLayout newStateLayout, shebeiLayout, stateLayout;
    private TextView userStatus, shebeiName, game_name, choosed_device_name, daoqiTime, devicesState, chooseGame;
    private ImageView dakai_devices, cloudExplian, edit, bg_image;
    private LinearLayout devices;
    /**
     * Set true only when the status reply marks the user as new, and cleared once the free trial
     * starts or the user is not new.
     */
    public boolean isNew = false;
    private CloudGameSearchDialog cloudGameSearchDialog;
    private ListView device_name_list;
    private Adapter deviceNameAdapter;
    private UpdateDeviceNameDialog updateDeviceNameDialog;
    private RelativeLayout cloudRefresh;
    private RelativeLayout cloudPay;
    private RelativeLayout cloudExit;
    private RelativeLayout payDevice;

    private Animation animation;
    private boolean isUseAble = false;
    /**
     * Last device whose details were shown. The background-image click reads its status and game
     * info to build the running-device link.
     */
    private DeviceInfo info;
    private static final String TAG = "CloudDeviceActivity";

    @Override
    public int getLayoutId() {
        return R.layout.ac_game_cloud_guaji;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarDarkFont(true)
                .statusBarColorTransform(R.color.color_0)
                .init();
        // The spinner keeps rotating until the startup chain ends; whichever callback ends it
        // hides the loading layout.
        animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.loading_rotate);
        rotatingImage.startAnimation(animation);
        device_name_list = findViewById(R.id.device_name_list);
        devices = findViewById(R.id.devices);
        newStateLayout = findViewById(R.id.new_state_layout);
        shebeiLayout = findViewById(R.id.shebei_layout);
        userStatus = findViewById(R.id.user_status);
        seeJiaocheng = findViewById(R.id.see_jiaocheng);
        shebeiName = findViewById(R.id.shebei_name);
        game_name = findViewById(R.id.game_name);
        choosed_device_name = findViewById(R.id.choosed_device_name);
        daoqiTime = findViewById(R.id.daoqi_time);
        devicesState = findViewById(R.id.devices_state);
        chooseGame = findViewById(R.id.choose_game);
        payDevice = findViewById(R.id.pay_device);
        edit = findViewById(R.id.edit);
        dakai_devices = findViewById(R.id.dakai_devices);
        cloudExplian = findViewById(R.id.cloud_explian);
        cloudRefresh = findViewById(R.id.cloud_refresh);
        cloudPay = findViewById(R.id.cloud_pay);
        cloudExit = findViewById(R.id.cloud_exit);
        bg_image = findViewById(R.id.bg_image);
        stateLayout = findViewById(R.id.state_layout);
        userStatus.setOnClickListener(this);
        chooseGame.setOnClickListener(this);
        seeJiaocheng.setOnClickListener(this);
        edit.setOnClickListener(this);
        cloudPay.setOnClickListener(this);
        cloudExit.setOnClickListener(this);
        payDevice.setOnClickListener(this);
        cloudExplian.setOnClickListener(this);
        cloudRefresh.setOnClickListener(this);
        bg_image.setOnClickListener(this);
        devices.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.see_yun).setOnClickListener(this);
        deviceNameAdapter = new Adapter(deviceInfoList);
        device_name_list.setAdapter(deviceNameAdapter);
        // Each row carries its device id as the view tag, set in Adapter.getView, so a pick needs
        // no list lookup. The menu closes at once, and the details arrive later in
        // getCloudHangingUpUsableInfoSuccess.
        device_name_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String id = (String) view.getTag();
                mPresenter.getCloudHangingUpUsableInfo(id);
                device_name_list.setVisibility(View.GONE);
            }
        });
        loadData();
    }

    /**
     * Entry to the startup chain; everything after this runs from presenter callbacks.
     */
    private void loadData() {
        //检查是否新用户
        mPresenter.checkUserIsNew();
    }

    @Override
    public void getUserStatusSuccess(UserStatusInfo status) {
        Log.d(TAG, "getUserStatusSuccess() called with: status = [" + status + "]");
        // Only the exact string "1" counts as new. In that case the new-user layout is shown with
        // the free-hour count, and loading is hidden here because no further request follows. Any
        // other value goes on to the usable-device check, which hides loading later.
        if("1".equals(status.getIs_new())){
            isNew = true;
            newStateLayout.setVisibility(View.VISIBLE);
            shebeiLayout.setVisibility(View.GONE);
            devices.setVisibility(View.GONE);
            userStatus.setText("新人免费使用("+status.getFree_hour()+"小时)");
            loadingLayout.setVisibility(View.GONE);
        }else{
            isNew = false;
            mPresenter.checkCloudHangingUpUsable();
        }
    }

    @Override
    public void getUserStatusFail(String message) {
        ToastUtil.showToast(message);
        // Startup cannot continue without the user status, so the activity closes.
        finish();
    }

    @Override
    public void userFreeSuccess(UserStatusInfo status) {
        isNew = false;
        mPresenter.getCloudHangingUp();
    }

    @Override
    public void userFreeFail(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void checkCloudHangingUpUsableSuccess(UserStatusInfo info) {
        // A positive usable_num shows the device layouts and loads the list, leaving loading
        // visible until initDeviceView. Zero or less shows the purchase label, which the
        // user_status click tests for to open the purchase page.
        if(info.usable_num > 0){
            shebeiLayout.setVisibility(View.VISIBLE);
            newStateLayout.setVisibility(View.GONE);
            mPresenter.getCloudHangingUp();
            devices.setVisibility(View.VISIBLE);
        }else {
            devices.setVisibility(View.GONE);
            shebeiLayout.setVisibility(View.GONE);
            newStateLayout.setVisibility(View.VISIBLE);
            userStatus.setText("购买设备");
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkCloudHangingUpUsableFaild(String message) {
        Log.d(TAG, "checkCloudHangingUpUsableFaild() called with: message = [" + message + "]");
        ToastUtil.showToast(message);
        finish();
    }

    /**
     * Reapplies the status bar style every time the activity comes back to the foreground, on top
     * of the full-screen setup done once in initView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this,Color.parseColor("#F5F5F5"));
        StatusBarUtil.setCommonUI(this,true);
    }

    @Override
    public void getCloudHangingUpSuccess(DeviceListInfo info) {
        //显示信息
        initDeviceView(info);
    }

    @Override
    public void getCloudHangingUpFaild() {
        // Restores the refresh listener that the cloud_refresh click removed, so the user can
        // retry.
        loadingLayout.setVisibility(View.GONE);
        cloudRefresh.setOnClickListener(this);
    }

    /**
     * Fills the header from the selected device in the reply and the dropdown from its list.
     * Status "2" shows the game name, expiry, screenshot background and white text. Status "1"
     * shows the idle look with dark text and the placeholder background. Any other status leaves
     * those views as they were.
     */
    private void initDeviceView(DeviceListInfo info) {
        loadingLayout.setVisibility(View.GONE);
        DeviceInfo data = info.getUserCloudHangingUpInfo();
        deviceId = data.getId();
        shebeiName.setText(data.getEquipment_name());
        // The same device as data, kept for the background-image click.
        this.info = info.userCloudHangingUpInfo;
        if (data.getStatus().equals("2")) {
            game_name.setText("游戏名称:" + data.getGame_info().name);
            daoqiTime.setText("过期时间：" + DateTimeUtils.getTimeCloud(data.getExpiration_time()));
            devicesState.setText("挂机中");
            game_name.setTextColor(getResources().getColor(R.color.white));
            daoqiTime.setTextColor(getResources().getColor(R.color.white));
            shebeiName.setTextColor(getResources().getColor(R.color.white));
            devicesState.setTextColor(getResources().getColor(R.color.guaji_color));
            recordId = data.getRecord_id();
            stateLayout.setVisibility(View.GONE);
            cloudExit.setVisibility(View.VISIBLE);
            game_name.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayCorners(this,bg_image,data.getScreenshot().image);
            bg_garden.setVisibility(View.VISIBLE);
            cloudExplian.setImageResource(R.mipmap.cloud_white_wenhao);
            edit.setImageResource(R.mipmap.cloud_update_name_white);
        } else if("1".equals(data.getStatus())){
            devicesState.setText("闲置中");
            devicesState.setTextColor(getResources().getColor(R.color.xianzhi_color));
            stateLayout.setVisibility(View.VISIBLE);
            game_name.setVisibility(View.GONE);
            daoqiTime.setText("过期时间：" + DateTimeUtils.getTimeCloud(data.getExpiration_time()));
            game_name.setTextColor(getResources().getColor(R.color.black1));
            daoqiTime.setTextColor(getResources().getColor(R.color.black1));
            shebeiName.setTextColor(getResources().getColor(R.color.black1));
            bg_image.setImageDrawable(getDrawable(R.mipmap.zhan_banner));
            cloudExit.setVisibility(View.GONE);
            bg_image.setImageResource(R.drawable.game_cloud_tip_shebei_bg);
            bg_garden.setVisibility(View.GONE);
            cloudExplian.setImageResource(R.mipmap.cloud_wenhao);
            edit.setImageResource(R.mipmap.edit_shebei_name);
        }
        // An empty list hides the device views and shows the purchase label, even though the
        // header was already filled above.
        if (info.getList().size() > 0) {
            newStateLayout.setVisibility(View.GONE);
            devices.setVisibility(View.VISIBLE);
            shebeiLayout.setVisibility(View.VISIBLE);
            choosed_device_name.setText(data.getEquipment_name());
            if (info.getList().size() > 0) {
                deviceInfoList.clear();
                deviceInfoList.addAll(info.getList());
                dakai_devices.setVisibility(View.VISIBLE);
                // Resizes the dropdown to fit the longest name before redrawing it.
                upDateDeviceAdapter();
            } else {
                dakai_devices.setVisibility(View.GONE);
            }
        } else {
            devices.setVisibility(View.GONE);
            shebeiLayout.setVisibility(View.GONE);
            newStateLayout.setVisibility(View.VISIBLE);
            userStatus.setText("购买设备");
        }
        // This restores the refresh listener removed on click. The failure callback restores it
        // too.
        cloudRefresh.setOnClickListener(this);
    }

    /**
     * Renders each device name as a row and holds the activity's list by reference. Each call
     * inflates a new row and ignores the recycled view.
     */
    public class Adapter extends BaseAdapter {
        List<DeviceInfo> list;

        public Adapter(List<DeviceInfo> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = View.inflate(CloudDeviceActivity.this, R.layout.cloud_devicename_item, null);
            TextView name = v.findViewById(R.id.device_name);
            name.setText(list.get(i).getEquipment_name());
            // The device id stored here is what the item click listener reads back.
            v.setTag(list.get(i).getId());
            return v;
        }
    }

    /**
     * Dropdown width in pixels, computed as the longest name length times 16 dp plus 30 dp. For
     * example, a longest name of 5 characters gives 5*16+30 = 110 dp, which is then converted to
     * pixels. max starts at 1, so an empty list or a list of empty names still gives 46 dp.
     */
    public int getwidth(List<DeviceInfo> list) {
        int max = 1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getEquipment_name().length() >= max) {
                max = list.get(i).getEquipment_name().length();
            }
        }
        int wd = max * 16 + 30;
        return ScreenUtils.dpToPxInt(this, wd);
    }

    private void upDateDeviceAdapter() {
        // The cast requires the list's parent to be a RelativeLayout; with any other parent it
        // throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) device_name_list.getLayoutParams();
        layoutParams.width = getwidth(deviceInfoList);
        device_name_list.setLayoutParams(layoutParams);
        deviceNameAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the device picked from the dropdown, or the one reloaded after returning from the
     * running screen. Unlike initDeviceView, every status other than "1" gets the running look,
     * which reads game info and the screenshot. A null reply changes nothing.
     */
    @Override
    public void getCloudHangingUpUsableInfoSuccess(DeviceInfo data) {
        //切换设备成功展示相关信息
        if (data != null) {
            // This becomes the device that the background-image click opens.
            info = data;
            shebeiLayout.setVisibility(View.VISIBLE);
            newStateLayout.setVisibility(View.GONE);
            shebeiName.setText(data.getEquipment_name());
            deviceId = data.getId();
            recordId = data.getRecord_id();
            choosed_device_name.setText(data.getEquipment_name());
            daoqiTime.setText("过期时间：" + DateTimeUtils.getTimeCloud(data.getExpiration_time()));
            if("1".equals(data.getStatus())){
                devicesState.setText("闲置中");
                stateLayout.setVisibility(View.GONE);
                game_name.setVisibility(View.GONE);
                game_name.setTextColor(getResources().getColor(R.color.black1));
                daoqiTime.setTextColor(getResources().getColor(R.color.black1));
                shebeiName.setTextColor(getResources().getColor(R.color.black1));
                devicesState.setTextColor(getResources().getColor(R.color.xianzhi_color));
                cloudExit.setVisibility(View.GONE);
                stateLayout.setVisibility(View.VISIBLE);
                bg_image.setImageResource(R.drawable.game_cloud_tip_shebei_bg);
                bg_garden.setVisibility(View.GONE);
                cloudExplian.setImageResource(R.mipmap.cloud_wenhao);
                edit.setImageResource(R.mipmap.edit_shebei_name);
            }else {
                devicesState.setText("挂机中");
                recordId = data.getRecord_id();
                devicesState.setTextColor(getResources().getColor(R.color.guaji_color));
                game_name.setTextColor(getResources().getColor(R.color.white));
                daoqiTime.setTextColor(getResources().getColor(R.color.white));
                shebeiName.setTextColor(getResources().getColor(R.color.white));
                stateLayout.setVisibility(View.GONE);
                cloudExit.setVisibility(View.VISIBLE);
                game_name.setText("游戏名称:" + data.getGame_info().name);
                game_name.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayCorners(this,bg_image,data.getScreenshot().image);
                bg_garden.setVisibility(View.VISIBLE);
                cloudExplian.setImageResource(R.mipmap.cloud_white_wenhao);
                edit.setImageResource(R.mipmap.cloud_update_name_white);
            }

        }
    }

    @Override
    public void getCloudHangingUpUsableInfosFaild() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 2000 is checked before any request code, so a return from request 666 or 777
        // with that result rechecks usable devices instead of doing its own reload. Otherwise
        // request 10000, used by the purchase and renewal pages, also rechecks usability.
        if (resultCode == 2000) {
            //刷新可用设备
            mPresenter.checkCloudHangingUpUsable();
        } else if (requestCode == 10000) {
            //续费业务
            mPresenter.checkCloudHangingUpUsable();
        }else {
            // 666 reloads the whole list. 777, used by the running-device screen, reloads only the
            // current device's details.
            if(requestCode == 666){
                //进入挂机 返回
                mPresenter.getCloudHangingUp();
            }
            if(requestCode == 777){
                //切换挂机游戏
                mPresenter.getCloudHangingUpUsableInfo(deviceId);
            }
        }
    }

    /**
     * Requests the free trial; userFreeSuccess then loads the devices.
     */
    public void newUserStart() {
        //新人免费使用
        mPresenter.newUserFreeUse();
    }

    /**
     * Stops the shown device using its record id; on success the list is reloaded so the header
     * shows the new status.
     */
    public void exitGame() {
        mPresenter.stopCloudHangingUp(deviceId, recordId);
    }

    /**
     * Keeps the new name and the target id until the reply arrives, because the selection may
     * change before then.
     */
    public void upDateDeviceName(String name) {
        deviceName = name;
        renameDeviceId = deviceId;
        mPresenter.editCloudHangingUpName(name, deviceId);
    }

    @Override
    public void geditCloudHangingUpNameSuccess(UserStatusInfo data) {
        // Only an is_success of "1" applies the name; any other value shows nothing. The header
        // changes only if the renamed device is still the selected one. Every list entry with that
        // id is renamed and the dropdown is redrawn.
        if ("1".equals(data.getIs_success())) {
            if (!TextUtils.isEmpty(renameDeviceId) && renameDeviceId.equals(deviceId)) {
                shebeiName.setText(deviceName);
                choosed_device_name.setText(deviceName);
            }
            for (int i = 0; i < deviceInfoList.size(); i++) {
                if (!TextUtils.isEmpty(renameDeviceId) && renameDeviceId.equals(deviceInfoList.get(i).getId())) {
                    deviceInfoList.get(i).setEquipment_name(deviceName);
                    deviceNameAdapter.notifyDataSetChanged();
                }
            }
            ToastUtil.showToast("修改成功");
        }
    }

    @Override
    public void editCloudHangingUpNameFaild() {
        ToastUtil.showToast("修改失败");
    }

    @Override
    public void startCloudHangingUpSuccess(UserStatusInfo data) {
        // Both starting and stopping reload the list so the header shows the new status.
        mPresenter.getCloudHangingUp();
    }

    @Override
    public void startCloudHangingUpFaild() {

    }

    @Override
    public void stopCloudHangingUpSuccess(UserStatusInfo data) {
        mPresenter.getCloudHangingUp();
    }

    @Override
    public void stopCloudHangingUpFaild() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the search dialog and drops the reference, so a later click creates a new one.
        if (cloudGameSearchDialog != null) {
            cloudGameSearchDialog.dismissBottomView();
            cloudGameSearchDialog = null;
        }
    }


    @Override
    public void onClick(View v) {
        // Any exception thrown by a handler is printed and swallowed, so the activity stays open.
        try {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.see_jiaocheng:
                    IntentUtils.startAty(this, CloudWebViewActivity.class, "url", H5UrlConstants.cloud_fqa, "title", "云挂机FAQ");
                    break;
                case R.id.see_yun:
                    cloudGameSearchDialog = new CloudGameSearchDialog(this);
                    cloudGameSearchDialog.showBottomView(true);
                    break;
                case R.id.edit://编辑名字
                    if (updateDeviceNameDialog == null) {
                        updateDeviceNameDialog = new UpdateDeviceNameDialog(this);
                    }
                    updateDeviceNameDialog.showBottomView(true);
                    break;
                case R.id.user_status://用户状态
                    // The label text decides the action. It contains the purchase word when set by
                    // the no-device branches; otherwise it is the new-user label from
                    // getUserStatusSuccess, and the click opens the new-user tip dialog.
                    if (userStatus.getText().toString().contains("购买")) {
                        IntentUtils.startAtyForResult(this, CloudWebViewActivity.class, "url", H5UrlConstants.cloud_pay, "title", "购买云挂机", 10000);
                    } else {
                        new NewUserTipDialog(this).showBottomView(true);
                    }
                    break;
                case R.id.choose_game://选择游戏
                    cloudGameSearchDialog = new CloudGameSearchDialog(this);
                    cloudGameSearchDialog.showBottomView(true);
                    break;
                case R.id.cloud_explian:
                    IntentUtils.startAty(this, CloudWebViewActivity.class, "url", H5UrlConstants.cloud_fqa, "title", "云挂机FAQ");
                    break;
                case R.id.pay_device:
                    IntentUtils.startAtyForResult(this, CloudWebViewActivity.class, "url", H5UrlConstants.cloud_pay, "title", "购买云挂机", 10000);
                    break;
                case R.id.bg_image:
                    // Only a running device (status "2") opens. The URL is filled from the game
                    // ids, the device id and recordId, and request 777 makes the return reload
                    // this device.
                    if ("2".equals(info.getStatus())) {
                        IntentUtils.startAtyForResult(this, CloudActivity.class, "url", String.format(H5UrlConstants.cloud_guaji, info.getGame_info().maiyou_gameid,info.getId(),info.getGame_info().getYs_id(), recordId),777);
                    }
                    break;
                case R.id.devices:
                    // The menu toggles only while the arrow is shown, which happens once a
                    // non-empty list has loaded.
                    if (dakai_devices.getVisibility() == View.VISIBLE) {
                        if (device_name_list.getVisibility() == View.VISIBLE) {
                            device_name_list.setVisibility(View.GONE);
                        } else {
                            device_name_list.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case R.id.cloud_exit:
                    new ExitTipDialog(this).showBottomView(true);
                    break;
                case R.id.cloud_pay:
                    // Renewal appends the shown device id to the purchase URL, and the return uses
                    // request 10000.
                    IntentUtils.startAtyForResult(this, CloudWebViewActivity.class, "url", H5UrlConstants.cloud_pay+"equId="+deviceId, "title", "续费云挂机", 10000);
                    break;
                case R.id.cloud_refresh:
                    // The listener stays removed until the reply arrives, so repeated taps cannot
                    // stack requests. initDeviceView and the failure callback put it back.
                    mPresenter.getCloudHangingUp();
                    cloudRefresh.setOnClickListener(null);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
