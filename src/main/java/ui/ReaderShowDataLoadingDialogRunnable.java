/*
 * Opens the activity's loading dialog with the str_cm_getting_data message, passing true as the
 * second argument.
 */
package ui;

import com.belderix.iydreader.ResourceIds;

class ReaderShowDataLoadingDialogRunnable implements Runnable{
        final IydReaderActivity activity;

        ReaderShowDataLoadingDialogRunnable(IydReaderActivity activity){
        this.activity = activity;
        }

@Override
public void run() {
        activity.showLoadingDialog(activity.getResources().getString(ResourceIds.String.str_cm_getting_data), true);

        }
        }
