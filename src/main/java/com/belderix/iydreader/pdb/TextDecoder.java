/*
 * Decodes byte chunks into chars with a CharsetDecoder. Bytes that end mid-character are held in
 * pendingBytes for the next call. Decoded chars are appended to text at once when flushOnWrite is
 * set, and otherwise only flushPending is set.
 */
package com.belderix.iydreader.pdb;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;

public class TextDecoder {
    public File file;

    public TextDecoder(File mFile) {
        file = mFile;
    }

    private boolean active = false;
    private boolean decoding = false;
    private CharsetDecoder decoder;
    private int charCount;
    private char[] charBuffer = new char[4 * 1024];

    private StringBuilder text = new StringBuilder();
    private byte[] scratch = new byte[20];

    private String pendingName = "";
    private boolean flushOnWrite = false;
    private boolean flushPending = false;

    private byte[] pendingBytes = new byte[4];
    private int pendingCount;

    public final void setDecoder(CharsetDecoder decoder) {
        this.decoder = decoder;
    }

    public final void feed(byte[] data, int offset, int numBytes) {
        // Nothing is decoded until active is set, and an empty chunk is ignored.
        if (!active || numBytes == 0) {
            return;
        }
        decoding = true;
        int start = charCount;

        // Ensures room for one char per input byte past charCount. This keeps the previously
        // decoded chars below start.
        if (charBuffer.length < start + numBytes) {
            charBuffer = ArrayUtils.resizeChars(charBuffer, start, start + numBytes);
        }
        // The output window starts at charCount and is at most numBytes chars long.
        CharBuffer chars = CharBuffer.wrap(charBuffer, charCount, numBytes);

        if (pendingCount > 0) {
            // complete the bytes left over from the previous call one at a time
            int count = pendingCount;
            while (numBytes-- > 0) {
                pendingBytes[count++] = data[offset++];
                ByteBuffer pb = ByteBuffer.wrap(pendingBytes);
                decoder.decode(pb, chars, false);
                if (chars.position() != start) {
                    pendingCount = 0;
                    break;
                }
            }
            if (numBytes == 0) {
                pendingCount = count;
                return;
            }
        }
        ByteBuffer bb = ByteBuffer.wrap(data, offset, numBytes);
        // With endOfInput false, the decoder leaves an incomplete trailing sequence unconsumed in
        // bb.
        decoder.decode(bb, chars, false);
        charCount = chars.position();
        // For example, a chunk ending with the first 2 bytes of a 3-byte UTF-8 sequence leaves 2
        // bytes. Those are copied to pendingBytes for the next feed call.
        int left = bb.remaining();
        if (left > 0) {
            int source = offset + numBytes - left;
            for (int target = 0; target < left; ++target) {
                pendingBytes[target] = data[source++];
            }
            pendingCount = left;
        }
        if (flushOnWrite) {
            // Appends only the chars decoded by this call, from start to charCount.
            appendChars(charBuffer, start, charCount - start);
        } else {
            flushPending = true;
        }
    }

    public final void appendChars(char[] data, int offset, int numChars) {
        // A zero count adds nothing.
        if (numChars != 0) {
            text.append(data, offset, numChars);
        }
    }
}
