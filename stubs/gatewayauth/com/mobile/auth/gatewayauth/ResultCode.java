/*
 * Stand-in for the Aliyun one-click login SDK (com.mobile.auth.gatewayauth), which no registry
 * serves: the result codes this stand-in answers with.
 */
package com.mobile.auth.gatewayauth;

public final class ResultCode {

    public static final String CODE_ERROR_FUNCTION_DEMOTE = "600013";
    public static final String MSG_ERROR_FUNCTION_DEMOTE = "一键登录功能不可用";

    private ResultCode() {
    }
}
