/*
 * Handles the reply to a cover-change request for ChangeBooklistCoverActivity. On failure it logs,
 * dismisses the loading dialog and finishes the screen directly. On success it logs, posts
 * RefreshEvent and NoDataEvent, then dismisses and finishes through ChangeCoverDismissRunnable on
 * the UI thread.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import com.belderix.iydcore.event.e.NoDataEvent;
import com.belderix.iydcore.event.d.RefreshEvent;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

class ChangeCoverCallback extends RequestCallback {

    /**
     * Package-visible so that ChangeCoverDismissRunnable can reach the activity through this
     * callback.
     */
    final ChangeBooklistCoverActivity changeCoverActivity;

    ChangeCoverCallback(ChangeBooklistCoverActivity changeCoverActivity) {
        this.changeCoverActivity = changeCoverActivity;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        IydLog.e("--changeImgqqq11", content);
        changeCoverActivity.dismissLoadingDialog();
        changeCoverActivity.finish();
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        int count = (int) (bytesWritten * 100.0 / totalSize);
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Headers headers, String content) {
        IydLog.e("--changeImgqqq", content);
        changeCoverActivity.mEvent.post(new RefreshEvent());
        changeCoverActivity.mEvent.post(new NoDataEvent());
        // runOnUiThread runs the runnable at once when already on the UI thread and queues it
        // otherwise; in both cases the two events are posted before the screen closes.
        changeCoverActivity.runOnUiThread(new ChangeCoverDismissRunnable(this));
    }
}
