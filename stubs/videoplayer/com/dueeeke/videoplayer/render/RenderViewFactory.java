/*
 * Stand-in for dkplayer 3.2 (com.dueeeke.videoplayer.render.RenderViewFactory), which no registry
 * serves: makes the render view of a VideoView.
 */
package com.dueeeke.videoplayer.render;

import android.content.Context;

public abstract class RenderViewFactory {

    public abstract IRenderView createRenderView(Context context);
}
