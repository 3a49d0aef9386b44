/*
 * Stand-in for the Aliyun one-click login SDK (com.mobile.auth.gatewayauth), which no registry
 * serves: listener of token results.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
