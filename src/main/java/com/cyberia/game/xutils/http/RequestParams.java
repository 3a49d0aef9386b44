/*
 * Holds the settings of one HTTP request: the address is fixed at construction, and download save
 * path, resuming, renaming, fast cancel and the Executor are options that can be changed later. It
 * only carries these values, and toString returns the bare address.
 */
package com.cyberia.game.xutils.http;

import java.util.concurrent.Executor;

/**
 * 请求参数：地址、下载保存路径、断点续传、自动重命名、执行器与快速取消。
 */
public class RequestParams {

    private final String uri;
    private String saveFilePath;
    /**
     * Defaults are resuming on, renaming and fast cancel off; saveFilePath and executor stay null
     * until set.
     */
    private boolean autoResume = true;
    private boolean autoRename = false;
    private boolean cancelFast = false;
    private Executor executor;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public boolean isCancelFast() {
        return cancelFast;
    }

    public void setCancelFast(boolean cancelFast) {
        this.cancelFast = cancelFast;
    }

    public Executor getExecutor() {
        return executor;
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public String toString() {
        return uri;
    }
}
