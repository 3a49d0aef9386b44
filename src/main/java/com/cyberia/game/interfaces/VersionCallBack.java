/*
 * One-method listener handed the VersionInfo that describes the newest app version.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.VersionInfo;

/**
 * 最新版本信息
 */
public interface VersionCallBack {
    void getCallBack(VersionInfo versionInfo);
}
