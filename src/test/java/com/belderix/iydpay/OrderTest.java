/*
 * Tests chapter and whole-book purchases as the store catalogue triggers them. tapChapter posts a
 * ChapterBuyEvent for a book and chapter, and the app answers by starting an order dialog, a quote
 * or a download. With a balance of 0, confirming paid chapters of book 1002 or the whole of 1003
 * leads to the quick recharge screen, whose prepaid-card and cancel-and-share paths are followed.
 * Free chapters of 1002 download and record the book. Two more tests read pay answers without
 * download urls and check that a shared unlock gets exactly one answer. The listeners Progress and
 * Answers collect the bus events the tests wait on.
 */
package com.belderix.iydpay;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belderix.iyd.TestHost;
import com.belderix.iydcore.event.download.BookTarget;
import com.belderix.iydcore.event.order.ChapterBuyEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydpay.paymgr.core.IydpayActivity;
import com.belderix.iydpay.recharge.RechargeActivityQuick;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.iysdggvi.dsgahuo.R;
import com.velvinor.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.velvinor.bookcity.BookcityChapterActivity;
import cn.velvinor.bookdownload.OrderCancelActivity;
import cn.velvinor.bookdownload.bookpayer.DownloadDialog;
import cn.velvinor.share.ShareReadActivity;
import cn.velvinor.bookdownload.bookpayer.SubchapterOrderDialog;

import static com.belderix.iyd.TestHost.app;
import static com.belderix.iyd.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy chapters or a whole book from the store catalogue (the event its chapter list posts); the balance is 0. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** What the store catalogue posts when a chapter that is not on the device is tapped. */
    private static void tapChapter(String bookId, String chapterId) {
        // BookTarget is given as the result class; its events are what Progress collects during a
        // download.
        ChapterBuyEvent buy = new ChapterBuyEvent(bookId, chapterId, BookcityChapterActivity.class.getName(), BookTarget.class.getName());
        buy.setResultClassName(BookTarget.class.getName());
        app().getEventBus().post(buy);
    }

    private static Intent nextFromApp() throws Exception {
        // A one-slot array lets the lambda keep the intent it finds, since a lambda cannot assign
        // a local variable.
        final Intent[] next = new Intent[1];
        // Polls intents started from the application context; if none arrives before waitFor gives
        // up, null is returned.
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps a paid chapter: the order dialog that opens. */
    private static Activity orderDialog(String bookId, String chapterId) throws Exception {
        tapChapter(bookId, chapterId);
        Intent order = nextFromApp();
        assertEquals(SubchapterOrderDialog.class.getName(), order.getComponent().getClassName());
        return TestHost.open(order);
    }

    /** The tapped paid chapter and those after it are confirmed; the balance (0) does not cover them, so the quick recharge opens with the pay list. */
    static RechargeActivityQuick confirmPaidChapters() throws Exception {
        TestHost.registerDevice();
        // Chapter 1002003 of book 1002 is paid, and the dialog covers it and the chapters after
        // it.
        Activity dialog = orderDialog("1002", "1002003");
        assertTrue("a serial book offers no whole book", !dialog.findViewById(R.id.whole_book_dl).isShown());
        // The dialog's content root must draw its own background.
        assertTrue("the dialog has its own ground over the screen under it", ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).getBackground() != null);
        String shown = PayFlow.texts(dialog);
        // Worked through: chapters 3 to 5 are three chapters, costing the 60 shown.
        assertTrue(shown, shown.contains("Rivers of Glass") && shown.contains("Chapter 3 The Northern Town")
                && shown.contains("Chapter 5 Spring") && shown.contains("60"));

        // The balance of 0 is below 60, so confirming leads to the quick recharge instead of
        // buying.
        dialog.findViewById(R.id.order_confirm_btn).performClick();
        Intent recharge = nextFromApp();
        assertEquals(RechargeActivityQuick.class.getName(), recharge.getComponent().getClassName());
        RechargeActivityQuick quick = TestHost.open(recharge);
        // The pay list loads from the server; the Alipay row shows that it has arrived.
        assertTrue(PayFlow.texts(quick), waitFor(() -> PayFlow.texts(quick).contains("Alipay")));
        return quick;
    }

    @Test
    public void paidChaptersAreConfirmedAndEndUnpaid() throws Exception {
        RechargeActivityQuick quick = confirmPaidChapters();
        String shown = PayFlow.texts(quick);
        assertTrue(shown, shown.contains("Rivers of Glass") && shown.contains("60 points")
                && shown.contains("Your balance is 0 points; 3 chapters cost 60 points") && shown.contains("WeChat pay") && shown.contains("6元"));
        // other tests download the free chapters of 1002 into its folder: the paid one is not in that file
        java.io.File book = new java.io.File(com.belderix.iydcore.utils.BookFilePathUtils.buildDefaultBookFilePath("1002", null));
        // The book file may exist from other tests' free downloads. The check holds as long as the
        // file has no entry for the paid chapter.
        assertTrue("nothing downloaded", !book.exists() || new java.util.zip.ZipFile(book).getEntry("1002003.txt") == null);

        // by finger: the prepaid card shows its card fields; 确定 goes to the pay screen, whose card page is refused
        TestHost.tap(quick, quick.findViewById(R.id.tab).findViewWithTag("button2"));
        typeCard(quick, R.id.editText1, R.id.editText2);
        TestHost.tap(quick, quick.findViewById(R.id.button1));
        Intent payIntent = shadowOf(quick).getNextStartedActivityForResult().intent;
        IydpayActivity pay = TestHost.open(payIntent);
        // The pay screen opens its card page for a result.
        Intent card = shadowOf(pay).getNextStartedActivityForResult().intent;
        Activity page = TestHost.open(card);
        typeCard(page, AppResources.IdRes.cardedit_et1, AppResources.IdRes.cardedit_et2);
        TestHost.tap(page, page.findViewById(AppResources.IdRes.btn_ok));
        assertTrue("the card page ends", waitFor(page::isFinishing));
        // Results are handed back in order, card page to pay screen and then pay screen to quick
        // recharge, so that each screen can finish.
        PayFlow.returnResult(pay, card, page);
        assertTrue("the pay screen ends", waitFor(pay::isFinishing));
        PayFlow.returnResult(quick, payIntent, pay);
        assertTrue(PayFlow.texts(quick), PayFlow.texts(quick).contains("支付结果, 0阅点 0礼券, 刷新余额, 重新支付, 其他支付方式"));
        List<Map<String, String>> orders = BackendServer.payRequests("billing.makePayment");
        // The newest makePayment order records the prepaid_card type picked by the tab.
        assertEquals("prepaid_card", orders.get(orders.size() - 1).get("payment_type"));
    }

    /**
     * Writes a fixed 16-digit number and 6-digit password into the two given fields, since the
     * recharge screen and the card page use different ids.
     */
    private static void typeCard(Activity screen, int number, int password) {
        ((EditText) screen.findViewById(number)).setText("1234567890123456");
        ((EditText) screen.findViewById(password)).setText("654321");
    }

    /** Leaving the quick recharge unpaid offers a share to unlock the chapter; the share apps are not installed. */
    @Test
    public void cancelledRechargeOffersAShareToUnlock() throws Exception {
        RechargeActivityQuick quick = confirmPaidChapters();
        // Registered before the back key, so that the request for the cancel page is heard.
        DirectPayTest.Opened opened = new DirectPayTest.Opened();
        app().getEventBus().register(opened);
        // The back key goes through onKeyDown, where leaving unpaid is handled.
        quick.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue("the order-cancel page is asked for", waitFor(() -> !opened.intents.isEmpty()));
        app().getEventBus().unregister(opened);
        Intent cancel = opened.intents.get(0);
        assertEquals(OrderCancelActivity.class.getName(), cancel.getComponent().getClassName());
        assertEquals("Rivers of Glass", cancel.getStringExtra("bookName"));

        OrderCancelActivity cancelPage = TestHost.open(cancel);
        // The cancel page starts the share sheet on opening, with no tap needed.
        Intent share = TestHost.nextStarted(cancelPage);
        assertEquals("its share to unlock opens the reading share sheet", ShareReadActivity.class.getName(), share.getComponent().getClassName());
    }

    /** A paid chapter of a finished book offers the whole book in its order dialog; the entry orders the whole book, whose confirmation ends unpaid. */
    @Test
    public void wholeBookEntryOrdersTheWholeBookAndEndsUnpaid() throws Exception {
        TestHost.registerDevice();
        // Book 1003 is finished, so its order dialog offers the whole book at 20 points.
        Activity dialog = orderDialog("1003", "1003003");
        android.view.View wholeBook = dialog.findViewById(R.id.whole_book_dl);
        assertTrue("the whole-book entry shows", wholeBook.isShown());
        assertEquals("Whole book, 20 points", ((android.widget.TextView) dialog.findViewById(R.id.whole_book_dltv_str)).getText().toString());

        wholeBook.performClick();
        Intent quote = nextFromApp();
        assertEquals("the whole book is quoted", DownloadDialog.class.getName(), quote.getComponent().getClassName());
        // packtype full marks the quote as one for the whole book.
        assertEquals("full", quote.getStringExtra("packtype"));
        Activity confirm = TestHost.open(quote);
        assertTrue("the confirmation has its own ground", ((android.view.ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0).getBackground() != null);
        assertTrue(PayFlow.texts(confirm), PayFlow.texts(confirm).contains("A Short Guide to Stars") && PayFlow.texts(confirm).contains("20"));
        confirm.findViewById(R.id.btn_ok).performClick();
        Intent recharge = nextFromApp();
        assertEquals(RechargeActivityQuick.class.getName(), recharge.getComponent().getClassName());
        // The quick recharge receives the quote in its data extra.
        assertTrue(recharge.getStringExtra("data"), recharge.getStringExtra("data").contains("Your balance is 0 points; 3 chapters cost 20 points"));
        // The book's directory must never have been created.
        assertTrue("nothing downloaded", !new java.io.File(com.belderix.iydcore.utils.BookFilePathUtils.getBookDirectory("1003")).exists());
    }

    @Test
    public void freeChaptersDownloadWithoutPaying() throws Exception {
        TestHost.registerDevice();
        Progress listener = new Progress();
        final List<Integer> progress = listener.tags;
        app().getEventBus().register(listener);
        // Chapter 1002001 is free, so the event downloads it at once, with no dialog.
        tapChapter("1002", "1002001");
        // Either tag 1 or tag 2 ends the download, so the wait stops on both and the next check
        // tells them apart.
        assertTrue("the download ends", waitFor(() -> progress.contains(1) || progress.contains(2)));
        app().getEventBus().unregister(listener);
        // The first tag must be 0, a 5 must appear along the way, and the end must be 1 with no 2.
        assertTrue("started, went on and ended done: " + progress, progress.get(0) == 0 && progress.contains(5) && progress.contains(1) && !progress.contains(2));
        // The book is looked up in the database through PayFlow.offMain and must be recorded under
        // id 1002 with its title.
        Book book = PayFlow.offMain(() -> (Book) app().getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.BookId.eq("1002")));
        assertTrue("the book is known on the device", book != null && "Rivers of Glass".equals(book.getBookName()));
    }

    /** Hears the download events the order reports to the catalogue. */
    public static class Progress {
        /**
         * A synchronized list, because download events are added while the test polls it.
         */
        final List<Integer> tags = java.util.Collections.synchronizedList(new ArrayList<Integer>());

        /**
         * Tags are appended in arrival order, which lets the test check the first one.
         */
        public void onEvent(BookTarget event) {
            tags.add(event.tag);
        }
    }

    /** A pay answer with no download urls, as a failed or pending purchase gives, still yields its result and flag. */
    @Test
    public void payAnswerWithoutUrlsIsRead() throws Exception {
        String answer = "{\"pop\":\"default\",\"msg\":\"failed\",\"flag\":3}";
        // Passing null as the second argument still parses the pop and flag fields.
        cn.velvinor.order.OrderResult confirm = new cn.velvinor.order.PurchaseConfirmParser().parseOrderPlayResponse(answer, null);
        assertEquals("default", confirm.pop);
        assertEquals(3, confirm.flag);
        // OrderPacksBookApi must read the same flag of 3 from the same answer.
        assertEquals(3, new cn.velvinor.order.OrderPacksBookApi().parseOrderPlayResponse(answer, null).flag);
    }

    /** A shared unlock is told to the server once, and its one answer ends it. */
    @Test
    public void sharedUnlockIsAnsweredOnce() throws Exception {
        TestHost.registerDevice();
        Answers answers = new Answers();
        app().getEventBus().register(answers);
        android.os.Bundle extras = new android.os.Bundle();
        // The eventName order_cancel_share marks the bundle event as a shared unlock.
        extras.putString("eventName", "order_cancel_share");
        app().getEventBus().post(new com.belderix.iydcore.event.d.ChapterBundleEvent("1002", "1002003", extras));
        assertTrue("answered", waitFor(() -> answers.count.get() > 0));
        // Idles two more rounds after the first answer, so that a second one, if posted, is
        // counted before the check.
        TestHost.idle(2);
        app().getEventBus().unregister(answers);
        assertEquals(1, answers.count.get());
    }

    /** Hears the answers to a shared unlock. */
    public static class Answers {
        final java.util.concurrent.atomic.AtomicInteger count = new java.util.concurrent.atomic.AtomicInteger();

        public void onEvent(com.belderix.iydcore.event.d.ChapterBundleEvent event) {
            // The test's own post is a ChapterBundleEvent too, so only events that are not
            // requests, the answers, are counted.
            if (!event.isRequest()) {
                count.incrementAndGet();
            }
        }
    }
}
