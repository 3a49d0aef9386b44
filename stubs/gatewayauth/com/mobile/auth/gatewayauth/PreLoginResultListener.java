/*
 * Stand-in for the Aliyun one-click login SDK (com.mobile.auth.gatewayauth), which no registry
 * serves: listener of the pre-login (number prefetch) result.
 */
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {

    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
