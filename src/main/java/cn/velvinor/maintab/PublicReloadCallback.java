/*
 * On a web view reload, asks PublicFragment to postDownload the publish channel URL under the key
 * "public" with the app's current ref, the same call made when tab 0 is selected.
 */
package cn.velvinor.maintab;

import com.belderix.iydcore.webview.ReloadListener;
import com.belderix.iydtools.net.ApiUrls;

class PublicReloadCallback implements ReloadListener {
    final PublicFragment publicFragment;

    PublicReloadCallback(PublicFragment fragment) {
        this.publicFragment = fragment;
    }

    @Override
    public void reload() {
        this.publicFragment.postDownload(ApiUrls.publishChannelUrl, "public", this.publicFragment.activity.getApp().getRef());
    }
}
