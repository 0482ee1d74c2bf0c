/*
 * Shows a full-screen popup that offers to download an extraction plugin. onCreate binds four
 * views to listener objects, each given this activity. When a DownloadRarEvent reaches
 * onEventBackgroundThread, it shows a loading dialog and has the settings manager fetch a zip to
 * the path from StoragePaths.
 */
package com.belderix.iydfileimport;

import android.os.Bundle;
import android.view.WindowManager;

import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

public class DownLoadRarActivity extends IydBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is inflated into a full-screen
        // window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.reader_menu_in,
                R.anim.reader_menu_out);
        setContentView(R.layout.activity_down_load_rar);

        // The outer layout and the inner popup get separate listeners, so taps on each can be
        // handled differently.
        findViewById(R.id.root_layout).setOnClickListener(new CloseActivityClickListener(this));
        findViewById(R.id.pop_rar_layout).setOnClickListener(new DownloadClickListener(this));
        findViewById(R.id.rar_plugin_downloa_ok).setOnClickListener(new DownLoadStartListener(this));
        findViewById(R.id.rar_plugin_downloa_cancel).setOnClickListener(new DownLoadCancelListener(this));
    }

    // Downloads the unzip plugin archive into the rar plugin path
    public void onEventBackgroundThread(DownloadRarEvent downloadRarEvent) {
        showLoadingDialog(getString(R.string.str_doing), false);
        IydLog.i("rardebug", "hello");
        String rarPath = StoragePaths.getLibP7zipZipPath();
        IydLog.i("rardebug", "rarPath===" + rarPath);
        // The callback receives the target path twice and the original event, so it has what it
        // needs once the download finishes.
        mApp.getSettingsManager().download("https://cdn.example/M01/5D/B5/p4YBAFcqnROAJdgmAAdS46GJgBg237/libp7zip.zip",
                getClass(), "解压插件", new RarDownloadCallback(this,
                        rarPath, true, "解压插件", rarPath, downloadRarEvent));
    }
}
