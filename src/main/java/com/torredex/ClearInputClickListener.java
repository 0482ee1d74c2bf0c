/*
 * Clear-button handler: it empties the code input and hides the clear button. It then puts focus
 * back in the field and opens the soft keyboard on it.
 */
package com.torredex;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// 清空点击事件
class ClearInputClickListener implements View.OnClickListener {

    final IydWarmCardCouponActivity activity;

    ClearInputClickListener(IydWarmCardCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 清空兑换码输入框的文字
        activity.searchEditText.setText("");
        // 隐藏清空图标
        activity.searchClearButton.setVisibility(View.GONE);
        // 输入框获得焦点
        activity.searchEditText.requestFocus();
        // 获取 InputMethodManager
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // 显示输入软键盘
        imm.showSoftInput(activity.searchEditText, 0);
    }
}
