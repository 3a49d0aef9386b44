// Stand-in for GuideView (com.binioter.guideview), which no registry serves: collects the target,
// the mask's look, the components and the listener of a Guide.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    /** Graph style of the highlight: a rectangle with rounded corners. */
    static final int RECTANGLE = 0;
    /** Graph style of the highlight: a circle around the target. */
    static final int CIRCLE = 1;

    View targetView;
    int alpha = 255;
    int graphStyle = RECTANGLE;
    int corner;
    int padding;
    boolean overlayTarget;
    boolean outsideTouchable;
    OnVisibilityChangedListener onVisibilityChangedListener;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder() {
    }

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /**
     * Alpha of the black mask, 0 to 255.
     */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * 0 highlights the target with a (rounded) rectangle, 1 with a circle.
     */
    public GuideBuilder setHighTargetGraphStyle(int style) {
        this.graphStyle = style;
        return this;
    }

    /**
     * Corner radius of the rectangular highlight, in dp.
     */
    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    /**
     * Space between the target and the edge of the highlight, in dp.
     */
    public GuideBuilder setHighTargetPadding(int padding) {
        this.padding = padding;
        return this;
    }

    /**
     * Whether the mask also covers the target (no highlight hole).
     */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    /**
     * Whether touches outside the highlight reach the screen under the mask.
     */
    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.onVisibilityChangedListener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
