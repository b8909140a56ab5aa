/*
 * Applies timing settings to a caller's Animation and returns that same object, one method per
 * header phase. Intro, drop and settle play once for 300 ms, with decelerating, accelerating and
 * bouncing curves. Sway, spin and delayed repeat forever at 800 ms.
 */
package com.cyratro.library.widget.pulltorefresh.header;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * 给头部动画的各个阶段设置时长、插值器和重复方式，返回传入的同一个对象
 */
public class AnimationFactory {

    private static final int DURATION_SHORT = 300;
    private static final int DURATION_LONG = 800;

    public Animation createIntro(Animation animation) {
        animation.setDuration(DURATION_SHORT);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    public Animation createDrop(Animation animation) {
        animation.setDuration(DURATION_SHORT);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    public Animation createSettle(Animation animation) {
        animation.setDuration(DURATION_SHORT);
        animation.setInterpolator(new BounceInterpolator());
        return animation;
    }

    public Animation createSway(Animation animation) {
        animation.setDuration(DURATION_LONG);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        // REVERSE with an infinite count plays the motion forward, then backward, without end.
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    public Animation createSpin(Animation animation) {
        animation.setDuration(DURATION_LONG);
        animation.setInterpolator(new LinearInterpolator());
        // Like sway, each repeat runs in reverse, but here at constant speed.
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    public Animation createDelayed(Animation animation, int offset) {
        animation.setDuration(DURATION_LONG);
        // Delays the start by offset milliseconds; unlike sway and spin, each repeat restarts from
        // the beginning.
        animation.setStartOffset(offset);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }
}
