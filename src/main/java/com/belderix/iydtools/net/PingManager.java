/*
 * Both setters copy their arguments into a fresh unmodifiable list and swap it in under the
 * instance lock.
 */
package com.belderix.iydtools.net;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds the ping addresses of the app's hosts, set once at start by the splash screen: the current
 * ones and the older ones still answered by earlier servers. Each call replaces the list it sets.
 */
public class PingManager {

    private List<String> pingUrls = Collections.emptyList();
    private List<String> oldPingUrls = Collections.emptyList();

    public synchronized void setPingUrls(String... urls) {
        // Copying the array first means later writes to the caller's array don't change the stored
        // list; no arguments gives an empty list, and a null array throws NullPointerException.
        pingUrls = Collections.unmodifiableList(new ArrayList<String>(Arrays.asList(urls)));
    }

    public synchronized void setOldPingUrls(String... urls) {
        oldPingUrls = Collections.unmodifiableList(new ArrayList<String>(Arrays.asList(urls)));
    }
}
