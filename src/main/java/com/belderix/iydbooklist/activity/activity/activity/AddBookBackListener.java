/*
 * Closes the add-book screen when its back button is clicked, by finishing the activity given to
 * the constructor.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.view.View;

/**
 * 添加书籍页面返回按钮的点击监听类
 */
class AddBookBackListener implements View.OnClickListener {

    final AddBookActivity activity;

    AddBookBackListener(AddBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
