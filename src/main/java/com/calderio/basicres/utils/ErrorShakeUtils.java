/*
 * Gives error feedback on views: horizontal shakes built with ObjectAnimator or
 * TranslateAnimation, and a scale-and-rotate wobble built from keyframes, which codeErrorShake
 * pairs with a vibration. Every method starts its animation at once except shakeOverAll, which
 * returns the animator for the caller to start.
 */
package com.calderio.basicres.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ErrorShakeUtils {


    /**
     * 验证码错误时手机震动及图标抖动效果
     *
     * @param mContext
     * @param imageView
     */
    public static void codeErrorShake(Activity mContext, View imageView) {
        //图标抖动
        ErrorShakeUtils.shakeOverAll(imageView).start();
        //震动
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // Alternating off and on times in milliseconds: wait 20, buzz 150, pause 50, buzz 150;
        // repeat index -1 plays the pattern once.
        long[] pattern = {20, 150, 50, 150};
        vibrator.vibrate(pattern, -1);
    }

    /**
     * 左右摇摆
     *
     * @param target
     */
    public static void shakeLeftOrRight(View target) {
        // Moves 100 px right, then 100 px left of the origin, then back, all within 200 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target,
                "translationX", 0, 100, -100, 0);
        animator.setDuration(200);
        animator.start();
    }

    /**
     * 左右摇摆
     *
     * @param view
     */
    public static void shakeLeftOrRightRepeat(View view) {
        // Two repeats in REVERSE mode give three 50 ms passes (150 ms) swinging between -10 and 10
        // px.
        TranslateAnimation animation = new TranslateAnimation(-10, 10, 0, 0);
        animation.setDuration(50);
        animation.setRepeatCount(2);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * 缩放+旋转
     *
     * @param view 目标view
     * @param base 旋转幅度的倍数
     */
    public static ObjectAnimator shakeOverAll(View view, float base) {
        // Scale drops to 0.9 at fraction 0.1, holds there through 0.6 of the run, then returns to
        // full size by the end.
        Keyframe k0 = Keyframe.ofFloat(0f, 1f);
        Keyframe k1 = Keyframe.ofFloat(.1f, .9f);
        Keyframe k2 = Keyframe.ofFloat(.2f, .9f);
        Keyframe k3 = Keyframe.ofFloat(.3f, .9f);
        Keyframe k4 = Keyframe.ofFloat(.4f, .9f);
        Keyframe k5 = Keyframe.ofFloat(.5f, .9f);
        Keyframe k6 = Keyframe.ofFloat(.6f, .9f);
        Keyframe k7 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, k0, k1, k2,
                k3, k4, k5, k6, k7);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, k0, k1,
                k2, k3, k4, k5, k6, k7);

        // Rotation swings by 3×base degrees; with base 1 the view tilts -3, -3, 3, -3, 3 and 3
        // degrees at fractions 0.1 to 0.6, then settles back to 0.
        Keyframe k0Rotation = Keyframe.ofFloat(0f, 0f);
        Keyframe k1Rotation = Keyframe.ofFloat(.1f, -3 * base);
        Keyframe k2Rotation = Keyframe.ofFloat(.2f, -3 * base);
        Keyframe k3Rotation = Keyframe.ofFloat(.3f, 3 * base);
        Keyframe k4Rotation = Keyframe.ofFloat(.4f, -3 * base);
        Keyframe k5Rotation = Keyframe.ofFloat(.5f, 3 * base);
        Keyframe k6Rotation = Keyframe.ofFloat(.6f, 3 * base);
        Keyframe k7Rotation = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                k0Rotation, k1Rotation, k2Rotation, k3Rotation, k4Rotation, k5Rotation, k6Rotation
                , k7Rotation);

        // Scale and rotation share one 600 ms animator, so the shaking ends at fraction 0.6, which
        // is 360 ms.
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotation)
                .setDuration(600);
    }

    public static ObjectAnimator shakeOverAll(View view) {
        return shakeOverAll(view, 1);
    }
}
