/*
 * Receives the full updated history list each time SearchManager.saveHistory stores a new entry.
 */
package com.belderix.iydcore.newsearch;

import java.util.List;
import java.util.Map;

interface HistoryListener {
    void onHistoryChanged(List<Map<String, String>> history);
}
