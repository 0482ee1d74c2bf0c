/*
 * Ignores clicks; it is set on the dialog's root view only so that view absorbs taps.
 */
package com.belderix.iydcore.CmRecommend;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final CMRecommendFragment fragment;

    EmptyClickListener(CMRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
