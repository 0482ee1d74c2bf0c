package cn.velvinor.maintab;

import com.belderix.iydcore.webview.MaleChannelListener;

/**
 * Forwards male channel selection to the fragment.
 */
class OriginalMaleListener implements MaleChannelListener {
    final OriginalFragment fragment;

    OriginalMaleListener(OriginalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMaleSelected() {
        this.fragment.selectMaleChannel();
    }
}
