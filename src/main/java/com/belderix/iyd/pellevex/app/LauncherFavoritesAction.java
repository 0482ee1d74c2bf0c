/*
 * On an ActivityStartEvent, broadcasts a launcher request to remove the home-screen shortcut named
 * after the app that targets the started activity class. Only while the SHOW_SHORTCUT flag is
 * still true, which it is by default, it then broadcasts a request to install that shortcut and
 * clears the flag.
 */
package com.belderix.iyd.pellevex.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.belderix.iyd.R;
import com.belderix.iydcore.event.stat.ActivityStartEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.app.BaseAction;

public class LauncherFavoritesAction extends BaseAction {

    public LauncherFavoritesAction(Context mIydApp) {
        super(mIydApp);
    }

    public void onEventBackgroundThread(ActivityStartEvent event) {
        if (event.isValid()) {
            // Removal is sent on every valid event, even after the flag is cleared.
            delShortcut(event.className);
            boolean isShowShortcut = Prefs.getBoolean(SPKey.SHOW_SHORTCUT, true);
            if (isShowShortcut) {
                addShortcut(event.className);
                // The flag is cleared right after the broadcast, whatever the launcher does with
                // it, so later events only send removals.
                Prefs.putBoolean(SPKey.SHOW_SHORTCUT, false);
            }
        }
    }

    private void addShortcut(String shortcutName) {
        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        Intent.ShortcutIconResource iconResource = android.content.Intent.ShortcutIconResource.fromContext(
                mIydApp, R.drawable.app_icon);

        shortcutIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", iconResource);
        shortcutIntent.putExtra("android.intent.extra.shortcut.NAME", mIydApp.getResources()
                .getString(R.string.app_name));
        // duplicate false asks the launcher not to add a second shortcut with the same name.
        shortcutIntent.putExtra("duplicate", false);

        // className must name an activity class inside this app's package for the shortcut to
        // resolve.
        ComponentName comp = new ComponentName(mIydApp.getPackageName(), shortcutName);
        // NEW_TASK is required because the launcher starts this intent outside any task of this
        // app.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(comp).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", intent);
        mIydApp.sendBroadcast(shortcutIntent);
    }

    private void delShortcut(String shortcutName) {
        Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        shortcut.putExtra("android.intent.extra.shortcut.NAME", mIydApp.getResources()
                .getString(R.string.app_name));
        ComponentName comp = new ComponentName(mIydApp.getPackageName(), shortcutName);
        // This removal intent uses ACTION_VIEW, while addShortcut uses ACTION_MAIN with the
        // launcher category.
        shortcut.putExtra("android.intent.extra.shortcut.INTENT",
                new Intent(Intent.ACTION_VIEW).setComponent(comp));
        mIydApp.sendBroadcast(shortcut);
    }

}
