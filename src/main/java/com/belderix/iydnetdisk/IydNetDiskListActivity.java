/*
 * Lists the net disks and routes a tap on one. Each row's position is its disk index, so there is
 * one row, Baidu, at DISK_BAIDU. A bound disk opens IydNetDiskFileListActivity at "/apps/Belderix"
 * through openFileList, and an unbound one starts BaiduOAuth with BaiduOAuthCallback.
 * postDiskResult and logUsage serve that sign-in result: one returns to the main thread, the other
 * records success as "1" or "0".
 */
package com.belderix.iydnetdisk;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.oauth.BaiduOAuth;
import com.belderix.iydnetdisk.util.NetworkUtil;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.EventTracker;

/**
 * List of net disks. A bound disk opens its file list; an unbound one starts the sign-in, whose
 * callback opens the list or closes this screen.
 */
public class IydNetDiskListActivity extends IydBaseActivity implements AdapterView.OnItemClickListener {
    /** Shared extras handed to the file list. */
    Bundle extras = new Bundle();
    /**
     * Row title of the Baidu disk, read once from resources.
     */
    String baiduDiskName;
    /**
     * Read once in onCreate; the bound check in onItemClick reads the stored token again on every
     * tap.
     */
    String baiduAccessToken;
    DiskListAdapter diskListAdapter;
    /**
     * Main-looper handler, so postDiskResult can be called from any thread.
     */
    Handler listHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netdisk_list_activity_layout);
        baiduDiskName = getString(R.string.str_net_disk_baidu);
        // Null when no token has been stored.
        baiduAccessToken = Prefs.getString(SPKey.NETDISK_BAIDU_TOKEN, null);
        listHandler = new ListActivityHandler(this, Looper.getMainLooper());
        // Row order is the disk index: row 0 is Baidu.
        String[] names = {baiduDiskName};
        Drawable[] logos = {getResources().getDrawable(R.drawable.baidu_disk)};
        // Names and logos are parallel arrays indexed by row position.
        diskListAdapter = new DiskListAdapter(this, names, logos, false);
        ListView diskListView = (ListView) findViewById(R.id.get_type_listview);
        diskListView.setAdapter(diskListAdapter);
        diskListView.setOnItemClickListener(this);
        findViewById(R.id.disk_close_layout).setOnClickListener(new CloseListListener(this));
        putItemTag(R.id.get_type_listview, "netdisk_list_item");
        putItemTag(R.id.disk_close_layout, "netdisk_list_close");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The binding may have changed on another screen.
        diskListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any other row only records the click.
        if (position == NetworkUtil.DISK_BAIDU) {
            if (NetworkUtil.isDiskBound(this, NetworkUtil.DISK_BAIDU)) {
                openFileList("/apps/Belderix", NetworkUtil.DISK_BAIDU);
            } else {
                new BaiduOAuth().startOAuth(this, new BaiduOAuthCallback(this));
            }
        }
        // The click is tracked whatever the row or binding state.
        EventTracker.trackActivityClick(this, getItemTag(R.id.get_type_listview));
    }

    /**
     * Opens the file list of a disk at a path; the list reads them from the "diskFileList" bundle.
     */
    final void openFileList(String path, int diskIndex) {
        // extras is a field, so each call overwrites the same bundle's keys before attaching it.
        extras.putString("currentPath", path);
        extras.putInt("diskIndex", diskIndex);
        Intent intent = new Intent(this, IydNetDiskFileListActivity.class);
        intent.putExtra("diskFileList", extras);
        startActivity(intent);
    }

    /** Shows a message and ends the loading dialog on the main thread. */
    final void postDiskResult(int titleResId) {
        // PostResultRunnable runs on the main looper, whatever thread calls this.
        listHandler.post(new PostResultRunnable(this, titleResId));
    }

    /** Records a binding attempt as "1" or "0", as the unbind screen does. */
    final void logUsage(String action, String category, boolean result) {
        // For example, result true is recorded as "1".
        EventTracker.trackIntegrationEvent(IydNetDiskListActivity.class, action, category, result ? "1" : "0");
    }
}
