/*
 * Stand-in for dkplayer 3.2 (com.dueeeke.videoplayer.render.TextureRenderViewFactory), which no
 * registry serves: render views on a TextureView (the default).
 */
package com.dueeeke.videoplayer.render;

import android.content.Context;

public class TextureRenderViewFactory extends RenderViewFactory {

    public static TextureRenderViewFactory create() {
        return new TextureRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TextureRenderView(context);
    }
}
