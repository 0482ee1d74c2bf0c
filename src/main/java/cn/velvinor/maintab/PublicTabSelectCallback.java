package cn.velvinor.maintab;

import com.belderix.iydcore.webview.StateCallback;
import com.belderix.iydtools.net.ApiUrls;

class PublicTabSelectCallback implements StateCallback {
    final PublicFragment publicFragment;

    PublicTabSelectCallback(PublicFragment fragment) {
        this.publicFragment = fragment;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == 0) {
            this.publicFragment.postDownload(ApiUrls.PUBLIC_URL, "public", this.publicFragment.downloadOptions);
        }

    }
}
