/*
 * ViewPager whose paging can be switched off for children: after setIsChildCan(true),
 * onInterceptTouchEvent always returns false, so drags go to the touched child instead of being
 * taken for a page swipe.
 */
package com.belderix.iydtools.control;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    private boolean childCanTouch = false;

    public CustomViewPager(Context context) {
        super(context);
    }


    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        return childCanTouch ? false : super.onInterceptTouchEvent(event);

    }

    public void setIsChildCan(boolean touch) {
        childCanTouch = touch;
    }
}
