/*
 * Stand-in for the photo picker library (com.foamtrace.photopicker), which no registry serves:
 * the image filter the app fills (sizes in px and bytes, accepted MIME types).
 */
package com.foamtrace.photopicker;

public class ImageConfig {

    public int minWidth;
    public int minHeight;
    public long minSize;
    public String[] mimeType;
}
