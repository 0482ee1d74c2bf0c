/*
 * Deferred check on the reader activity that decides which first-run hint to show, and acts only
 * when the activity is alive and resumed.
 */
package ui;

import android.os.Build;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

class GuideCheckTask implements Runnable {
    final IydReaderActivity activity;

    GuideCheckTask(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // isDestroyed() is only available from API 17.
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed()) && activity.isHasResume()) {
                // READER_GUIDE_UI defaults to true and is set to false when the guide is
                // dismissed, so the font tip appears here only on later runs.
                if (!Prefs.getBoolean(SPKey.READER_GUIDE_UI, true))
                    activity.showFontTip();
                // A guide is shown only when skipGuide is set: devices up to API 10 use
                // showGuideIfNeeded, and newer ones use the orientation-based guide.
                if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) && (activity.skipGuide))
                    activity.showGuideIfNeeded();
                else if (activity.skipGuide)
                    activity.showGuideByOrientation();
            }
        } catch (Throwable e) {
            // Any Throwable from the checks is printed and ignored.
            e.printStackTrace();
        }
    }

}
