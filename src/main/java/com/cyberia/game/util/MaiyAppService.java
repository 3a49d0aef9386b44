package com.cyberia.game.util;

import com.cyberia.game.ui.manager.contract.ChannelMessage;

import java.util.List;

/**
 * 充值界面共用的支付数据：可用支付渠道、游币余额与兑换比例
 */
public class MaiyAppService {
    /**
     * 支付渠道列表
     */
    public static List<ChannelMessage> channels;
    /**
     * 1 元兑换的游币数
     */
    public static int ttbrate = 10;
    /**
     * 游币余额
     */
    public static int ttb;
}
