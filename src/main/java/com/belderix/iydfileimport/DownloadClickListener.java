/*
 * Click listener that holds the download activity it was built with; its click handler runs no
 * code at all.
 */
package com.belderix.iydfileimport;

import android.view.View;

/**
 * 下载按钮点击监听器。
 */
class DownloadClickListener implements View.OnClickListener {

    final DownLoadRarActivity activity;

    DownloadClickListener(DownLoadRarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
