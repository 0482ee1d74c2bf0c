/*
 * Registers or unregisters this device with the XG push service according to a stored preference.
 * registerIfEnabled reads PUSH_SETTING_IS_SHOW_PUSH, which defaults to true, and then calls
 * registerPush or disablePush. registerPush tags the device with the full channel id, registers
 * with an optional MD5-hashed tag through PushRegisterCallback, and installs custom notification
 * builders 100 to 103. saveToken is the shared sink through which both register callbacks persist
 * the token.
 */
package com.belderix.xingepush;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.Md5Utils;
import com.tencent.android.tpush.XGCustomPushNotificationBuilder;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public class PushRegistrar {

    public static void registerIfEnabled(Context context, String tag, PushCallback pushcallback) {
        // The true default means that when no preference is stored yet, the device registers.
        if(Prefs.getBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, true)) {
            registerPush(context, tag, pushcallback);
        } else {
            disablePush(context);
        }
    }

    public static void registerPush(Context context, String tag, PushCallback pushcallback) {
        String prefix = IydLog.getTagPrefix();
        // A log tag prefix of "ClosePush" turns push off entirely: nothing is configured or
        // registered, and pushcallback is never invoked.
        if(prefix.equals("ClosePush")) {
            return;
        }
        XGPushConfig.enableDebug(context, false);
        String fullChannelId = ChannelInfo.getFullChannelId(context.getApplicationContext());
        // Channel setup is skipped when no channel id is available, but registration still
        // proceeds.
        if(!TextUtils.isEmpty(fullChannelId)) {
            XGPushConfig.setInstallChannel(context, fullChannelId);
            XGPushManager.setTag(context, fullChannelId);
        }
        // A null or empty tag registers without one; otherwise only the value returned by
        // Md5Utils.md5String is passed to the SDK.
        if(TextUtils.isEmpty(tag)) {
            XGPushManager.registerPush(context, new PushRegisterCallback(pushcallback));
        } else {
            tag = Md5Utils.md5String(tag);
            XGPushManager.registerPush(context, tag, new PushRegisterCallback(pushcallback));
        }
        // Builders are installed right after registerPush is called, whether or not its callback
        // has reported yet.
        setNotificationBuilders(context);
    }

    static void saveToken(Object data) {
        try {
            // A null result is stored as an empty string rather than skipped, which overwrites any
            // earlier token.
            String token = data == null ? "" : data.toString();
            Prefs.putString(SPKey.PUSH_TOKEN, token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs four identical custom builders under ids 100 to 103. Notifications that use any of
     * those ids render with xg_push_layout's title, text, icon and time views.
     */
    private static void setNotificationBuilders(Context context) {
        XGCustomPushNotificationBuilder build100 = new XGCustomPushNotificationBuilder();
        // 设置通知的显示图标
        build100.setLayoutId(ResourceIds.LayoutResources.xg_push_layout)
                .setLayoutTitleId(ResourceIds.ViewIdResources.title)
                .setLayoutTextId(ResourceIds.ViewIdResources.text)
                .setLayoutIconDrawableId(ResourceIds.DrawableResources.icon_push)
                .setLayoutTimeId(ResourceIds.ViewIdResources.time_text)
                .setLayoutIconId(ResourceIds.ViewIdResources.large_icon);

        XGPushManager.setPushNotificationBuilder(context, 100, build100);

        XGCustomPushNotificationBuilder build101 = new XGCustomPushNotificationBuilder();
        // 设置通知的显示图标
        build101.setLayoutId(ResourceIds.LayoutResources.xg_push_layout)
                .setLayoutTitleId(ResourceIds.ViewIdResources.title)
                .setLayoutTextId(ResourceIds.ViewIdResources.text)
                .setLayoutIconDrawableId(ResourceIds.DrawableResources.icon_push)
                .setLayoutTimeId(ResourceIds.ViewIdResources.time_text)
                .setLayoutIconId(ResourceIds.ViewIdResources.large_icon);

        XGPushManager.setPushNotificationBuilder(context, 101, build101);

        XGCustomPushNotificationBuilder build102 = new XGCustomPushNotificationBuilder();
        // 设置通知的显示图标
        build102.setLayoutId(ResourceIds.LayoutResources.xg_push_layout)
                .setLayoutTitleId(ResourceIds.ViewIdResources.title)
                .setLayoutTextId(ResourceIds.ViewIdResources.text)
                .setLayoutIconDrawableId(ResourceIds.DrawableResources.icon_push)
                .setLayoutTimeId(ResourceIds.ViewIdResources.time_text)
                .setLayoutIconId(ResourceIds.ViewIdResources.large_icon);

        XGPushManager.setPushNotificationBuilder(context, 102, build102);

        XGCustomPushNotificationBuilder build103 = new XGCustomPushNotificationBuilder();
        // 设置通知的显示图标
        build103.setLayoutId(ResourceIds.LayoutResources.xg_push_layout)
                .setLayoutTitleId(ResourceIds.ViewIdResources.title)
                .setLayoutTextId(ResourceIds.ViewIdResources.text)
                .setLayoutIconDrawableId(ResourceIds.DrawableResources.icon_push)
                .setLayoutTimeId(ResourceIds.ViewIdResources.time_text)
                .setLayoutIconId(ResourceIds.ViewIdResources.large_icon);

        XGPushManager.setPushNotificationBuilder(context, 103, build103);
    }

    private static void disablePush(Context context) {
        // The opt-out is reported through reportBookError before unregisterPush is called.
        IydLog.reportBookError("取消注册信鸽");
        XGPushManager.unregisterPush(context);
    }
}
