package com.cyberia.game.bean;

/**
 * Data of v3/user/user/getMemberInfo: the member's profile, so it is a MemberInfo.
 */
public class MemberBean extends MemberInfo {
}
