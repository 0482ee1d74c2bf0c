/*
 * Makes the tapped channel tab the only selected one, loads it through the fragment and refreshes
 * the tab adapter; tapping the already selected tab does nothing.
 */
package com.belderix.iydcore.webview;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final IydWebViewFragment fragment;

    ItemClickListener(IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChannelTab channelTab = fragment.tabAdapter.getTabItem(position);
        if (!channelTab.selected) {
            List<ChannelTab> items = fragment.tabAdapter.getItems();
            // Clears every flag first so exactly one tab stays selected after the change.
            for (int i = 0; i < items.size(); i++) {
                items.get(i).selected = false;
            }
            channelTab.selected = true;
            fragment.loadTab(channelTab, position);
            fragment.tabAdapter.notifyDataSetChanged();
        }
    }
}
