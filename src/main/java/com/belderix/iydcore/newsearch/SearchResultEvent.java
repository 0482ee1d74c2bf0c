/*
 * Event carrying search results together with the keyword and a class name. The constructor sets
 * tag to 0 for every instance.
 */
package com.belderix.iydcore.newsearch;

import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

public class SearchResultEvent extends DialogClickEvent {
    public List<SearchData> list;
    public String keyword;
    public String className;

    public SearchResultEvent(String name, String word, List<SearchData> list) {
        tag = 0;
        className = name;
        keyword = word;
        this.list = list;
    }
}
