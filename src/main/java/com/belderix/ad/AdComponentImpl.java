/*
 * Implements the ad component interface with empty bodies, so showing an ad, showing it with a
 * handler, and destroying it all do nothing.
 */
package com.belderix.ad;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

public class AdComponentImpl implements AdComponent {

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup, AdData adData) {
    }

    @Override
    public void showAdWithHandler(Activity activity, ViewGroup viewGroup, AdData adData, Handler handler) {
    }

    @Override
    public void destroy() {
    }
}
