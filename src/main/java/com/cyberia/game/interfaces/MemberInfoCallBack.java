/*
 * One-method listener handed the MemberInfo once the membership data has loaded.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.MemberInfo;

/**
 * 会员信息
 */
public interface MemberInfoCallBack {
    void getCallBack(MemberInfo memberInfo);
}
