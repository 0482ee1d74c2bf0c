/*
 * Long-press counterpart of the tab click handler: pressing an unselected tab makes it the only
 * selected tab, refreshes the adapter and posts a WebviewObjectEvent naming the source, tab and
 * position.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcore.event.d.WebviewObjectEvent;
import com.belderix.iydcore.webview.ChannelTab;

import java.util.List;

class SearchItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final VenusActivity activity;
    final String source;

    SearchItemLongClickListener(VenusActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int location, long id) {
        ChannelTab clickedTab = activity.webviewObjectAdapter.getTabItem(location);
        // A press on the tab that is already selected changes nothing, but it is still consumed
        // below.
        if (!clickedTab.selected) {
            List<ChannelTab> currObjectList = activity.webviewObjectAdapter
                    .getItems();
            for (int i = 0; i < currObjectList.size(); i++) {
                currObjectList.get(i).selected = false;
            }
            clickedTab.selected = true;
            activity.webviewObjectAdapter.notifyDataSetChanged();
            WebviewObjectEvent webviewObjectEvent = new WebviewObjectEvent(source, clickedTab, location);
            activity.mEvent.post(webviewObjectEvent);
        }
        // Returns true in both cases, so the long press is consumed and no ordinary item click
        // follows it.
        return true;
    }

}
