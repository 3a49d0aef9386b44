/*
 * One-method listener handed the TradeInfo that holds a list of trades.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.TradeInfo;

/**
 * 交易列表
 */
public interface TradeInfoCallBack {
    void getCallBack(TradeInfo tradeInfo);
}
