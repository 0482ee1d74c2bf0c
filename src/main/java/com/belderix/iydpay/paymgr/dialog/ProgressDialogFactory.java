/*
 * Creates alert-dialog builders and progress dialogs themed with the app's DialogStyle style,
 * falling back to the default theme when ResourceIdResolver returns 0.
 */
package com.belderix.iydpay.paymgr.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;

import com.belderix.iydtools.utils.IydLog;

public class ProgressDialogFactory {

    public static AlertDialog.Builder newDialogBuilder(Context context) {

        // The themed Builder constructor exists only from API 11, so older devices get the default
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            ResourceIdResolver resolver = new ResourceIdResolver(context);

            int id = resolver.getStyleId("DialogStyle");
            if (id != 0) {
                IydLog.d("newDialogBuilder: res = " + id);

                return new AlertDialog.Builder(context, id);
            }
        }

        IydLog.d("newDialogBuilder: common");

        return new AlertDialog.Builder(context);

    }

    public static ProgressDialog newProgressDialog(Context context) {

        ResourceIdResolver resolver = new ResourceIdResolver(context);

        int id = resolver.getStyleId("DialogStyle");

        // A result of 0 means the style lookup failed.
        if (id != 0) {
            return new ProgressDialog(context, id);
        }

        return new ProgressDialog(context);
    }

}
