/*
 * Decides whether the bookshelf entry is shown, and reads and writes the stored entry value in
 * Prefs. All three public methods branch the same way, so the show check, the getter and the
 * setter always use the same key. With the one hard-coded tag prefix, or when isBookshelfEnabled
 * is true, the key is BOOKSHELF_ENTRY (default 0). Otherwise it is BOOKSHELF_START (default 1).
 */
package com.belderix.iyd.download;

import android.app.Application;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.IydLog;

public class BookshelfEntryHelper {

    /**
     * With the hard-coded tag prefix, network state and force are ignored, and only a stored entry
     * of 1 shows the shelf. On the enabled-shelf path the network must be available and either
     * force is true or the entry is 1. For example, entry 0 with force false gives false, and
     * entry 0 with force true and network up gives true.
     */
    public static boolean shouldShowBookshelf(Application app, boolean force) {
        boolean result;
        String tag = IydLog.getTagPrefix();
        if ("AiXiaoShuo".equals(tag)) {
            int entry = Prefs.getInt(SPKey.BOOKSHELF_ENTRY, 0);
            result = entry == 1;
        } else {
            boolean haveShelf = isBookshelfEnabled(app);
            if (haveShelf) {
                int entry = Prefs.getInt(SPKey.BOOKSHELF_ENTRY, 0);
                result = NetworkUtils.isNetworkAvailable(app)
                        && (force || entry == 1);
            } else {
                result = NetworkUtils.isNetworkAvailable(app)
                        && Prefs.getInt(SPKey.BOOKSHELF_START, 1) != 0;
            }
        }
        return result;
    }

    /**
     * Returns the raw stored value from whichever key the current branch uses, so a value written
     * by setBookshelfEntry reads back unchanged.
     */
    public static int getBookshelfEntry(Application app) {
        int result;
        String tag = IydLog.getTagPrefix();
        if ("AiXiaoShuo".equals(tag)) {
            result = Prefs.getInt(SPKey.BOOKSHELF_ENTRY, 0);
        } else {
            boolean haveShelf = isBookshelfEnabled(app);
            if (haveShelf) {
                result = Prefs.getInt(SPKey.BOOKSHELF_ENTRY, 0);
            } else {
                result = Prefs.getInt(SPKey.BOOKSHELF_START, 1);
            }
        }
        return result;
    }

    public static void setBookshelfEntry(Application app, int entry) {
        String tag = IydLog.getTagPrefix();
        if ("AiXiaoShuo".equals(tag)) {
            Prefs.putInt(SPKey.BOOKSHELF_ENTRY, entry);
        } else {
            boolean haveShelf = isBookshelfEnabled(app);
            if (haveShelf) {
                Prefs.putInt(SPKey.BOOKSHELF_ENTRY, entry);
            } else {
                Prefs.putInt(SPKey.BOOKSHELF_START, entry);
            }
        }
    }

    // 书架入口始终开启
    private static boolean isBookshelfEnabled(Application app) {
        return true;
    }

}
