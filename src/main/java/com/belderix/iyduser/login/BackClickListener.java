/*
 * Closes the login screen on click: it hides the soft keyboard when the window already has a decor
 * view, records the click with the event tracker, then finishes the activity.
 */
package com.belderix.iyduser.login;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belderix.iyduser.R;
import com.belderix.iydtools.utils.EventTracker;

class BackClickListener implements View.OnClickListener {
    final LoginActivityUI activity;

    BackClickListener(LoginActivityUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // peekDecorView returns null before the decor view exists, and the keyboard step needs
        // that view's window token.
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
