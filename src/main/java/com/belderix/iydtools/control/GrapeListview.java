/*
 * A ListView for use inside a scrolling parent: it measures to the height of all its rows and
 * swallows move events, so the parent does the scrolling.
 */
package com.belderix.iydtools.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class GrapeListview extends ListView {
    public GrapeListview(Context context) {
        super(context);
    }

    public GrapeListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GrapeListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 重写该方法，达到使ListView适应ScrollView的效果
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // AT_MOST with a very large limit makes ListView measure every row rather than a single
        // one. Shifting right by 2 keeps the size within the bits a MeasureSpec holds beside its
        // mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    // 拦截滑动事件，禁止列表自身滚动
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true reports moves as handled without passing them to the list or its rows,
        // while down and up events still go through.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
