// Stand-in for the Xinge push SDK's XGCustomPushNotificationBuilder (not served by any registry): holds the layout of a notification.
package com.tencent.android.tpush;

public class XGCustomPushNotificationBuilder {
    private int layoutId;
    private int layoutTitleId;
    private int layoutTextId;
    private int layoutIconDrawableId;
    private int layoutTimeId;
    private int layoutIconId;

    public XGCustomPushNotificationBuilder setLayoutId(int id) {
        layoutId = id;
        return this;
    }

    public XGCustomPushNotificationBuilder setLayoutTitleId(int id) {
        layoutTitleId = id;
        return this;
    }

    public XGCustomPushNotificationBuilder setLayoutTextId(int id) {
        layoutTextId = id;
        return this;
    }

    public XGCustomPushNotificationBuilder setLayoutIconDrawableId(int id) {
        layoutIconDrawableId = id;
        return this;
    }

    public XGCustomPushNotificationBuilder setLayoutTimeId(int id) {
        layoutTimeId = id;
        return this;
    }

    public XGCustomPushNotificationBuilder setLayoutIconId(int id) {
        layoutIconId = id;
        return this;
    }
}
