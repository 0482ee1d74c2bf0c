package com.belderix.iydreader.pdb;

import java.io.IOException;
import java.io.InputStream;

/**
 * Static helpers that skip bytes and read big-endian unsigned integers from an InputStream.
 */
public abstract class DataReader {

    /**
     * Calls skip once, then reads single bytes for whatever skip left. It throws IOException if
     * the stream ends before num bytes are passed.
     */
    public static void skipFully(InputStream in, int num) throws IOException {
        int skip = num;
        skip -= (int) in.skip((long) skip);
        while (skip > 0) {
            if (in.read() == -1) {
                throw new IOException("Unexpected end of stream");
            }
            --skip;
        }
    }

    public static int readUShort(InputStream in) throws IOException {
        byte[] buffer = new byte[2];
        in.read(buffer, 0, 2);
        // Big-endian: the bytes 0x01 and 0x02 give 258. Masking with 0xff keeps each byte in the
        // range 0 to 255.
        return (buffer[0] & 0xff) << 8 | (buffer[1] & 0xff);
    }

    public static long readUInt(InputStream in) throws IOException {
        byte[] buffer = new byte[4];
        in.read(buffer, 0, 4);
        // The top byte is widened to long before shifting, so 0xff 0x00 0x00 0x00 yields
        // 4278190080 instead of a negative int.
        return ((long) (buffer[0] & 0xff) << 24) + ((buffer[1] & 0xff) << 16) + ((buffer[2] & 0xff) << 8) + ((buffer[3] & 0xff));
    }
}
