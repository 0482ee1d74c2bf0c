/*
 * Refills the PdbInputStream buffer one record at a time. currentRecord advances toward
 * recordIndex. Each record is read by compression mode: mode 1 reads raw bytes, and mode 2 goes
 * through StreamUtil.readInto. A record ends at the next record's offset, or at the file size for
 * the last record. Subclasses set compression, recordIndex, currentRecord and buffer before any
 * read.
 */
package com.belderix.iydreader.pdb;

import java.io.File;
import java.io.IOException;

abstract class PdbCompressedStream extends PdbInputStream {
    protected int compression;
    protected int currentRecord;
    protected int recordIndex;
    private final long fileSize;

    @Override
    protected final boolean fillBuffer() {
        // Loops while the buffer is empty, so a record that yields no bytes is passed over for the
        // next one.
        while (bufferPos == bufferLimit) {
            // No record beyond recordIndex is read. Returning false makes the read methods report
            // end of data.
            if (currentRecord + 1 > recordIndex) {
                return false;
            }

            ++currentRecord;
            int start = header.recordOffsets[currentRecord];
            try {
                // skip is relative, so the distance comes from the counted position of the source
                // to the record's absolute offset.
                source.skip(start - source.getPosition());
                int recordLength;
                int end;
                if (currentRecord + 1 < header.recordOffsets.length) {
                    end = header.recordOffsets[currentRecord + 1];
                } else {
                    end = (int) fileSize;
                }
                // A decreasing offset table ends the stream instead of producing a negative
                // length.
                if (end < start) {
                    return false;
                }
                // Capped at the buffer size. A 5000-byte record with a 4096-byte buffer reads 4096
                // bytes.
                recordLength = (short) Math.min(end - start, buffer.length);

                switch (compression) {
                    case 1:
                        source.read(buffer, 0, recordLength);
                        bufferLimit = (short) recordLength;
                        break;
                    case 2:
                        bufferLimit = (short) StreamUtil.readInto(source, buffer, recordLength);
                        break;
                    default:
                        return false;
                }
            } catch (IOException ioex) {
                // Any I/O failure while loading a record is reported as end of data.
                return false;
            }
            bufferPos = 0;
        }
        return true;
    }

    PdbCompressedStream(File file) throws IOException {
        super(file);
        this.fileSize = file.length();
    }
}
