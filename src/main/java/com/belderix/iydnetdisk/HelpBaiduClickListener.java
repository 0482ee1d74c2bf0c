/*
 * Help item in the more popup: it opens the usage-help screen from the popup's context and
 * dismisses the popup.
 */
package com.belderix.iydnetdisk;

import android.content.Intent;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class HelpBaiduClickListener implements View.OnClickListener {
    final IydNetDiskMorePop popup;

    HelpBaiduClickListener(IydNetDiskMorePop popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(popup.mContext, NetDiskUsinghelpActivity.class);
        popup.mContext.startActivity(intent);
        popup.dismiss();
        // The click is tracked against the static activeInstance of the file list activity, not
        // against the popup's context.
        EventTracker.trackActivityClick(IydNetDiskFileListActivity.activeInstance,
                popup.getItemTag(ResourceIds.ViewIds.help_baidu));
    }
}
