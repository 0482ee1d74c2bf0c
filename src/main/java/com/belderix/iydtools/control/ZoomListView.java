/*
 * A ListView that can be pinch-zoomed and panned. A ScaleGestureDetector sets scale and
 * translation around the pinch focus. A GestureDetector toggles zoom on double tap and forwards
 * taps, scrolls and flings to an optional listener. dispatchDraw applies translate then scale
 * before drawing children. While the state is ZOOM, touches skip the list's own handling, and a
 * delayed task returns the state to NONE after a pinch. Scroll friction grows with the square of
 * the scale. Below API 14 the view behaves as a plain ListView.
 */
package com.belderix.iydtools.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ListView;

public class ZoomListView extends ListView {

    /**
     * Stays null below API 14, because init assigns it only from that level.
     */
    ZoomState state;

    /**
     * Pointer that drives panning; -1 is the value of MotionEvent.INVALID_POINTER_ID.
     */
    private int activePointerId = -1;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Size offered in onMeasure, before the height is enlarged; it bounds how far the content can
     * pan.
     */
    private float width;
    private float height;
    private final float minScale = 1.0f;
    private final float doubleTapScale = 2.0f;
    private final float maxScale = 5.0f;
    /**
     * Zoomed friction is the default times scale squared times this factor, e.g. 96 times the
     * default at 2x.
     */
    private final float frictionFactor = 24f;
    /**
     * A pinch keeps the scale between minScale and maxScale (1 to 5); the double-tap animation
     * keeps it between 1 and 2.
     */
    private float scale = 1.0f;
    private ScaleGestureDetector scaleDetector;
    private Interpolator interpolator;
    /**
     * Lowest allowed translation, width - width*scale; at 2x on a 400 px width it is -400, so
     * translateX stays within -400..0.
     */
    private float minOffsetX = 0f;
    private float minOffsetY = 0f;
    /**
     * Canvas offset applied before scaling. Each update clamps it to minOffset..0, so the zoomed
     * content never shows a gap at the left or top.
     */
    private float translateX;
    private float translateY;

    private OnZoomClickViewListener zoomClickListener;

    private GestureDetector mGestureDetector;

    public ZoomListView(Context context) {
        super(context);
        init();
    }

    public ZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZoomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The detectors and interpolator exist only from API 14, and onTouchEvent uses them only
        // at those levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            scaleDetector = new ScaleGestureDetector(getContext(),
                    new ZoomScaleListener());
            mGestureDetector = new GestureDetector(getContext(),
                    new ZoomGestureListener());
            interpolator = new AccelerateDecelerateInterpolator();
            state = ZoomState.NONE;
        }
    }

    public void setZoomClickListener(OnZoomClickViewListener listener) {
        this.zoomClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Measures the list 25% taller than offered while keeping the original mode, e.g. 800 px
        // becomes 1000. width and height keep the offered size.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (height + height / 4),
                MeasureSpec.getMode(heightMeasureSpec)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ret = super.onTouchEvent(event);
        } else {
            // Both detectors see every event first, so double taps and pinches are recognised even
            // when the list goes on to handle the event.
            mGestureDetector.onTouchEvent(event);
            scaleDetector.onTouchEvent(event);
            // During a pinch the event stops here and the list does not scroll.
            if (state == ZoomState.ZOOM) {
                return ret;
            }

            final int action = event.getAction();
            final float x = event.getX();
            final float y = event.getY();

            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    lastTouchX = x;
                    lastTouchY = y;
                    // If reading the pointer fails, panning stays off until the next down.
                    try {
                        activePointerId = event.getPointerId(0);
                    } catch (Exception e) {
                        activePointerId = MotionEvent.INVALID_POINTER_ID;
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // At scale 1 there is nothing to pan, so the move falls through to normal list
                    // scrolling.
                    if (scale == 1.0f) {
                        break;
                    }

                    if (activePointerId != MotionEvent.INVALID_POINTER_ID) {
                        final int pointerIndex;
                        final float x1;
                        final float y1;
                        try {
                            // If the pointer is gone, the lookup or read fails and the catch skips
                            // this move.
                            pointerIndex = event
                                    .findPointerIndex(activePointerId);
                            x1 = event.getX(pointerIndex);
                            y1 = event.getY(pointerIndex);
                        } catch (Throwable e) {
                            break;
                        }
                        final float dx = x1 - lastTouchX;
                        final float dy = y1 - lastTouchY;
                        // Horizontal pan follows the finger one to one, while vertical pan moves
                        // only a sixteenth, e.g. a 160 px drag shifts translateY by 10 px. The
                        // list's own handling still runs below.
                        translateX = (translateX + dx);
                        translateY = translateY + dy / 16;
                        if (translateX > 0.0f) {
                            translateX = 0.0f;
                        } else if (translateX < minOffsetX) {
                            translateX = minOffsetX;
                        }
                        if (translateY > 0.0f) {
                            translateY = 0.0f;
                        } else if (translateY < minOffsetY) {
                            translateY = minOffsetY;
                        }

                        lastTouchX = x1;
                        lastTouchY = y1;

                        postInvalidate();

                        // Set only after a real pan step; UP or CANCEL returns the state to NONE.
                        state = ZoomState.DRAG;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    resetTouchState();
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    resetTouchState();
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    // Index of the lifting pointer, taken from the action bits.
                    final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    final int pointerId = event.getPointerId(pointerIndex);
                    if (pointerId == activePointerId) {
                        // When the panning finger lifts, the other pointer takes over (index 1 if
                        // index 0 lifted, otherwise 0). The last position restarts at that pointer
                        // so the content does not jump.
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        try {
                            lastTouchX = event.getX(newPointerIndex);
                            lastTouchY = event.getY(newPointerIndex);
                            activePointerId = event
                                    .getPointerId(newPointerIndex);
                        } catch (Throwable e) {
                        }
                    }
                    break;
                }
            }
            try {
                // Exceptions from the list's own handling are caught, and the event is still
                // reported as handled.
                ret = super.onTouchEvent(event);
            } catch (Throwable e) {
                return ret;
            }
        }
        return ret;
    }

    /**
     * Applies pinch zoom. The focus is fixed at the first focus point of each pinch, so the zoom
     * stays anchored there while the fingers move.
     */
    @TargetApi(14)
    class ZoomScaleListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {

        /**
         * -1 in both fields means no focus is held; onScaleEnd resets them to -1.
         */
        private float focusX = -1f;

        private float focusY = -1f;

        private ZoomScaleListener() {
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Entering ZOOM makes onTouchEvent return early, so the list does not scroll while
            // pinching.
            state = ZoomState.ZOOM;
            if (focusX == -1f && focusY == -1f) {
                focusX = detector.getFocusX();
                focusY = detector.getFocusY();
            }
            return super.onScaleBegin(detector);
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
            focusX = -1f;
            focusY = -1f;
            // At scale 1 friction goes back to the default; otherwise it grows with the square of
            // the scale.
            if (scale == 1.0f) {
                setFriction(ViewConfiguration.getScrollFriction());
            } else {
                setFriction(ViewConfiguration.getScrollFriction() * scale
                        * scale * frictionFactor);
            }
            // For 500 ms after the pinch, the state stays ZOOM and touches keep bypassing the list
            // until the posted task clears it.
            postDelayed(new ZoomResetRunnable(this), 500);

        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (detector.isInProgress()) {
                state = ZoomState.ZOOM;
                float scaleFactor = detector.getScaleFactor();
                // The detector gives the change since its last event, so it is multiplied into the
                // current scale. Results under 1.02 snap to 1, e.g. 1.01 becomes 1.
                scaleFactor = scale * scaleFactor;
                if (scaleFactor < 1.02f) {
                    scaleFactor = 1.0f;
                }
                scaleFactor = Math.max(minScale,
                        Math.min(scaleFactor, maxScale));
                // Keeps the focus fixed on screen: a content point x is drawn at translate +
                // scale*x, which equals focusX when translate = focusX*(1-scale), e.g. focus 100
                // at 2x gives -100.
                final float offsetX = focusX * (1 - scaleFactor);
                final float offsetY = focusY * (1 - scaleFactor);
                // The pan limits are recomputed for the new scale before the translation is
                // clamped to them.
                minOffsetX = width - width * scaleFactor;
                minOffsetY = height - height * scaleFactor;

                translateX = offsetX;
                translateY = offsetY;
                scale = scaleFactor;

                if (translateX > 0.0f) {
                    translateX = 0.0f;
                } else if (translateX < minOffsetX) {
                    translateX = minOffsetX;
                }
                if (translateY > 0.0f) {
                    translateY = 0.0f;
                } else if (translateY < minOffsetY) {
                    translateY = minOffsetY;
                }

                // The redraw goes through dispatchDraw, which applies the new scale and
                // translation.
                postInvalidate();
            }
            return true;
        }

    }

    /**
     * Forwards gestures to zoomClickListener and toggles the zoom on double tap.
     */
    private class ZoomGestureListener extends
            GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown lets the detector go on to report scrolls, flings and
            // taps for this gesture.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            if (zoomClickListener != null) {
                zoomClickListener.onZoomScroll(distanceX, distanceY);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (zoomClickListener != null) {
                zoomClickListener.onZoomTap(e.getX(), e.getY());
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            if (zoomClickListener != null) {
                // Only the vertical velocity is passed on.
                zoomClickListener.onZoomFling(velocityY);
            }

            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            boolean ret = false;
            // Acts only while the state is NONE. It animates from 1 to 2 around the tap point, or
            // from any other scale back to 1.
            if (state == ZoomState.NONE) {
                final float focusX = e.getX();
                final float focusY = e.getY();
                final float startScale = scale;
                final float targetScale = scale == 1.0f ? doubleTapScale
                        : minScale;

                // Friction is set at once for the target scale rather than following the
                // animation.
                if (targetScale == minScale) {
                    setFriction(ViewConfiguration.getScrollFriction());
                } else {
                    setFriction(ViewConfiguration.getScrollFriction()
                            * targetScale * targetScale * frictionFactor);
                }
                postFrame(new ZoomAnimationRunnable(focusX, focusY,
                        startScale, targetScale));
                ret = true;
            }

            return ret;
        }

    }

    /**
     * Animates the scale from startScale to targetScale over 200 ms, one step per frame, while
     * holding the tap point fixed.
     */
    private class ZoomAnimationRunnable implements Runnable {

        private float startFocusX;

        private float startFocusY;

        private long mStartTime;

        private float startScale;

        private float targetScale;

        public ZoomAnimationRunnable(float focusX, float focusY,
                                     float startScale, float targetScale) {
            this.startFocusX = focusX;
            this.startFocusY = focusY;
            mStartTime = System.currentTimeMillis();
            this.startScale = startScale;
            this.targetScale = targetScale;
        }

        private float computeProgress() {
            float t = Math.min(1f,
                    1f * (System.currentTimeMillis() - mStartTime) / 200);
            return interpolator.getInterpolation(t);
        }

        @Override
        public void run() {
            float t = computeProgress();
            // Divides this frame's scale by the current one and multiplies it back in, which sets
            // scale to start + (target - start)*t, e.g. 1 to 2 at t 0.5 gives 1.5, kept between 1
            // and 2.
            float deltaScale = (startScale + (targetScale - startScale) * t)
                    / scale;
            scale = scale * deltaScale;
            scale = Math.max(1.0f, Math.min(scale, 2.0f));
            minOffsetX = width - width * scale;
            minOffsetY = height - height * scale;
            // Holds the tap point in place, the same relation as focus*(1-scale) in onScale.
            translateX = -startFocusX * (scale - 1);
            translateY = -startFocusY * (scale - 1);

            if (translateX > 0.0f) {
                translateX = 0.0f;
            } else if (translateX < minOffsetX) {
                translateX = minOffsetX;
            }
            if (translateY > 0.0f) {
                translateY = 0.0f;
            } else if (translateY < minOffsetY) {
                translateY = minOffsetY;
            }

            postInvalidate();

            // Re-posts itself each frame until t reaches 1, so the last frame lands on the target
            // scale.
            if (t < 1) {
                postFrame(this);
            }
        }
    }

    /**
     * Clears the pan pointer and returns the state to NONE; called on UP and CANCEL and by the
     * delayed reset.
     */
    private void resetTouchState() {
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        state = ZoomState.NONE;
        if (scale != -1.0f) {

        }
    }

    /**
     * Posted when a pinch ends: the scale listener leaves the state at ZOOM, which blocks the
     * list's own touch handling until this returns it to NONE.
     */
    class ZoomResetRunnable implements Runnable {

        ZoomResetRunnable(ZoomScaleListener listener) {
        }

        @Override
        public void run() {
            // Resets only if the state is still ZOOM, leaving a state set since the post
            // unchanged.
            if (state == ZoomState.ZOOM) {
                resetTouchState();
            }
        }
    }

    /**
     * Touch modes: in ZOOM onTouchEvent skips the list's own handling, and double tap acts only in
     * NONE.
     */
    enum ZoomState {
        NONE(1), DRAG(2), ZOOM(3), FLING(4), ANIMATE(5);

        final int value;

        ZoomState(int value) {
            this.value = value;
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        canvas.restore();
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn under translate then scale, so a child point x lands at translateX +
        // scale*x. The offsets are zeroed at scale 1, so an unzoomed list is never left shifted.
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        if (scale == 1.0f) {
            translateX = 0.0f;
            translateY = 0.0f;
        }
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        super.dispatchDraw(canvas);
        // Restoring keeps the transform from applying to anything drawn after the children.
        canvas.restore();
    }

    @Override
    protected void layoutChildren() {
        // Exceptions thrown during layout are caught and ignored.
        try {
            super.layoutChildren();
        } catch (Exception e) {

        }
    }

    /**
     * Runs the task on the next animation frame from API 16, and after 16 ms before that.
     */
    private void postFrame(Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postOnAnimation(runnable);
        } else {
            postDelayed(runnable, 16);
        }
    }

    /**
     * Receives confirmed single taps with their position, scroll distances and the vertical
     * velocity of flings, all reported by ZoomGestureListener.
     */
    public interface OnZoomClickViewListener {

        public void onZoomTap(float downX, float downY);

        public void onZoomScroll(float distanceX, float distanceY);

        public void onZoomFling(float velocityY);

    }


}
