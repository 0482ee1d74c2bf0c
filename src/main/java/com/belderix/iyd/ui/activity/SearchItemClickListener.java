/*
 * Single-selection handler for the channel tab list: clicking an unselected tab clears every tab's
 * flag, marks the clicked tab, redraws the list and posts a WebviewObjectEvent with the source,
 * tab and position.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcore.event.d.WebviewObjectEvent;
import com.belderix.iydcore.webview.ChannelTab;

import java.util.List;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final VenusActivity activity;
    final String source;

    SearchItemClickListener(VenusActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int location,
                            long id) {
        ChannelTab clickedTab = activity.webviewObjectAdapter.getTabItem(location);
        // Clicking the tab that is already selected changes nothing and posts no event.
        if (!clickedTab.selected) {
            List<ChannelTab> currObjectList = activity.webviewObjectAdapter
                    .getItems();
            // Example: with tabs A, B, C and A selected, clicking position 2 leaves only C
            // selected and posts position 2.
            for (int i = 0; i < currObjectList.size(); i++) {
                currObjectList.get(i).selected = false;
            }
            clickedTab.selected = true;
            activity.webviewObjectAdapter.notifyDataSetChanged();
            WebviewObjectEvent webviewObjectEvent = new WebviewObjectEvent(source, clickedTab, location);
            activity.mEvent.post(webviewObjectEvent);
        }

    }

}
