/*
 * Wraps a list of DeviceInfo records together with one separate DeviceInfo entry, and getList
 * keeps callers from seeing a null list.
 */
package com.cyberia.game.ui.game.bean;

import java.util.ArrayList;
import java.util.List;

public class DeviceListInfo {

    public List<DeviceInfo> list;
    public DeviceInfo userCloudHangingUpInfo;

    public DeviceInfo getUserCloudHangingUpInfo() {
        return userCloudHangingUpInfo;
    }

    public void setUserCloudHangingUpInfo(DeviceInfo userCloudHangingUpInfo) {
        this.userCloudHangingUpInfo = userCloudHangingUpInfo;
    }

    public List<DeviceInfo> getList() {
        // A missing list yields a new empty list on each call, and that list is not stored, so
        // adding to it leaves this object unchanged; the public field itself can still be null.
        return list == null?new ArrayList<>(): list;
    }

    public void setList(List<DeviceInfo> list) {
        this.list = list;
    }


    @Override
    public String toString() {
        return "DeviceListInfo{" +
                "list=" + list +
                ", userCloudHangingUpInfo=" + userCloudHangingUpInfo +
                '}';
    }
}
