/*
 * setBitmap and onSizeChanged both run layoutImage, which centres the picture in imageRect and
 * places a frame of the fixed aspect at 80 percent of it. onTouchEvent changes frame through
 * moveFrame or resizeFrame, and getCropRectInBitmap maps frame back to picture pixels. frame and
 * imageRect are view coordinates shared by drawing, touch handling and mapping.
 */
package com.belderix.iydcore.image.mgrcrop.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted into the view with a crop frame of a fixed shape over it. Dragging inside
 * the frame moves it; dragging one of its corners resizes it about the opposite corner. The frame
 * never leaves the picture.
 */
class CropImageView extends View {

    /**
     * Smallest frame side in pixels when resizing; half of it is the least distance at which a
     * corner can be grabbed.
     */
    private static final float MIN_FRAME = 48f;

    private Bitmap bitmap;
    private float aspect = 1f;
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Set on touch-down. The anchor is the corner opposite the one grabbed and stays fixed while
     * resizing; lastX and lastY hold the previous touch point for moving.
     */
    private int dragMode;
    private float lastX;
    private float lastY;
    private float anchorX;
    private float anchorY;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_MOVE = 1;
    private static final int DRAG_RESIZE = 2;

    CropImageView(Context context) {
        super(context);
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
    }

    void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Before the first layout the size is 0, so layoutImage returns early and onSizeChanged
        // does the fitting later.
        layoutImage(getWidth(), getHeight());
        invalidate();
    }

    void setAspect(float aspect) {
        // Falls back to square for a non-positive value. Set it before setBitmap, since
        // layoutImage reads it; CropEditor calls it first.
        this.aspect = aspect > 0 ? aspect : 1f;
    }

    /**
     * The frame in the picture's own pixels, or null before the picture is laid out.
     */
    Rect getCropRectInBitmap() {
        if (bitmap == null || imageRect.width() <= 0) {
            return null;
        }
        // The fit keeps the picture's ratio, so one scale serves both axes; a picture 2000 px wide
        // shown 1000 px wide gives 2.
        float scale = bitmap.getWidth() / imageRect.width();
        // Rounding can land just outside the picture, so each side is clamped.
        int left = Math.max(0, Math.round((frame.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((frame.top - imageRect.top) * scale));
        int right = Math.min(bitmap.getWidth(), Math.round((frame.right - imageRect.left) * scale));
        int bottom = Math.min(bitmap.getHeight(), Math.round((frame.bottom - imageRect.top) * scale));
        return new Rect(left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage(w, h);
    }

    private void layoutImage(int w, int h) {
        if (bitmap == null || w <= 0 || h <= 0) {
            return;
        }
        // The smaller ratio fits the whole picture. A 1000x500 picture in a 500x500 view gives
        // 0.5: it is shown at 500x250, with 125 px bands above and below.
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        float iw = bitmap.getWidth() * scale;
        float ih = bitmap.getHeight() * scale;
        imageRect.set((w - iw) / 2, (h - ih) / 2, (w + iw) / 2, (h + ih) / 2);

        // Starts from 80 percent of the width; if that is too tall, it uses 80 percent of the
        // height instead. For a 500x250 image with aspect 1, fw 400 gives fh 400, which is over
        // 200, so the frame is 200x200.
        float fw = imageRect.width() * 0.8f;
        float fh = fw / aspect;
        if (fh > imageRect.height() * 0.8f) {
            fh = imageRect.height() * 0.8f;
            fw = fh * aspect;
        }
        frame.set(imageRect.centerX() - fw / 2, imageRect.centerY() - fh / 2,
                imageRect.centerX() + fw / 2, imageRect.centerY() + fh / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        // Four bands shade the picture around the frame: full width above and below, then the two
        // sides between them.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, shadePaint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = startDrag(x, y);
                lastX = x;
                lastY = y;
                // Returning false for a touch away from the frame and its corners means the rest
                // of that gesture is not delivered here.
                return dragMode != DRAG_NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_MOVE) {
                    // Uses the change since the last event, so when the frame is stopped at an
                    // edge, no leftover offset builds up.
                    moveFrame(x - lastX, y - lastY);
                } else if (dragMode == DRAG_RESIZE) {
                    resizeFrame(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            // Up, cancel and every other action end the drag.
            default:
                dragMode = DRAG_NONE;
                return true;
        }
    }

    private int startDrag(float x, float y) {
        // A grab radius of 24 dp, never less than half of MIN_FRAME.
        float touch = Math.max(MIN_FRAME / 2, getResources().getDisplayMetrics().density * 24);
        float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top},
                {frame.left, frame.bottom}, {frame.right, frame.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) < touch && Math.abs(y - corners[i][1]) < touch) {
                // Given the order of corners, 3 - i is the diagonal opposite: top-left 0 pairs
                // with bottom-right 3, and top-right 1 with bottom-left 2.
                anchorX = corners[3 - i][0];
                anchorY = corners[3 - i][1];
                return DRAG_RESIZE;
            }
        }
        // Corners are tested first, so a touch near a corner inside the frame resizes instead of
        // moving.
        return frame.contains(x, y) ? DRAG_MOVE : DRAG_NONE;
    }

    private void moveFrame(float dx, float dy) {
        // Clamps the shift so that each edge stops at the picture's edge.
        dx = Math.max(imageRect.left - frame.left, Math.min(dx, imageRect.right - frame.right));
        dy = Math.max(imageRect.top - frame.top, Math.min(dy, imageRect.bottom - frame.bottom));
        frame.offset(dx, dy);
    }

    private void resizeFrame(float x, float y) {
        // The side of the anchor the finger is on decides which way the frame grows, so dragging
        // across the anchor flips the frame.
        float dirX = x >= anchorX ? 1 : -1;
        float dirY = y >= anchorY ? 1 : -1;
        float maxW = dirX > 0 ? imageRect.right - anchorX : anchorX - imageRect.left;
        float maxH = dirY > 0 ? imageRect.bottom - anchorY : anchorY - imageRect.top;
        // Takes the larger of the finger's two spans in the fixed aspect, at least MIN_FRAME. For
        // example, with aspect 1 and the finger 100 right and 150 down: w is 100, h is 100, which
        // is below 150, so both become 150.
        float w = Math.max(Math.abs(x - anchorX), MIN_FRAME);
        float h = w / aspect;
        if (h < Math.abs(y - anchorY)) {
            h = Math.max(Math.abs(y - anchorY), MIN_FRAME);
            w = h * aspect;
        }
        // Then it shrinks to the room between the anchor and the picture's edges, width first and
        // then height. Near an edge that room can be below MIN_FRAME, and the room wins.
        if (w > maxW) {
            w = maxW;
            h = w / aspect;
        }
        if (h > maxH) {
            h = maxH;
            w = h * aspect;
        }
        float otherX = anchorX + dirX * w;
        float otherY = anchorY + dirY * h;
        // min and max put the edges in order whichever way the frame grew.
        frame.set(Math.min(anchorX, otherX), Math.min(anchorY, otherY), Math.max(anchorX, otherX), Math.max(anchorY, otherY));
    }
}
