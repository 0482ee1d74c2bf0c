/*
 * Bridge contract between page script and an IydWebView: intercept a raw call payload, accept
 * account and device details, and answer a call by position.
 */
package com.belderix.iydcore.webview;

public interface JsBridge {

    public boolean interceptJsCall(IydWebView iydWebView, String data);

    public void setPrereaderInfo(String channelCode, String phoneNo,
                                 String phoneSign, String userName, String userGrade,
                                 String imei, String version, String popInfo, String otherInfo);

    public String handleJsCall(String position);
}
