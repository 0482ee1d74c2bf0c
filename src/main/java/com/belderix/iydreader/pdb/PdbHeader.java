package com.belderix.iydreader.pdb;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * The header of a pdb file, read from an InputStream.
 */
public class PdbHeader {
    /**
     * Creates a new PdbHeader object.
     *
     * @param in the InputStream to read the header from
     * @throws IOException if the IO failed while parsing the header
     */
    public PdbHeader(InputStream in) throws IOException {
        byte[] buffer = new byte[32];

        if (in.read(buffer, 0, 32) != 32) // 00
            throw new IOException("PdbHeader: cannot reader document name");
        // Uses the platform default charset and keeps all 32 bytes, including any trailing zero
        // padding.
        docName = new String(buffer);

        flags = DataReader.readUShort(in); // 20
        // The offsets in these comments are hex. 0x22 plus 26 skipped bytes puts the 8-byte id at
        // 60, and the record count ends at byte 78.
        DataReader.skipFully(in, 26); // 22

        if (in.read(buffer, 0, 8) != 8)
            throw new IOException("PdbHeader: cannot reader palm id");
        palmId = new String(buffer, 0, 8);
        DataReader.skipFully(in, 8);

        int recordNumber = DataReader.readUShort(in);
        // An empty table is rejected because recordOffsets[0] is read when skipping to the first
        // record.
        if (recordNumber <= 0)
            throw new IOException("PdbHeader: record number = " + recordNumber);

        recordOffsets = new int[recordNumber];
        for (int i = 0; i < recordNumber; i += 1) {
            // Each 8-byte entry is a 4-byte offset followed by 4 skipped bytes.
            recordOffsets[i] = (int) DataReader.readUInt(in);
            DataReader.skipFully(in, 4);
        }
    }

    /**
     * Returns the length of this header in bytes.
     * This is 78 bytes plus 8 bytes for each record.
     *
     * @return the length in bytes
     */
    public final int length() {
        // For example, 10 records give 10 * 8 + 78 = 158 bytes.
        return recordOffsets.length * 8 + 78;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("DocName:").append(docName).append(System.getProperty("line.separator")).
                append("Flags:").append(flags).append(System.getProperty("line.separator")).
                append("Id:").append(palmId).append(System.getProperty("line.separator")).
                append("Offsets_length:").append(recordOffsets.length).append(System.getProperty("line.separator")).
                append("Offsets:").append(Arrays.toString(recordOffsets));

        // Also prints the text to standard output on every call.
        System.out.println(sb.toString());
        return sb.toString();
    }

    public final String docName;

    public final int flags;

    public final String palmId;

    public final int[] recordOffsets;
}
