/*
 * Result callback for uploading the zipped offline log. Success clears the local log directory so
 * the same records are not uploaded again, while failure keeps the files for the next cycle.
 */
package cn.velvinor.service.onlinetime;

import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

class OfflineLogCallback extends RequestCallback {
    final OnlinetimeService service;

    OfflineLogCallback(OnlinetimeService onlinetimeService) {
        this.service = onlinetimeService;
    }

    @Override
    public void onFailure(int statusCode, String errorMsg, Throwable e) {
        OnlinetimeService.log("离线log提交失败");
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String content) {
        OnlinetimeService.log("离线log提交成功 s=" + content);
        // Removes both the text log and its zip, since both sit in that directory.
        this.service.deleteLocalLogs();
    }
}
