/*
 * Pairs the Bundle built by PushUtil.parseUri with the ref query value, and renders the Bundle for
 * logging.
 */
package com.belderix.iydtools.push;

import android.os.Bundle;

import java.util.Set;

public class UriBundle {

    public Bundle bundle;
    public String ref;

    /**
     * Reads every value with getString, so non-String entries such as the int tab print as null. A
     * null Bundle gives a null result.
     */
    public String bundleToString(Bundle bundle) {
        String string = null;

        if (bundle != null) {
            string = "";
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                string += "Key=" + key + ", content=" + bundle.getString(key) + "\n";
            }
        }

        return string;
    }

    @Override
    public String toString() {
        return "UriBundle{" +
                "bundle=" + bundleToString(bundle) +
                ", ref='" + ref + '\'' +
                '}';
    }
}
