/*
 * Stand-in for UMeng Share's platform enum (com.umeng.socialize.bean), which no registry serves.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
