/*
 * Parses the center's category listing, sets each app's state from known download and install
 * data, and fills the activity's per-category map. onSuccess expects a flag of 1, a "type_name"
 * array of category names and an "app_list" object keyed by those names. Each category's items are
 * built by BiddingOsManager.parseAppItems. Results and errors reach the activity only as
 * successMessage or failureMessage on loadingHandler.
 */
package com.velvinor.amusement.ui;

import com.velvinor.amusement.bidding.BiddingOsManager;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 娱乐中心按分类获取应用列表的回调
 */
class CenterAppListCallback extends RequestCallback {
    final AmusementCenterActivity activity;

    CenterAppListCallback(AmusementCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int requestCode, String strMsg, Throwable error) {
        IydLog.d("activity test fail" + strMsg);
        activity.loadingHandler.sendEmptyMessage(activity.failureMessage);
    }

    @Override
    public void onSuccess(int requestCode, okhttp3.Headers headers, String strResponse) {
        IydLog.d("activity test" + strResponse);
        try {
            JSONObject all = new JSONObject(strResponse);
            // A flag other than 1 still reports success, but no categories are stored and tabCount
            // is left unchanged.
            if (all.optInt("flag") == 1) {
                JSONArray arrayTypeName = all.optJSONArray("type_name");
                JSONObject appList = all.optJSONObject("app_list");
                List<AppItemInfo> listAppInfo;
                IydLog.d("activity test" + arrayTypeName.length());
                for (int i = 0; i < arrayTypeName.length(); i++) {
                    listAppInfo = BiddingOsManager.parseAppItems(appList.optJSONArray(arrayTypeName.getString(i)), arrayTypeName.getString(i), activity.tabs);
                    for (AppItemInfo item : listAppInfo) {
                        // For an installed package, a positive value in packageStates wins;
                        // otherwise the item is state 5.
                        if (AmusementCenterActivity.installedVersions.containsKey(item.packageName)) {
                            if (activity.packageStates.keySet().contains(item.packageName) && activity.packageStates.keySet().contains(item.packageName) && activity.packageStates.get(item.packageName) > 0) {
                                item.state = activity.packageStates.get(item.packageName);
                            } else {
                                item.state = 5;
                            }

                        } else {
                            // For a package that is not installed, a positive packageStates value
                            // wins; a package absent from packageStates is state 0 even if its
                            // files are cached.
                            if (activity.packageStates.size() != 0 && activity.packageStates.keySet().contains(item.packageName)) {
                                if (activity.packageStates.keySet().contains(item.packageName) && activity.packageStates.get(item.packageName) > 0) {
                                    item.state = activity.packageStates.get(item.packageName);
                                } else {
                                    // A finished ".apk" file gives state 3 and supplies the size
                                    // when the listing gave 0.
                                    if (AmusementCenterActivity.cachedFileSizes.keySet().contains(item.packageName + ".apk")) {
                                        item.state = 3;
                                        if (item.size == 0) {
                                            item.size = AmusementCenterActivity.cachedFileSizes.get(item.packageName + ".apk");
                                        }
                                    } else if (AmusementCenterActivity.cachedFileSizes.keySet().contains(item.packageName + ".apk.iydCache")) {
                                        // A partial ".apk.iydCache" file gives state 1, with
                                        // percent as cached bytes over full size. For example,
                                        // 2,500,000 cached bytes of a 10,000,000 size gives 25. A
                                        // size of 0 skips the division and leaves percent as
                                        // parsed.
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
                        }
                    }
                    // Categories that end up empty are removed from the tabs instead of stored, so
                    // tabCount below counts only what remains.
                    if (listAppInfo.size() > 0) {
                        activity.categoryItems.put(arrayTypeName.getString(i), listAppInfo);
                    } else {
                        activity.removeTab(arrayTypeName.getString(i));
                    }
                }
                activity.tabCount = activity.tabs.size();
                activity.loadingHandler.sendEmptyMessage(activity.successMessage);
            } else {
                activity.loadingHandler.sendEmptyMessage(activity.successMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.loadingHandler.sendEmptyMessage(activity.failureMessage);
        }
    }
}
