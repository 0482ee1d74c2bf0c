/*
 * Holds one handle's coordinates; set and clear always overwrite both together.
 */
package com.belderix.iydreader.reader.selectionmenu;

/**
 * A selection handle's place on screen; x of -100 marks a cleared handle.
 */
class TouchPoint {
    /**
     * Both start at -100, so a new point counts as cleared.
     */
    float x = -100;
    float y = -100;

    void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    void clear() {
        x = -100;
        y = -100;
    }
}
