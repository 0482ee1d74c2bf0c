/*
 * Handles a click in the loading dialog by posting the given event, if any, on the owning
 * activity's mEvent, and then always dismisses the dialog.
 */
package com.belderix.iydtools.app;

import android.view.View;

class DialogClickListener implements View.OnClickListener {

   final IydLoadingDialog dialog;
   final DialogClickEvent listener;

   DialogClickListener(IydLoadingDialog dialog,DialogClickEvent event) {
      this.dialog = dialog;
      this.listener = event;
   }

   @Override
   public void onClick(View v) {
      if (listener != null)
         dialog.activity.mEvent.post(listener);
      dialog.dismiss();
   }

}
