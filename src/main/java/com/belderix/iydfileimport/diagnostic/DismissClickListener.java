/*
 * Closes the dialog it is attached to when the button is clicked.
 */
package com.belderix.iydfileimport.diagnostic;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
