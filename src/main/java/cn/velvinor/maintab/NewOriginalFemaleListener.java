package cn.velvinor.maintab;

import com.belderix.iydcore.webview.FemaleChannelListener;
import com.belderix.iydtools.utils.IydLog;

/**
 * Forwards female channel selection to the fragment.
 */
class NewOriginalFemaleListener implements FemaleChannelListener {
    final NewOriginalFragment fragment;

    NewOriginalFemaleListener(NewOriginalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFemaleSelected() {
        // Logs before switching so that the log appears even if switching fails.
        IydLog.e("OriginalFragment", "setmFemaleInterface");
        this.fragment.selectFemaleChannel();
    }
}
