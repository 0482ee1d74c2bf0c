/*
 * A GridView that consumes touch moves so it never scrolls itself; down, up and other events pass
 * through normally.
 */
package com.belderix.iydtools.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class NoScrollGridview extends GridView {

    public NoScrollGridview(Context context) {
        super(context);
    }

    public NoScrollGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    // 拦截滑动事件，禁止网格自身滚动
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks moves as handled without dispatching them, so neither the grid nor
        // its items see them.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
