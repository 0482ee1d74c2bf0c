/*
 * Touch events go to a GestureDetector whose confirmed single taps call dispatchTap, which maps
 * the tap through getDisplayRect and picks the listener to call.
 */
package com.belderix.iydtools.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.belderix.iydtools.photoview.listener.PhotoTapListener;
import com.belderix.iydtools.photoview.listener.PhotoViewTapListener;

/**
 * ImageView that reports single taps: a tap on the shown picture goes to the photo tap listener as
 * fractions of the picture, any other tap to the view tap listener in pixels.
 */
public class PhotoView extends ImageView {

    private PhotoTapListener photoTapListener;
    private PhotoViewTapListener viewTapListener;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the detector's result true, so the view keeps
                // receiving the gesture even when ImageView itself would not.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Called only after the double-tap timeout, so a double tap reports no single tap.
                return dispatchTap(e.getX(), e.getY());
            }
        });
    }

    public void setOnPhotoTapListener(PhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnViewTapListener(PhotoViewTapListener listener) {
        this.viewTapListener = listener;
    }

    /**
     * The picture's rectangle on screen, after the image matrix, or null while no drawable is set.
     */
    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        // The image matrix works inside the padding, so the padding is added: a 100×50 drawable at
        // scale 2 with padding 10 left and 5 top gives (10, 5, 210, 105).
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    final boolean dispatchTap(float x, float y) {
        RectF rect = getDisplayRect();
        if (photoTapListener != null && rect != null && rect.width() > 0 && rect.height() > 0
                && rect.contains(x, y)) {
            // With that rectangle a tap at (110, 55) reports 0.5 and 0.5; the size checks keep the
            // division from being by zero.
            photoTapListener.onPhotoTap(this, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
            return true;
        }
        // Also reached when there is no photo listener or no drawable, with x and y in view
        // pixels.
        if (viewTapListener != null) {
            viewTapListener.onViewTap(this, x, y);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Falls back to ImageView's handling only when the detector does not consume the event.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
