/*
 * Stand-in for the ByteDance conversion SDK's lifecycle callback, which no registry serves.
 */
package com.bytedance.ads.convert.callback;

public interface BDConvertLifecycleCallback {

    void onInitSuccess();

    void onInitFailure(int code, Throwable throwable);

    void onEventSendSuccess(String event, String requestId);

    void onEventSendFailure(String event, int code, String requestId, Throwable throwable);

    void onOtherError(int code, Throwable throwable);
}
