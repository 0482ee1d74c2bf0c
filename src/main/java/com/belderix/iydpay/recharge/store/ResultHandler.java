/*
 * Dispatches messages for StoreResultActivity on the handler's thread: redrawing the result,
 * starting a status query, or forcing a cancelled result.
 */
package com.belderix.iydpay.recharge.store;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ResultHandler extends Handler {
    final StoreResultActivity resultActivity;

    ResultHandler(StoreResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Both the query callback and the elapsed timer send this code to redraw the result.
            case 524546:
                resultActivity.drawResult();
                return;
            case 524548:
                int checkTimeout;
                // An arg1 of 1 asks for a timeout check first; once isResultTimeout is true the
                // query is skipped and the progress bar is left as it is, while any other arg1
                // queries unconditionally.
                if (msg.arg1 == 1) {
                    checkTimeout = 1;
                } else {
                    checkTimeout = 0;
                }
                if (checkTimeout != 0 && resultActivity.isResultTimeout()) {
                    return;
                }
                resultActivity.progressBar.setVisibility(View.VISIBLE);
                resultActivity.queryResult();
                return;
            // Every other code, such as 524547 from a failed query, forces resultcode 2, cancels
            // the query and queues a redraw.
            default:
                resultActivity.resultcode = 2;
                resultActivity.cancelQuery();
                sendEmptyMessage(524546);
                return;
        }
    }
}
