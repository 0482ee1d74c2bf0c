package com.belderix.iydcartoonreader.adapter;

import android.view.View;

import com.belderix.iydtools.net.NetworkUtils;

class ListReloadClickListener implements View.OnClickListener {

    final CartoonListAdapter adapter;

    ListReloadClickListener(CartoonListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // When online but images are held back, the continue-reading tip asks first. Every other
        // case rebinds the visible rows, which re-runs getView and its load attempt.
        if (NetworkUtils.isNetworkAvailable(adapter.context) && !adapter.activity.wifiOn) {
            adapter.activity.showContinueReadTips();
        } else if (NetworkUtils.isNetworkAvailable(adapter.context) && adapter.activity.wifiOn) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
