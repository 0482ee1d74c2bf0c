/*
 * Run on the fragment's handler, it stores the position in fragment.tagName, stores the built
 * stats in fragment.pendingStats, and sends one view hit with the position in all three name
 * slots.
 */
package com.belderix.iydcore.webview;

import android.text.TextUtils;

import com.belderix.iydtools.utils.EventTracker;

import org.json.JSONObject;

/**
 * Takes the page's position as the fragment's tag, builds the page's statistics data (the
 * clickable items of the header under that position) and records a view hit for it.
 */
class PositionStatsTask implements Runnable {

    final IydWebViewFragment fragment;
    final String position;

    PositionStatsTask(IydWebViewFragment fragment, String position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        // A null or empty position leaves the fragment's tag and stats unchanged and sends no hit.
        if (TextUtils.isEmpty(position)) {
            return;
        }
        try {
            fragment.tagName = position;
            JSONObject stats = new JSONObject();
            // mergeMenuItems gets null as its first argument, so the position alone selects the
            // items.
            stats.put("items", fragment.mergeMenuItems(null, position));
            fragment.pendingStats = stats;
            EventTracker.trackViewHitWithJson(position, position, position, stats);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
