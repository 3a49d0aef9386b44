/*
 * Stand-in for OkGo 3 (com.lzy.okgo.callback.Callback), which no registry serves. All methods
 * but convertResponse (background thread) are called on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    default void onStart(Request<T, ?> request) {
    }

    void onSuccess(Response<T> response);

    default void onError(Response<T> response) {
    }

    default void onFinish() {
    }

    /** Turns the raw response into the body type; runs in the background. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
