/*
 * Declares how a cloud-device screen and its presenter talk to each other. View lists the
 * callbacks, mostly as success and failure pairs. Presenter is bound to View through
 * BasePresenter<View> and lists the requests the screen can make. Most success callbacks carry a
 * UserStatusInfo, so several different requests end in the same kind of payload.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.ui.game.bean.DeviceInfo;
import com.cyberia.game.ui.game.bean.DeviceListInfo;
import com.cyberia.game.ui.game.bean.UserStatusInfo;

public interface CloudDeviceContract {
    interface View extends BaseView {

        /**
         * 获取云挂机刷新用户信息
         *
         * @param info
         */
        void getUserStatusSuccess(UserStatusInfo info);

        /**
         * Only this failure callback, checkCloudHangingUpUsableFaild and userFreeFail take a
         * message string; the other failure callbacks take no arguments.
         */
        void getUserStatusFail(String msg);

        /**
         * 获取设备列表
         */
        void getCloudHangingUpSuccess(DeviceListInfo data);

        void getCloudHangingUpFaild();

        /**
         * 修改设备
         */
        void geditCloudHangingUpNameSuccess(UserStatusInfo success);

        void editCloudHangingUpNameFaild();

        /**
         * 检查云挂机是否可用
         */
        void checkCloudHangingUpUsableSuccess(UserStatusInfo data);

        void checkCloudHangingUpUsableFaild(String s);


        /**
         * 免费用户会话
         *
         */
        void userFreeSuccess(UserStatusInfo success);

        void userFreeFail(String error);

        /**
         * 启动云挂机
         *
         */
        void startCloudHangingUpSuccess(UserStatusInfo success);

        void startCloudHangingUpFaild();


        /**
         * 停止云挂机
         *
         */
        void stopCloudHangingUpSuccess(UserStatusInfo success);

        void stopCloudHangingUpFaild();


        /**
         * 检查可用云游戏数量
         *
         */
        void getCloudHangingUpUsableInfoSuccess(DeviceInfo s);

        void getCloudHangingUpUsableInfosFaild();
    }

    /**
     * Every request returns void and carries only its own arguments, so any result can reach the
     * screen only through a View callback.
     */
    abstract class Presenter extends BasePresenter<View> {
        public abstract void checkUserIsNew();

        public abstract void getCloudHangingUp();

        /**
         * Takes the device identifier and the new name, yet the matching View success callback
         * receives a UserStatusInfo rather than a device object.
         */
        public abstract void editCloudHangingUpName(String deviceID, String name);
        /**
         * 检查云挂机是否可用
         */
        public abstract void checkCloudHangingUpUsable();

        /**
         * 免费用户会话
         */
        public abstract void newUserFreeUse();

        /**
         * 启动云挂机
         */
        public abstract void startCloudHangingUp(String serialId,String tag);

        /**
         * 停止云挂机
         */
        public abstract void stopCloudHangingUp(String tag,String status);
        /**
         * 检查可用云游戏数量
         */
        public abstract void getCloudHangingUpUsableInfo(String appid);
    }
}
