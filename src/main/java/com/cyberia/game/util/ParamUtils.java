/*
 * Collects name/value pairs in insertion order through a fluent chain, for use as page-jump
 * parameters.
 */
package com.cyberia.game.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转参数列表的构建：ParamUtils.build().put(k, v).put(k, v).create()
 */
public class ParamUtils {
    private final List<NameValue> params = new ArrayList<NameValue>();

    private ParamUtils() {
    }

    public static ParamUtils build() {
        return new ParamUtils();
    }

    public ParamUtils put(String name, Object value) {
        // Names are not merged, so putting the same name twice keeps both pairs in call order.
        params.add(new NameValue(name, value));
        return this;
    }

    public List<NameValue> create() {
        // Hands out the builder's own list rather than a copy, so any later put on the same
        // builder also appears in it.
        return params;
    }

    /**
     * 一个参数
     */
    public static class NameValue {
        public final String name;
        public final Object value;

        public NameValue(String name, Object value) {
            this.name = name;
            this.value = value;
        }
    }
}
