/*
 * Handles disk-listing results on the disk list activity's looper. Codes 1 and 2 read a file info
 * list from the message data under "fileinfoList" and succeed only when arg2 is 200; code 2 also
 * needs a non-null obj. On success, code 1 stores the list, root path and disk index 1 in the
 * activity's extras and posts a BookListEvent. Code 2 opens the file list at the root of disk 2.
 * Failures post an obtain-book error.
 */
package com.belderix.iydnetdisk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belderix.iydcore.event.importfile.BookListEvent;

import java.io.Serializable;
import java.util.List;

/**
 * Message handler.
 */
class ListActivityHandler extends Handler {
    final IydNetDiskListActivity activity;

    ListActivityHandler(IydNetDiskListActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // arg2 serves as a status code, and any value other than 200 takes the error
                // branch.
                if (msg.arg2 == 200) {
                    List fileinfoList = (List) msg.getData().getSerializable(
                            "fileinfoList");
                    activity.extras.putSerializable("diskFileList", (Serializable) fileinfoList);
                    activity.extras.putString("currentPath", "/");
                    activity.extras.putInt("diskIndex", 1);
                    activity.mEvent.post(new BookListEvent());
                    activity.diskListAdapter.notifyDataSetChanged();
                } else {
                    activity.postDiskResult(ResourceIds.StringIds.str_net_disk_obtain_book_error);
                }
                // The loading dialog is dismissed on success and failure alike.
                activity.dismissLoadingDialog();
                break;
            case 2:
                if (msg.arg2 == 200 && msg.obj != null) {
                    List fileinfoList = (List) msg.getData().getSerializable(
                            "fileinfoList");
                    Bundle extras = new Bundle();
                    extras.putSerializable("diskFileList", (Serializable) fileinfoList);
                    extras.putString("currentPath", "/");
                    extras.putInt("diskIndex", 2);

                    activity.diskListAdapter.notifyDataSetChanged();
                    activity.openFileList("/", 2);
                } else {
                    activity.postDiskResult(ResourceIds.StringIds.str_net_disk_obtain_book_error);
                }
                activity.dismissLoadingDialog();
                break;
        }
    }
}
