/*
 * Callback for the skin list request: a failed request or a body the activity rejects goes to
 * onSkinListFailed, and a valid body is cached to the local list file before message 100 is sent.
 */
package com.belderix.iyd.ui.activity;

import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.FileUtil;

class SkinStoreListCallback extends RequestCallback {
    final SkinStoreActivity activity;

    SkinStoreListCallback(final SkinStoreActivity skinStoreActivity) {
        super();
        this.activity = skinStoreActivity;
    }

    @Override
    public void onFailure(final int failedCode, final String failedMsg, final Throwable throwable) {
        this.activity.onSkinListFailed();
    }

    @Override
    public void onSuccess(final int code, final okhttp3.Headers response, final String body) {
        if (!this.activity.isValidSkinList(body)) {
            this.activity.onSkinListFailed();
            return;
        }
        // The file is written before message 100 is queued, so whatever that message triggers can
        // read the new list.
        FileUtil.writeStringToFile(body, SkinStoreActivity.mLocalList);
        this.activity.mHandler.sendEmptyMessage(100);
    }
}
