/*
 * Handles one page of the fragment's app list. It parses the page through
 * BiddingOsManager.parseAppList, sets each item's state, appends it to fragment.appList, then
 * increments fragment.page and sends message 100 to the handler. A failed request only schedules
 * message 103 after 300 ms and leaves page unchanged.
 */
package com.velvinor.amusement.ui;

import android.text.TextUtils;

import com.velvinor.amusement.bidding.BiddingOsManager;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import java.util.List;

class FragmentAppListCallback extends RequestCallback {
    final AmusementFragment fragment;

    FragmentAppListCallback(AmusementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int requestCode, String strMsg, Throwable error) {
        fragment.handler.sendEmptyMessageDelayed(103, 300);
        IydLog.d("AmuseFragment get applist faile" + requestCode + "error:" + strMsg + "throwable" + error);
    }

    @Override
    public void onSuccess(int requestCode, okhttp3.Headers headers, String strResponse) {
        List<AppItemInfo> listAppInfo = BiddingOsManager.getInstance(fragment.activity.getApp()).parseAppList(fragment.tagName, strResponse);
        for (AppItemInfo item : listAppInfo) {
            // Here packageStates is checked only for membership and its values are not used. A
            // listed package is state 5 when installed; otherwise it is 3, 1 or 0 from its cached
            // ".apk" or ".apk.iydCache" file, as in CenterAppListCallback. An unlisted package is
            // always 0.
            if (fragment.activity.packageStates.size() != 0 && fragment.activity.packageStates.keySet().contains(item.packageName)) {
                if (AmusementCenterActivity.installedVersions.containsKey(item.packageName)) {
                    item.state = 5;
                } else {
                    if (AmusementCenterActivity.cachedFileSizes.keySet().contains(item.packageName + ".apk")) {
                        item.state = 3;
                        if (item.size == 0) {
                            item.size = AmusementCenterActivity.cachedFileSizes.get(item.packageName + ".apk");
                        }
                    } else if (AmusementCenterActivity.cachedFileSizes.keySet().contains(item.packageName + ".apk.iydCache")) {
                        item.state = 1;
                        if (item.size != 0) {
                            item.percent = (int) ((100.0 * AmusementCenterActivity.cachedFileSizes.get(item.packageName + ".apk.iydCache")) / item.size);
                        }
                    } else {
                        item.state = 0;
                    }
                }
            } else {
                item.state = 0;
            }
            // Items are appended rather than replacing the list, so each page adds to the rows
            // already shown.
            fragment.appList.add(item);
            // Show reports go out only for items with a non-empty source.
            if (!TextUtils.isEmpty(item.source)){
                BiddingOsManager.getInstance(fragment.activity.getApp()).reportShow(item);
            }
        }
        fragment.page++;
        fragment.handler.sendEmptyMessage(100);
        IydLog.d("AmuseFragment" + fragment.appList.size() + strResponse);
    }

}
