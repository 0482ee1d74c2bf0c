/*
 * Decodes one PalmDoc-compressed record into a buffer the caller supplies. It reads the compressed
 * bytes in full first, then expands them in a single pass. Output is bounded by out.length, so an
 * oversized record is cut short instead of overflowing.
 */
package com.belderix.iydreader.pdb;

import java.io.IOException;
import java.io.InputStream;

/**
 * PalmDoc decompression of one text record.
 */
final class StreamUtil {

    private StreamUtil() {
    }

    /**
     * Reads length compressed bytes from in and decompresses them into out; returns the number of
     * bytes written, cut at the end of out.
     */
    static int readInto(InputStream in, byte[] out, int length) throws IOException {
        byte[] src = new byte[length];
        int read = 0;
        // If the stream runs short, read stays below length and only the bytes actually read are
        // decoded.
        while (read < length) {
            int n = in.read(src, read, length - read);
            if (n <= 0) {
                break;
            }
            read += n;
        }
        int o = 0;
        int i = 0;
        // Bytes 0 and 0x09 to 0x7F copy themselves, 0x01 to 0x08 start a literal run, 0x80 to 0xBF
        // start a two-byte back-reference, and 0xC0 to 0xFF stand for a space plus a character.
        while (i < read && o < out.length) {
            int c = src[i++] & 0xFF;
            if (c >= 1 && c <= 8) {
                // the next c bytes are literals
                for (int k = 0; k < c && i < read && o < out.length; k++) {
                    out[o++] = src[i++];
                }
            } else if (c < 0x80) {
                out[o++] = (byte) c;
            } else if (c >= 0xC0) {
                // a space followed by the character c ^ 0x80
                out[o++] = ' ';
                if (o < out.length) {
                    out[o++] = (byte) (c ^ 0x80);
                }
            } else if (i < read) {
                // back-reference: 11 bits of distance, 3 bits of length - 3
                int pair = ((c << 8) | (src[i++] & 0xFF)) & 0x3FFF;
                // Bytes 0x80 0x1A give pair 26, distance 26 >> 3 = 3 and count (26 & 7) + 3 = 5.
                // After "abc" this writes "abcab", because the copy reads bytes it has just
                // written. A back-reference byte that is last in the input is dropped.
                int distance = pair >> 3;
                int count = (pair & 7) + 3;
                // A distance of 0, or one reaching before the start of out, writes nothing, but
                // the pair is still consumed.
                if (distance == 0 || distance > o) {
                    continue;
                }
                for (int k = 0; k < count && o < out.length; k++) {
                    out[o] = out[o - distance];
                    o++;
                }
            }
        }
        // The caller gets the decoded length; bytes of out past it are left as they were.
        return o;
    }
}
