/*
 * Robolectric tests of book notes, run in native graphics mode. They reuse ReaderJobsTest to open
 * a text book and select a passage, then make a note or a highlight in the reader. The note list
 * is reached by posting an ActivityEvent for VenusActivity on the app's event bus and opening the
 * intent the main screen starts. From there each screen is opened in turn, and the notes shown,
 * the export file on disk or the empty-state text are checked.
 */
package com.belderix.iydbooknote;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.event.g.ActivityEvent;
import com.belderix.iydreader.ReaderJobsTest;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydreader.menu.NoteImpotSelActivity;
import com.belderix.iydtools.utils.FileUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.Callable;

import ui.IydReaderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Book notes: a note on a passage in the reader shows in the notes list opened from the "my notes"
 * link, in the book's notes, and is exported to a text file with its passage and comment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookNoteJobsTest {

    /**
     * Contains non-ASCII characters, so finding it in the exported file also shows the text
     * survived the write and the read by FileUtil.readFileToString.
     */
    static final String COMMENT = "雾里的渡口";

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void notesListedOpenedAndExportedToText() throws Exception {
        final IydReaderActivity reader = ReaderJobsTest.openTxtBook();
        // A note on a selected passage, written in the note editor.
        ReaderJobsTest.select(reader);
        reader.findViewById(ResourceIds.Id.note_lin).performClick();
        Intent editIntent = TestHost.nextStarted(reader);
        ui.BookNoteReaderActivity editor = TestHost.open(editIntent);
        ((android.widget.EditText) editor.findViewById(ResourceIds.Id.note_edit_edittext)).setText(COMMENT);
        TestHost.tap(editor, editor.findViewById(ResourceIds.Id.note_edit_ensure));
        // The editor was opened on its own, so its result is handed to the reader by hand with
        // request code 1, as the system would deliver it.
        shadowOf(reader).receiveResult(editIntent, 1, shadowOf(editor).getResultIntent());
        assertTrue("the note is stored", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The stored note is read back through ReaderJobsTest.bookmarks with 2 as the
                // second argument; exactly one stored note is expected.
                return ReaderJobsTest.bookmarks(reader.getId(), 2).size() == 1;
            }
        }));
        // The stored passage text is kept to find it in the export file later.
        String passage = ReaderJobsTest.bookmarks(reader.getId(), 2).get(0).getContent();

        // The "my notes" link of the mine page.
        VenusActivity main = ReaderJobsTest.mainScreen();
        // Posting this event is what the link does to reach the notes list.
        TestHost.app().getEventBus().post(new ActivityEvent(VenusActivity.class));
        Intent listIntent = TestHost.nextStarted(main);
        assertEquals(BookNoteListActivity.class.getName(), listIntent.getComponent().getClassName());
        BookNoteListActivity list = TestHost.open(listIntent);
        final ListView books = (ListView) list.findViewById(IydBookNoteResourceIds.ViewIds.note_ListView);
        assertTrue("the book with notes is listed", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return books.getAdapter() != null && books.getAdapter().getCount() == 1;
            }
        }));
        // Clicks row 0 with no view and id 0; the adapter holds just the one book.
        books.performItemClick(null, 0, 0);
        Intent notesIntent = TestHost.nextStarted(list);
        assertEquals(NewBookNoteActivity.class.getName(), notesIntent.getComponent().getClassName());
        NewBookNoteActivity notes = TestHost.open(notesIntent);
        TestHost.idle(2);
        // The notes screen names the book opened by openTxtBook.
        assertEquals("河边", ((TextView) notes.findViewById(IydBookNoteResourceIds.ViewIds.note_book_name)).getText().toString());

        // Export: the notes of the book to a text file.
        while (shadowOf(notes).getNextStartedActivity() != null) {
            // the earlier main screen, still open, answered the notes link too
        }
        TestHost.tap(notes, notes.findViewById(IydBookNoteResourceIds.ViewIds.import_btn));
        Intent selIntent = TestHost.nextStarted(notes);
        assertEquals(NoteImpotSelActivity.class.getName(), selIntent.getComponent().getClassName());
        NoteImpotSelActivity sel = TestHost.open(selIntent);
        // Picks the local-file option, then confirms it.
        sel.findViewById(ResourceIds.Id.note_import_local_btn).performClick();
        TestHost.idle(1);
        sel.findViewById(ResourceIds.Id.note_import_local_ok_btn).performClick();
        final File dir = new File(com.belderix.iydtools.utils.StoragePaths.getAppRoot() + "notebook");
        assertTrue("the text file is written", TestHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                File[] files = dir.listFiles();
                // Exactly one file is expected, so the notebook directory has to start out empty.
                return files != null && files.length == 1;
            }
        }));
        String text = FileUtil.readFileToString(dir.listFiles()[0].getPath());
        // On failure the assertion message is the file's whole text.
        assertTrue(text, text.contains(passage) && text.contains(COMMENT));
    }

    @Test
    public void highlightWithoutCommentShowsItsPassageInTheBooksNotes() throws Exception {
        final IydReaderActivity reader = ReaderJobsTest.openTxtBook();
        ReaderJobsTest.select(reader);
        // The underline action stores the passage with no comment.
        reader.findViewById(ResourceIds.Id.lineation_lin).performClick();
        assertTrue("the highlight is stored", TestHost.waitFor(() -> ReaderJobsTest.bookmarks(reader.getId(), 2).size() == 1));
        VenusActivity main = ReaderJobsTest.mainScreen();
        TestHost.app().getEventBus().post(new ActivityEvent(VenusActivity.class));
        BookNoteListActivity list = TestHost.open(TestHost.nextStarted(main));
        final ListView books = (ListView) list.findViewById(IydBookNoteResourceIds.ViewIds.note_ListView);
        // The list must hold exactly one row, this book's.
        assertTrue(TestHost.waitFor(() -> books.getChildCount() == 1));
        TestHost.tap(list, books.getChildAt(0));
        NewBookNoteActivity notes = TestHost.open(TestHost.nextStarted(list));
        TestHost.idle(2);
        TextView passage = (TextView) notes.findViewById(IydBookNoteResourceIds.ViewIds.bookmark_content);
        assertTrue("the highlighted passage shows", passage.isShown() && passage.getText().length() > 0);
        // A long press on it offers the note's actions, labelled for a note, not a bookmark.
        passage.performLongClick();
        android.view.View pop = shadowOf(TestHost.app()).getLatestPopupWindow().getContentView();
        assertEquals("删除", ((TextView) pop.findViewById(com.belderix.iydcore.IydResources.ViewIds.del_tv)).getText().toString());
        assertEquals("清空", ((TextView) pop.findViewById(com.belderix.iydcore.IydResources.ViewIds.empty_tv)).getText().toString());
    }

    @Test
    public void notesListWithoutNotesSaysSo() throws Exception {
        ReaderJobsTest.openTxtBook(); // a book on the shelf, without notes
        VenusActivity main = ReaderJobsTest.mainScreen();
        TestHost.app().getEventBus().post(new ActivityEvent(VenusActivity.class));
        final BookNoteListActivity list = TestHost.open(TestHost.nextStarted(main));
        // findViewsWithText appends to this list on each retry, so it can grow; the check needs
        // only a first match that is shown.
        final java.util.ArrayList<android.view.View> empty = new java.util.ArrayList<android.view.View>();
        assertTrue("the empty list says there are no notes", TestHost.waitFor(() -> {
            list.findViewById(IydBookNoteResourceIds.ViewIds.no_data_layout).findViewsWithText(empty, "暂无笔记", android.view.View.FIND_VIEWS_WITH_TEXT);
            return !empty.isEmpty() && empty.get(0).isShown();
        }));
    }
}
