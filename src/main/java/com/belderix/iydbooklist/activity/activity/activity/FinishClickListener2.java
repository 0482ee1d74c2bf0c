/*
 * Finishes the create-book-list screen on a back click; that activity's finish override hides the
 * soft keyboard first.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.view.View;

/**
 * 创建书单返回按钮的点击监听类
 */
class FinishClickListener2 implements View.OnClickListener {

    final CreatBookListActivity activity;

    FinishClickListener2(CreatBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
