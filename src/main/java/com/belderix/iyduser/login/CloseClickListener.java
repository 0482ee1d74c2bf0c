/*
 * Takes the same steps as the back button handler: it hides the soft keyboard if the window has a
 * decor view, tracks the click under the class name and a view id, then finishes the activity.
 */
package com.belderix.iyduser.login;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belderix.iyduser.R;
import com.belderix.iydtools.utils.EventTracker;

class CloseClickListener implements View.OnClickListener {
    final LoginActivityUI activity;

    CloseClickListener(LoginActivityUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The window token comes from the decor view, so the hide call is skipped when
        // peekDecorView returns null.
        View peekView = activity.getWindow().peekDecorView();
        if (peekView != null) {
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(peekView.getWindowToken(), 0);
        }

        EventTracker.trackActivityClick(activity,
                getClass().getName() + R.id.iyd_custom_back_image_btn);
        activity.finish();
    }
}
