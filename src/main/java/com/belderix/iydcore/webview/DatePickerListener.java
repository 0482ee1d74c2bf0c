/*
 * Date dialog listener that forwards the first chosen date to the page. It does so by posting a
 * DatePickedCallbackTask onto the WebView's thread.
 */
package com.belderix.iydcore.webview;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    /**
     * This flag is never reset, so each listener instance delivers at most one date even if
     * onDateSet fires again.
     */
    boolean dateSet;
    final CustomJsCallHandler helper;
    final IydWebView webView;
    final String jsCallback;

    DatePickerListener(CustomJsCallHandler helper, IydWebView webView, String jsCallback) {
        this.helper = helper;
        this.webView = webView;
        this.jsCallback = jsCallback;
        this.dateSet = false;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        if (!dateSet) {
            dateSet = true;
            picker.clearFocus();
            webView.post(new DatePickedCallbackTask(this, picker));
        }
    }
}
