package com.belderix.iydtools.utils;

import android.content.Context;

import com.belderix.iydtools.AppResources;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

/**
 * Feature switches all come down to whether the log tag prefix equals "AnJian".
 */
public class ChannelUtils {
    public static boolean isAnJianBannerEnabled(Context paramContext) {
        return isAnJianChannel(paramContext);
    }

    public static boolean isNotAnJianBannerEnabled(Context paramContext) {
        return !isAnJianChannel(paramContext);
    }

    public static boolean isAnJianSplashEnabled(Context paramContext) {
        return isAnJianChannel(paramContext);
    }

    public static boolean isAnJianPopupEnabled(Context paramContext) {
        return isAnJianChannel(paramContext);
    }

    public static boolean isAnJianUpdateEnabled(Context paramContext) {
        return isAnJianChannel(paramContext);
    }

    public static String getLocalImportTip(Context paramContext) {
        // The "HaiWai" prefix is checked first, so it takes precedence over the channel check.
        if ("HaiWai".equals(IydLog.getTagPrefix())) {
            return paramContext.getResources().getString(AppResources.StringIds.local_import);
        }
        if (isAnJianChannel(paramContext)) {
            return paramContext.getResources().getString(AppResources.StringIds.str_local_import_wifi);
        }
        return paramContext.getResources().getString(AppResources.StringIds.str_local_import_wifi_net);
    }

    public static boolean isAnJianSyncEnabled(Context paramContext) {
        return isAnJianChannel(paramContext);
    }

    public static boolean isAnJianShareEnabled(Context paramContext) {
        return isAnJianChannel(paramContext);
    }

    public static boolean isAnJianReadingEnabled(Context paramContext) {
        return isAnJianChannel(paramContext);
    }

    public static boolean isNotHaiWaiAndNotAnJian(Context paramContext) {
        // The final isNotAnJianChannel term repeats the first condition, so the result is true
        // only when the prefix is neither "AnJian" nor "HaiWai".
        return (!isAnJianChannel(paramContext)) && (!"HaiWai".equals(IydLog.getTagPrefix())) && (isNotAnJianChannel(paramContext));
    }

    public static boolean isDailyCheckInDue(Context paramContext) {
        // A stored day of " " means no check-in has been saved. The result is false only when the
        // stored day equals today's DateUtils.getDay() value; otherwise it is true outside the
        // AnJian channel.
        return (!" ".equals(Prefs.getString(SPKey.QD_TIME_DAY, " "))) && (String.valueOf(DateUtils.getDay()).equals(Prefs.getString(SPKey.QD_TIME_DAY, " ")))
                ? false : isNotAnJianChannel(paramContext);
    }

    public static boolean isAnJianVipEnabled(Context paramContext) {
        return isAnJianChannel(paramContext);
    }

    public static boolean isAnJianChannel(Context paramContext) {
        return !isNotAnJianChannel(paramContext);
    }

    public static boolean isNotAnJianChannel(Context paramContext) {
        // getTagPrefix must be non-null, or this throws a NullPointerException.
        return !IydLog.getTagPrefix().equals("AnJian");
    }

    // The channel switches below, named by what their callers use them for, follow the same rule
    // as the ones above: the AnJian (keypad) channel is the special one, every other channel is the
    // standard one.
    public static boolean isSpecialChannel(Context paramContext) {
        return isAnJianChannel(paramContext);
    }

    public static boolean isStandardChannel(Context paramContext) {
        return isNotAnJianChannel(paramContext);
    }

    public static boolean isDefaultChannel(Context paramContext) {
        return isNotAnJianChannel(paramContext);
    }

    public static boolean isCustomChannel(Context paramContext) {
        return isAnJianChannel(paramContext);
    }

    public static boolean isListModeOnly(Context paramContext) {
        return isAnJianChannel(paramContext);
    }

    public static boolean isMoveHidden(Context paramContext) {
        return isAnJianChannel(paramContext);
    }

    public static boolean isShareHidden(Context paramContext) {
        return isAnJianChannel(paramContext);
    }

    public static boolean isEditDisabled(Context paramContext) {
        return isAnJianChannel(paramContext);
    }

    public static boolean isDiskDisabled(Context paramContext) {
        return isAnJianChannel(paramContext);
    }
}
