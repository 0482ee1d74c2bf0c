/*
 * Click listener that sends every click on its view to the file-browser fragment's back() method,
 * whatever the view is.
 */
package com.belderix.iydfileimport;

import android.view.View;

/**
 * 返回按钮点击监听器。
 */
class BackClickListener2 implements View.OnClickListener {

    final MobileFileFragment fragment;

    BackClickListener2(MobileFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.back();
    }
}
