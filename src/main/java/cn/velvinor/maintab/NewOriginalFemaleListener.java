/*
 * Action callback that writes an error-level log marker and then calls selectFemaleChannel on the
 * NewOriginalFragment it was built with.
 */
package cn.velvinor.maintab;

import com.belderix.iydcore.webview.ActionCallback;
import com.belderix.iydtools.utils.IydLog;

class NewOriginalFemaleListener implements ActionCallback {
    final NewOriginalFragment fragment;

    NewOriginalFemaleListener(NewOriginalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        IydLog.e("OriginalFragment", "setmFemaleInterface");
        this.fragment.selectFemaleChannel();
    }
}
