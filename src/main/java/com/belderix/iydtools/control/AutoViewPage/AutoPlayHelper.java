/*
 * Scroller subclass that ignores the durations it is asked for and uses its own; attachTo swaps it
 * into a ViewPager through reflection. setScrollDuration may be called later, because each scroll
 * reads the field when it starts.
 */
package com.belderix.iydtools.control.AutoViewPage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.belderix.iydtools.utils.IydLog;

import java.lang.reflect.Field;

/**
 * Gives a view pager a scroller of its own, so that a page turn lasts the set duration.
 */
public class AutoPlayHelper extends Scroller {

    /**
     * Milliseconds, as Scroller durations are; it applies to every scroll the pager starts,
     * whether from setCurrentItem or a released swipe.
     */
    private int scrollDuration = 250;

    public AutoPlayHelper(Context context) {
        super(context);
    }

    public AutoPlayHelper(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    /** Puts this scroller in the pager's place of its own (ViewPager.mScroller). */
    public void attachTo(ViewPager viewPager) {
        try {
            // The field is private, so it is reached by name; any failure is only logged, and the
            // pager then keeps scrolling with its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            IydLog.e("AutoPlayHelper", "scroller not set: " + e);
        }
    }
}
