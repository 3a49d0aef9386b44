package com.cyberia.game.bean;

/**
 * Reply of v3/base/common/isOpenMarket and isOpenDownload: one switch value that the request
 * facade hands to AppTionCallBack.getCallBack(int) (1 = open).
 */
public class ApptionInfo {

    private int type;

    public int getType() {
        return type;
    }
}
