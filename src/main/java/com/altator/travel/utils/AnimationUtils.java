/*
 * Creates 300 ms slide and fade animations; getTranslationYAnimationIn2 takes twice that. The
 * static methods return ObjectAnimators for the given view, and the caller must start them. The
 * two instance methods return view Animations that slide by the view's own height, and their
 * context argument is not used.
 */
package com.altator.travel.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 界面的进出动画.
 */
public class AnimationUtils {

    private static final long DURATION = 300;

    /** 从 distance 处(纵向)滑到原位. */
    public static ObjectAnimator getTranslationYAnimationIn(View view, int distance) {
        // distance is in pixels. A positive value starts below the view's resting place, and a
        // negative one starts above.
        return ObjectAnimator.ofFloat(view, "translationY", distance, 0).setDuration(DURATION);
    }

    /** 第一次打开用的滑入: 同上, 慢一些. */
    public static ObjectAnimator getTranslationYAnimationIn2(View view, int distance) {
        // Takes 600 ms, twice the other durations.
        return ObjectAnimator.ofFloat(view, "translationY", distance, 0).setDuration(DURATION * 2);
    }

    /** 从原位滑到 distance 处. */
    public static ObjectAnimator getTranslationYAnimationOut(View view, int distance) {
        // Ends with translationY equal to distance. The view stays shifted until something resets
        // it.
        return ObjectAnimator.ofFloat(view, "translationY", 0, distance).setDuration(DURATION);
    }

    /** 淡入. */
    public static ObjectAnimator getAlphaAnimationIn(View view) {
        // Animates alpha from fully transparent to opaque. The final value of 1 persists on the
        // view after the animation.
        return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(DURATION);
    }

    /** 淡出. */
    public static ObjectAnimator getAlphaAnimationOut(View view) {
        return ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(DURATION);
    }

    /** 弹窗内容从底部滑入. */
    public Animation getInAnimation(Context context) {
        // A Y value of 1 relative to itself is one full view height below. The animation moves the
        // view from there up to its place.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(DURATION);
        return animation;
    }

    /** 弹窗内容滑出到底部. */
    public Animation getOutAnimation(Context context) {
        // Moves the view from its place down by its own height. The view shows at its place again
        // after the animation unless fillAfter is set.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(DURATION);
        return animation;
    }
}
