package com.belderix.iydnetdisk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenDiskHelpListener implements View.OnClickListener {
    final NetDiskUsinghelpActivity activity;

    OpenDiskHelpListener(NetDiskUsinghelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens disk index 0 at "/apps/Belderix". The extras are nested as a Bundle under
        // "diskFileList", so the receiver reads that bundle first.
        Intent diskIntent = new Intent(activity, IydNetDiskFileListActivity.class);
        Bundle extras = new Bundle();
        extras.putString("currentPath", "/apps/Belderix");
        extras.putInt("diskIndex", 0);
        diskIntent.putExtra("diskFileList", extras);
        activity.startActivity(diskIntent);
    }
}
