/*
 * Result callback for the online-time report. If the report fails, the current timestamp is
 * written to the offline log so it can be uploaded later. Success only logs.
 */
package cn.velvinor.service.onlinetime;

import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

class OnlineSignCallback extends RequestCallback {
    final OnlinetimeService service;

    OnlineSignCallback(OnlinetimeService onlinetimeService) {
        this.service = onlinetimeService;
    }

    @Override
    public void onFailure(int statusCode, String errorMsg, Throwable e) {
        OnlinetimeService.log("在线签到失败，存入本地log");
        this.service.saveOfflineTime();
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String content) {
        OnlinetimeService.log("在线签到");
    }
}
