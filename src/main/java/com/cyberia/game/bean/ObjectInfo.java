package com.cyberia.game.bean;

/**
 * Result of an image upload to the public store (v3/user/trade/uploadImagePublicOss).
 */
public class ObjectInfo {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
