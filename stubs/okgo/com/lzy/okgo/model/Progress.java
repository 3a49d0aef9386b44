/*
 * Stand-in for OkGo 3 (com.lzy.okgo.model.Progress), which no registry serves: the state of one
 * download task, as its listeners and the download list read it.
 */
package com.lzy.okgo.model;

import com.lzy.okgo.request.base.Request;

import java.io.Serializable;

public class Progress implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    /** 0 to 1. */
    public float fraction;
    /** Bytes, -1 while unknown. */
    public long totalSize;
    public long currentSize;
    /** Bytes per second. */
    public long speed;
    public volatile int status;
    public transient Request<?, ?> request;
    public Serializable extra1;
    public Serializable extra2;
    public String extra3;
    public Throwable exception;
}
