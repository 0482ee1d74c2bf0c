/*
 * Builds a UMD book byte by byte in memory: leading bytes, a flags record, a title record, a
 * chapter offset table, a chapter name table and one deflated content block. It then writes the
 * bytes to a temporary file and checks that DocumentFactory opens it as a UmdDocument with both
 * named chapters. The helpers all append to the shared out stream, so the order of their calls is
 * the byte order of the file.
 */
package com.belderix.iydreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belderix.iyd.TestHost;
import com.belderix.iydreader.book.BookDocument;
import com.belderix.iydreader.book.DocumentFactory;
import com.belderix.iydreader.book.UmdDocument;
import com.belderix.iydtools.utils.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.Deflater;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A UMD text book (title, chapter offsets and names, one zlib chunk of UTF-16LE text) opens as its
 * named chapters, each with its own text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UmdBookTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit makes a new instance for each test method, so this buffer always starts empty.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * ByteArrayOutputStream.write(int) keeps only the low 8 bits, so each value must lie in 0 to
     * 255 to be written as given.
     */
    private void bytes(int... values) {
        for (int v : values) {
            out.write(v);
        }
    }

    /**
     * Writes v least significant byte first: 0x11223344 becomes 44 33 22 11, and 17 becomes 11 00
     * 00 00.
     */
    private void le32(int v) {
        bytes(v & 0xFF, (v >> 8) & 0xFF, (v >> 16) & 0xFF, (v >>> 24) & 0xFF);
    }

    /** A '#' record with a table: tag, 2 + 4 + 1 + 4 bytes, then the table size with its 9-byte header. */
    private void table(int tag, int size) {
        bytes(0x23, tag, 0x00, 0, 0);
        le32(0);
        bytes(0);
        le32(0);
        le32(size);
    }

    @Test
    public void chaptersComeFromOffsetsAndNames() throws Exception {
        String[] names = {"第一章 河边", "第二章 远行"};
        // U+2029 splits each chapter into two paragraphs, and the checks later look for sentences
        // from each paragraph.
        String[] texts = {"清晨的河边雾气很重。\u2029渔船还没有出港。", "他们沿着山路走了很久。\u2029天黑前到了村口。"};
        // UTF-16LE uses two bytes per character here: the first text has 19 characters, so
        // first.length is 38.
        byte[] first = texts[0].getBytes("UTF-16LE");
        byte[] second = texts[1].getBytes("UTF-16LE");

        bytes(0x89, 0x9B, 0x9A, 0xDE);
        bytes(0x23, 0x01, 0x00, 0x00, 0x08, 0x01, 0x12, 0x34); // flags: text book
        byte[] title = "河边".getBytes("UTF-16LE");
        // The record's length byte counts its 5 header bytes as well: "河边" is 4 bytes, so the
        // value is 9.
        bytes(0x23, 0x02, 0x00, 0x00, 5 + title.length);
        out.write(title);
        // The table body is two 32-bit offsets, 8 bytes, so the size passed is 17.
        table(0x83, 9 + 4 * 2);
        // Offsets count bytes into the decompressed text: chapter one starts at 0, chapter two at
        // first.length, which is 38.
        le32(0);
        le32(first.length);
        byte[] n1 = names[0].getBytes("UTF-16LE");
        byte[] n2 = names[1].getBytes("UTF-16LE");
        // Each name is preceded by one byte holding its length in bytes. "第一章 河边" is 6 characters,
        // 12 bytes, so the size is 9 + 1 + 12 + 1 + 12 = 35; a name of 256 bytes or more would not
        // fit that byte.
        table(0x84, 9 + 1 + n1.length + 1 + n2.length);
        bytes(n1.length);
        out.write(n1);
        bytes(n2.length);
        out.write(n2);

        // Both chapters go into one stream, so only the offset table marks where the second
        // begins.
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        plain.write(first);
        plain.write(second);
        // A default Deflater writes zlib format, with its header and checksum, as the record
        // expects.
        Deflater deflater = new Deflater();
        deflater.setInput(plain.toByteArray());
        deflater.finish();
        byte[] buf = new byte[4096];
        // One deflate call is enough because the 78 plain bytes compress to far less than the
        // 4096-byte buffer.
        int len = deflater.deflate(buf);
        deflater.end();
        // As with the tables, the 32-bit size includes the 9 header bytes (1 + 4 + 4) in front of
        // the compressed data.
        bytes(0x24);
        le32(0);
        le32(9 + len);
        out.write(buf, 0, len);

        File book = folder.newFile("river.umd");
        FileOutputStream file = new FileOutputStream(book);
        file.write(out.toByteArray());
        file.close();

        BookDocument doc = DocumentFactory.createDocument(book.getPath());
        assertTrue(doc instanceof UmdDocument);
        List<BookDocument.ChapterInfo> chapters = doc.getChapterList();
        assertEquals(2, chapters.size());
        assertEquals(names[0], chapters.get(0).title);
        assertEquals(names[1], chapters.get(1).title);

        // Content is requested by the chapter name rather than by reading chapterId from the list.
        String html1 = FileUtil.readFileToString(doc.getChapterContent(names[0]));
        String html2 = FileUtil.readFileToString(doc.getChapterContent(names[1]));
        assertTrue(html1.contains("渔船还没有出港。"));
        // The first chapter must stop at the second offset and not run on into the next chapter's
        // text.
        assertTrue(!html1.contains("天黑前到了村口。"));
        assertTrue(html2.contains("他们沿着山路走了很久。"));
        assertTrue(html2.contains("天黑前到了村口。"));
    }
}
