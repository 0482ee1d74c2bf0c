/*
 * Matches fixed three-byte patterns. There is one exact triple, four alternative triples, and a
 * triple ending at the given position. The width is 2 and the byte order is 0.
 */
package com.belderix.iydreader.encoding;

public class Utf8Signature implements ByteSignature {
    @Override
    public boolean matchesAt(byte[] data, int position) {
        // position < length - 2 keeps position + 2 in range. In a 10-byte array, position 7 is the
        // last one tested and position 8 returns false.
        return position < data.length - 2 && data[position] == (byte) 0xe7 && data[position + 1] == (byte) 0xac && data[position + 2] == (byte) 0xac;
    }

    @Override
    public boolean matchesAnyAt(byte[] data, int position) {
        // True if the three bytes at position equal any of the four listed triples, under the same
        // bound as matchesAt.
        return position < data.length - 2 && ((data[position] == (byte) 0xe7 && data[position + 1] == (byte) 0xab && data[position + 2] == (byte) 0xa0)
                || (data[position] == (byte) 0xe5 && data[position + 1] == (byte) 0x8d && data[position + 2] == (byte) 0xb7)
                || (data[position] == (byte) 0xe7 && data[position + 1] == (byte) 0xaf && data[position + 2] == (byte) 0x87)
                || (data[position] == (byte) 0xe8 && data[position + 1] == (byte) 0x8a && data[position + 2] == (byte) 0x82));
    }

    @Override
    public boolean matchesBefore(byte[] data, int position) {
        // Reads position and the two bytes before it. It needs position > 2, so positions 0 to 2
        // return false.
        return position > 2 && data[position] == (byte) 0x82 && data[position - 1] == (byte) 0x80 && data[position - 2] == (byte) 0xe3;
    }

    @Override
    public int getWidth() {
        return 2;
    }

    @Override
    public int getByteOrder() {
        return 0;
    }
}
