package com.belderix.iydreader.pdb;

/**
 * Holds a size counter and two eight-slot ByteBuilder arrays. clear resets only the counter.
 */
public final class ByteBufferPool {
    public void clear() {
        size = 0;
    }

    private int size;
    private ByteBuilder[] freeBuffers = new ByteBuilder[8];
    private ByteBuilder[] usedBuffers = new ByteBuilder[8];
}
