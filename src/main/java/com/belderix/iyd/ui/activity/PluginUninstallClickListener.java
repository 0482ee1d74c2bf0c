/*
 * Confirm handler in the plugin centre popup that both uninstalls plugins and cancels their
 * downloads. After dismissing the popup, it cancels the settings request named pluginName and
 * deletes the given plugin file. It then either opens the system uninstall screen for an external
 * package, for wps_plugin with action "uninstall", or marks that plugin's download as cancelled on
 * the activity. The click is tracked as an uninstall or a cancel by comparing the action button's
 * text with the uninstall label.
 */
package com.belderix.iyd.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydtools.event.RefreshPluginsDownLoadUiEvent;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Md5Utils;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

class PluginUninstallClickListener implements View.OnClickListener {
    final PluginCentricActivity activity;
    final PopupWindow window;
    final String pluginName;
    final String pluginId;
    final String pluginAction;
    final File pluginFile;
    /**
     * Its current label, not pluginAction, decides which tracking tag is sent.
     */
    final Button actionButton;

    PluginUninstallClickListener(PluginCentricActivity activity,
                                 PopupWindow window, String pluginName, File pluginFile,
                                 String pluginId, String pluginAction, Button actionButton) {
        this.activity = activity;
        this.window = window;
        this.pluginName = pluginName;
        this.pluginFile = pluginFile;
        this.pluginId = pluginId;
        this.pluginAction = pluginAction;
        this.actionButton = actionButton;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();

        activity.mApp.getSettingsManager().cancelRequest(pluginName);

        // A null pluginFile skips the delete; the else branch below declares its own local
        // pluginFile, which hides this field.
        if (pluginFile != null) {
            activity.println("showPluginsPop:删除插件文件:" + pluginId);
            pluginFile.delete();
        }

        // pluginId and pluginAction must not be null, since equals is called on both.
        if (pluginId.equals("wps_plugin") && pluginAction.equals("uninstall")) {
            activity.println("showPluginsPop:卸载wps");

            Intent uninstallIntent = new Intent();
            // ACTION_DELETE with a package: URI opens the system uninstall prompt; the user still
            // has to confirm it.
            Uri packageURI = Uri.parse("package:" + "cn.wps.moffice_eng");

            uninstallIntent.setAction(Intent.ACTION_DELETE);
            uninstallIntent.setData(packageURI);
            activity.startActivity(uninstallIntent);
        } else {
            activity.println("取消下载：" + pluginId);

            File pluginFile = null;
            if (pluginId.equals("speak_plugin")) {
                // Each known plugin sets its own cancelled flag on the activity and points at the
                // file its download writes to.
                activity.speakCancelled = true;
                pluginFile = new File(StoragePaths.getMscZipPath());
            } else if (pluginId.equals("pdf_plugin")) {
                activity.pdfCancelled = true;
                pluginFile = new File(StoragePaths.getLibMupdfZipPath());
            } else if (pluginId.equals("wps_plugin")) {
                activity.wpsCancelled = true;
                // The file name is the MD5 of the download URL plus ".apk", so the same URL always
                // maps to the same path.
                pluginFile = new File(StoragePaths.getDownloadDir()
                        + Md5Utils.md5String("http://hoplink.ksosoft.com/tt32w3") + ".apk");
            }

            // A readable file already on disk counts as finished, so no cancel event is posted;
            // otherwise the UI gets a "cancel" refresh for this plugin id.
            if (pluginFile.exists() && pluginFile.canRead()) {
                activity.println("已经下载完了");
            } else {
                activity.mEvent.post(new RefreshPluginsDownLoadUiEvent(
                        pluginId, "cancel"));
            }
        }

        // For example, during a download the button shows a label other than the uninstall string,
        // so the tag becomes plugin_centric_cancel_download_ plus the plugin id.
        if (actionButton.getText().toString().equals(
                activity.getString(R.string.str_main_plugin_centric_uninstall_plugin))) {
            EventTracker.trackActivityClick(activity,
                    "plugin_centric_uninstall_" + pluginId);
        } else {
            EventTracker.trackActivityClick(activity,
                    "plugin_centric_cancel_download_" + pluginId);
        }
    }
}
