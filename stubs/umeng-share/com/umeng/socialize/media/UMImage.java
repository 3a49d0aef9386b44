/*
 * Stand-in for UMeng Share's image media (com.umeng.socialize.media), which no registry serves.
 * Holds the image URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String mImageUrl;

    public UMImage(Context context, String imageUrl) {
        mImageUrl = imageUrl;
    }
}
