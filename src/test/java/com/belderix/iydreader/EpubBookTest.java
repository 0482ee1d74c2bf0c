/*
 * Builds small EPUB archives in a temporary folder and checks what DocumentFactory.createDocument
 * makes of each one: the document class, the chapter list from getChapterList, and chapter text
 * read back from the file path that getChapterContent returns. The archives range from a complete
 * book (mimetype, container.xml, opf, ncx and xhtml) down to one that holds only an ncx and its
 * pages. Together they pin how chapters are found when parts of the usual structure are missing.
 * Every entry is written through put, and the backend is started once before any test opens a
 * book.
 */
package com.belderix.iydreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belderix.iyd.TestHost;
import com.belderix.iydreader.book.BookDocument;
import com.belderix.iydreader.book.DocumentFactory;
import com.belderix.iydreader.book.EpubDocument;
import com.belderix.iydtools.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An EPUB (container.xml, an opf with its ncx, one xhtml chapter) opens as its spine's chapter,
 * titled from the ncx, with the chapter's own text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EpubBookTest {

    /**
     * Runs once for the whole class, before the first test, so every createDocument call here
     * finds the backend already up.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards, so fixed names such as
     * river.epub never meet a file left over from another test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes each entry as the UTF-8 bytes of the given text, using the stream's default
     * compression, so even the mimetype entry and the image are compressed text; closeEntry ends
     * the entry before the next putNextEntry.
     */
    private static void put(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes("UTF-8"));
        zip.closeEntry();
    }

    @Test
    public void spineChapterHasNcxTitleAndText() throws Exception {
        File book = folder.newFile("river.epub");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(book));
        put(zip, "mimetype", "application/epub+zip");
        // The rootfile's full-path is the only pointer to the package document, and the opf's
        // hrefs toc.ncx and chapter1.xhtml are relative to its folder, OEBPS/.
        put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?>\n"
                + "<container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">\n"
                + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles>\n"
                + "</container>\n");
        // The book's dc:title, the ncx label and the xhtml's own title all differ, so the title
        // assertion below shows which one the chapter list takes: the ncx navLabel. The spine's
        // itemref names the manifest id chapter1, and toc="ncx" names the manifest item that holds
        // the ncx.
        put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"bookid\">\n"
                + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>The River</dc:title></metadata>\n"
                + "<manifest>\n"
                + "<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>\n"
                + "<item id=\"chapter1\" href=\"chapter1.xhtml\" media-type=\"application/xhtml+xml\"/>\n"
                + "</manifest>\n"
                + "<spine toc=\"ncx\">\n<itemref idref=\"chapter1\"/>\n</spine>\n"
                + "</package>\n");
        // The navPoint's content src matches the manifest href chapter1.xhtml, which is how the
        // ncx label is tied to the spine entry.
        put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><navMap>\n"
                + "<navPoint id=\"np1\" playOrder=\"1\"><navLabel><text>Chapter One: The River</text></navLabel>"
                + "<content src=\"chapter1.xhtml\"/></navPoint>\n"
                + "</navMap></ncx>\n");
        put(zip, "OEBPS/chapter1.xhtml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>One</title></head>\n"
                + "<body><h1>Chapter One</h1><p>The fog lay thick on the river that morning.</p></body></html>\n");
        // Closing writes the zip's central directory; without it the file could not be read back
        // as an archive.
        zip.close();

        BookDocument doc = DocumentFactory.createDocument(book.getPath());
        assertTrue(doc instanceof EpubDocument);
        List<BookDocument.ChapterInfo> chapters = doc.getChapterList();
        assertEquals(1, chapters.size());
        // The chapter id is the manifest id taken from the spine, not the href chapter1.xhtml, and
        // getChapterContent takes that same id.
        assertEquals("chapter1", chapters.get(0).chapterId);
        assertEquals("Chapter One: The River", chapters.get(0).title);

        String html = FileUtil.readFileToString(doc.getChapterContent("chapter1"));
        assertTrue(html.contains("The fog lay thick on the river that morning."));
    }

    @Test
    public void epub3SpineWithoutTocAttributeListsItsChapters() throws Exception {
        File book = folder.newFile("lake.epub");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(book));
        // This archive has no mimetype, no container.xml, no metadata and no ncx, and its spine
        // has no toc attribute, so the single chapter has to be listed from the spine of
        // OEBPS/content.opf alone.
        put(zip, "OEBPS/content.opf", "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"3.0\">\n"
                + "<manifest>\n<item id=\"c1\" href=\"c1.xhtml\" media-type=\"application/xhtml+xml\"/>\n</manifest>\n"
                + "<spine>\n<itemref idref=\"c1\"/>\n</spine>\n</package>\n");
        put(zip, "OEBPS/c1.xhtml", "<html><body><p>The lake was still.</p></body></html>\n");
        zip.close();

        List<BookDocument.ChapterInfo> chapters = DocumentFactory.createDocument(book.getPath()).getChapterList();
        assertEquals(1, chapters.size());
        assertEquals("c1", chapters.get(0).chapterId);
    }

    @Test
    public void imageSpineItemInASubfolderShowsItsPicture() throws Exception {
        File book = folder.newFile("album.epub");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(book));
        put(zip, "OEBPS/content.opf", "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\">\n"
                + "<manifest>\n<item id=\"pic\" href=\"images/pic.jpg\" media-type=\"image/jpeg\"/>\n</manifest>\n"
                + "<spine toc=\"ncx\">\n<itemref idref=\"pic\"/>\n</spine>\n</package>\n");
        // The image's bytes are just the text picture, because only the file's name and presence
        // are checked, never its contents.
        put(zip, "OEBPS/images/pic.jpg", "picture");
        zip.close();

        // The spine item is a JPEG, so the chapter content is a page made for it; the two checks
        // show that its img src is the bare file name and that the picture is copied next to the
        // page, so the link resolves from the page's folder.
        File page = new File(DocumentFactory.createDocument(book.getPath()).getChapterContent("pic"));
        assertTrue(FileUtil.readFileToString(page.getPath()).contains("<img src=\"pic.jpg\"/>"));
        assertTrue(new File(page.getParentFile(), "pic.jpg").exists());
    }

    @Test
    public void nestedNavPointsListTheChapterAndItsSection() throws Exception {
        File book = folder.newFile("5002.iyde");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(book));
        // There is no opf or container here, only the ncx and two pages under OEBPS/Text, in a
        // file with the .iyde extension; the Section navPoint is nested inside Part One.
        put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><navMap>\n"
                + "<navPoint id=\"p1\" playOrder=\"1\"><navLabel><text>Part One</text></navLabel><content src=\"Text/p1.html\"/>\n"
                + "<navPoint id=\"s1\" playOrder=\"2\"><navLabel><text>Section</text></navLabel><content src=\"Text/s1.html\"/></navPoint>\n"
                + "</navPoint>\n</navMap></ncx>\n");
        put(zip, "OEBPS/Text/p1.html", "<html><body><p>Part one.</p></body></html>\n");
        put(zip, "OEBPS/Text/s1.html", "<html><body><p>A section.</p></body></html>\n");
        zip.close();

        // The nesting is flattened in document order, parent first, which gives two chapters: Part
        // One, then Section.
        List<BookDocument.ChapterInfo> chapters = DocumentFactory.createDocument(book.getPath()).getChapterList();
        assertEquals(2, chapters.size());
        assertEquals("Part One", chapters.get(0).title);
        assertEquals("Section", chapters.get(1).title);
    }
}
