/*
 * Closes the reader guide when a finger lifts, then pops the back stack if the fragment still has
 * a fragment manager.
 */
package ui;

import android.view.MotionEvent;
import android.view.View;

class ReaderGuideTouchListener implements View.OnTouchListener {
    final ReaderGuideFragment fragment;

    ReaderGuideTouchListener(ReaderGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            fragment.dismissGuide();
            if (fragment.getFragmentManager() != null) {
                fragment.getFragmentManager().popBackStack();
            }
        }

        // Returning true consumes every touch event, so nothing under the guide receives them.
        return true;
    }
}
