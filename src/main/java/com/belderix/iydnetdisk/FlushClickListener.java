/*
 * Refresh item in the more popup: it posts a RefreshEvent on the popup's event bus and then
 * dismisses the popup.
 */
package com.belderix.iydnetdisk;

import android.view.View;

class FlushClickListener implements View.OnClickListener {
    final IydNetDiskMorePop popup;

    FlushClickListener(IydNetDiskMorePop popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.mEvent.post(new RefreshEvent());
        popup.dismiss();
    }

}
