/*
 * Starts the download from the DownLoadRarActivity screen. It wraps the "inpath" and "outpath"
 * intent extras in a DownloadRarEvent and posts it on the activity's event bus. The screen then
 * closes and a short toast confirms.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.ToastUtil;

class DownLoadStartListener implements View.OnClickListener {

    final DownLoadRarActivity activity;

    DownLoadStartListener(DownLoadRarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Either extra is null when the launching intent lacks it, and that null goes into the
        // event as it is.
        String outPath = activity.getIntent().getStringExtra("outpath");
        String inPath = activity.getIntent().getStringExtra("inpath");
        activity.mEvent.post(new DownloadRarEvent(inPath, outPath));
        activity.finish();
        activity.overridePendingTransition(R.anim.reader_menu_in, R.anim.reader_menu_out);
        ToastUtil.showShortToast(activity.mApp, activity.getString(R.string.str_download));
    }
}
