/*
 * Shows the activity's loading dialog with the pay-loading text and a true flag, wrapped in a
 * Runnable so it can be posted to run later.
 */
package com.belderix.iydcartoonreader;

class LoadingDialogRunnable implements Runnable {

    final IydCartoonReaderActivity activity;

    LoadingDialogRunnable(IydCartoonReaderActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.showLoadingDialog(activity.getResources().getString(AppResources.StringIds.str_pay_loading), true);
    }


}
