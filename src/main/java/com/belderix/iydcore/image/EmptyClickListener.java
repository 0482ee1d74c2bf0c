/*
 * No-op click listener; once attached, the view takes its own clicks and nothing happens.
 */
package com.belderix.iydcore.image;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final GetImgActivity activity;

    EmptyClickListener(GetImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
