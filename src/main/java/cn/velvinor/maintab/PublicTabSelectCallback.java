package cn.velvinor.maintab;

import com.belderix.iydcore.webview.ProgressListener;
import com.belderix.iydtools.net.ApiUrls;

class PublicTabSelectCallback implements ProgressListener {
    final PublicFragment publicFragment;

    PublicTabSelectCallback(PublicFragment fragment) {
        this.publicFragment = fragment;
    }

    @Override
    public void onProgress(int state) {
        if (state == 0) {
            this.publicFragment.postDownload(ApiUrls.publishChannelUrl, "public", this.publicFragment.activity.getApp().getRef());
        }

    }
}
