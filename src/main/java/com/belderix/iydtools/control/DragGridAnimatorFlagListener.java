/*
 * Tracks whether a reorder animation is still running. The listener clears the grid's
 * reorderAnimationEnded flag when an animation starts and sets it when the animation ends.
 */
package com.belderix.iydtools.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DragGridAnimatorFlagListener extends AnimatorListenerAdapter {
    final DragGridView dragGridView;

    DragGridAnimatorFlagListener(DragGridView view) {
        dragGridView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // A cancelled animation also reaches this point, because Animator calls onAnimationEnd
        // after onAnimationCancel, so the flag cannot stay false.
        dragGridView.reorderAnimationEnded = true;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        dragGridView.reorderAnimationEnded = false;
    }
}
