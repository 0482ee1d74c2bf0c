/*
 * Treats a long press on a channel tab like a tap: unless the tab is already selected, it
 * deselects all tabs, selects and loads the pressed one, then refreshes the adapter.
 */
package com.belderix.iydcore.webview;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final IydWebViewFragment fragment;

    ItemLongClickListener(IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ChannelTab channelTab = fragment.tabAdapter.getTabItem(position);
        if (!channelTab.selected) {
            List<ChannelTab> items = fragment.tabAdapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                items.get(i).selected = false;
            }
            channelTab.selected = true;
            fragment.loadTab(channelTab, position);
            fragment.tabAdapter.notifyDataSetChanged();
        }
        // Returns true even when nothing changed, so the long press counts as consumed and no
        // ordinary click follows it.
        return true;
    }
}
