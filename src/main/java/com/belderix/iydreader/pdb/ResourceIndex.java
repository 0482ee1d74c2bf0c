/*
 * Opens a PDB file as a compressed record stream. It reads the leading fields of the first record:
 * compression mode, a record count, and a buffer size. recordOffset and recordLength then address
 * the records that follow that count.
 */
package com.belderix.iydreader.pdb;

import java.io.File;
import java.io.IOException;

public class ResourceIndex extends PdbCompressedStream {
    private final int fileLength;

    public ResourceIndex(File file) throws IOException {
        super(file);
        this.fileLength = (int) file.length();
        this.compression = DataReader.readUShort(this.source);
        DataReader.skipFully(this.source, 6);
        // Capped at the last table index. A count field of 300 with 200 records gives 199.
        this.recordIndex = Math.min(DataReader.readUShort(this.source), this.header.recordOffsets.length - 1);
        int bufferlen = DataReader.readUShort(this.source);
        // A zero size is rejected, since fillBuffer could not copy any byte into an empty buffer.
        if (bufferlen == 0)
            throw new IOException("The records are too short");

        this.buffer = new byte[bufferlen];
        this.currentRecord = 0;
    }

    public int recordOffset(int index) {
        int result;
        try {
            // Index i maps to table slot recordIndex + i + 1. A slot past the table gives -1.
            result = this.header.recordOffsets[recordIndex + index + 1];
        } catch (ArrayIndexOutOfBoundsException ex) {
            result = -1;
        }
        return result;
    }

    public int recordLength(int index) {
        int result;
        try {
            // Length is the next offset minus this one, or fileLength minus this offset for the
            // last slot. For example, slots holding 5000 and 7000 give 2000. Out-of-range indexes
            // give -1.
            result = ((recordIndex + index + 1 == this.header.recordOffsets.length - 1) ?
                    (this.fileLength) : this.header.recordOffsets[(recordIndex + index + 1) + 1]) -
                    this.header.recordOffsets[recordIndex + index + 1];
        } catch (ArrayIndexOutOfBoundsException ex) {
            result = -1;
        }
        return result;
    }
}
