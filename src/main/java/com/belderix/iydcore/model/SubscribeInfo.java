/*
 * Plain holder of a user's subscription state: a flag, start, end and server-current times as
 * longs, a user id, a service type and a data string.
 */
package com.belderix.iydcore.model;

public class SubscribeInfo {

    public boolean subscription;

    public long startDate;

    public long endDate;

    public long serverCurrentTime;

    //当前用户id
    public String userId;

    //服务类型
    public String serviceType;

    public String data;

    @Override
    public String toString() {
        // The label prints MemberInfo and isSubscription, which differ from the class and field
        // names.
        return "MemberInfo{" +
                "isSubscription=" + subscription +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", serverCurrentTime=" + serverCurrentTime +
                ", userId='" + userId + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
