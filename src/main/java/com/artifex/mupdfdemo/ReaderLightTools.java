/*
 * Keeps the reader's screen brightness and its mode in preferences and applies them to one
 * activity's window. Brightness is handled as a percentage from 0 to 100 and written to the window
 * as a fraction from 0 to 1; the system setting, read on a 0 to 255 scale, is converted to a
 * percentage first. useSystemLight and useCustomLight each apply a value and set the two mode
 * flags together, so after either call exactly one flag is true.
 */
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

/**
 * 阅读器的亮度调节工具类
 */

public class ReaderLightTools {

    public static boolean getIsSetLight() {
        return Prefs.getBoolean(SPKey.PDF_READER_IS_LIGHT_VALUE, false);
    }

    public static void setIsSetLight(boolean isLight) {
        Prefs.putBoolean(SPKey.PDF_READER_IS_LIGHT_VALUE, isLight);
    }

    /**
     * Floor for brightness applied through setSysLight and useSystemLight; the stored custom value
     * defaults to twice this, 10 percent.
     */
    public static float minBrightness = 5.0f;

    public static float getThLightValue() {
        return Prefs.getFloat(SPKey.PDF_READER_LIGHT_VALUE, minBrightness * 2);
    }

    public static void setThLightValue(float lightValue) {
        Prefs.putFloat(SPKey.PDF_READER_LIGHT_VALUE, lightValue);
    }

    public static boolean getIsSystemLight() {
        return Prefs.getBoolean(SPKey.PDF_READER_IS_SYSTEM_LIGHT_VALUE, true);
    }

    public static void setIsSystemLight(boolean systemLight) {
        Prefs.putBoolean(SPKey.PDF_READER_IS_SYSTEM_LIGHT_VALUE, systemLight);
    }

    /**
     * Applies the system brightness, raised to at least minBrightness, and records that system mode
     * is in use.
     */
    public static void useSystemLight(Activity activity) {
        // Already a percentage, e.g. 128 on the system scale gives 128 * 100 / 255 = 50.
        int sysvalue = getSystemLight(activity);

        if (sysvalue < minBrightness) {
            sysvalue = (int) minBrightness;
        }

        setSysLight(sysvalue, activity);

        setIsSetLight(false);
        setIsSystemLight(true);
    }

    public static void useCustomLight(Activity activity) {
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Turns the stored percentage into a fraction, e.g. the default 10 becomes 0.1; the
            // value is not clamped here.
            lp.screenBrightness = getThLightValue() / 100;
            activity.getWindow().setAttributes(lp);
        }

        setIsSetLight(true);
        setIsSystemLight(false);

    }

    /**
     * Clamps value to the range minBrightness to 100, then applies it as a fraction of 1.0.
     */
    public static void setSysLight(float value, Activity activity) {
        // Example: 3 is raised to 5 and applied as 0.05, while 150 is cut to 100 and applied as
        // 1.0.
        if (value < minBrightness) {
            value = minBrightness;
        } else if (value > 100) {
            value = 100;
        }

        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.screenBrightness = value / 100;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * 获取当前中系统的亮度的值
     */
    public static int getSystemLight(Activity activity) {
        // Falls back to 255, full brightness, when the setting can't be read, so the method then
        // returns 100.
        int brightness = 255;

        try {
            brightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
        }

        // Integer arithmetic truncates, e.g. 200 * 100 / 255 = 78.
        return brightness * 100 / 255;
    }

}
