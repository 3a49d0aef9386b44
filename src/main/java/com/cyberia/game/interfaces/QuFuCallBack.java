/*
 * One-method listener handed the whole list of SelectQufuBean server and role entries.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.SelectQufuBean;

import java.util.List;

/**
 * 区服与角色列表
 */
public interface QuFuCallBack {
    void getCallBack(List<SelectQufuBean> selectQufuBeans);
}
