/*
 * Repeats PublicFragment's postDownload of the publish channel URL with key "public" and the app
 * ref whenever a tab is selected.
 */
package cn.velvinor.maintab;

import com.belderix.iydcore.webview.TabSelectListener;
import com.belderix.iydtools.net.ApiUrls;

class PublicTabSelectCallback implements TabSelectListener {
    final PublicFragment publicFragment;

    PublicTabSelectCallback(PublicFragment fragment) {
        this.publicFragment = fragment;
    }

    @Override
    public void onTabSelected(int tabPosition) {
        // Only position 0 triggers the request; every other position is ignored.
        if (tabPosition == 0) {
            this.publicFragment.postDownload(ApiUrls.publishChannelUrl, "public", this.publicFragment.activity.getApp().getRef());
        }

    }
}
