/*
 * Callers choose showAd, or showAdWithHandler, which also passes a Handler. destroy is the call
 * that ends a component's use.
 */
package com.belderix.ad;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

/**
 * Shows a third-party ad inside a view group and tells the given listener about it.
 */
public interface AdComponent {

    void showAd(Activity activity, ViewGroup viewGroup, AdData adData);

    void showAdWithHandler(Activity activity, ViewGroup viewGroup, AdData adData, Handler handler);

    void destroy();
}
