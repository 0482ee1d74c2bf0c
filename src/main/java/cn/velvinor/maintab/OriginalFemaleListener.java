/*
 * Action callback whose execute simply calls selectFemaleChannel on its OriginalFragment, with no
 * logging.
 */
package cn.velvinor.maintab;

import com.belderix.iydcore.webview.ActionCallback;

class OriginalFemaleListener implements ActionCallback {
    final OriginalFragment fragment;

    OriginalFemaleListener(OriginalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        this.fragment.selectFemaleChannel();
    }
}
