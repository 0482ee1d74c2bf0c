/*
 * Dialog button listener that finishes the reader activity whichever button is pressed.
 */
package com.artifex.mupdfdemo;

import android.content.DialogInterface;

class FinishOnClickListener2 implements DialogInterface.OnClickListener {
    final MuPDFActivity activity;

    FinishOnClickListener2(MuPDFActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
