/*
 * Drives the comment screens under Robolectric against the local backend. Each test opens a book
 * detail screen and reaches a comment screen, either by tapping or by posting
 * BookCommentShareEvent on the app's event bus. It then types text, presses a send button and
 * checks the toast and the comment list the backend returns over HTTP. The helpers commentPage,
 * toastText and send are shared by all three tests, and the backend must be started once before
 * any of them.
 */
package cn.velvinor.comment;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belderix.iyd.TestHost;
import com.belderix.iydcore.dao.comment.BookCommentData;
import com.belderix.iydcore.dao.comment.CommentData;
import com.belderix.iydcore.event.share.BookCommentShareEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.iysdggvi.dsgahuo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import cn.velvinor.bookbrief.BookBriefActivity;

import static com.belderix.iyd.TestHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Book, chapter and other comments, sent to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once for the class, before the first test; every commentPage call and every request
        // a screen makes needs this server up.
        TestHost.startBackend();
    }

    /** The stand-in's comment list page for a book (and chapter). */
    static String commentPage(String query) throws Exception {
        // The caller's query is appended as given, unencoded, so callers pass ready-made
        // parameters such as "book_id=1001&tag_id=1001002"; try-with-resources closes the stream
        // even when reading fails.
        try (InputStream in = new URL(System.getProperty("iyd.server") + "/v2/Comment/SanweiCommentList?" + query).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body would make next() throw NoSuchElementException.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    /** The text of the app's last toast (its own view, as ToastUtil shows it). */
    static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown yet; otherwise the text is read from the TextViewInfo
        // child of the toast's custom view, not from the toast itself.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.TextViewInfo)).getText().toString();
    }

    /**
     * Replaces the field's text rather than appending, taps the given button and then idles so the
     * screen has handled the tap before the caller checks a toast or the backend.
     */
    static void send(EditText text, String words, int viewId, android.app.Activity screen) throws Exception {
        text.setText(words);
        TestHost.tap(screen, screen.findViewById(viewId));
        TestHost.idle(1);
    }

    @Test
    public void bookCommentFromTheDetailRefusesEmptyTextAndStoresARealOne() throws Exception {
        // The wait for a non-empty book name makes sure book 1003's detail has loaded before its
        // comment button is tapped.
        final BookBriefActivity brief = TestHost.open(new Intent(app(), BookBriefActivity.class).putExtra("bookId", "1003"));
        TestHost.waitFor(() -> ((TextView) brief.findViewById(R.id.brief_book_name)).getText().length() > 0);
        TestHost.tap(brief, brief.findViewById(R.id.immediately_comment));
        Intent next = TestHost.nextStarted(brief);
        assertNotNull("the comment screen opens", next);
        assertEquals(BookCommentActivity.class.getName(), next.getComponent().getClassName());

        BookCommentActivity screen = TestHost.open(next);
        EditText text = screen.findViewById(R.id.share_content_edittext);
        // With no rating set, empty text and then the short text "ok" are each refused with their
        // own message.
        send(text, "", R.id.send_btn1, screen);
        assertEquals(screen.getString(R.string.str_share_comment_book_score), toastText());
        send(text, "ok", R.id.send_btn1, screen);
        assertEquals(screen.getString(R.string.str_share_comment_book_tip), toastText());
        // Checked before the real send, so the later contains() proves that this send stored the
        // text.
        assertFalse(commentPage("book_id=1003").contains("night sky"));

        // a member's bubble, picked by a user who is none, is explained in the membership prompt
        TestHost.tap(screen, screen.findViewById(R.id.frame2));
        // getLatestDialog returns the last dialog shown, which must be the CommentMemberDialog
        // opened by tapping frame2.
        android.app.Dialog member = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(member instanceof CommentMemberDialog && member.isShowing());
        assertEquals("会员专享", ((TextView) member.findViewById(R.id.member_content)).getText().toString());
        TestHost.tap(screen, member.findViewById(R.id.back_image_btn));

        ((RatingBar) screen.findViewById(R.id.star_bar)).setRating(4);
        send(text, "A clear guide to the night sky.", R.id.send_btn1, screen);
        // The send completes asynchronously, so the success toast is polled for instead of checked
        // once.
        assertTrue(TestHost.waitFor(() -> screen.getString(R.string.str_share_comment_succeed).equals(toastText())));
        assertTrue("the stand-in stores it", commentPage("book_id=1003").contains("A clear guide to the night sky."));
    }

    @Test
    public void chapterCommentIsStoredUnderItsChapter() throws Exception {
        BookBriefActivity from = TestHost.open(new Intent(app(), BookBriefActivity.class).putExtra("bookId", "1001"));
        // Book 1001, chapter 1001002 and the flag "chapterComment" go in the event; posting it
        // with BookBriefActivity as the target makes the open brief screen start the comment
        // screen.
        BookCommentData data = new BookCommentData();
        data.setId("1001");
        data.setChapterId("1001002");
        data.setBookName("The Lighthouse Keeper");
        data.setFlag("chapterComment");
        app().getEventBus().post(new BookCommentShareEvent(BookBriefActivity.class, data));
        Intent next = TestHost.nextStarted(from);
        assertNotNull("the comment screen opens", next);
        BookCommentActivity screen = TestHost.open(next);
        // This screen is sent with send_btn, not the send_btn1 used by the book comment test.
        send(screen.findViewById(R.id.share_content_edittext), "The lamp chapter is the best.", R.id.send_btn, screen); // the top bar's 发送
        // Finishing the screen is taken as the sign that the send has completed.
        assertTrue(TestHost.waitFor(() -> screen.isFinishing()));
        // Both chapters of book 1001 are queried: the text appears under tag_id 1001002 and not
        // under 1001001, which shows the chapter id is sent as the tag.
        assertTrue(commentPage("book_id=1001&tag_id=1001002").contains("The lamp chapter is the best."));
        assertFalse(commentPage("book_id=1001&tag_id=1001001").contains("The lamp chapter"));
    }

    @Test
    public void pageCommentRefusesEmptyTextAndPostsToTheGivenUrl() throws Exception {
        BookBriefActivity from = TestHost.open(new Intent(app(), BookBriefActivity.class).putExtra("bookId", "1002"));
        // CommentData with a comment URL, instead of BookCommentData, leads to CommentActivity
        // rather than BookCommentActivity.
        CommentData data = new CommentData();
        data.setId("1002");
        data.setCommentUrl(ApiUrls.host("http://forum.example/v2/Comment/do_AddComment?bookID=1002&tagID=1002001"));
        app().getEventBus().post(new BookCommentShareEvent(BookBriefActivity.class, data));
        Intent next = TestHost.nextStarted(from);
        assertNotNull("the comment screen opens", next);
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        CommentActivity screen = TestHost.open(next);
        EditText text = screen.findViewById(R.id.share_content_edittext);
        // Whitespace-only text gets the empty-text toast, as the next assertion checks.
        send(text, "   ", R.id.send_btn, screen);
        assertEquals(screen.getString(R.string.str_share_comment_empty_tip), toastText());
        send(text, "Thin ice indeed.", R.id.send_btn, screen);
        // Success is judged by the backend's list for book 1002, polled until the text appears,
        // not by a toast.
        assertTrue(TestHost.waitFor(() -> commentPage("book_id=1002").contains("Thin ice indeed.")));
    }
}
