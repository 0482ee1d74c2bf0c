/*
 * When run, makes the loading dialog's close button visible, but only if the dialog is still
 * showing, the button is GONE and dismissOnTouchOutside is true.
 */
package com.belderix.iydtools.app;

import android.view.View;

class DelayedShowRunnable implements Runnable {

   final IydLoadingDialog dialog;

   DelayedShowRunnable(IydLoadingDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void run() {
      if (dialog.isShowing() && dialog.closeButton.getVisibility() == View.GONE) {
         if (dialog.dismissOnTouchOutside) {
            dialog.closeButton.setVisibility(View.VISIBLE);
         }
      }
   }

}
