/*
 * Handles a tap on a second-menu tab. It switches selection on the shared ChannelTab objects,
 * redraws the adapter, then loads the tab's page in the fragment's web view and reports the tab
 * position to the fragment's page callback.
 */
package com.belderix.iydcore.webview;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.RequestParamBuilder;

import java.io.File;
import java.util.List;

/**
 * Click handler of the second-menu tab list. On a click of an unselected
 * tab: tracks the event, marks that tab {@code selected} and deselects every
 * other, notifies the adapter, then loads either the tab's local file URL
 * (if it exists on disk) or its {@code serverUrl} with common query params
 * and {@code &ref=} from {@code fragment.tagName}, finally firing
 * {@code fragment.tabSelectListener} if set.
 */
class SecMenuItemClickListener implements AdapterView.OnItemClickListener {

    final IydWebViewFragment fragment;

    SecMenuItemClickListener(IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChannelTab item = fragment.tabAdapter.getTabItem(position);
        // Tapping the tab that is already selected does nothing, with no tracking and no reload.
        if (item.selected) {
            return;
        }
        // For tag "home", prefix "_tab" and position 2, the key is "home_tab2", if the prefix is
        // used as written.
        EventTracker.trackClick(fragment.tagName + fragment.tabKeyPrefix + position, fragment.tagName);
        item.selected = true;
        fragment.tabAdapter.notifyDataSetChanged();
        // Clears every tab, including the tapped one, before it is set again below.
        for (int i = 0; i < fragment.tabAdapter.getItems().size(); i++) {
            ChannelTab data = fragment.tabAdapter.getItems().get(i);
            data.selected = false;
        }
        // Set again after the loop, so exactly one tab ends up selected.
        item.selected = true;
        fragment.tabAdapter.notifyDataSetChanged();
        String url;
        // The local file is used only when its path is non-empty and exists on disk; otherwise the
        // server URL is used.
        if (TextUtils.isEmpty(item.localUrl) || !new File(item.localUrl).exists()) {
            String baseUrl = item.serverUrl;
            // For serverUrl "page?x=1" the common params follow "&"; for "page" they follow "?".
            // serverUrl must be non-null.
            if (baseUrl.contains("?")) {
                baseUrl = baseUrl + "&" + RequestParamBuilder.buildQueryString(fragment.app, "");
            } else {
                baseUrl = baseUrl + "?" + RequestParamBuilder.buildQueryString(fragment.app, "");
            }
            // A null tag name is replaced with empty text, so the URL gets "&ref=" and not
            // "&ref=null".
            if (fragment.tagName == null) {
                fragment.tagName = "";
            }
            baseUrl = baseUrl + "&ref=" + fragment.tagName;
            url = baseUrl;
        } else {
            url = "file://" + item.localUrl;
        }
        // Any exception from stopping the current load is printed and ignored, so the new load
        // still happens.
        try {
            fragment.webView.stopLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.webView.loadUrl(url);
        // Cleared after the load has been requested, so this tab switch is not treated as an error
        // retry.
        fragment.pendingErrorReload = false;
        // Called only when a callback is registered; it receives the list position of the tab.
        if (fragment.onPageCallback != null) {
            fragment.onPageCallback.onTabSelected(position);
        }
    }
}
