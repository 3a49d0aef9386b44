/*
 * Holds the member profile as a bean whose fields are filled from the reply and read through
 * getters. mobile is the only field with a setter, so it alone can be replaced after the bean is
 * built, and toString renders every field.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

/**
 * The logged-in member's profile. mobile arrives Base64-encoded behind a random prefix (see
 * DataUtil). growth_grade is the level 1..n; is_super_member is 1 for super members. Serializable
 * because it is kept in the shared-object store.
 */
public class MemberInfo implements Serializable {

    private String member_id;
    private String member_name;
    private String nick_name;
    /**
     * Holds the encoded form as received until a caller replaces it through setMobile, so readers
     * must know which form they have.
     */
    private String mobile;
    private String real_name;
    private String identity_card;
    private String qq;
    private String icon_link;
    private String verify_avatar;
    private String avatar_status;
    private String status;
    private String vip_level;
    /**
     * A missing key leaves 0, below the 1..n range, so code indexing a level table by grade must
     * handle 0.
     */
    private int growth_grade;
    /**
     * Test it with == 1; 0 is also what a missing key leaves.
     */
    private int is_super_member;
    /**
     * Balances and counts such as platform_coins, integral and available_voucher are text, so
     * parse them before doing arithmetic.
     */
    private String platform_coins;
    private String integral;
    private String flb;
    private String available_voucher;
    /**
     * An int count, so an absent key reads as 0 unread.
     */
    private int unread_packs;
    private String ip;

    public String getMember_id() {
        return member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getIdentity_card() {
        return identity_card;
    }

    public String getQq() {
        return qq;
    }

    public String getIcon_link() {
        return icon_link;
    }

    public String getVerify_avatar() {
        return verify_avatar;
    }

    public String getAvatar_status() {
        return avatar_status;
    }

    public String getStatus() {
        return status;
    }

    public String getVip_level() {
        return vip_level;
    }

    public int getGrowth_grade() {
        return growth_grade;
    }

    public int getIs_super_member() {
        return is_super_member;
    }

    public String getPlatform_coins() {
        return platform_coins;
    }

    public String getIntegral() {
        return integral;
    }

    public String getFlb() {
        return flb;
    }

    public String getAvailable_voucher() {
        return available_voucher;
    }

    public int getUnread_packs() {
        return unread_packs;
    }

    public String getIp() {
        return ip;
    }

    /**
     * Builds the text by plain concatenation in declaration order: strings are wrapped in single
     * quotes, ints are bare, and a null string prints as null inside the quotes. For example,
     * growth_grade 3 and nick_name null give growth_grade=3 and nick_name='null'.
     */
    @Override
    public String toString() {
        return "MemberInfo{" +
                "member_id='" + member_id + '\'' +
                ", member_name='" + member_name + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", real_name='" + real_name + '\'' +
                ", identity_card='" + identity_card + '\'' +
                ", qq='" + qq + '\'' +
                ", icon_link='" + icon_link + '\'' +
                ", verify_avatar='" + verify_avatar + '\'' +
                ", avatar_status='" + avatar_status + '\'' +
                ", status='" + status + '\'' +
                ", vip_level='" + vip_level + '\'' +
                ", growth_grade=" + growth_grade +
                ", is_super_member=" + is_super_member +
                ", platform_coins='" + platform_coins + '\'' +
                ", integral='" + integral + '\'' +
                ", flb='" + flb + '\'' +
                ", available_voucher='" + available_voucher + '\'' +
                ", unread_packs=" + unread_packs +
                ", ip='" + ip + '\'' +
                '}';
    }
}
