/*
 * Callback that writes an error-level log marker and then calls selectMaleChannel on the
 * NewOriginalFragment passed to its constructor.
 */
package cn.velvinor.maintab;

import com.belderix.iydcore.webview.SimpleCallback;
import com.belderix.iydtools.utils.IydLog;

class NewOriginalMaleListener implements SimpleCallback {
    final NewOriginalFragment fragment;

    NewOriginalMaleListener(NewOriginalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        IydLog.e("OriginalFragment", "setmMaleInterface");
        this.fragment.selectMaleChannel();
    }
}
