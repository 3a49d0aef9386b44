/*
 * Builds a one-second shake: the x offset runs from 0 to 10 pixels scaled by a CycleInterpolator
 * repeating counts times, so the view swings between -10 and +10 pixels.
 */
package com.cyberia.game.xutils;

import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 控件动画
 */
public class AnimUtils {

    /**
     * 左右晃动动画，counts 为一秒内晃动的次数
     */
    public static Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
