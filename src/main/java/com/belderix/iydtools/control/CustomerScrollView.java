/*
 * ScrollView that never intercepts touch events from its children, so a gesture that starts on a
 * child stays with that child; the view scrolls only from touches that reach its own onTouchEvent.
 */
package com.belderix.iydtools.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomerScrollView extends ScrollView {

    public CustomerScrollView(Context context) {
        super(context);
    }

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerScrollView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false; //不拦截触摸事件
    }
}
