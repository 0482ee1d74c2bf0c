/*
 * Result button of the ZN fragment. It posts an IntentVenuesEvent naming
 * IydFileImportResultActivity with argument 0, sets a fade transition and finishes the host
 * activity.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydcore.event.fileimport.IntentVenuesEvent;

class ZNResultClickListener implements View.OnClickListener {

    final ZNImportFileFragment zNFragment;

    ZNResultClickListener(ZNImportFileFragment zNFragment) {
        this.zNFragment = zNFragment;
    }

    @Override
    public void onClick(View v) {
        zNFragment.mEvent.post(new IntentVenuesEvent(IydFileImportResultActivity.class, 0));
        zNFragment.getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        zNFragment.getActivity().finish();
    }
}
