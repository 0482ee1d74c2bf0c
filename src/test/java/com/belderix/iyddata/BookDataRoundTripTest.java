/*
 * Takes one Book through insert, read by bookId, update of progress, read date and custom name, a
 * filtered descending query, and delete, all through DataCenter's BOOK data. The row count is
 * checked along the way. The whole sequence runs as one Runnable on a worker thread through
 * runInBackground, which rethrows any failed assertion on the test thread so JUnit reports it. The
 * DAO session's cache is cleared before each read, so the values checked come back from the table
 * rather than from objects already held in memory.
 */
package com.belderix.iyddata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belderix.iyd.TestHost;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iyddata.db.BookDaoHelper;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The round trip the shelf rests on: a book inserted, read back, changed and deleted through the
 * data centre, as the shelf actions call it. IydBaseData refuses the main thread, so the work runs
 * on a worker thread, as in an action's onEventBackgroundThread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookDataRoundTripTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void insertQueryUpdateDeleteBook() throws Throwable {
        final Application app = RuntimeEnvironment.getApplication();
        // Because @Config names the plain Application class, the data centre is built on that
        // application as its context.
        final DataCenter dataCenter = new DataCenter(app);
        runInBackground(new Runnable() {
            @Override
            public void run() {
                IydBaseData bookData = dataCenter.getData(DataType.BOOK);
                // This assumes no book rows exist before the test starts; any earlier row would
                // break this check and every count after it.
                assertEquals("a fresh database has no books", 0L, bookData.queryAllDataCount());

                Book book = new Book();
                book.setBookId("100200");
                book.setBookName("Round Trip");
                book.setCustomName("Round Trip");
                book.setFirstLetter("R");
                book.setAuthor("Tester");
                book.setFilePath("/sdcard/ebook/round_trip.txt");
                // The added date is stored as epoch milliseconds, and the read-back compares
                // getTime() exactly, so the column must keep millisecond precision.
                book.setAddedDate(new Date(1500000000000L));
                book.setAddedFrom((byte) 1);
                bookData.insertData(book);
                // insertData fills the row id into the same Book object; the assertion runs before
                // the unboxing on the next line, which would throw on a null id.
                assertNotNull("insert gives the book its row id", book.getId());
                long id = book.getId();
                assertEquals(1L, bookData.queryAllDataCount());

                // Read from the table, not from the session's cache of entities.
                BookDaoHelper.getDaoSession(app).clear();
                Book loaded = (Book) bookData.querySingleData(BookDao.Properties.BookId.eq("100200"));
                assertNotNull(loaded);
                assertEquals(id, loaded.getId().longValue());
                assertEquals("Round Trip", loaded.getBookName());
                assertEquals("Tester", loaded.getAuthor());
                assertEquals("/sdcard/ebook/round_trip.txt", loaded.getFilePath());
                assertEquals(1500000000000L, loaded.getAddedDate().getTime());
                assertEquals(1, loaded.getAddedFrom());
                // No last read date was set before the insert, so an unset column must come back
                // null.
                assertNull(loaded.getLastReadDate());

                loaded.setReadPercent(0.5f);
                loaded.setLastReadDate(new Date(1600000000000L));
                loaded.setCustomName("Renamed");
                bookData.updateData(loaded);

                BookDaoHelper.getDaoSession(app).clear();
                // Only one row has AddedFrom equal to 1, so the descending order by LastReadDate
                // cannot change which row comes first; the query must still return that row with
                // its updated values.
                List<Book> shelf = bookData.queryDataByWhereOrderDesc(BookDao.Properties.AddedFrom.eq((byte) 1),
                        BookDao.Properties.LastReadDate);
                assertEquals(1, shelf.size());
                Book updated = shelf.get(0);
                assertEquals(id, updated.getId().longValue());
                // The tolerance allows for float rounding when readPercent is stored and read
                // back.
                assertEquals(0.5f, updated.getReadPercent(), 0.0001f);
                assertEquals(1600000000000L, updated.getLastReadDate().getTime());
                assertEquals("Renamed", updated.getCustomName());

                bookData.deleteData(updated);
                // The cache is cleared after the delete so the count and lookups below reflect the
                // table and not an entity still held by the session.
                BookDaoHelper.getDaoSession(app).clear();
                assertEquals(0L, bookData.queryAllDataCount());
                assertNull(bookData.querySingleData(BookDao.Properties.Id.eq(id)));
                assertTrue(bookData.queryData().isEmpty());
            }
        });
    }

    /**
     * Runs work on a named thread and joins it. An AssertionError or any other Throwable thrown on
     * the worker would otherwise end only that thread and leave the test passing, so it is
     * captured and rethrown here after the join.
     */
    private static void runInBackground(Runnable work) throws Throwable {
        final AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    work.run();
                } catch (Throwable t) {
                    // The AtomicReference carries the throwable across threads, and join() ensures
                    // the test thread sees the value that was set.
                    failure.set(t);
                }
            }
        }, "book-data-worker");
        worker.start();
        worker.join();
        if (failure.get() != null) {
            throw failure.get();
        }
    }
}
