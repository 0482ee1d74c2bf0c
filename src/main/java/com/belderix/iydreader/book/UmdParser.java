/*
 * Converts a UMD e-book file into a directory of text chapter files, image files and a JSON
 * chapter list, and then serves that list. open parses only when outputDir has no "list" file; the
 * list is written only after every record has been read, so a failed parse leaves no list and the
 * next open parses again. readRecords streams the file tag by tag through readTag: header records
 * fill metadata and offset tables, and each '$' data chunk is either inflated and split into
 * chapters or saved as an image. Splitting keeps chapterBytePos and currentChapter across chunks,
 * so chunks are handled strictly in file order.
 */
package com.belderix.iydreader.book;

import android.util.Log;

import com.belderix.iydreader.book.BookDocument.ChapterInfo;
import com.belderix.iydtools.utils.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.zip.Inflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UmdParser {

    /**
     * Filled from the 0x81 record as one 4-byte little-endian value per entry.
     */
    private int[] imageOffsets;

    /**
     * Byte offsets into the decoded text stream where each chapter starts, from the 0x83 record;
     * writeChapters cannot run before this is loaded.
     */
    private int[] chapterOffsets;

    private String outputDir;

    /**
     * Chapter titles in file order; index i names Text/Chapter(i+1).txt.
     */
    private Vector<String> chapterNames;

    private int mErrorCode; // 错误码

    private String bookId;

    private String title;

    private String author;

    private String year;

    private String month;

    private String day;

    private String gender;

    private String publisher;

    private String vendor;

    private int headerSize;

    /**
     * Format byte read from the 0x01 record: 1 makes data chunks inflate into chapter text, any
     * other value makes them images, and 2 also adds the title as the sole chapter name.
     */
    private int compressed;

    /**
     * This is the total number of bytes that we have read frm the UMD file.
     */
    private int bytesRead;
    /**
     * This is the total size of the UMD file. We use this to find the
     * percentage of the file that we have read.
     */
    private int fileLength;

    /**
     * Record ids as returned by readTag: the 2-byte value following a '#' byte, except tagChunk,
     * which is the '$' byte itself.
     */
    private final int tagFlags = 0x01;
    private final int tagTitle = 0x02;
    private final int tagAuthor = 0x03;
    private final int tagYear = 0x04;
    private final int tagMonth = 0x05;
    private final int tagDay = 0x06;
    private final int tagGender = 0x07;
    private final int tagPublisher = 0x08;
    private final int tagVendor = 0x09;
    private final int tagSize = 0x0B;
    private final int tagFileLength = 0x0C;
    private final int tagSkip14 = 0x0E;
    private final int tagImageOffsets = 0x81;
    private final int tagEnd = 0x82;
    private final int tagChapterOffsets = 0x83;
    private final int tagChapterNames = 0x84;
    private final int tagSkip135 = 0x87;
    private final int tagReserved10 = 0x0A;
    private final int tagPadding = 0xF1;
    private final int tagChunk = 0x24;
    public final int SUCCESS = 1;
    /**
     * Set only by open when either path is null; parse uses 0 for a completed run and 1 for a
     * failed one.
     */
    public final int ERROR_FILE_NOT_FOUND = 2;

    private List<BookDocument.ChapterInfo> chapters;

    /**
     * Numbers image files from 1; parse resets it so a re-parse overwrites rather than continues
     * numbering.
     */
    int imageCount = 0;

    /**
     * Optional; every callback is guarded by a null check.
     */
    Listener listener;

    public void open(String bookFile, String outputDir, String bookId) {

        // No listener callback is made on this early return, so callers must read the state
        // themselves.
        if (bookFile == null || outputDir == null) {
            mErrorCode = ERROR_FILE_NOT_FOUND;
            return;
        }

        this.outputDir = outputDir;
        this.bookId = bookId;

        if (!this.outputDir.endsWith("/")) {
            this.outputDir += "/";
        }

        String listFilePath = this.outputDir + "list";

        File listFile = new File(listFilePath);

        // An existing list means a previous parse finished, so parsing is skipped and
        // getChapterList reads the list from disk.
        if (!listFile.exists()) {
            parse(bookFile);
            if (listener != null) {
                // Called after every parse, successful or not, with 0 for success and 1 when an
                // IOException was thrown.
                listener.onError(mErrorCode);
            }
        }
    }

    public List<ChapterInfo> getChapterList() {

        // Falls back to the saved list only when nothing is in memory; returns null if the list
        // file is missing or cannot be read as a JSON array.
        if (chapters == null || chapters.size() == 0) {

            String listFilePath = this.outputDir + "list";

            File listFile = new File(listFilePath);

            if (listFile.exists()) {

                JSONArray chapterListArray = null;

                try {
                    String listStr = org.zeroturnaround.zip.commons.FileUtils.readFileToString(listFile, "UTF-8");
                    chapterListArray = new JSONArray(listStr);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (chapterListArray != null) {

                    chapters = new ArrayList<ChapterInfo>();

                    int length = chapterListArray.length();

                    for (int i = 0; i < length; i++) {

                        JSONObject chapter = chapterListArray.optJSONObject(i);

                        if (chapter != null) {

                            // isLocal is not restored here, unlike the entries built by
                            // writeChapterList.
                            BookDocument.ChapterInfo chapterInfo = new ChapterInfo();
                            chapterInfo.chapterId = chapter.optString("cId");
                            chapterInfo.title = chapter.optString("cName");
                            chapterInfo.path = chapter.optString("path");
                            chapterInfo.playOrder = chapter.optInt("order");

                            chapters.add(chapterInfo);
                        }
                    }
                }
            }
        }

        return chapters;
    }

    /**
     * Parse the UMD file.
     *
     * @param file
     * @return Return true when parsing was sucessful.
     */
    private boolean parse(String file) {
        FileInputStream s = null;

        boolean result = false;

        // Resets all counters and splitting state so a second parse on the same instance starts
        // from byte zero and chapter -1.
        mErrorCode = 0;
        bytesRead = 0;
        imageCount = 0;
        chapterBytePos = 0;
        currentChapter = -1;

        try {

            File tmpListFile = new File(outputDir + "epub.cache");

            // epub.cache is only ever appended to by writeImage, so old entries must be removed
            // first.
            if (tmpListFile.exists()) {
                tmpListFile.delete();
            }

            s = new FileInputStream(file);

            // Initial estimate for progress; a 0x0C record later overrides it with the length
            // stored in the file.
            fileLength = s.available();
            readRecords(s);
            writeChapterList();
            result = true;
        } catch (IOException e) {
            mErrorCode = 1;
            result = false;
            e.printStackTrace();
        } finally {
            org.zeroturnaround.zip.commons.IOUtils.closeQuietly(s);
        }

        return result;
    }

    /**
     * Get the parsing progress as a percentage.
     *
     * @return The percentage of the UMD file that has been read.
     */
    private int getProgress() {
        // This check is necessary to prevent divide by zero errors.
        if (fileLength > 0) {
            // For example 2500 bytes read of 10000 gives 25; bytesRead counts only string and
            // chunk payloads, not tag headers.
            return (int) ((float) bytesRead / fileLength * 100);
        }

        return 50;
    }

    /**
     * A '#' byte (0x23) is followed by a 2-byte little-endian id, e.g. 23 83 00 yields 0x83; a '$'
     * byte yields 0x24; anything else, including -1 at end of stream, yields 0, which ends
     * readRecords.
     */
    private int readTag(InputStream s) throws IOException {
        int b;
        byte[] bytes = new byte[2];
        b = s.read();

        if (b == 0x23) {
            // Tag value.
            s.read(bytes);
            b = readLeInt(bytes);
        } else if (b == 0x24) {
            // chunk
            b = 0x24;
        } else {
            // Invalid tag.
            b = 0;
        }

        return b;
    }

    /**
     * The length byte counts 5 bytes beyond the string payload, so a value of 13 reads 8 bytes,
     * i.e. 4 UTF-16LE characters; a value below 5, including -1 at end of stream, is rejected.
     */
    private String readString(InputStream s) throws IOException {

        String returnString;

        s.read();

        int b = s.read();
        if (b < 5) {
            throw new IOException("Invalid string length: " + b);
        }
        byte[] bytes = new byte[b - 5];

        s.read(bytes);
        returnString = new String(bytes, "UTF-16LE");

        bytesRead += bytes.length;

        return returnString;
    }

    /**
     * The first 4 bytes are discarded; the next 4 give a size that includes 9 header bytes, so a
     * size of 1033 means a 1024-byte payload.
     */
    private byte[] readChunk(InputStream s) throws IOException {
        byte[] bytes = new byte[4];
        byte[] chunk;

        s.read(bytes);

        s.read(bytes);

        int size = readLeInt(bytes);
        // Guards the allocation: a negative size or one larger than the remaining stream throws
        // instead of allocating.
        chunk = new byte[checkedLength(size - 9, 1, s)];
        s.read(chunk);

        bytesRead += chunk.length;
        if (listener != null) {
            listener.onProgress(getProgress());
        }

        return chunk;
    }

    private byte[] inflate(byte[] deflatedBytes) {
        // Falls back to the input bytes when inflating fails.
        byte[] inflatedBytes = deflatedBytes;
        Inflater inflater = new Inflater();

        inflater.reset();
        inflater.setInput(deflatedBytes);

        ByteArrayOutputStream outStream = new ByteArrayOutputStream(
                deflatedBytes.length);

        try {
            byte[] buf = new byte[4096];
            int m;

            while (!inflater.finished()) {
                m = inflater.inflate(buf);
                // Zero output while the inflater wants more input or a dictionary means the data
                // is truncated; without this check the loop would never end.
                if (m == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IOException("Incomplete compressed data");
                }
                outStream.write(buf, 0, m);
            }

            inflatedBytes = outStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Releases the inflater's native memory on both the success and fallback paths.
        inflater.end();

        return inflatedBytes;
    }

    /**
     * Rejects counts that could not fit in the rest of the stream, e.g. 100 four-byte entries need
     * at least 400 available bytes.
     */
    private int checkedLength(int count, int unitSize, InputStream s) throws IOException {
        if (count < 0 || count > s.available() / unitSize) {
            throw new IOException("Invalid record size: " + count);
        }
        return count;
    }

    /**
     * Little-endian: {0x10, 0x27, 0x00, 0x00} gives 10000; a 4-byte value with its top bit set is
     * clamped to 0, so callers never see a negative size.
     */
    private int readLeInt(byte[] bytes) {
        int value = 0x00000000;

        if (bytes != null) {
            for (int i = 0; i < bytes.length; i++) {
                value |= (bytes[i] & 0x00FF) << (i * 8);
            }

            if (value < 0) {
                value = 0;
            }
        }

        return value;
    }

    private void readRecords(InputStream s) throws IOException {
        int tag;
        int size = 0;
        int count = 0;
        byte[] bytes2 = new byte[2];
        byte[] bytes3 = new byte[3];
        byte[] bytes4 = new byte[4];

        // Header tag.
        s.read(bytes4);

        tag = readTag(s);

        // The loop ends on the first byte that is neither '#' nor '$', which includes end of
        // stream.
        while (tag != 0x00) {

            switch (tag) {

                case tagFlags:
                    // The record is 5 bytes long: only its middle byte is kept as the format flag.
                    s.skip(2);
                    compressed = s.read();
                    s.skip(2);

                    break;

                case tagTitle:
                    title = readString(s);
                    Log.d("title", title);
                    break;

                case tagAuthor:
                    author = readString(s);
                    Log.d("author", author);
                    break;

                case tagYear:
                    year = readString(s);
                    Log.d("year", year);
                    break;

                case tagMonth:
                    month = readString(s);
                    Log.d("mouth", month);
                    break;

                case tagDay:
                    day = readString(s);
                    Log.d("day", day);
                    break;

                case tagGender:
                    gender = readString(s);
                    Log.d("gender", gender);
                    break;

                case tagPublisher:
                    publisher = readString(s);
                    Log.d("publisher", publisher);
                    break;

                case tagVendor:
                    vendor = readString(s);
                    Log.d("vendor", vendor);
                    break;

                case tagReserved10:
                    s.read(bytes2);
                    // type
                    s.read(bytes4);
                    // size
                    break;

                case tagSize:
                    s.read(bytes2);
                    s.read(bytes4);
                    headerSize = readLeInt(bytes4);
                    break;

                case tagFileLength:
                    s.read(bytes2);
                    s.read(bytes4);
                    fileLength = readLeInt(bytes4);
                    Log.d("umd end", "fileLength:" + fileLength);
                    break;


                case tagSkip14:
                    s.read(bytes3);
                    break;

                case tagImageOffsets:// 0x81 tag
                    s.read(bytes2);
                    s.read(bytes4);// size

                    s.read();// type
                    s.read(bytes4);// offset of first record
                    s.read(bytes4);// total size used
                    size = readLeInt(bytes4);
                    // The stored size includes the 9 header bytes just read, so 49 yields (49 - 9)
                    // / 4 = 10 offsets.
                    size = checkedLength((size - 9) / 4, 4, s);
                    imageOffsets = new int[size];

                    for (count = 0; count < size; count++) {
                        s.read(bytes4);
                        imageOffsets[count] = readLeInt(bytes4);
                    }

                    break;

                case tagEnd:// done reading headers
                    break;

                case tagChapterOffsets:// 0x83 tag
                    s.read(bytes2);
                    s.read(bytes4);// size

                    s.read();// type
                    s.read(bytes4);// offset for first record
                    s.read(bytes4);// total size used
                    size = readLeInt(bytes4);
                    size = checkedLength((size - 9) / 4, 4, s);
                    chapterOffsets = new int[size];

                    for (count = 0; count < size; count++) {
                        s.read(bytes4);
                        chapterOffsets[count] = readLeInt(bytes4);
                    }

                    break;

                case tagChapterNames:// 0x84 tag
                    s.read(bytes2);
                    s.read(bytes4);// size

                    s.read();// type
                    s.read(bytes4);// offset for first record
                    s.read(bytes4);// total size used
                    size = readLeInt(bytes4);

                    // Starts at 9 because the stored size includes the header bytes just read;
                    // each name then costs one length byte plus its UTF-16LE bytes, e.g. size 25
                    // holds names of 8 and 6 bytes.
                    count = 9;

                    String chapterName;
                    byte[] nameBytes;
                    chapterNames = new Vector<String>();
                    while (count < size) {
                        int nameLength = s.read();
                        if (nameLength < 0) {
                            throw new IOException("Unexpected end of chapter names");
                        }
                        nameBytes = new byte[nameLength];
                        s.read(nameBytes);
                        chapterName = new String(nameBytes, "UTF-16LE");
                        chapterNames.add(chapterName);
                        count += nameBytes.length + 1;
                    }

                    break;

                case tagSkip135:
                    s.read(bytes4);// type
                    s.read(bytes4);// offset to first record
                    s.read();// record type
                    s.read(bytes4);// total size
                    s.read(bytes4);// length of dictionary
                    size = readLeInt(bytes4);
                    // Rounds the skipped length down to whole 4-byte entries after removing the 9
                    // header bytes.
                    size = ((size - 9) / 4) * 4;
                    s.skip(size);
                    break;

                case tagPadding:
                    s.read(bytes2);// length of padding block
                    s.skip(16);
                    break;

                case tagChunk:
                    byte[] chunk = readChunk(s);

                    // Chunks are handled in file order, so text chunks rely on the 0x83 chapter
                    // offsets having been read first.
                    if (compressed == 1) {
                        writeChapters(inflate(chunk));
                    } else {
                        writeImage(chunk);
                    }
                    break;

                default:
                    mErrorCode = 1;
                    // Unknown tags stop parsing; parse catches this and reports error code 1.
                    throw new IOException();
            }

            tag = readTag(s);
        }
    }

    /**
     * Byte position within the decoded text stream, carried across chunks so a chunk can continue
     * the chapter the previous one ended in.
     */
    int chapterBytePos = 0;
    /**
     * Last chapter written; writeChapter appends when it sees the same chapter again and truncates
     * otherwise.
     */
    int currentChapter = -1;

    private void writeImage(byte[] data) throws IOException {
        imageCount++;
        writeFile(outputDir + "Image/Image" + imageCount + ".png", data, false);

        // Each image gets a marker character from code 1920 upward (1919 + imageCount), paired
        // here with its path; the same character is appended to Chapter1.txt below so the text and
        // cache entries share it.
        String imgPath = (char) (1919 + imageCount) + "|" + outputDir + "Image/Image" + imageCount + ".png" + "\n";

        byte[] imgPathByte = imgPath.getBytes("UTF-8");

        writeFile(outputDir + "epub.cache", imgPathByte, true);

        String imgTmpStr = String.valueOf((char) (1919 + imageCount)) + "\n";

        // Uses the platform default charset, unlike the UTF-8 cache line above.
        byte[] imageTmpByte = imgTmpStr.getBytes();

        writeFile(outputDir + "Text/Chapter1.txt", imageTmpByte, true);
    }

    private void writeChapters(byte[] data) throws IOException {
        int chapterNum = -1;

        if (chapterOffsets == null) {
            throw new IOException("Missing chapter offsets");
        }

        // Finds the chapter holding chapterBytePos by scanning from the end down to index 1, e.g.
        // offsets [0, 4000, 9000] and position 5000 give chapter 1; no match leaves chapter 0.
        for (int i = chapterOffsets.length - 1; i > 0; i--) {
            if (chapterBytePos >= chapterOffsets[i]) {
                chapterNum = i;
                break;
            }
        }
        if (chapterNum == -1) {
            chapterNum = 0;
        }

        int b = writeChapter(chapterNum, data, 0);
        chapterBytePos += b;

        // Spills the rest of the chunk into following chapters; the last chapter takes all
        // remaining bytes, so the loop ends by then.
        while (data.length > b) {
            chapterNum++;
            int written = writeChapter(chapterNum, data, b);
            chapterBytePos += written;
            b += written;
        }
    }

    private int writeChapter(int chapterNum, byte[] data, int start)
            throws IOException {
        String text;
        int chapterSize;
        boolean append = (currentChapter == chapterNum);
        currentChapter = chapterNum;

        // Limits the piece to the bytes left before the next chapter's offset, clamped to the data
        // left and to zero: offsets [0, 4000] at position 3000 with a 2048-byte chunk give 1000
        // bytes to chapter 0, then 1048 to chapter 1.
        if ((chapterNum + 1) < chapterOffsets.length) {
            chapterSize = chapterOffsets[chapterNum + 1] - chapterBytePos;
            chapterSize = Math.min(data.length - start, chapterSize);
            chapterSize = Math.max(0, chapterSize);
        } else {
            chapterSize = data.length - start;
        }

        // Decodes the raw bytes, then normalises paragraph separators and carriage returns to
        // newlines and ideographic spaces to plain spaces.
        text = new String(data, start, chapterSize, "UTF-16LE");
        text = text.trim();
        text = text.replace((char) 0x2029, '\n');
        text = text.replace((char) 0x3000, ' ');
        text = text.replace("\r", "\n");
        writeFile(outputDir + "Text/Chapter" + (chapterNum + 1) + ".txt", text.getBytes("UTF-8"), append);
        // Returns raw bytes consumed, not text length, because chapterBytePos tracks positions in
        // the undecoded stream.
        return chapterSize;
    }

    private void writeFile(String path, byte[] data, boolean append)
            throws IOException {
        // Creates Text/ and Image/ under outputDir as needed before the first write.
        FileUtil.createParentDirs(path);

        FileOutputStream out = new FileOutputStream(path, append);
        out.write(data);
        out.close();
    }

    private void writeChapterList() throws IOException {
        JSONArray chapterListArray = new JSONArray();
        File file = null;
        int size;
        OutputStreamWriter osw;
        String chapterName;
        String path;
        PrintWriter out;

        if (chapterNames == null) {
            chapterNames = new Vector<String>();
        }
        // For format 2 the title becomes the single chapter name, matching Chapter1.txt, where
        // image markers were written.
        if (compressed == 2) {
            chapterNames.add(title);
        }
        FileOutputStream o = new FileOutputStream(outputDir + "list");
        osw = new OutputStreamWriter(o, "UTF-8");
        out = new PrintWriter(osw);
        size = chapterNames.size();

        chapters = new ArrayList<ChapterInfo>();

        // Only chapters whose text file exists are listed, and order keeps the index i, so order
        // values can have gaps.
        for (int i = 0; i < size; i++) {

            file = new File(outputDir + "Text/Chapter" + (i + 1) + ".txt");
            if (file.exists()) {

                BookDocument.ChapterInfo chapterInfo = new ChapterInfo();

                chapterName = chapterNames.get(i);
                path = file.getAbsolutePath();

                JSONObject obj = new JSONObject();
                try {
                    // Chapter ids are the chapter names, so duplicate names give duplicate ids.
                    obj.put("cId", chapterName);
                    obj.put("cName", chapterName);
                    obj.put("order", i);
                    obj.put("path", path);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                chapterListArray.put(obj);

                chapterInfo.isLocal = true;
                chapterInfo.chapterId = chapterName;
                chapterInfo.title = chapterName;
                chapterInfo.path = path;
                chapterInfo.playOrder = i;

                chapters.add(chapterInfo);
            }
        }

        out.print(chapterListArray.toString());
        out.flush();
        out.close();
        osw.close();
        o.close();
    }

    /**
     * onProgress receives a percentage from getProgress after each data chunk; onError receives
     * the parse status from open.
     */
    public interface Listener {
        void onProgress(int currentPos);

        void onError(int errorCode);
    }

}
