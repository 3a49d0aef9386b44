/*
 * One-method listener handed the ObjectInfo that describes an uploaded image's address.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.ObjectInfo;

/**
 * 图片上传成功，返回图片地址信息
 */
public interface ImageUrlCallBack {
    void getCallBack(ObjectInfo objectInfo);
}
