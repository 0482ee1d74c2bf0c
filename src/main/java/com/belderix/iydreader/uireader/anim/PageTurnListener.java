/*
 * Callbacks that an animation uses to turn pages and report turn direction.
 */
package com.belderix.iydreader.uireader.anim;

public interface PageTurnListener {
    public void onNextPage();

    public void onPrevPage();

    public void onDirectionChanged(boolean next);
}
