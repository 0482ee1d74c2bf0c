/*
 * Wraps child views in a frame that watches touch releases passing through it and calls the
 * registered listener at most once every three seconds. Normal dispatch always continues
 * afterwards, so the children still receive every event.
 */
package com.belderix.iydtools.adutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class AdFrameLayout extends FrameLayout {
    /**
     * This field is static, so the three-second window is shared by every instance. A release in
     * one layout also suppresses notifications from every other layout.
     */
    private static long lastTouchTime = 0;
    private TouchListener listener;

    public AdFrameLayout(Context context) {
        super(context);
    }

    public AdFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            final long now = System.currentTimeMillis();
            // 3秒内只通知一次
            if (now - lastTouchTime > 3000) {
                if (listener != null) {
                    lastTouchTime = now;
                    listener.onAdTouch();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setListener(TouchListener listener) {
        this.listener = listener;
    }

    public interface TouchListener {
        public void onAdTouch();
    }
}
