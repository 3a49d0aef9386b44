/*
 * One-method listener handed the NewVoucherList shown in the voucher center.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.NewVoucherList;

/**
 * 领券中心的代金券列表
 */
public interface LingkzxBack {
    void getCallBack(NewVoucherList newVoucherList);
}
