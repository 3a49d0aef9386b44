/*
 * Stand-in for OkGo 3 (com.lzy.okgo.callback.StringCallback), which no registry serves: the body
 * as a String.
 */
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

public abstract class StringCallback implements Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
