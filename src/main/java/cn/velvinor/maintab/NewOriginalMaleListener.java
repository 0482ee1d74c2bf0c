package cn.velvinor.maintab;

import com.belderix.iydcore.webview.MaleChannelListener;
import com.belderix.iydtools.utils.IydLog;

/**
 * Forwards male channel selection to the fragment.
 */
class NewOriginalMaleListener implements MaleChannelListener {
    final NewOriginalFragment fragment;

    NewOriginalMaleListener(NewOriginalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMaleSelected() {
        // Logs before switching so that the log appears even if switching fails.
        IydLog.e("OriginalFragment", "setmMaleInterface");
        this.fragment.selectMaleChannel();
    }
}
