/*
 * Receives search results for AddCityBookActivity. A failure sends msgLoadFailed to the activity's
 * handler. A success writes the raw response to a file under the app root and then passes the text
 * to parseSearchResults.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.StoragePaths;

class CityBookSearchCallback extends RequestCallback {

    final AddCityBookActivity addCityBookActivity;

    CityBookSearchCallback(AddCityBookActivity addCityBookActivity) {
        this.addCityBookActivity = addCityBookActivity;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        addCityBookActivity.handler.sendEmptyMessage(addCityBookActivity.msgLoadFailed);
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Headers headers, String content) {
        // The file is written before parsing, so it holds the response even if parseSearchResults
        // later fails on it.
        FileUtil.writeStringToFile(content, StoragePaths.getAppRoot() + ".text");
        addCityBookActivity.parseSearchResults(content);
    }
}
