/*
 * Touch handler that closes the more-menu when it is open and consumes that touch; otherwise it
 * returns false so the touch reaches the view normally.
 */
package cn.velvinor.knowledge;

import android.view.MotionEvent;
import android.view.View;

class HideMenuTouchListener implements View.OnTouchListener {

    final KnowledgeDetailActivity activity;

    HideMenuTouchListener(KnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        boolean consume = false;
        if (activity.moreMenuLayout.getVisibility() == View.VISIBLE) {
            activity.moreMenuLayout.setVisibility(View.GONE);
            // isLoading is the menu-open flag MenuToggleClickListener reads, so clearing it makes
            // the next toggle click open the menu again.
            activity.isLoading = false;
            consume = true;
        }

        return consume;
    }
}
