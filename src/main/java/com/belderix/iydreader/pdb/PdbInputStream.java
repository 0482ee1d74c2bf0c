/*
 * Base InputStream over a PDB file. The constructor parses the header through a counting stream
 * and skips to the first record. The read methods then serve bytes from buffer, calling fillBuffer
 * whenever bufferPos reaches bufferLimit.
 */
package com.belderix.iydreader.pdb;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class PdbInputStream extends InputStream {
    public PdbHeader header;
    protected final CountingInputStream source;
    protected byte[] buffer;
    protected short bufferPos;
    protected short bufferLimit;

    public PdbInputStream(File file) throws IOException {
        source = new CountingInputStream(new FileInputStream(file)); // throws
        header = new PdbHeader(source); // throws
        // header.length() is the number of bytes already consumed. This skips the gap up to the
        // offset of record 0.
        source.skip(header.recordOffsets[0] - header.length()); // skip padding
        bufferLimit = 0;
        bufferPos = 0;
    }

    @Override
    public int read() {
        // Masking returns byte 0xff as 255, so only a failed refill produces -1.
        return !fillBuffer() ? -1 : (buffer[bufferPos++] & 0xFF);
    }

    @Override
    public int read(byte[] b, int offset, int length) {
        int index = 0;
        // Keeps refilling across records until length bytes are gathered or fillBuffer reports no
        // more data.
        while (index < length && fillBuffer()) {
            // process buffered bytes
            int read = Math.min(length - index, bufferLimit - bufferPos);
            if (read > 0) {
                // A null array still advances bufferPos, so the bytes are skipped rather than
                // copied.
                if (b != null) {
                    System.arraycopy(buffer, bufferPos, b, offset + index, read);
                }
                index += read;
                bufferPos += (short) read;
            }
        }

        // When no bytes were gathered, including a request of length 0, the result is -1.
        return (index <= 0) ? -1 : index;
    }

    @Override
    public void close() throws IOException {
        if (source != null) {
            source.close();
        }
        if (buffer != null) {
            buffer = null;
        }
    }

    protected abstract boolean fillBuffer();
}
