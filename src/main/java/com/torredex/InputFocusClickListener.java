/*
 * Handler for taps on the code input field that makes its text cursor visible.
 */
package com.torredex;

import android.view.View;

// 输入框点击事件
class InputFocusClickListener implements View.OnClickListener {

    final IydWarmCardCouponActivity activity;

    InputFocusClickListener(IydWarmCardCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 设置光标为可见
        activity.searchEditText.setCursorVisible(true);
    }
}
