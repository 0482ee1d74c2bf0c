/*
 * Callback interface that receives a list of SearchData results.
 */
package com.belderix.iydcore.newsearch;

import java.util.List;

public interface SearchResultCallback {

    void onResult(List<SearchData> list);
}
