/*
 * Event in two forms, each holding an activity class. Tag 0 carries a keyword with a
 * string-to-string map; tag 1 carries a list of SearchData results. Each form leaves the other
 * form's fields null.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydcore.newsearch.SearchData;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;
import java.util.Map;

public class SearchEvent extends DialogClickEvent {

    public List<SearchData> results;
    public Class<?> activityClass;
    public String keyword;
    public Map<String, String> map;

    public SearchEvent(Class<?> activityClass, List<SearchData> results) {
        tag = 1;
        this.activityClass = activityClass;
        this.results = results;
    }

    public SearchEvent(Class<?> activityClass, Map<String, String> map, String keyword) {
        tag = 0;
        this.activityClass = activityClass;
        this.map = map;
        this.keyword = keyword;
    }

}
