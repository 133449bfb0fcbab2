/*
 * Moves MainActivity's guideline on each animation frame by copying the animator's current value
 * into the given layout params' guide percent. The animator must produce Float values, or the cast
 * fails.
 */
package com.britetro.stilltv.activities;

import android.animation.ValueAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;

public  final class MainGuidelineAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final MainActivity.GuidelineAnimator holder;

    public final ConstraintLayout.LayoutParams layoutParams;

    public MainGuidelineAnimationListener(MainActivity.GuidelineAnimator holder, ConstraintLayout.LayoutParams layoutParams) {
        this.holder = holder;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.layoutParams.guidePercent = (Float) animation.getAnimatedValue();
        // Changing guidePercent alone does not move the view; setting the params again makes the
        // ConstraintLayout lay itself out with the new position.
        this.holder.activity.guideline.setLayoutParams(this.layoutParams);
    }
}
