package com.belderix.ad;

/**
 * Listener a screen hands to {@link AdComponent} with the ad it shows. The screens react to no ad
 * callback, so it declares none.
 */
public interface AdData {
}
