package com.evberio.clm.service.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 动画工具类
 */
public class AnimatorStartUtlis {

    /**
     * Keeps the given animator while it runs, else starts an endless 360° rotation of the target.
     */
    public static ObjectAnimator rotationRefreshAnimator(ObjectAnimator current, View target) {
        if (current != null && current.isRunning()) {
            return current;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        return animator;
    }

    /**
     * Fades the view out, then hides it (GONE) with its alpha restored for the next show.
     */
    public static void hideTopAnim(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            }
        });
        animator.start();
    }
}
