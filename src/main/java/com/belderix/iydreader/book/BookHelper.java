/*
 * Reads MOBI books stored as PDB files and writes cache files next to them. The loader streams one
 * pass through the PDB header, record 0's MOBI header and its EXTH records to fill in the book's
 * author, title and cover, then reopens the file to copy the cover record into a cached JPEG.
 * Record positions come from ResourceIndex, and the cache directory comes from BookFilePathUtils.
 * Two further helpers unpack a zip through ZipExtractor or save every record that decodes as an
 * image as a numbered JPEG.
 */
package com.belderix.iydreader.book;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iydreader.pdb.DataReader;
import com.belderix.iydreader.pdb.PdbHeader;
import com.belderix.iydreader.pdb.ResourceIndex;
import com.belderix.iydreader.pdb.ZipExtractor;
import com.belderix.iydtools.utils.BitmapUtils;
import com.belderix.iydtools.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public class BookHelper {

    /**
     * The 8 bytes at offset 60 of a PDB file hold its type and creator fields, and only
     * "BOOKMOBI", in any letter case, is accepted; an IOException is swallowed and the check then
     * runs on whatever bytes were read.
     */
    protected static boolean isMobi(File file) {
        byte[] buff = new byte[8];
        try {
            InputStream is = new FileInputStream(file);
            if (is == null)
                return false;

            is.skip(60L);
            is.read(buff);
            is.close();
        } catch (IOException e) {
            // an unreadable file is treated as not MOBI
        }
        String type = new String(buff);
        return type.equalsIgnoreCase("BOOKMOBI");
    }

    /**
     * The file names are appended straight to the directory string, so that string must already
     * end with a separator; if either cache file is missing, both are deleted so that a
     * half-written cache is never reused.
     */
    protected static boolean isCacheValid(File file) {
        String dir = BookFilePathUtils.getFileDirectory(file);
        File index = new File(dir + "iyd.iydmobi");
        File catalog = new File(dir + "list.catalog");

        if (!index.exists() || !catalog.exists()) {
            index.delete();
            catalog.delete();
            return false;
        }

        return true;
    }

    /**
     * Fills author, book name and cover URI on the given book, with wide and high bounding the
     * decoded cover; it returns false on a wrong magic number, an implausible length or an
     * IOException, and true otherwise, even when there is no cover.
     */
    public static boolean loadBookMeta(Book book, int wide, int high) {
        InputStream is = null;
        try {
            long fileLength = new File(book.getFilePath()).length();
            is = new FileInputStream(new File(book.getFilePath()));

            PdbHeader header = new PdbHeader(is);
            int offset = header.recordOffsets[0];
            int pad = 16;
            // The stream has already consumed the PDB header, so this skip moves past the 16 bytes
            // at the start of record 0 to the MOBI identifier; e.g. record 0 at offset 80 with a
            // 78-byte header gives a skip of 18.
            int skip = offset + pad - header.length();
            DataReader.skipFully(is, skip);

            long mobi = DataReader.readUInt(is);

            // "MOBI" magic
            if (mobi != 1297039945) {
                return false;
            }

            // The word after the magic number is the MOBI header length; it fixes where the EXTH
            // block begins.
            int handlerOffset = (int) DataReader.readUInt(is);
            DataReader.skipFully(is, 4);
            int code = (int) DataReader.readUInt(is);
            String encoding = "utf-8";

            int p = 48;
            int remaining = p;
            // This skip, together with the 16 bytes already read from the MOBI header, puts the
            // stream at offset 84 of record 0, where the full-name offset is stored.
            DataReader.skipFully(is, remaining + 4);

            int fullNameOffset = (int) DataReader.readUInt(is);
            int fullNameLength = (int) DataReader.readUInt(is);
            int locale = (int) DataReader.readUInt(is);

            DataReader.skipFully(is, 32);
            // next always holds the stream position relative to the start of record 0, so the
            // final skip to the title can be worked out; after the flags word is read the stream
            // is at 132.
            int next = 132;
            int headerBase = 160;
            long k = DataReader.readUInt(is);
            int HAS_EXTRA = 0x40;
            int imageCovr = -1;
            boolean hasExtra = (k & HAS_EXTRA) != 0;
            if (hasExtra) {
                // The EXTH block starts right after the MOBI header, whose length is
                // handlerOffset; exthSkip is that distance from the current position.
                int exthStart = handlerOffset + 4 * 7 + 4 * 4;
                // Record 0 offsets are 16 + handlerOffset for the EXTH start and 132 for the
                // stream, so the skip is handlerOffset - 116; e.g. a header length of 232 gives a
                // skip of 116.
                int exthSkip = exthStart - headerBase;
                DataReader.skipFully(is, exthSkip);
                // This is the position just after the 4-byte EXTH magic number, which is read
                // next.
                next = handlerOffset + 20;

                long ex = DataReader.readUInt(is);
                // "EXTH" block
                if (ex == 0x45585448) {
                    DataReader.skipFully(is, 4);
                    int exCount = (int) DataReader.readUInt(is);

                    // Accounts for the EXTH length word that was skipped and the record count that
                    // was read.
                    next = next + 8;
                    for (int i = 0; i < exCount; ++i) {
                        int type = (int) DataReader.readUInt(is);
                        int recordLength = (int) DataReader.readUInt(is);
                        // Each record length includes its own 8-byte type and length header, so
                        // only recordLength - 8 payload bytes follow.
                        next += recordLength;
                        if (recordLength <= 8) {
                            continue;
                        }
                        // A payload larger than the whole file is rejected before any buffer of
                        // that size is allocated.
                        if (recordLength - 8 > fileLength) {
                            return false;
                        }

                        switch (type) {
                            case 201:
                                // The cover is taken only from a 4-byte payload; any other payload
                                // size is skipped, and the book is then left without a cover.
                                if (recordLength == 12) {
                                    imageCovr = (int) DataReader.readUInt(is);
                                } else
                                    DataReader.skipFully(is, recordLength - 8);
                                break;
                            case 100:
                                byte[] authorBytes = new byte[recordLength - 8];
                                is.read(authorBytes);
                                String author = new String(authorBytes, encoding);
                                // Names stored as "Last, First" are turned round, e.g. "Doe, Jane"
                                // becomes "Jane Doe"; a name with no comma is only trimmed.
                                int commaIndex = author.indexOf(',');
                                if (commaIndex != -1) {
                                    author = author.substring(commaIndex + 1).trim()
                                            + " "
                                            + author.substring(0, commaIndex).trim();
                                } else
                                    author = author.trim();
                                book.setAuthor(author);
                                break;
                            case 105:
                                byte[] updateTimeBytes = new byte[recordLength - 8];
                                is.read(updateTimeBytes);
                                String updateTime = new String(updateTimeBytes);
                                break;
                            default:
                                DataReader.skipFully(is, recordLength - 8);
                                break;
                        }
                    }
                }
            }

            // fullNameOffset counts from the start of record 0, as next does; e.g. next 560 and
            // fullNameOffset 600 skip 40 bytes to the title.
            int skipCount = fullNameOffset - next;
            DataReader.skipFully(is, skipCount);

            // The title buffer is allocated only for a non-negative length that is no larger than
            // the file.
            if (fullNameLength < 0 || fullNameLength > fileLength) {
                return false;
            }
            byte[] result = new byte[fullNameLength];
            is.read(result);
            String title = new String(result);
            book.setBookName(title);

            if (imageCovr == -1)
                return true;

            int resourceId = 0;
            // The EXTH cover value is shifted by a fixed 4 to give the record number passed to
            // ResourceIndex, so a cover value of 0 reads record 4.
            resourceId = imageCovr + 4;
            String cacheDir = BookFilePathUtils
                    .getFileDirectoryIfExists(book.getFilePath());
            String coverImage = cacheDir + "cover.cover";
            File cpFile = new File(coverImage);
            // A cover that is already cached is reused without opening the record index.
            if (cpFile.exists()) {
                book.setCoverUri("file:///" + coverImage);
                return true;
            }

            ResourceIndex ridx = new ResourceIndex(
                    new File(book.getFilePath()));
            int iresoff = ridx.recordOffset(resourceId);
            int iressize = ridx.recordLength(resourceId);

            if (iresoff > 0 && iressize > 0 && iressize <= fileLength) {
                is = new FileInputStream(new File(book.getFilePath()));

                // skip may move past fewer bytes than asked, so the rest are read one by one; e.g.
                // 5000 asked and 4096 skipped leaves 904 single reads.
                int imageSkip = iresoff - (int) is.skip(iresoff);
                while (--imageSkip >= 0)
                    is.read();

                byte[] bresult = new byte[iressize];
                is.read(bresult);

                // The bitmap is decoded to fit wide by high and saved as a JPEG at quality 75, so
                // the cache holds a reduced copy rather than the original bytes.
                Bitmap bm = BitmapUtils.decodeSampledBytes(bresult, wide, high);
                FileUtil.createParentDirs(coverImage);
                FileOutputStream fos = new FileOutputStream(cpFile);
                bm.compress(Bitmap.CompressFormat.JPEG, 75, fos);
                fos.close();
                bm.recycle();

                is.close();
                ridx.close();

                book.setCoverUri("file:///" + coverImage);
            }

        } catch (IOException ex) {
            return false;
        } finally {
            // Closes whichever stream is held last, including on the early false and true returns
            // inside the try.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    ;
                }
            }
        }

        return true;
    }

    /**
     * Gives the result of ZipExtractor.parse, or false when the extractor cannot be built or
     * parsing throws an IOException.
     */
    public static boolean extractFile(File file, String dstDir) {
        ZipExtractor extractor;

        try {
            extractor = new ZipExtractor(file, dstDir);
            return extractor.parse();
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * Walks the records from 0 until the index returns a negative offset or a size below zero or
     * above the file length; any exception quietly ends the walk.
     */
    public static void extractImages(String filepath) {
        ResourceIndex ridx = null;
        int dot = 1;
        String fileDir = BookFilePathUtils.getFileDirectoryIfExists(filepath);
        DecimalFormat df = new DecimalFormat("00000");

        try {
            ridx = new ResourceIndex(new File(filepath));
            long fileLength = new File(filepath).length();
            int i = 0;
            for (;;) {
                int off = ridx.recordOffset(i);
                if (off < 0)
                    break;

                int size = ridx.recordLength(i);
                if (size < 0 || size > fileLength)
                    break;

                // Each record gets its own stream starting at byte 0, so offsets are absolute file
                // positions.
                FileInputStream is = new FileInputStream(filepath);

                int skip = off - (int) is.skip(off);
                while (--skip >= 0)
                    is.read();

                byte[] result = new byte[size];
                is.read(result);
                is.close();

                Bitmap bm = BitmapFactory.decodeByteArray(result, 0,
                        result.length);
                // Only records that decode to a bitmap with a non-zero size are written, and dot
                // grows only for those, so file names have no gaps; e.g. if records 0 to 3 are
                // text and record 4 is an image, record 4 becomes 00001.jpg.
                if (bm != null && bm.getWidth() > 0 && bm.getHeight() > 0) {
                    FileUtil.createParentDirs(fileDir + df.format(dot)
                            + ".jpg");
                    FileOutputStream fos = new FileOutputStream(fileDir
                            + df.format(dot) + ".jpg");
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    dot++;
                    fos.close();
                    bm.recycle();
                }

                ++i;
            }
        } catch (Exception ex) {
            ;
        }
    }
}
