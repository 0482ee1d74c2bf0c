/*
 * Cancel handler for a confirm pop: it dismisses the pop it was built with and does nothing else,
 * so pending download tasks are neither started nor cleared.
 */
package com.belderix.iydcartoonreader;

import android.view.View;

import com.belderix.iydcore.pop.IydConfirmPop;

class ConfirmCancelClickListener implements View.OnClickListener {

    final IydCartoonReaderActivity activity;
    final IydConfirmPop pop;

    ConfirmCancelClickListener(IydCartoonReaderActivity activity, IydConfirmPop pop) {
        this.activity = activity;
        this.pop = pop;
    }


    @Override
    public void onClick(View v) {
        pop.dismiss();
    }
}
