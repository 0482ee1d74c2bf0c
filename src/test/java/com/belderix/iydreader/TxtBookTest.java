/*
 * Writes small UTF-8 text books into a temporary folder, opens them through DocumentFactory and
 * checks how lines starting with "第…章" split the text into chapters. Titles are expected without
 * the space after the heading, and each chapter's content, read back as a file, must hold only its
 * own text. The backend is started once for the class, before any document is created.
 */
package com.belderix.iydreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belderix.iyd.TestHost;
import com.belderix.iydreader.book.BookDocument;
import com.belderix.iydreader.book.DocumentFactory;
import com.belderix.iydreader.book.TxtDocument;
import com.belderix.iydtools.utils.FileUtil;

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
 * A UTF-8 text book with two "第…章" headings opens as two chapters, each giving its own text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TxtBookTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Joins n copies of s; an n of zero or less gives an empty string.
     */
    private static String repeat(String s, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(s);
        }
        return sb.toString();
    }

    @Test
    public void headingsSplitTheTextIntoChapters() throws Exception {
        // Each body is one long line: 12 copies of a 10-character sentence give 120 characters,
        // and 12 copies of an 11-character sentence give 132.
        String first = repeat("清晨的河边雾气很重。", 12);
        String second = repeat("他们沿着山路走了很久。", 12);
        // CRLF line endings put each heading on a line of its own, directly after the previous
        // chapter's body.
        String text = "第一章 河边\r\n" + first + "\r\n第二章 远行\r\n" + second + "\r\n";
        File book = folder.newFile("river.txt");
        FileOutputStream out = new FileOutputStream(book);
        out.write(text.getBytes("UTF-8"));
        out.close();

        BookDocument doc = DocumentFactory.createDocument(book.getPath());
        assertTrue(doc instanceof TxtDocument);
        List<BookDocument.ChapterInfo> chapters = doc.getChapterList();
        assertEquals(2, chapters.size());
        // The space between the heading and its name is dropped, so "第一章 河边" comes back as
        // "第一章河边".
        assertEquals("第一章河边", chapters.get(0).title);
        assertEquals("第二章远行", chapters.get(1).title);

        // What getChapterContent returns is passed to readFileToString, so it is read as a file
        // whose text is checked.
        String html1 = FileUtil.readFileToString(doc.getChapterContent(chapters.get(0).chapterId));
        String html2 = FileUtil.readFileToString(doc.getChapterContent(chapters.get(1).chapterId));
        assertTrue(html1.contains(first));
        // The first chapter must end before the second heading's text starts.
        assertTrue(!html1.contains(second));
        assertTrue(html2.contains(second));
    }

    @Test
    public void aLongChapterIsCutWithoutTheNextChaptersText() throws Exception {
        String second = repeat("他们沿着山路走了很久。", 12);
        // 640 lines of 10 three-byte characters plus CRLF give 32 bytes each, 20480 bytes in all,
        // so the first chapter may be cut into several entries.
        String text = "第一章 河边\r\n" + repeat("清晨的河边雾气很重。\r\n", 640) + "第二章 远行\r\n" + second + "\r\n";
        File book = folder.newFile("long.txt");
        FileOutputStream out = new FileOutputStream(book);
        out.write(text.getBytes("UTF-8"));
        out.close();

        BookDocument doc = DocumentFactory.createDocument(book.getPath());
        List<BookDocument.ChapterInfo> chapters = doc.getChapterList();
        // The chapter count is not pinned because the long chapter may be cut; only the last
        // entry's title is checked.
        assertEquals("第二章远行", chapters.get(chapters.size() - 1).title);
        // Every entry before the last must be free of the second chapter's text, including each
        // piece of the long first chapter.
        for (int i = 0; i < chapters.size() - 1; i++) {
            String html = FileUtil.readFileToString(doc.getChapterContent(chapters.get(i).chapterId));
            assertTrue(!html.contains("他们沿着山路"));
        }
    }
}
