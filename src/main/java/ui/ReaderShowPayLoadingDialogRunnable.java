/*
 * Shows the activity's loading dialog with the str_pay_loading message, passing true as the second
 * argument.
 */
package ui;

import com.belderix.iydreader.ResourceIds;

class ReaderShowPayLoadingDialogRunnable implements Runnable{
        final IydReaderActivity activity;

        ReaderShowPayLoadingDialogRunnable(IydReaderActivity activity){
        this.activity = activity;
        }

@Override
public void run() {
        activity.showLoadingDialog(activity.getResources().getString(ResourceIds.String.str_pay_loading), true);

        }
        }
