/*
 * Turns recharge style names into integer codes stored through Prefs and reads them back. It also
 * holds small helpers for logging the download mode, checking currency symbols and a list of pay
 * channel strings.
 */
package com.belderix.iydcore.order;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.utils.IydLog;

public class RechargeConfig {

    /**
     * Any name other than the three known ones, null included, stores 0, the same code as
     * old_order; e.g. new_order_no_recommend stores 2.
     */
    public static void setRechargeStyle(String rechargeStyle) {
        if ("old_order".equals(rechargeStyle)) {
            Prefs.putInt(SPKey.RECHARGE_STYLE, 0);
        } else if ("new_order_recommend".equals(rechargeStyle)) {
            Prefs.putInt(SPKey.RECHARGE_STYLE, 1);
        } else if ("new_order_no_recommend".equals(rechargeStyle)) {
            Prefs.putInt(SPKey.RECHARGE_STYLE, 2);
        } else {
            Prefs.putInt(SPKey.RECHARGE_STYLE, 0);
        }
    }

    /**
     * Member styles have only two codes: new_order_no_recommend stores 1 here, not 2 as in
     * setRechargeStyle, and everything else stores 0.
     */
    public static void setMemberRechargeStyle(String rechargeStyle) {
        if ("old_order".equals(rechargeStyle)) {
            Prefs.putInt(SPKey.MEMBER_RECHARGE_STYLE, 0);
        } else if ("new_order_no_recommend".equals(rechargeStyle)) {
            Prefs.putInt(SPKey.MEMBER_RECHARGE_STYLE, 1);
        } else {
            Prefs.putInt(SPKey.MEMBER_RECHARGE_STYLE, 0);
        }
    }

    /**
     * 0旧版充值， 1新常规充值(有推荐)， 2新常规充值(无推荐)
     */
    public static int getRechargeStyle(Context context) {
        return Prefs.getInt(SPKey.RECHARGE_STYLE, 0);
    }

    /**
     * 0旧版充值， 1新常规充值(无推荐)
     */
    public static int getMemberRechargeStyle(Context context) {
        return Prefs.getInt(SPKey.MEMBER_RECHARGE_STYLE, 0);
    }

    /**
     * Only logs which mode applies to the current channel, and returns true in every case.
     */
    public static boolean logDownloadMode(Context context) {
        if ("AiXiaoShuo".equals(IydLog.getChannel())) {
            IydLog.i("GKF", "爱小说按章下载");
        } else {
            IydLog.i("GKF", "按包下载");
        }
        return true;
    }

    /**
     * True only for exactly "$" or "￥"; null or empty returns false before equals is reached.
     */
    public static boolean isCurrencySymbol(String symbol) {
        return !(TextUtils.isEmpty(symbol)) && (symbol.equals("$") || symbol.equals("￥"));
    }

    /**
     * Package-visible; each string is one entry, and some pack several fields separated by "#".
     */
    static String[] payChannels = new String[] {
        "yidongMM#cmiap#YOUR_MM_APP_ID_1",
        "baiduyingyong",
        "yidongMM#cmiap#YOUR_MM_APP_ID_2",
        "tengxun"
    };

}
