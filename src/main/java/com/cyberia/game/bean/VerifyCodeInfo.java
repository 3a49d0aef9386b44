package com.cyberia.game.bean;

/**
 * Reply of a verification-code request. mobile is the masked/encoded number the code went to
 * (callers cut characters 5..20 out of it).
 */
public class VerifyCodeInfo {

    private String verify_code;
    private String mobile;

    public String getVerify_code() {
        return verify_code;
    }

    public String getMobile() {
        return mobile;
    }
}
