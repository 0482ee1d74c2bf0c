/*
 * Storage full dialog that cannot be cancelled. It names the storage as phone or SD card and
 * appends the full message. Its exit button gets the default tag exit_app and a
 * SdCardExitClickListener.
 */
package com.belderix.iydtools.app;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import com.belderix.iydtools.AppResources.IdIds;
import com.belderix.iydtools.AppResources.LayoutIds;
import com.belderix.iydtools.AppResources.StringIds;
import com.belderix.iydtools.AppResources.StyleIds;
import com.belderix.iydtools.utils.StoragePaths;

public class IydSdCardDialog extends IydBaseDialog {

    IydBaseActivity activity;
    private TextView exitView;

    public IydSdCardDialog(IydBaseActivity activity) {
        super(activity, StyleIds.CustomDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.sdcard_dialog_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        exitView = (TextView) findViewById(IdIds.sdcard_exit);
        TextView contentView = (TextView) findViewById(IdIds.sdcard_content);
        Resources res = activity.getResources();
        // The workspace counts as phone storage when its path equals the primary external storage
        // directory; any other path is named as the SD card.
        boolean isEmulatedStoragePath = StoragePaths.getWorkspace().equals(
                Environment.getExternalStorageDirectory().getAbsolutePath());
        String storageName = isEmulatedStoragePath ? res.getString(StringIds.str_phone_storage) : res
                .getString(StringIds.str_sdcard_storage);
        String content = storageName + res.getString(StringIds.str_storage_full);

        contentView.setText(content);
        // onCreate runs inside the first super.show call, before IydBaseDialog tracks the hit, so
        // this tag is already in the default map when it is reported.
        putItemTag(Integer.valueOf(IdIds.sdcard_exit), "exit_app");
        exitView.setOnClickListener(new SdCardExitClickListener(this));
    }

}
