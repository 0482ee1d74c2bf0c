package com.belderix.iydpay;

import android.app.Activity;
import android.content.Intent;

import com.belderix.iyd.TestHost;
import com.belderix.iydcore.event.download.BookTarget;
import com.belderix.iydcore.event.order.ChapterBuyEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.iysdggvi.dsgahuo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.velvinor.bookcity.BookcityChapterActivity;
import cn.velvinor.bookdownload.bookpayer.DownloadDialog;
import cn.velvinor.bookdownload.bookpayer.SubchapterOrderDialog;

import static com.belderix.iyd.TestHost.app;
import static com.belderix.iyd.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 48: buy chapters from the store catalogue (the event its chapter list posts); the balance is 0. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** What the store catalogue posts when a chapter that is not on the device is tapped. */
    private static void tapChapter(String bookId, String chapterId) {
        ChapterBuyEvent buy = new ChapterBuyEvent(bookId, chapterId, BookcityChapterActivity.class.getName(), BookTarget.class.getName());
        buy.setResultClassName(BookTarget.class.getName());
        app().getEventBus().post(buy);
    }

    private static Intent nextFromApp() throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void paidChaptersAreConfirmedAndEndUnpaid() throws Exception {
        TestHost.registerDevice();
        tapChapter("1002", "1002003");
        Intent order = nextFromApp();
        assertEquals(SubchapterOrderDialog.class.getName(), order.getComponent().getClassName());
        Activity dialog = TestHost.open(order);
        String shown = PayFlow.texts(dialog);
        assertTrue(shown, shown.contains("Rivers of Glass") && shown.contains("Chapter 4 What the River Keeps")
                && shown.contains("Chapter 5 Spring") && shown.contains("40"));

        dialog.findViewById(R.id.order_confirm_btn).performClick();
        // the confirmation is answered unpaid: the balance is 0, so the app asks for a recharge
        Intent recharge = nextFromApp();
        assertEquals(DownloadDialog.class.getName(), recharge.getComponent().getClassName());
        assertEquals("0", recharge.getStringExtra("remain"));
        assertTrue(recharge.getStringExtra("data").contains("Your balance is 0 points; 2 chapters cost 40 points"));
        Activity needPay = TestHost.open(recharge);
        assertTrue(PayFlow.texts(needPay), PayFlow.shown(needPay, R.id.btn_ok));
        assertTrue("nothing downloaded", !new java.io.File(com.belderix.iydtools.utils.StoragePaths.getAppRoot(), "books/1002").exists());
    }

    @Test
    public void freeChaptersDownloadWithoutPaying() throws Exception {
        TestHost.registerDevice();
        Progress listener = new Progress();
        final List<Integer> progress = listener.tags;
        app().getEventBus().register(listener);
        tapChapter("1002", "1002001");
        assertTrue("the download ends", waitFor(() -> progress.contains(1) || progress.contains(2)));
        app().getEventBus().unregister(listener);
        assertTrue("started, went on and ended done: " + progress, progress.get(0) == 0 && progress.contains(5) && progress.contains(1) && !progress.contains(2));
        Book book = PayFlow.offMain(() -> (Book) app().getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.BookId.eq("1002")));
        assertTrue("the book is known on the device", book != null && "Rivers of Glass".equals(book.getBookName()));
    }

    /** Hears the download events the order reports to the catalogue. */
    public static class Progress {
        final List<Integer> tags = java.util.Collections.synchronizedList(new ArrayList<Integer>());

        public void onEvent(BookTarget event) {
            tags.add(event.tag);
        }
    }
}
