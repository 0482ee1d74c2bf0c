package cn.velvinor.maintab;

import com.belderix.iydcore.webview.FemaleChannelListener;

/**
 * Forwards female channel selection to the fragment.
 */
class OriginalFemaleListener implements FemaleChannelListener {
    final OriginalFragment fragment;

    OriginalFemaleListener(OriginalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFemaleSelected() {
        this.fragment.selectFemaleChannel();
    }
}
