/*
 * Decides which features and texts apply to the current build channel, worked out only from the
 * string returned by IydLog.getTagPrefix(). Every boolean switch funnels into isNotAnJianChannel,
 * which compares that prefix with "AnJian", so all AnJian-related answers move together when the
 * prefix changes. getLocalImportTip and isNotHaiWaiAndNotAnJian also check for a "HaiWai" prefix.
 * isDailyCheckInDue mixes the channel with a day value stored in Prefs.
 */
package com.belderix.iydtools.utils;

import android.content.Context;

import com.belderix.iydtools.AppResources;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

public class ChannelUtils {
    public static boolean isAnJianBannerEnabled(Context context) {
        return isAnJianChannel(context);
    }

    public static boolean isNotAnJianBannerEnabled(Context context) {
        return !isAnJianChannel(context);
    }

    public static boolean isAnJianSplashEnabled(Context context) {
        return isAnJianChannel(context);
    }

    public static boolean isAnJianPopupEnabled(Context context) {
        return isAnJianChannel(context);
    }

    public static boolean isAnJianUpdateEnabled(Context context) {
        return isAnJianChannel(context);
    }

    public static String getLocalImportTip(Context context) {
        // The HaiWai check comes first, so a HaiWai prefix always gets the plain local_import
        // text. After that, AnJian gets str_local_import_wifi and every other prefix gets
        // str_local_import_wifi_net.
        if ("HaiWai".equals(IydLog.getTagPrefix())) {
            return context.getResources().getString(AppResources.StringIds.local_import);
        }
        if (isAnJianChannel(context)) {
            return context.getResources().getString(AppResources.StringIds.str_local_import_wifi);
        }
        return context.getResources().getString(AppResources.StringIds.str_local_import_wifi_net);
    }

    public static boolean isAnJianSyncEnabled(Context context) {
        return isAnJianChannel(context);
    }

    public static boolean isAnJianShareEnabled(Context context) {
        return isAnJianChannel(context);
    }

    public static boolean isAnJianReadingEnabled(Context context) {
        return isAnJianChannel(context);
    }

    public static boolean isNotHaiWaiAndNotAnJian(Context context) {
        // True only when the prefix is neither "AnJian" nor "HaiWai"; the first and third terms
        // ask the same AnJian question.
        return (!isAnJianChannel(context)) && (!"HaiWai".equals(IydLog.getTagPrefix())) && (isNotAnJianChannel(context));
    }

    public static boolean isDailyCheckInDue(Context context) {
        // Both reads of QD_TIME_DAY fall back to a single space, which stands for "nothing
        // stored". If a real value is stored and it equals today's DateUtils.getDay() as text, the
        // answer is false whatever the channel. For example, stored "15" with getDay() returning
        // 15 gives false. A stored " ", or any other day, leaves the answer to isNotAnJianChannel,
        // so AnJian never gets true.
        return (!" ".equals(Prefs.getString(SPKey.QD_TIME_DAY, " "))) && (String.valueOf(DateUtils.getDay()).equals(Prefs.getString(SPKey.QD_TIME_DAY, " ")))
                ? false : isNotAnJianChannel(context);
    }

    public static boolean isAnJianVipEnabled(Context context) {
        return isAnJianChannel(context);
    }

    public static boolean isAnJianChannel(Context context) {
        // Defined as the negation of isNotAnJianChannel, so the two can never disagree.
        return !isNotAnJianChannel(context);
    }

    public static boolean isNotAnJianChannel(Context context) {
        // Unlike the HaiWai checks, the prefix is the receiver of equals here, so a null prefix
        // would throw NullPointerException rather than count as "not AnJian".
        return !IydLog.getTagPrefix().equals("AnJian");
    }

    // The channel switches below, named by what their callers use them for, follow the same rule
    // as the ones above: the AnJian (keypad) channel is the special one, every other channel is the
    // standard one.
    public static boolean isSpecialChannel(Context context) {
        return isAnJianChannel(context);
    }

    public static boolean isStandardChannel(Context context) {
        return isNotAnJianChannel(context);
    }

    public static boolean isDefaultChannel(Context context) {
        return isNotAnJianChannel(context);
    }

    public static boolean isCustomChannel(Context context) {
        return isAnJianChannel(context);
    }

    public static boolean isListModeOnly(Context context) {
        return isAnJianChannel(context);
    }

    public static boolean isMoveHidden(Context context) {
        return isAnJianChannel(context);
    }

    public static boolean isShareHidden(Context context) {
        return isAnJianChannel(context);
    }

    public static boolean isEditDisabled(Context context) {
        return isAnJianChannel(context);
    }

    public static boolean isDiskDisabled(Context context) {
        return isAnJianChannel(context);
    }
}
