/*
 * Runs after a booklist-create request and reads the success flag and activity held by a
 * CreateBookListCallback. On success it shows a toast and opens the add-book flow for the new
 * booklistId. On failure it shows a failure toast.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import com.app.booklist.res.ResourceIds;
import com.belderix.iydtools.ToastUtil;

class CreateBookListResultRunnable implements Runnable {

    final CreateBookListCallback createTask;


    CreateBookListResultRunnable(CreateBookListCallback createTask) {
        this.createTask = createTask;
    }


    @Override
    public void run() {
        if (createTask.success) {
            ToastUtil.showShortToast(createTask.activity.mApp, createTask.activity.getResources().getString(ResourceIds.StringRes.str_share_shudan_creat_sussess));
            createTask.activity.startAddBook(createTask.activity.booklistId);
        } else {
            ToastUtil.showShortToast(createTask.activity.mApp, createTask.activity.getResources().getString(ResourceIds.StringRes.str_share_shudan_creat_faild));
        }
        // finish is called in both branches. On success it runs after startAddBook, so the
        // add-book screen replaces this one.
        createTask.activity.finish();
    }
}
