/*
 * Matches two-byte patterns that are the byte-reversed forms of those in Utf16BeSignature. The
 * byte order is 1 rather than 0, and the width is 1.
 */
package com.belderix.iydreader.encoding;

public class Utf16LeSignature implements ByteSignature {
    @Override
    public boolean matchesAt(byte[] data, int position) {
        // The bound position < length - 1 keeps position + 1 in range, so the final byte returns
        // false.
        return position < data.length - 1 && data[position] == ',' && data[position + 1] == '{';
    }

    @Override
    public boolean matchesAnyAt(byte[] data, int position) {
        return position < data.length - 1 && ((data[position] == (byte) 0xe0 && data[position + 1] == 'z')
                || (data[position] == (byte) 0x77 && data[position + 1] == 'S')
                || (data[position] == (byte) 0xc7 && data[position + 1] == '{')
                || (data[position] == (byte) 0x82 && data[position + 1] == (byte) 0x82));
    }

    @Override
    public boolean matchesBefore(byte[] data, int position) {
        // Checks the byte at position and the one before it. Positions of 1 or less return false.
        return position > 1 && data[position] == '0' && data[position - 1] == '\2';
    }

    @Override
    public int getWidth() {
        return 1;
    }

    @Override
    public int getByteOrder() {
        return 1;
    }
}
