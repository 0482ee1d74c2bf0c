/*
 * Confirms unbinding the Baidu disk. It clears the stored token and account name, removes the disk
 * entry, and closes both this screen and the active file list. It then shows a toast.
 */
package com.belderix.iydnetdisk;

import android.view.View;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.IydLog;

class UnbindConfirmListener implements View.OnClickListener {
    final UnbindBaiduActivity activity;

    UnbindConfirmListener(UnbindBaiduActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This writes null to the same key that BaiduOAuthCallback fills on sign-in.
        Prefs.putString(SPKey.NETDISK_BAIDU_TOKEN, null);
        activity.accountName = null;
        IydLog.i("netdisk", "unbind_baidu_yes");
        activity.removeDisk(activity.diskTag, true);
        IydLog.i("ddqq", "unbind_baidu_yes===" + activity.accountName);
        activity.finish();
        // Relies on the static activeInstance, so the file list activity must exist when this
        // runs.
        IydNetDiskFileListActivity.activeInstance.finish();
        activity.overridePendingTransition(ResourceIds.AnimIds.abc_fade_in,
                ResourceIds.AnimIds.abc_fade_out);
        ToastUtil.showShortToast(activity.mApp, "解绑成功");
    }
}
