/*
 * Contract for testing fixed byte patterns at a buffer position and reporting width and byte
 * order.
 */
package com.belderix.iydreader.encoding;

public interface ByteSignature {
    boolean matchesAt(byte[] data, int position);

    boolean matchesAnyAt(byte[] data, int position);

    boolean matchesBefore(byte[] data, int position);

    int getWidth();

    int getByteOrder();
}
