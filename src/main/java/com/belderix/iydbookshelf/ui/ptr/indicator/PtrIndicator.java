/*
 * Turns a touch into header movement: onPressDown starts a gesture and saves the header position,
 * and each onMove yields the step since the previous event. setCurrentPosition keeps both the new
 * and the previous position, so the hasJust checks can catch the one update that crosses
 * POS_START.
 */
package com.belderix.iydbookshelf.ui.ptr.indicator;

/**
 * Keeps the header's offset from the top and the touch that moves it.
 */
public class PtrIndicator {

    public static final int POS_START = 0;

    private int currentPos = POS_START;
    private int lastPos = POS_START;
    private int pressedPos = POS_START;
    private float lastMoveX;
    private float lastMoveY;
    private float offsetX;
    private float offsetY;
    private boolean underTouch = false;
    private float resistance = 1.7f;

    public void setResistance(float resistance) {
        this.resistance = resistance;
    }

    public float getResistance() {
        return resistance;
    }

    public void onPressDown(float x, float y) {
        underTouch = true;
        // Saved so the caller can compare later positions with where the header was when the
        // finger went down.
        pressedPos = currentPos;
        lastMoveX = x;
        lastMoveY = y;
    }

    public void onMove(float x, float y) {
        offsetX = x - lastMoveX;
        // Only vertical travel is damped: a 34 px drag with resistance 1.7 gives offsetY 20, while
        // offsetX stays the raw step.
        offsetY = (y - lastMoveY) / resistance;
        lastMoveX = x;
        lastMoveY = y;
    }

    public void onRelease() {
        underTouch = false;
    }

    public boolean isUnderTouch() {
        return underTouch;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public int getPressedPosition() {
        return pressedPos;
    }

    public int getCurrentPosition() {
        return currentPos;
    }

    public int getLastPosition() {
        return lastPos;
    }

    public void setCurrentPosition(int current) {
        // The previous value must be saved first, because hasJustLeftStartPosition and
        // hasJustBackToStartPosition compare it with the new one.
        lastPos = currentPos;
        currentPos = current;
    }

    public boolean isInStartPosition() {
        return currentPos == POS_START;
    }

    public boolean hasLeftStartPosition() {
        return currentPos > POS_START;
    }

    public boolean hasJustLeftStartPosition() {
        return lastPos == POS_START && hasLeftStartPosition();
    }

    public boolean hasJustBackToStartPosition() {
        return lastPos != POS_START && isInStartPosition();
    }
}
