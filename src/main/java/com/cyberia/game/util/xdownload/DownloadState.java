/*
 * Gives each download state a fixed integer code for storage. valueOf(int) maps the codes back to
 * states.
 */
package com.cyberia.game.util.xdownload;

/**
 * 下载状态，value 存入数据库。小于 FINISHED 的状态表示下载尚未结束。
 */
public enum DownloadState {
    WAITING(0), STARTED(1), FINISHED(2), STOPPED(3), ERROR(4), INSTALLED(5), NONE(6);

    private final int value;

    DownloadState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Overloads the generated valueOf(String). Any code outside 0–5, e.g. 7 or -1, comes back as
     * NONE instead of throwing.
     */
    public static DownloadState valueOf(int value) {
        switch (value) {
            case 0:
                return WAITING;
            case 1:
                return STARTED;
            case 2:
                return FINISHED;
            case 3:
                return STOPPED;
            case 4:
                return ERROR;
            case 5:
                return INSTALLED;
            default:
                return NONE;
        }
    }
}
