/*
 * Stand-in for the Aliyun one-click login SDK (com.mobile.auth.gatewayauth), which no registry
 * serves: the look of the SDK's login page. The stand-in shows no login page, so the values are
 * only kept.
 */
package com.mobile.auth.gatewayauth;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AuthUIConfig {

    /**
     * No getter exposes these values, so no setting can be read back from this stub, unlike the
     * SDK's class, whose getters its login page reads to style itself.
     */
    private final Map<String, Object> mValues;

    private AuthUIConfig(Map<String, Object> values) {
        mValues = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public static class Builder {

        private final Map<String, Object> mValues = new LinkedHashMap<>();

        public Builder setLogoHidden(boolean value) {
            return put("logoHidden", value);
        }

        public Builder setSloganText(String value) {
            return put("sloganText", value);
        }

        public Builder setSloganTextColor(int value) {
            return put("sloganTextColor", value);
        }

        public Builder setSloganTextSizeDp(int value) {
            return put("sloganTextSizeDp", value);
        }

        public Builder setSloganOffsetY(int value) {
            return put("sloganOffsetY", value);
        }

        public Builder setNumFieldOffsetY(int value) {
            return put("numFieldOffsetY", value);
        }

        public Builder setNumberSizeDp(int value) {
            return put("numberSizeDp", value);
        }

        public Builder setNumberColor(int value) {
            return put("numberColor", value);
        }

        public Builder setLogBtnText(String value) {
            return put("logBtnText", value);
        }

        public Builder setLogBtnOffsetY(int value) {
            return put("logBtnOffsetY", value);
        }

        public Builder setLogBtnHeight(int value) {
            return put("logBtnHeight", value);
        }

        public Builder setLogBtnMarginLeftAndRight(int value) {
            return put("logBtnMarginLeftAndRight", value);
        }

        public Builder setLogBtnTextSizeDp(int value) {
            return put("logBtnTextSizeDp", value);
        }

        public Builder setLogBtnBackgroundPath(String value) {
            return put("logBtnBackgroundPath", value);
        }

        public Builder setSwitchAccHidden(boolean value) {
            return put("switchAccHidden", value);
        }

        public Builder setSwitchAccText(String value) {
            return put("switchAccText", value);
        }

        public Builder setSwitchAccTextColor(int value) {
            return put("switchAccTextColor", value);
        }

        public Builder setSwitchOffsetY(int value) {
            return put("switchOffsetY", value);
        }

        public Builder setPrivacyState(boolean value) {
            return put("privacyState", value);
        }

        public Builder setCheckboxHidden(boolean value) {
            return put("checkboxHidden", value);
        }

        public Builder setVendorPrivacyPrefix(String value) {
            return put("vendorPrivacyPrefix", value);
        }

        public Builder setVendorPrivacySuffix(String value) {
            return put("vendorPrivacySuffix", value);
        }

        public Builder setPrivacyOffsetY_B(int value) {
            return put("privacyOffsetY_B", value);
        }

        public Builder setDialogHeight(int value) {
            return put("dialogHeight", value);
        }

        public Builder setAppPrivacyOne(String first, String second) {
            return put("appPrivacyOne", new Object[]{first, second});
        }

        public Builder setAppPrivacyTwo(String first, String second) {
            return put("appPrivacyTwo", new Object[]{first, second});
        }

        public Builder setAppPrivacyColor(int first, int second) {
            return put("appPrivacyColor", new Object[]{first, second});
        }

        public Builder setPrivacyTextSizeDp(int value) {
            return put("privacyTextSizeDp", value);
        }

        public Builder setProtocolLayoutGravity(int value) {
            return put("protocolLayoutGravity", value);
        }

        public Builder setNavHidden(boolean value) {
            return put("navHidden", value);
        }

        public Builder setWebViewStatusBarColor(int value) {
            return put("webViewStatusBarColor", value);
        }

        public Builder setPageBackgroundPath(String value) {
            return put("pageBackgroundPath", value);
        }

        public Builder setAuthPageActIn(String first, String second) {
            return put("authPageActIn", new Object[]{first, second});
        }

        public Builder setAuthPageActOut(String first, String second) {
            return put("authPageActOut", new Object[]{first, second});
        }

        public Builder setDialogBottom(boolean value) {
            return put("dialogBottom", value);
        }

        public Builder setScreenOrientation(int value) {
            return put("screenOrientation", value);
        }

        public Builder setTapAuthPageMaskClosePage(boolean value) {
            return put("tapAuthPageMaskClosePage", value);
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(mValues);
        }

        private Builder put(String key, Object value) {
            mValues.put(key, value);
            return this;
        }
    }
}
