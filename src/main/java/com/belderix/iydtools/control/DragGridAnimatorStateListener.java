/*
 * Serves removal animations the way the flag listener serves reorders. It clears
 * removeAnimationEnded on start and sets it on end, so the grid can tell whether a remove
 * animation is in progress.
 */
package com.belderix.iydtools.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DragGridAnimatorStateListener extends AnimatorListenerAdapter {
    final DragGridView dragGridView;

    DragGridAnimatorStateListener(DragGridView view) {
        dragGridView = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        dragGridView.removeAnimationEnded = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dragGridView.removeAnimationEnded = true;
    }
}
