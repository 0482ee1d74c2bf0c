/*
 * Callback whose execute just calls selectMaleChannel on its OriginalFragment, without the logging
 * the NewOriginal variant adds.
 */
package cn.velvinor.maintab;

import com.belderix.iydcore.webview.SimpleCallback;

class OriginalMaleListener implements SimpleCallback {
    final OriginalFragment fragment;

    OriginalMaleListener(OriginalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        this.fragment.selectMaleChannel();
    }
}
