/*
 * Moves MainActivity's guideline from another animator in the same way: each frame's Float value
 * becomes the guide percent of the held layout params, which are then applied again.
 */
package com.britetro.stilltv.activities;

import android.animation.ValueAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class MainGuidelineAnimationListenerAlt implements ValueAnimator.AnimatorUpdateListener {

   public final MainActivity.GuidelineAnimator holder;

   public final ConstraintLayout.LayoutParams layoutParams;

    public MainGuidelineAnimationListenerAlt(MainActivity.GuidelineAnimator holder, ConstraintLayout.LayoutParams layoutParams) {
        this.holder = holder;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.layoutParams.guidePercent = (Float) animation.getAnimatedValue();
        // The params are set again so the layout picks up the changed percent and lays itself out
        // anew.
        this.holder.activity.guideline.setLayoutParams(  this.layoutParams);
    }
}
