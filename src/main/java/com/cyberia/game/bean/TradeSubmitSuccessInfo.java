package com.cyberia.game.bean;

/**
 * Data of v3/user/trade/submitTradeDetail and opetateTrade. The screens only check that the call
 * succeeded; no field is read.
 */
public class TradeSubmitSuccessInfo {
}
