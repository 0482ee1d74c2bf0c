/*
 * Matches two-byte patterns whose pairs are the byte-reversed forms of those in Utf16LeSignature.
 * The one repeated-byte pair is the same in both. The width is 1 and the byte order is 0.
 */
package com.belderix.iydreader.encoding;

public class Utf16BeSignature implements ByteSignature {
    @Override
    public boolean matchesAt(byte[] data, int position) {
        // The bound position < length - 1 keeps position + 1 in range, so the final byte returns
        // false.
        return position < data.length - 1 && data[position] == '{' && data[position + 1] == ',';
    }

    @Override
    public boolean matchesAnyAt(byte[] data, int position) {
        return position < data.length - 1 && ((data[position] == 'z' && data[position + 1] == (byte) 0xe0)
                || (data[position] == 'S' && data[position + 1] == 'w')
                || (data[position] == '{' && data[position + 1] == (byte) 0xc7)
                || (data[position] == (byte) 0x82 && data[position + 1] == (byte) 0x82));
    }

    @Override
    public boolean matchesBefore(byte[] data, int position) {
        // Checks the byte at position and the one before it. Positions of 1 or less return false.
        return position > 1 && data[position] == '\2' && data[position - 1] == '0';
    }

    @Override
    public int getWidth() {
        return 1;
    }

    @Override
    public int getByteOrder() {
        return 0;
    }
}
