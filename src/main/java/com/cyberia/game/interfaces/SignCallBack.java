/*
 * One-method listener handed the QianDaoBean that describes the result of a check-in.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.QianDaoBean;

/**
 * 签到结果
 */
public interface SignCallBack {
    void getCallBack(QianDaoBean qianDaoBean);
}
