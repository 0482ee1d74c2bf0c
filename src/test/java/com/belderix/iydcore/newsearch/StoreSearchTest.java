/*
 * Drives the store search from the book brief's search button through NewSearchActivity to the
 * CustomWebviewActivity results page. It checks the hot words read back from the layout, the
 * keyword and URL passed on, the saved search history, and the fetched results page. It also
 * checks the results page's own search bar. A second test opens the results page directly with a
 * search URL it builds, and checks that an empty bar with a hint loads a URL carrying the hint's
 * encoded form.
 */
package com.belderix.iydcore.newsearch;

import android.content.Intent;
import android.widget.TextView;

import com.belderix.iyd.TestHost;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydcore.webview.IydWebView;
import com.belderix.iydcore.webview.IydWebViewFragment;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ByteConverter;
import com.iysdggvi.dsgahuo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import cn.velvinor.bookbrief.BookBriefActivity;

import static com.belderix.iyd.TestHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store search, from the search bar over the backend stand-in's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class StoreSearchTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void searchBarShowsHotWordsAndSearchesTheCatalogue() throws Exception {
        BookBriefActivity brief = TestHost.open(new Intent(app(), BookBriefActivity.class).putExtra("bookId", "1001"));
        brief.findViewById(R.id.search_btn).performClick();
        // The click is judged by the intent it started, and its component must name
        // NewSearchActivity before that intent is opened as a screen.
        Intent next = TestHost.nextStarted(brief);
        assertNotNull(next);
        assertEquals(NewSearchActivity.class.getName(), next.getComponent().getClassName());

        final NewSearchActivity search = TestHost.open(next);
        // The stand-in lists the words searched so far first, then its books.
        assertTrue("the hot words are shown", TestHost.waitFor(() -> search.hotWordsLayout.getChildCount() >= 3));
        // Each child of hotWordsLayout is cast to TextView, so a child of any other view type
        // would end the test with a ClassCastException.
        List<String> words = new ArrayList<>();
        for (int i = 0; i < search.hotWordsLayout.getChildCount(); i++) {
            words.add(((TextView) search.hotWordsLayout.getChildAt(i)).getText().toString());
        }
        // The collected words are the failure message, so a miss shows every word that was listed.
        assertTrue(words.toString(), words.contains("The Lighthouse Keeper"));

        search.searchInput.setText("river");
        search.findViewById(R.id.search_ib).performClick();
        Intent results = TestHost.nextStarted(search);
        assertNotNull("the results page opens", results);
        assertEquals(CustomWebviewActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("river", results.getStringExtra("searchKeyWord"));
        // The empty default keeps contains from running on null when no history was ever saved.
        assertTrue(Prefs.getString(SPKey.SEARCH_HISTORY, "").contains("river"));

        String page;
        try (InputStream in = new URL(results.getStringExtra("url")).openStream()) {
            // The delimiter "\\A" matches only at the start of input, so next() returns the whole
            // stream as one token; an empty response would throw NoSuchElementException instead.
            page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        // The page body is the failure message, so a mismatch prints the served HTML.
        assertTrue(page, page.contains("1 books found") && page.contains("Rivers of Glass"));

        // the results page's own search bar: a new word is typed, then cleared by its close button
        CustomWebviewActivity resultsPage = TestHost.open(results);
        TextView bar = resultsPage.findViewById(R.id.search_et);
        bar.setText("stars");
        // Idle passes run after the text is set so the page can react to the typed word before its
        // close button is tapped.
        TestHost.idle(3);
        TestHost.tap(resultsPage, resultsPage.findViewById(R.id.search_close));
        assertEquals("", bar.getText().toString());
        // View.isShown is false when the view or any ancestor is not visible, so this holds once
        // the close button is hidden along with the text.
        assertTrue("the close button goes with the text", !resultsPage.findViewById(R.id.search_close).isShown());
    }

    /** The results page's bar emptied under a hint word that is not a hot word: the search runs for the hint. */
    @Test
    public void anEmptyBarSearchesItsHintWord() throws Exception {
        // The URL is bookstoreSearchUrl plus the URL-encoded Base64 of the keyword, the same
        // encoding the final assertion uses to recognise the hint word in the loaded URL.
        CustomWebviewActivity page = TestHost.open(new Intent(app(), CustomWebviewActivity.class).putExtra("isSearch", true)
                .putExtra("url", ApiUrls.bookstoreSearchUrl + ByteConverter.urlEncode(ByteConverter.encodeBase64("river", 2))).putExtra("searchKeyWord", "river"));
        TextView bar = page.findViewById(R.id.search_et);
        bar.setText("");
        bar.setHint("harbour");
        page.findViewById(R.id.search_text).performClick();
        // The web view is reached through the fragment registered under IydWebViewFragment's class
        // name; if no fragment has that tag, this line fails with a NullPointerException, not an
        // assertion error.
        IydWebView web = ((IydWebViewFragment) page.getSupportFragmentManager().findFragmentByTag(IydWebViewFragment.class.getName())).getIydWebView();
        // The Robolectric shadow records the URL of the last load call, which is the search the
        // click started.
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains(ByteConverter.urlEncode(ByteConverter.encodeBase64("harbour", 2))));
    }
}
