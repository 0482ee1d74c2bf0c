/*
 * Matches fixed two-byte patterns. There is one exact pair, four alternative pairs, and a pair
 * that ends at the given position. The width is 1 and the byte order is 0.
 */
package com.belderix.iydreader.encoding;

public class GbkSignature implements ByteSignature {
    @Override
    public boolean matchesAt(byte[] data, int position) {
        // The bound position < length - 1 keeps position + 1 inside the array, so the last byte of
        // the data yields false.
        return position < data.length - 1 && data[position] == (byte) 0xb5 && data[position + 1] == (byte) 0xda;
    }

    @Override
    public boolean matchesAnyAt(byte[] data, int position) {
        // True if the pair at position equals any one of the four listed pairs, under the same
        // bound as matchesAt.
        return position < data.length - 1 && ((data[position] == (byte) 0xd5 && data[position + 1] == (byte) 0xc2)
                || (data[position] == (byte) 0xbe && data[position + 1] == (byte) 0xed)
                || (data[position] == (byte) 0xc6 && data[position + 1] == (byte) 0xaa)
                || (data[position] == (byte) 0xbd && data[position + 1] == (byte) 0xda));
    }

    @Override
    public boolean matchesBefore(byte[] data, int position) {
        // Reads the byte at position and the one before it. Positions 0 and 1 return false.
        return position > 1 && data[position] == (byte) 0xa3 && data[position - 1] == (byte) 0xa1;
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
