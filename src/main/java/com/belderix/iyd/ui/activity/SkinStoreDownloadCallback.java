/*
 * File-download callback for one skin started from the store. Progress, failure and success each
 * find the matching entry in the activity's skinList by skinName, update its percent or state,
 * send message 100 to the activity's handler and post a SkinStateEvent. Failure sets state 1 and
 * success state 3, which the store's state button handles as download and use. Only the first
 * entry with a matching name changes, and with no match nothing after the toast happens.
 */
package com.belderix.iyd.ui.activity;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydcore.event.skin.SkinStateEvent;
import com.belderix.iydcore.model.SkinInfo;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.FileDownloadCallback;
import com.belderix.iydtools.utils.IydLog;

import java.io.File;

class SkinStoreDownloadCallback extends FileDownloadCallback {
    final SkinStoreActivity activity;
    /**
     * The skin this download is for; its skinName is the lookup key, and this object, not the list
     * entry, is what each SkinStateEvent carries.
     */
    final SkinInfo downloadSkin;

    SkinStoreDownloadCallback(final SkinStoreActivity activity, final String url, final SkinInfo downloadSkin) {
        super(url);
        this.activity = activity;
        this.downloadSkin = downloadSkin;
    }

    @Override
    public void onFailure(final int code, final String message, final Throwable error) {
        ToastUtil.showShortToast(this.activity.mApp, this.activity.getString(R.string.down4));
        for (final SkinInfo skinInfo : this.activity.skinList) {
            if (this.downloadSkin.skinName.equals(skinInfo.skinName)) {
                skinInfo.state = 1;
                IydLog.d("downlaod" + this.downloadSkin.skinName);
                this.activity.mHandler.sendEmptyMessage(100);
                final SkinStateEvent stateEvent = new SkinStateEvent(this.downloadSkin);
                this.activity.mEvent.post(stateEvent);
                return;
            }
        }
    }

    @Override
    public void onProgress(final long progress, final long total, final long speed) {
        for (final SkinInfo skinInfo : this.activity.skinList) {
            if (this.downloadSkin.skinName.equals(skinInfo.skinName)) {
                // Multiplying before dividing keeps integer precision: progress 512 of 2048 gives
                // 51200 / 2048 = 25, while 512 / 2048 * 100 would give 0. total must be nonzero,
                // since long division by zero throws.
                skinInfo.percent = (int)(100L * progress / total);
                this.activity.mHandler.sendEmptyMessage(100);
                final SkinStateEvent stateEvent = new SkinStateEvent(this.downloadSkin);
                this.activity.mEvent.post(stateEvent);
                break;
            }
        }
    }

    @Override
    public void onSuccess(final int code, final okhttp3.Headers response, final File file) {
        ToastUtil.showShortToast(this.activity.mApp, this.activity.getString(R.string.down3));
        for (final SkinInfo skinInfo : this.activity.skinList) {
            if (this.downloadSkin.skinName.equals(skinInfo.skinName)) {
                skinInfo.state = 3;
                IydLog.d("downlaod success" + this.downloadSkin.skinName);
                this.activity.mHandler.sendEmptyMessage(100);
                this.activity.reportSkinDownload(this.downloadSkin.skinId);
                final SkinStateEvent stateEvent = new SkinStateEvent(this.downloadSkin);
                this.activity.mEvent.post(stateEvent);
                break;
            }
        }
    }
}
