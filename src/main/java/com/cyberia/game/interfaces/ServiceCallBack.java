/*
 * One-method listener handed the ServiceInfo with the customer-service contact details.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.ServiceInfo;

/**
 * 客服联系方式
 */
public interface ServiceCallBack {
    void getCallBack(ServiceInfo serviceInfo);
}
