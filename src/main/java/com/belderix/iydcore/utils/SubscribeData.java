/*
 * A plain holder for one subscription record. Every field is public and mutable, SubscribeDataJson
 * copies it to and from a JSONObject, and toString prints all sixteen fields.
 */
package com.belderix.iydcore.utils;

public class SubscribeData {

    public String msg;
    public String expireDateStr;
    public String serviceType;
    public long updateDate;
    public String startDateStr;
    public int flag;
    public String updateDateStr;
    public long expireDate;
    public String type;
    public String userId;
    /**
     * Unlike updateDate and expireDate, which are long values, the start date is held as a String,
     * so fromJson reads it with optString rather than optLong.
     */
    public String startDate;// 开始
    public String subscribeType;
    public long serverCurrentDate;
    /**
     * Stored in JSON under the lowercase key "pcode", not "pCode".
     */
    public String pCode;
    public String bookbagUrl;
    public String bookbagListUrl;

    @Override
    public String toString() {
        return "SubscribeData{" +
                "msg='" + msg + '\'' +
                ", expireDateStr='" + expireDateStr + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", updateDate=" + updateDate +
                ", startDateStr='" + startDateStr + '\'' +
                ", flag=" + flag +
                ", updateDateStr='" + updateDateStr + '\'' +
                ", expireDate=" + expireDate +
                ", type='" + type + '\'' +
                ", userId='" + userId + '\'' +
                ", startDate='" + startDate + '\'' +
                ", subscribeType='" + subscribeType + '\'' +
                ", serverCurrentDate=" + serverCurrentDate +
                ", pCode='" + pCode + '\'' +
                ", bookbagUrl='" + bookbagUrl + '\'' +
                ", bookbagListUrl='" + bookbagListUrl + '\'' +
                '}';
    }
}
