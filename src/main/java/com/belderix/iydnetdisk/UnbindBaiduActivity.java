/*
 * Full-screen confirmation screen for unbinding the Baidu disk. It plays the menu slide animation,
 * shows its layout and hands its cancel and confirm buttons to listener classes given this
 * activity. removeDisk only records the outcome as a tracking event filed under
 * IydNetDiskListActivity.
 */
package com.belderix.iydnetdisk;

import android.os.Bundle;
import android.view.WindowManager;

import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.EventTracker;

public class UnbindBaiduActivity extends IydBaseActivity {
    String accountName = null;
    String diskTag = "BaiDuDisk";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.reader_menu_in, R.anim.reader_menu_out);
        setContentView(R.layout.unbind_baidu);
        findViewById(R.id.unbind_baidu_cancel).setOnClickListener(new UnbindCancelListener(this));
        findViewById(R.id.unbind_baidu_yes).setOnClickListener(new UnbindConfirmListener(this));
    }

    final void removeDisk(String category, boolean result) {
        logUnbind("remove", category, result);
    }

    private void logUnbind(String action, String category, boolean result) {
        // The tracker receives the outcome as the string "1" for success or "0" otherwise.
        String resultStr = result ? "1" : "0";
        EventTracker.trackIntegrationEvent(IydNetDiskListActivity.class, action, category, resultStr);
    }
}
