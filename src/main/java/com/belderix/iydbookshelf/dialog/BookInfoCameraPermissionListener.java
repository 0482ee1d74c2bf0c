/*
 * On click, builds a PermissionRequestEvent for the camera permission and attaches a callback that
 * later calls the book info dialog's onCoverChangeClick with the same view. It then posts the
 * request with the activity's class as its source, so the cover change is not started here.
 */
package com.belderix.iydbookshelf.dialog;

import android.Manifest;
import android.view.View;

import com.belderix.iydcore.event.common.PermissionRequestEvent;
import com.belderix.iydtools.app.IydBaseActivity;

class BookInfoCameraPermissionListener implements View.OnClickListener {
    final BookInfoDialog bookInfoDialog;

    BookInfoCameraPermissionListener(BookInfoDialog dialog) {
        bookInfoDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PermissionRequestEvent request = new PermissionRequestEvent();
        request.callback = new BookInfoCameraPermissionCallback(this, v);
        request.permissions.add(Manifest.permission.CAMERA);

        final IydBaseActivity ctx = bookInfoDialog.activity;
        request.sourceClass = ctx.getThisClass();
        ctx.getEventBus().post(request);
    }
}
