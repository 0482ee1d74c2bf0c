/*
 * Fetches a logo image for a logged-in user when the stored last-logo day differs from today's
 * month/day string. It then requests ApiUrls.URL with tag 164 through the settings manager and
 * hands a LogoImageCallback this action, the app root folder and a calendar. delFiles and
 * copyBytes are package-level helpers for clearing a folder and writing a bitmap as JPEG.
 */
package com.belderix.iyd.pellevex.app;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.belderix.iydcore.event.app.AutoLogoEvent;
import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;

import org.zeroturnaround.zip.commons.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@TargetApi(8)
public class AutoLogoImageAction extends BaseAction {

    public AutoLogoImageAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(AutoLogoEvent event) {
        if (event.isValid()) {
            // With no stored user id, nothing is fetched.
            if (TextUtils.isEmpty(Prefs.getString(SPKey.USER_ID, null))) {
                return;
            }
            Calendar calendar = Calendar.getInstance();
            String loadedDay = Prefs.getString(SPKey.LAST_LOGO_TIME, "");
            // The key holds only month and day, for example "3/7", so a value saved on the same
            // date in an earlier year also counts as today.
            if (!loadedDay.equals(getStringDay(calendar))) {
                getIydImage();
            } else {
                return;
            }
        }
    }

    private void getIydImage() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("tag", "164");
        map.put("withoutCount", "false");
        final Calendar calendar = Calendar.getInstance();
        String autoLogoPath = BookFilePathUtils.getAppRootPath();
        final File autoLogoFile = new File(autoLogoPath);
        // The root folder is created before the request so a later write into it has a directory
        // to land in.
        if (!autoLogoFile.exists()) {
            autoLogoFile.mkdirs();
        }
        mIydApp.getSettingsManager().get(ApiUrls.URL, AutoLogoImageAction.class, "autoLogoId", map, new LogoImageCallback(this, autoLogoFile, calendar, autoLogoPath));
    }

    final void delFiles(File f) {
        File[] files = f.listFiles();
        // listFiles gives null when the path is not a readable directory; len becomes 0 then and
        // nothing is deleted. Only direct children are removed, and File.delete fails on a
        // non-empty subfolder.
        int len = (files == null) ? 0 : files.length;
        for (int i = 0; i < len; i++) {
            files[i].delete();
        }
    }

    final String getStringDay(Calendar currentC) {
        // The passed calendar is reset to now, so the caller's calendar is changed by this call.
        currentC.setTimeInMillis(System.currentTimeMillis());
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; January 5 yields "1/5".
        int month = currentC.get(Calendar.MONTH) + 1;
        int day = currentC.get(Calendar.DAY_OF_MONTH);
        return new StringBuilder().append(month).append("/").append(day).toString();
    }

    final boolean copyBytes(Bitmap bitmap, File target) {
        FileOutputStream out = null;
        boolean isSucc = false;
        if (bitmap != null) {
            try {
                out = new FileOutputStream(target);
                // Written as JPEG at quality 75.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
                out.flush();
                isSucc = true;
            } catch (IOException e) {
                e.printStackTrace();
                isSucc = false;
            } finally {
                IOUtils.closeQuietly(out);
                // The bitmap is recycled whether or not the write succeeded, so callers must not
                // use it afterwards. A null bitmap returns false and leaves target untouched.
                bitmap.recycle();
            }
        }
        return isSucc;
    }
}
