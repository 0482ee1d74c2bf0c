/*
 * Wraps a stream and adds up every byte that passes through read or skip. Callers compare
 * getPosition with a record offset and skip the difference to reach that record. Only forward
 * movement is counted, which is why mark and reset are turned off.
 */
package com.belderix.iydreader.pdb;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps count of the bytes read or skipped, so record offsets can be reached from the current
 * position.
 */
class CountingInputStream extends FilterInputStream {
    private long position;

    CountingInputStream(InputStream in) {
        super(in);
    }

    long getPosition() {
        return position;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        // read returns -1 at the end of the stream, and that must not be counted.
        if (b >= 0) {
            position++;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        // FilterInputStream.read(byte[]) forwards to this method, so single-array reads are
        // counted too.
        int n = super.read(buffer, offset, count);
        if (n > 0) {
            position += n;
        }
        return n;
    }

    /**
     * Skips exactly n bytes unless the stream ends first; returns the number skipped.
     */
    @Override
    public long skip(long n) throws IOException {
        long total = 0;
        while (total < n) {
            long s = super.skip(n - total);
            // skip may return 0 before the stream ends. Reading one byte tells a finished stream
            // (stop) from one that simply skipped nothing (count 1 and carry on).
            if (s <= 0) {
                if (super.read() < 0) {
                    break;
                }
                s = 1;
            }
            total += s;
        }
        position += total;
        return total;
    }

    @Override
    public boolean markSupported() {
        // reset would move back without undoing position, so marking is refused.
        return false;
    }
}
