/*
 * Runnable that closes the hosting activity with RESULT_OK and passes back whether the parent
 * screen should refresh.
 */
package com.belderix.iydcore.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belderix.iydtools.app.IydBaseActivity;

class FinishWithResultTask implements Runnable {
    final CustomJsCallHandler helper;
    final boolean refreshParent;
    final IydWebView webView;

    FinishWithResultTask(CustomJsCallHandler helper, boolean refreshParent, IydWebView webView) {
        this.helper = helper;
        this.refreshParent = refreshParent;
        this.webView = webView;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        // The result Intent's extras carry the flag under the key isRefreshParentScreen.
        bundle.putBoolean("isRefreshParentScreen", refreshParent);
        Intent data = new Intent();
        data.putExtras(bundle);
        // The context must be an IydBaseActivity, or this cast throws.
        IydBaseActivity iydBaseActivity = (IydBaseActivity) webView.getContext();
        // The result has to be set before finish(), because Android does not deliver a result set
        // after the activity finishes.
        iydBaseActivity.setResult(Activity.RESULT_OK, data);

        iydBaseActivity.finish();
    }
}
