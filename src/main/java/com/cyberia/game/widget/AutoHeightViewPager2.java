/*
 * Hosts a ViewPager2 that fills this FrameLayout and sizes the container to the height a page
 * reports. Pages report through onPageHeightReady. The first positive height is applied at once,
 * and later changes animate over 220 ms. The animator and currentHeight are shared across calls,
 * so a new target cancels any running animation and continues from its on-screen value. Only the
 * XML constructor (Context plus AttributeSet) is defined, so the view is meant to be inflated from
 * a layout.
 */
package com.cyberia.game.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.cyberia.game.interfaces.OnPageSizeReadyListener;

public class AutoHeightViewPager2 extends FrameLayout implements OnPageSizeReadyListener {
    private ViewPager2 viewPager;
    private ValueAnimator heightAnimator;
    /**
     * -1 means no height has been applied yet, so the next positive target is set directly instead
     * of animated.
     */
    private int currentHeight = -1;
    private static final long ANIM_DURATION = 220L;

    public AutoHeightViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        viewPager = new ViewPager2(context);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(viewPager, params);
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    @Override
    public void onPageHeightReady(int targetHeight) {
       updateHeightWithAnim(targetHeight);
    }

    private void updateHeightWithAnim(int targetHeight) {
        // Zero or negative reports are ignored, so a page that measured as empty never collapses
        // the container.
        if (targetHeight <= 0) {
            return;
        }
        if (currentHeight <= 0) {
            applyHeight(targetHeight);
            currentHeight = targetHeight;
            return;
        }
        if (currentHeight == targetHeight) {
            return;
        }
        int startHeight = currentHeight;
        if (heightAnimator != null) {
            if (heightAnimator.isRunning()) {
                startHeight = (int) heightAnimator.getAnimatedValue();
            }
            // Cancelling before replacing the animator stops the old update listener from writing
            // heights alongside the new one.
            heightAnimator.cancel();
        }
        heightAnimator = ValueAnimator.ofInt(startHeight, targetHeight);
        heightAnimator.setDuration(ANIM_DURATION);
        heightAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            applyHeight(value);
        });
        heightAnimator.start();
        // This stores the target, not the on-screen value. So 300→500 interrupted at 400 and
        // followed by 200 restarts from 400, the last animated value.
        currentHeight = targetHeight;
    }

    private void applyHeight(int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Before the view has layout params (for example, before it is added to a parent) nothing
        // is applied, but the caller still records the target in currentHeight.
        if (layoutParams == null) {
            return;
        }
        layoutParams.height = height;
        setLayoutParams(layoutParams);
        requestLayout();
    }
}
