/*
 * Reruns the owning fragment's search on each click of the view it is attached to.
 */
package com.belderix.iydcore.webview;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final IydWebViewFragment fragment;

    ReloadClickListener(IydWebViewFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View arg0) {
        fragment.performSearch();
    }
}
