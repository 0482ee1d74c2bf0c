/*
 * Drives the app's sync against the test backend in both directions. Helpers post JSON payloads to
 * the backend's sync endpoint as another device of the same user would. The app is then made to
 * sync through the settings screen or event-bus events. Its database rows, or what the backend
 * stores under a tag, are polled until the expected record shows. Each test registers a fresh
 * device user and waits on a NoteSyncs listener plus idle(), so the full sync after registration
 * has ended first. A step starts only once both sync class flags are clear.
 */
package com.belderix.iyduser;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.belderix.iyd.TestHost;
import com.belderix.iydbookshelf.activity.SortShelfActivity;
import com.belderix.iyd.ui.activity.SettingActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.sync.SyncRecord;
import com.belderix.iydcore.event.sync.EventCode;
import com.belderix.iydcore.event.sync.EventWrapper;
import com.belderix.iydcore.event.sync.SyncNoteData;
import com.belderix.iyddata.data.DataType;
import com.iysdggvi.dsgahuo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static com.belderix.iyd.TestHost.app;
import static com.belderix.iyd.TestHost.waitFor;
import static com.belderix.iyduser.AccountTest.db;
import static org.junit.Assert.assertTrue;

/**
 * What the user's other device put in the cloud (shelf, category, reading position,
 * bookmark, note) comes onto this device when it syncs, and what changes on this device's shelf goes up.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {

    /**
     * Runs once before the class's tests; each test then registers its own user against the same
     * backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** A sync request as the user's other device sends it. */
    private static void cloud(String user, String tag, String key, String json) throws Exception {
        // The JSON is URL-encoded because it holds quotes, braces and spaces, while user and tag
        // go in as they are. It travels under the query key given (actions, labels or notes in the
        // tests). cliSynVersion=0 goes on every call, here and in inCloud, and the response body
        // is ignored.
        ProfileTest.get(System.getProperty("iyd.server") + "/mobile/serverx/android/5.9?tag=" + tag + "&user=" + user
                + "&cliSynVersion=0&" + key + "=" + URLEncoder.encode(json, "UTF-8"));
    }

    private static List<Object> rows(DataType type) throws Exception {
        // Reads every row of one data type through AccountTest.db. Callers cast each element to
        // the entity they expect, so a row of another class would throw ClassCastException.
        return db(() -> app().getDataManager().getData(type).queryData());
    }

    /** No sync is running. */
    private static boolean idle() {
        // Both class flags must be clear; either one still set means sync work tracked under that
        // event class is running.
        return !app().isClassFlagSet(EventCode.class) && !app().isClassFlagSet(SyncNoteData.class);
    }

    /**
     * Hears note syncs end. A full sync (the one after registration, "sync now") ends with one: its shelf
     * step hands the note sync on, which sets its flag only later, on a background thread, so idle() alone
     * can hold in between.
     */
    public static class NoteSyncs {
        /**
         * Incremented on the bus's delivery thread and read by waitFor's polling, hence atomic. A
         * fresh listener starts at 0, reaches 1 after the registration's full sync and 2 after
         * sync now.
         */
        final AtomicInteger ended = new AtomicInteger();

        public void onEvent(SyncNoteData event) {
            // Only answers count: an event whose isRequest() is true, like the SyncNoteData(true)
            // posted below, asks for a sync and does not end one.
            if (!event.isRequest()) {
                ended.incrementAndGet();
            }
        }
    }

    private static java.util.stream.Stream<Bookmark2> marks() throws Exception {
        // The assertions below check type 0 as the reading position, 1 as the bookmark and 2 as
        // the note. The stream is rebuilt from the database on each call, so every waitFor poll
        // sees fresh rows.
        return rows(DataType.BOOKMARK).stream().map(m -> (Bookmark2) m);
    }

    @Test
    public void syncBringsTheCloudOntoTheDevice() throws Exception {
        // Registered before registerDevice, so the note sync that ends the registration's full
        // sync is already counted.
        NoteSyncs notes = new NoteSyncs();
        app().getEventBus().register(notes);
        String user = TestHost.registerDevice();
        // the syncs after registration end before the other device fills the cloud (a note sync still
        // on its way would get the note while its book is not on the device yet, and pass it for good)
        assertTrue(waitFor(() -> notes.ended.get() == 1 && idle()));
        // Five payloads, one per tag: the category, the book filed under it, a reading position in
        // chapter 3, a bookmark and a note in chapter 2. All are on resource 1001, so they attach
        // to the one book.
        cloud(user, "177", "actions", "[{\"act\":\"add\",\"sortName\":\"Sea stories\"}]");
        cloud(user, "147", "actions", "[{\"act\":\"fav\",\"resourceId\":\"1001\",\"sortId\":\"1\",\"sortName\":\"Sea stories\"}]");
        cloud(user, "153", "labels", "[{\"resourceId\":\"1001\",\"chapterId\":\"3\",\"chapterName\":\"Chapter 3\",\"position\":\"1200\"}]");
        cloud(user, "179", "labels", "[{\"resourceId\":\"1001\",\"chapterId\":\"2\",\"chapterName\":\"Chapter 2\",\"keyword\":\"the lamp failed\",\"position\":\"300\"}]");
        cloud(user, "180", "notes", "[{\"resourceId\":\"1001\",\"chapterId\":\"2\",\"keyword\":\"one long winter\",\"comment\":\"so cold\",\"startOffset\":\"10\",\"endOffset\":\"25\"}]");

        // settings: sync now (shelf, categories, reading positions)
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        // Sync now brings the shelf, categories and reading positions; bookmarks and notes are
        // pulled separately further down.
        settings.findViewById(R.id.setting_sync_now_layout).performClick();
        assertTrue("the user is told", waitFor(() -> AccountTest.toasts().contains(app().getString(R.string.str_sync))));
        assertTrue("the book is on the shelf", waitFor(() -> rows(DataType.BOOK).stream().anyMatch(b -> "1001".equals(((Book) b).getBookId()))));
        assertTrue("the category", waitFor(() -> rows(DataType.CLASSIFICATION).stream().anyMatch(c -> "Sea stories".equals(((BookClassification) c).getName()))));
        // Chapter 3 is only in the reading-position payload, so a type 0 row with that chapter
        // ties it to that payload.
        assertTrue("the reading position", waitFor(() -> marks().anyMatch(m -> m.getType() == 0 && "3".equals(m.getChapterId()))));

        // the reader syncs bookmarks and notes after it saves one (once the sync now has ended)
        assertTrue(waitFor(() -> notes.ended.get() == 2 && idle()));
        // The test relies on posting EventCode(179) to bring the bookmark in; 179 is also the tag
        // its payload went up under.
        app().getEventBus().post(new EventWrapper(new EventCode(179)));
        assertTrue("the bookmark", waitFor(() -> marks().anyMatch(m -> m.getType() == 1 && "the lamp failed".equals(m.getKeyword()))));
        // Waits for that sync's flag to clear before asking for notes, so the two syncs never
        // overlap.
        assertTrue(waitFor(CloudSyncTest::idle));
        // SyncNoteData(true) is a request, so NoteSyncs does not count it as an end.
        app().getEventBus().post(new EventWrapper(new SyncNoteData(true)));
        // Both strings must match: the payload's comment lands in remark and its keyword in
        // content.
        assertTrue("the note", waitFor(() -> marks().anyMatch(m -> m.getType() == 2 && "so cold".equals(m.getRemark()) && "one long winter".equals(m.getContent()))));
    }

    /** What the cloud holds under a sync tag (what another device would get). */
    private static String inCloud(String user, String tag) throws Exception {
        // Same endpoint as cloud() but with no payload key, so the response is whatever the
        // backend holds under the tag; callers search it as plain text.
        return ProfileTest.get(System.getProperty("iyd.server") + "/mobile/serverx/android/5.9?tag=" + tag + "&user=" + user + "&cliSynVersion=0");
    }

    @Test
    public void shelfChangesOnTheDeviceReachTheCloud() throws Exception {
        NoteSyncs notes = new NoteSyncs();
        app().getEventBus().register(notes);
        String user = TestHost.registerDevice();
        assertTrue(waitFor(() -> notes.ended.get() == 1 && idle()));
        // A store book written straight into the database, so it is on the shelf without any sync
        // having carried it there.
        Book book = new Book();
        book.setBookId("1001");
        book.setBookName("The Lighthouse");
        book.setCustomName("The Lighthouse");
        book.setAuthor("Tester");
        book.setFirstLetter("T");
        book.setFilePath("/sdcard/none/1001.txt");
        book.setAddedDate(new java.util.Date());
        book.setAddedFrom((byte) 0); // a store book
        db(() -> { app().getDataManager().getData(DataType.BOOK).insertData(book); return book; });

        // the shelf's move screen: a new category, then the book moved into it
        Intent move = new Intent(app(), SortShelfActivity.class);
        // The move screen takes the books to move as an array of database ids, read here after the
        // insert.
        move.putExtra("book_list", new long[]{book.getId()});
        SortShelfActivity sort = TestHost.open(move);
        // Two idle rounds let the grid's adapter fill before its last tile is clicked.
        TestHost.idle(2);
        GridView grid = (GridView) sort.findViewById(R.id.sort_shelf_grid);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0); // the "Add" tile
        // The name dialog is the latest one shown, opened by the Add tile's click.
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.edit_dialog_edit)).setText("Sea stories");
        name.findViewById(R.id.dialog_ensure_btn).performClick();
        // The new category is looked for under tag 177, the tag the first test posts categories
        // to, as a stored name field.
        assertTrue("the category reaches the cloud", waitFor(() -> inCloud(user, "177").contains("\"name\":\"Sea stories\"")));
        // Three tiles once the new category is in the grid; waiting for idle as well keeps the
        // move from starting while the category upload is still flagged.
        assertTrue(waitFor(() -> grid.getAdapter().getCount() == 3 && idle()));
        grid.performItemClick(null, 1, 1);
        // The regex needs sortName after resourceId within one JSON object, since no closing brace
        // may lie between. {"resourceId":"1001","sortName":"Sea stories"} matches;
        // {"resourceId":"1001"},{"sortName":"Sea stories"} does not. Since . skips line breaks,
        // the answer must sit on one line.
        assertTrue("the book reaches the cloud in it", waitFor(() -> inCloud(user, "140").matches(".*\"resourceId\":\"1001\"[^}]*\"sortName\":\"Sea stories\".*")));
    }

    @Test
    public void aBookmarkQueuedBeforeSyncNowStillReachesTheCloud() throws Exception {
        NoteSyncs notes = new NoteSyncs();
        app().getEventBus().register(notes);
        String user = TestHost.registerDevice();
        assertTrue(waitFor(() -> notes.ended.get() == 1 && idle()));
        // a bookmark saved in the reader, queued for upload (type 101) as SaveBookmarkAction queues it
        SyncRecord record = new SyncRecord();
        record.setBookId("1001");
        record.setResourceName("The Lighthouse");
        record.setChapterId("2");
        record.setChapterName("Chapter 2");
        // The record carries the same bookmark as the first test's cloud payload: resourceType
        // holds its keyword and resourceHash its position 300.
        record.setResourceType("the lamp failed");
        record.setResourceHash("300");
        record.setSyncTime(System.currentTimeMillis());
        record.setAction("add");
        record.setChapterVersion(101L);
        // Queued before sync now runs; the bookmark sync started after sync now must still find it
        // in the queue and send it.
        db(() -> { app().getDataManager().getData(DataType.SYNC_BOOKMARK).insertData(record); return record; });

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        settings.findViewById(R.id.setting_sync_now_layout).performClick();
        // Count 2 means both the registration's note sync and sync now's have ended.
        assertTrue(waitFor(() -> notes.ended.get() == 2 && idle()));
        app().getEventBus().post(new EventWrapper(new EventCode(179)));
        // The keyword is searched in what the cloud holds under tag 179 once the bookmark sync has
        // run.
        assertTrue("the bookmark reaches the cloud", waitFor(() -> inCloud(user, "179").contains("the lamp failed")));
    }

}
