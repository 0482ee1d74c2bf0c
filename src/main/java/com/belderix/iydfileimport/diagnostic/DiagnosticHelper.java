/*
 * Handles numeric command keys typed into the app. The dialog code records the app's tag group and
 * opens a dialog with a diagnostic report. The other codes change the stats submit count, switch
 * settings to prerelease, or pass the key to IydLog to set a log level. handleCommand is the only
 * entry point, and it reaches showTestDialog and buildDiagnosticReport. The static releaseMode is
 * written before the report is built, so the report's first-release line shows the tag group as it
 * was when the dialog opened.
 */
package com.belderix.iydfileimport.diagnostic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydfileimport.R;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.LocaleUtil;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.share.sharemgr.ShareStrings;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.Md5Utils;

public class DiagnosticHelper {
    /**
     * Shared by handleCommand and buildDiagnosticReport. It stays "default" until the dialog
     * command runs, so until then the first-release line reads as not enabled.
     */
    private static String releaseMode = "default";

    /**
     * 处理指令
     *
     * @return true, 成功修改系统变量，false, 不是设置指令
     */
    @SuppressWarnings("deprecation")
    public static boolean handleCommand(IydBaseActivity context, String key) {
        // Null or empty keys are not commands, so nothing changes and false is returned.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        boolean isChange = false;
        // Only this code needs an exact match. The others are matched by prefix, so characters
        // after them are allowed or, for the count command, parsed.
        if ("493837".equals(key)) {
            releaseMode = context.getApp().getTagGroup();
            showTestDialog(context, key);
            return true;
        } else if (key.startsWith("493838")) {
            // The key must be the six-digit prefix plus a two-character count. For example,
            // "49383805" gives countStr "05" and count 5. Any other length falls through and
            // returns false.
            if (key.length() == 8) {
                // "493838XX"
                String countStr = key.substring(6, 8);
                // The substring always holds two characters here, so a match means two digits and
                // a count from 0 to 99. A key like "4938381a" fails the match and returns false.
                if (countStr.matches("[0-9]*")) {
                    int count = Integer.parseInt(countStr);
                    ((IydVenusApp) context.getApp()).setStatSubmitCount(count);
                    ToastUtil.showShortToast(context.getApplication(),
                            "修改：统计提交的单位数量：" + count);
                    return true;
                }
            }
        } else if (key.startsWith("493839")) {
            // Any key starting with this prefix enables prerelease, whatever characters follow.
            context.getApp().getSettingsManager().setPrerelease(true);
            ToastUtil.showShortToast(context.getApplication(), "修改：预发布地址");
            return true;
        } else if (key.startsWith("493840")) {
            // 定义日志级别方法
            isChange = IydLog.setLevelFromString(key);
        }

        // Only the log-level branch sets isChange. Unmatched keys and keys failing the count
        // checks return false.
        return isChange;
    }

    /**
     * 测试命令弹出对话框
     */
    private static void showTestDialog(Context context, String key) {
        // The key is checked again, so only the dialog code builds and shows the report.
        if ("493837".equals(key)) {
            String msg = buildDiagnosticReport(context);
            // Any exception while showing the dialog is caught and ignored, so handleCommand still
            // returns true.
            try {
                new AlertDialog.Builder(context)
                        .setTitle(
                                context.getResources().getString(
                                        R.string.str_search_test))
                        .setMessage(msg)
                        .setNegativeButton(
                                context.getResources().getString(
                                        R.string.str_common_cancel),
                                new DismissClickListener()).show();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 生成诊断报告
     *
     * @return 报告内容
     */
    @SuppressWarnings("deprecation")
    private static String buildDiagnosticReport(Context context) {
        // The report is assembled in a fixed order: an app heading, then version, channel, user
        // and push fields, then a phone heading, then device, screen and SIM fields.
        String info = "";

        String appVersion = ChannelInfo.getVersionNameOrDefault(context);
        String appCode = ChannelInfo.getVersionCodeString(context);

        // These defaults appear in the report for any value the TelephonyManager reads below do
        // not reach.
        String sysImsi = "";
        String networkOperator = "";
        String imsi = "";
        String sn = "";
        String imsi1 = "";
        String sn1 = "";
        String imsi2 = "";
        String sn2 = "";
        String simSerialNumber="";
        int simstate = -1;
        // A throw keeps the values already read and leaves the rest at their defaults. For
        // example, if getSimSerialNumber throws, sysImsi and networkOperator keep their values,
        // simSerialNumber stays "" and simstate stays -1.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            sysImsi = tm.getSubscriberId();
            networkOperator = tm.getNetworkOperator();
            simSerialNumber = tm.getSimSerialNumber();
            simstate = tm.getSimState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These values come from LocaleUtil, separately from TelephonyManager. The numbered pairs
        // pass index 0 and 1.
        imsi = LocaleUtil.getImsi(context.getApplicationContext());
        sn = LocaleUtil.getSimSerial(context.getApplicationContext());
        imsi1 = LocaleUtil.getSimInfo(context.getApplicationContext(), 0);
        sn1 = LocaleUtil.getSimDetail(context.getApplicationContext(), 0);
        imsi2 = LocaleUtil.getSimInfo(context.getApplicationContext(), 1);
        sn2 = LocaleUtil.getSimDetail(context.getApplicationContext(), 1);

        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();

        info += context.getResources().getString(R.string.str_search_relevsoft);
        info += "AppVersion:" + appVersion + "\n";

        info += "AppCode:" + appCode + "\n";

        info += ShareStrings.format(context.getResources().getString(
                R.string.str_search_channel_num), ChannelInfo.getChannelNum(context.getApplicationContext())) + "\n";

        info += ShareStrings.format(context.getResources().getString(
                R.string.str_search_channel_type), ChannelInfo.getChannelType(context.getApplicationContext())) + "\n";
        info += ShareStrings.format(context.getResources().getString(
                R.string.str_search_channel_id), ChannelInfo.getFullChannelId(context.getApplicationContext())) + "\n";

        info += ShareStrings.format(context.getResources().getString(
                R.string.str_search_appid), ChannelInfo.getProductName(context.getApplicationContext())) + "\n";

        // The ID is read once and used in both lines. When it is empty, the MD5 line shows "无"
        // instead of a hash.
        String id = Prefs.getString(SPKey.USER_ID, "");
        info += ShareStrings.format(context.getResources().getString(
                R.string.str_search_username), id) + "\n";
        info += "书城id" + "MD5:"
                + (TextUtils.isEmpty(id) ? "无" : Md5Utils.md5String(id)) + "\n";

        // Shows "无" when no push token is stored.
        info += "信鸽token:"
                + Prefs.getString(SPKey.PUSH_TOKEN, "无") + "\n";

        // 首发模式
        if (releaseMode.equals("shouFa")) {
            info += "首发模式:" + "已开启" + "\n";
        } else {
            info += "首发模式:" + "未开启" + "\n";
        }

        info += context.getResources().getString(R.string.str_search_relevphone);

        info += ShareStrings.format(context.getResources().getString(
                R.string.str_search_apn), ChannelInfo.getNetworkType(context)) + "\n";

        info += ShareStrings.format(
                context.getResources().getString(R.string.str_search_model_name),
                android.os.Build.PRODUCT)
                + "\n";

        info += ShareStrings.format(context.getResources().getString(R.string.str_search_brand),
                android.os.Build.MANUFACTURER)
                + "\n";

        info += ShareStrings.format(context.getResources().getString(R.string.str_search_model),
                android.os.Build.MODEL)
                + "\n";

        info += "  os：android" + "\n";
        info += ShareStrings.format(
                context.getResources().getString(R.string.str_search_os_version),
                android.os.Build.VERSION.SDK_INT)
                + "\n";

        // Width and height in pixels from the display metrics read above, joined like "1080x1920".
        info += context.getResources().getString(R.string.str_search_screen)
                + dm.widthPixels + "x" + dm.heightPixels + "\n";

        // Prints the integer densityDpi followed by the density scale factor.
        info += context.getResources().getString(R.string.str_search_screendpi)
                + dm.densityDpi + " " + "SCALE:" + dm.density + "\n";

        info += ShareStrings.format(context.getResources().getString(R.string.str_search_imei),
                LocaleUtil.getIMEI(context.getApplicationContext()))
                + "\n";
        info += ShareStrings.format(context.getResources().getString(
                R.string.str_search_operator_id), networkOperator) + "\n";
        info += ShareStrings.format(
                context.getResources().getString(R.string.str_search_simstate),
                simstate)
                + "\n";
        // The Sys lines come from TelephonyManager, and Imsi and SN come from LocaleUtil, so both
        // sources appear side by side.
        info += "  " + "SysImsi：" + sysImsi + "\n";
        info += "  " + "SysSN：" + simSerialNumber + "\n";
        info += "  " + "Imsi：" + imsi + "\n";
        info += "  " + "SN：" + sn + "\n";
        // The numbered lines are left out when LocaleUtil returns null, while the lines above are
        // always printed, even when they hold null.
        if (imsi1 != null) {
            info += "  " + "Imsi1：" + imsi1 + "\n";
        }
        if (sn1 != null) {
            info += "  " + "SN1：" + sn1 + "\n";
        }
        if (imsi2 != null) {
            info += "  " + "Imsi2：" + imsi2 + "\n";
        }
        if (sn2 != null) {
            info += "  " + "SN2：" + sn2 + "\n";
        }

        // Plain text with newline separators, used as the dialog message.
        return info;
    }
}
