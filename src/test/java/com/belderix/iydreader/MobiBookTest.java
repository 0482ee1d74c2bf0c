/*
 * Builds a MOBI file byte by byte in memory and opens it. The file has a PDB header with a
 * three-entry record list, record 0 holding the PalmDOC header, and then the book's HTML split at
 * its middle byte into two text records, each coded on its own by palmDoc. DocumentFactory is
 * expected to return a MobiModel whose chapters split at the two mbp:pagebreak tags, one written
 * without a space before the slash and one with it.
 */
package com.belderix.iydreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belderix.iyd.TestHost;
import com.belderix.iydreader.book.BookDocument;
import com.belderix.iydreader.book.DocumentFactory;
import com.belderix.iydreader.book.MobiModel;
import com.belderix.iydtools.utils.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A MOBI book (a PDB with a PalmDOC header and two PalmDoc-compressed text records) opens as the
 * chapters its page breaks mark, titled by the text after each break, with their own text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MobiBookTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** PalmDoc coding without back-references: plain bytes, space pairs and escaped literals. */
    private static byte[] palmDoc(byte[] text, int from, int to) {
        // Each input byte is written in one of three forms. A space followed by a byte in
        // 0x40..0x7F becomes the single byte next ^ 0x80, so " O" (0x20 0x4F) becomes 0xCF, and
        // i++ skips the byte it used up. Any other byte in 0x09..0x7F is copied as it is.
        // Everything else (below 0x09, or 0x80 and above) is written as the literal escape 1
        // followed by the byte.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = from; i < to; i++) {
            int c = text[i] & 0xFF;
            // Past the end of the range next is 0, so a space in the last position is copied alone
            // and no pair ever crosses from one record into the next.
            int next = i + 1 < to ? text[i + 1] & 0xFF : 0;
            if (c == ' ' && next >= 0x40 && next < 0x80) {
                out.write(next ^ 0x80);
                i++;
            } else if (c >= 0x09 && c < 0x80) {
                out.write(c);
            } else {
                out.write(1);
                out.write(c);
            }
        }
        return out.toByteArray();
    }

    @Test
    public void pageBreaksMakeChapters() throws Exception {
        String text = "<html><head></head><body><h2>Chapter One</h2><p>The fog lay thick on the river.</p>"
                + "<mbp:pagebreak/><h2>Chapter Two</h2><p>They walked the mountain road for hours.</p>"
                + "<mbp:pagebreak /><h2>Chapter Three</h2><p>The village lights came on at dusk.</p></body></html>";
        byte[] plain = text.getBytes("UTF-8");
        // The split at plain.length / 2 can fall inside a tag or a word; since each record is
        // coded separately, the chapters are expected to come from the two decoded records joined
        // back together.
        int half = plain.length / 2;
        byte[] record1 = palmDoc(plain, 0, half);
        byte[] record2 = palmDoc(plain, half, plain.length);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        byte[] name = new byte[32];
        // The 32-byte name field holds River followed by zero padding.
        System.arraycopy("River".getBytes("US-ASCII"), 0, name, 0, 5);
        out.write(name);
        out.writeShort(0);
        // After the two-byte attributes come 26 zero bytes covering the version, the dates and the
        // other header fields up to the type.
        out.write(new byte[26]);
        // Type BOOK and creator MOBI are written as one 8-byte string, followed by 8 zero bytes
        // before the two-byte record count of 3.
        out.writeBytes("BOOKMOBI");
        out.write(new byte[8]);
        out.writeShort(3);
        // The PDB header before the record list takes 78 bytes (32 name, 2 attributes, 26 zeros, 8
        // type and creator, 8 zeros, 2 count); each entry adds 8, and a 2-byte gap follows: 78 +
        // 24 + 2 = 104.
        int record0 = 78 + 3 * 8 + 2;
        // Record 0 is the 16-byte PalmDOC header, so record 1 starts at 120 and record 2 at 120
        // plus record1's length; only the end of the file marks where the last record ends.
        int[] offsets = {record0, record0 + 16, record0 + 16 + record1.length};
        for (int i = 0; i < 3; i++) {
            out.writeInt(offsets[i]);
            // The int fills each entry's attribute byte and three-byte unique id, which gives the
            // records the ids 0, 1 and 2.
            out.writeInt(i);
        }
        // These are the two zero bytes after the record list that record0's offset counts; record
        // 0 itself starts with the compression field that follows.
        out.writeShort(0);
        out.writeShort(2); // PalmDoc compression
        out.writeShort(0);
        // This is the length of the whole uncoded text across both records.
        out.writeInt(plain.length);
        out.writeShort(2); // text records
        out.writeShort(4096);
        out.writeShort(0);
        out.writeShort(0);
        out.write(record1);
        out.write(record2);
        out.close();

        File book = folder.newFile("river.mobi");
        FileOutputStream file = new FileOutputStream(book);
        file.write(bytes.toByteArray());
        file.close();

        BookDocument doc = DocumentFactory.createDocument(book.getPath());
        assertTrue(doc instanceof MobiModel);
        List<BookDocument.ChapterInfo> chapters = doc.getChapterList();
        assertEquals(3, chapters.size());
        assertEquals("Chapter One", chapters.get(0).title);
        assertEquals("Chapter Two", chapters.get(1).title);
        assertEquals("Chapter Three", chapters.get(2).title);

        String first = FileUtil.readFileToString(doc.getChapterContent(chapters.get(0).chapterId));
        String second = FileUtil.readFileToString(doc.getChapterContent(chapters.get(1).chapterId));
        String last = FileUtil.readFileToString(doc.getChapterContent(chapters.get(chapters.size() - 1).chapterId));
        // each part ends with its page break and the next begins with the byte after it, in either form
        assertTrue(first.endsWith("The fog lay thick on the river.</p><mbp:pagebreak/></body></html>"));
        // Each later part is expected to open with the same html, head and body tags as the whole
        // text, just as each part closes with </body></html>, so every chapter file is a complete
        // page.
        assertTrue(second.startsWith("<html><head></head><body><h2>Chapter Two</h2>"));
        assertTrue(second.endsWith("for hours.</p><mbp:pagebreak /></body></html>"));
        assertTrue(last.startsWith("<html><head></head><body><h2>Chapter Three</h2>"));
        assertTrue(last.contains("The village lights came on at dusk."));
    }
}
