package com.cyberia.game.ui.game.bean;

/**
 * One server-sent event of the app-package build: code 200 and percentage 100 mean the package at
 * download is ready.
 */
public class DownloadSSEBean {

    private int code;
    private int percentage;
    private String download;

    public int getCode() {
        return code;
    }

    public int getPercentage() {
        return percentage;
    }

    public String getDownload() {
        return download;
    }
}
