/*
 * Provides three view effects. fadeSlide runs an endless view animation that fades an image in and
 * out while nudging it 20 pixels vertically. pulse grows a view to 120% and, once that ends,
 * chains a shrink back to normal size. shake rocks a view back and forth with a property animator.
 */
package com.cyratro.library.util;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class AnimUtils {

    /**
     * 稍微更复杂的动画效果, fade + slide
     */
    public static void fadeSlide(ImageView view, boolean slideOut) {
        AnimationSet set = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);

        // Only the Y end value changes: when slideOut is true the image moves down 20 pixels,
        // otherwise it moves up 20, measured from its laid-out position.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0.0f,
                0.0f,
                0.0f,
                (slideOut ? 20.0f : -20.0f));
        // Each child repeats forever in REVERSE mode, so the image keeps fading and sliding out
        // and back until clearAnimation is called.
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);

        set.addAnimation(alphaAnimation);
        set.addAnimation(translateAnimation);
        // The duration set on the set is pushed down to both children, so each leg lasts 400 ms.
        set.setDuration(400);
        set.setRepeatCount(Animation.INFINITE);
        set.setRepeatMode(Animation.REVERSE);
        set.setInterpolator(new DecelerateInterpolator(4.f));

        view.clearAnimation();
        view.setAnimation(set);

        set.start();
    }

    /**
     * 原生动画
     */
    public static void pulse(final View view) {
        // Scales from 1 to 1.2 around the view's centre, with pivots at 0.5 of its own size.
        // fillAfter holds the enlarged size when the 250 ms grow ends.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(250);
        scaleAnimation.setFillAfter(true);
        view.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The second leg starts at 1.2 to match the held size and shrinks back to 1 over
                // 150 ms, so a full pulse lasts 400 ms.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.2f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleAnimation.setDuration(150);
                scaleAnimation.setFillAfter(true);
                view.startAnimation(scaleAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 属性动画
     */
    public static void shake(View view) {
        // Rotation swings between -10 and +10 degrees at every tenth of 1500 ms, that is every 150
        // ms, and starts and ends at 0 so the view comes back level. Unlike view animations, this
        // changes the view's real rotation property.
        ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofKeyframe("rotation",
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(0.1f, -10),
                Keyframe.ofFloat(0.2f, 10),
                Keyframe.ofFloat(0.3f, -10),
                Keyframe.ofFloat(0.4f, 10),
                Keyframe.ofFloat(0.5f, -10),
                Keyframe.ofFloat(0.6f, 10),
                Keyframe.ofFloat(0.7f, -10),
                Keyframe.ofFloat(0.8f, 10),
                Keyframe.ofFloat(0.9f, -10),
                Keyframe.ofFloat(1.0f, 0)
        )).setDuration(1500).start();
    }

}
