/*
 * Holds app-wide constants together with mutable static fields that screens write and read at run
 * time as shared state, with no synchronization around them.
 */
package com.cyberia.game.util;

import com.cyberia.game.bean.GameInfo;

import java.util.List;

/**
 * 全局常量与运行期共享的数据
 */
public class Constants {
    /**
     * 账号信息文件 gamebox.json 的 AES 密钥
     */
    public static final String AES256KEY = "YOUR_AES256_KEY_32BYTES_01234567";

    /**
     * 微信支付插件包名
     */
    public static final String WECHAT_PLUG_PACKAGE_NAME = "com.maiyou.wechat";

    /**
     * 当前用户信息，用于统计事件参数
     */
    public static String level = "";
    /**
     * age is 0 until something sets it. The string fields start as "", so readers can use them
     * without null checks.
     */
    public static int age;
    public static String sex = "";
    public static String username = "";

    /**
     * 首页分类入口选中的分类 id，排行页读取后清空
     */
    public static String ClassId = "";

    /**
     * 视频页当前的视频列表
     */
    public static List<GameInfo.GameListBean> Video_like;
}
