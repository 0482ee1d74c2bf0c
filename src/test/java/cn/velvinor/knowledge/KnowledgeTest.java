package cn.velvinor.knowledge;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.support.v4.app.Fragment;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.start.WebPageTest;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.webview.IydWebView;
import com.belderix.iydtools.control.pull.PullToRefreshListView;
import com.iysdggvi.dsgahuo.R;

import android.net.Uri;
import android.widget.TextView;

import com.belderix.iydcore.event.bookcity.knowledge.RecommendKnowledgeEvent;
import com.belderix.iydcore.event.web.knowledge.KnowledgeDynDataEvent;
import com.belderix.iydcore.event.bookcity.knowledge.LatestKnowledgeNetEvent;
import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledge;
import com.belderix.iydcore.dao.bookcity.knowledge.IydBaseKnowledge;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.velvinor.comment.CommentActivity;
import cn.velvinor.maintab.FindFragment;

import static com.belderix.iyd.TestHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The knowledge library, its lists and articles, from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** Opens the library by finger: the main screen's 发现 tab, whose page (served by the stand-in) calls the app with its 知识库 entry. */
    static KnowledgeActivity openLibrary() throws Exception {
        VenusActivity main = TestHost.open(new Intent(app(), VenusActivity.class));
        TestHost.tap(main, main.findViewById(R.id.venus_guide_overlay)); // the shelf's menu guide, first shown, goes on a tap
        TestHost.tap(main, main.findViewById(R.id.tab_find));
        FindFragment find = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            find = fragment instanceof FindFragment && fragment.isVisible() ? (FindFragment) fragment : find;
        }
        assertNotNull("the 发现 tab shows", find);
        IydWebView webView = find.getIydWebView();
        WebPageTest.jsCall(webView, TestHost.pageCall(shadowOf(webView).getLastLoadedUrl(), "entry_knowledge"));
        Intent next = TestHost.nextStarted(main);
        assertNotNull("the library opens", next);
        assertEquals(KnowledgeActivity.class.getName(), next.getComponent().getClassName());
        return TestHost.open(next);
    }

    static int rows(KnowledgeActivity library) {
        ListView list = ((PullToRefreshListView) library.findViewById(R.id.knowledge_list_view)).getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The article page the stand-in holds about an article: counts and the user's own state. */
    static String articleState(String id) throws Exception {
        String url = System.getProperty("iyd.server") + "/mobile/reader/bs/knowledge/getOptData?ids=" + id
                + "&user=" + Prefs.getString(SPKey.USER_ID, "");
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    /** The rows the app keeps of a knowledge table, read off the main thread as the data layer requires. */
    static long stored(DataType type) throws InterruptedException {
        long[] count = new long[1];
        Thread query = new Thread(() -> count[0] = app().getDataManager().getData(type).queryAllDataCount());
        query.start();
        query.join();
        return count[0];
    }

    /** Hears the screens ask the server for articles' counts (favourites, comments, shares) and the answers come. */
    public static class Counts {
        final AtomicInteger asked = new AtomicInteger();
        final AtomicInteger answered = new AtomicInteger();

        public void onEvent(KnowledgeDynDataEvent event) {
            (event.isRequest() ? asked : answered).incrementAndGet();
        }
    }

    /** Hears the latest list's answers from the network action. */
    public static class LatestAnswers {
        final List<LatestKnowledgeNetEvent> got = new CopyOnWriteArrayList<>();

        public void onEvent(LatestKnowledgeNetEvent event) {
            if (!event.isRequest()) {
                got.add(event);
            }
        }
    }

    @Test
    public void latestRefreshWithoutNetworkFailsAsARefresh() throws Exception {
        LatestAnswers answers = new LatestAnswers();
        app().getEventBus().register(answers);
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app().getEventBus().post(new LatestKnowledgeNetEvent(new LatestKnowledge(), true));
        assertTrue(TestHost.waitFor(() -> answers.got.size() == 1));
        assertTrue("failed", answers.got.get(0).isFailed());
        assertTrue("as the refresh it answers", answers.got.get(0).isRefresh());
    }

    @Test
    public void articleOpensFromItsZipAndIsCollectedRecommendedSizedAndDarkened() throws Exception {
        Counts counts = new Counts();
        app().getEventBus().register(counts);
        TestHost.registerDevice();
        final KnowledgeActivity library = openLibrary();
        assertTrue(TestHost.waitFor(() -> rows(library) == 3));
        ListView list = ((PullToRefreshListView) library.findViewById(R.id.knowledge_list_view)).getRefreshableView();
        int first = list.getHeaderViewsCount();
        IydBaseKnowledge item = (IydBaseKnowledge) list.getAdapter().getItem(first);
        assertEquals("Naked-Eye Stars for Beginners", item.getTitle());
        assertTrue("the rows are on the screen", TestHost.waitFor(() -> list.getChildCount() > first));
        TestHost.tap(library, list.getChildAt(first));
        Intent next = TestHost.nextStarted(library);
        assertNotNull("the article opens once its zip is downloaded and unpacked", next);
        assertEquals(KnowledgeDetailActivity.class.getName(), next.getComponent().getClassName());
        String page = next.getStringExtra("url");
        assertTrue(page, page.endsWith("index.html"));
        File html = new File(Uri.parse(page).getPath());
        assertTrue("unpacked from the zip", html.isFile());

        final KnowledgeDetailActivity article = TestHost.open(next);
        // the counts the list and the article asked for are in: the article shows every answer, and one
        // coming after the tap would put back the count from before it
        TextView collections = (TextView) article.findViewById(R.id.rss_collection_text);
        assertTrue(TestHost.waitFor(() -> counts.answered.get() == counts.asked.get() && collections.length() > 0));
        int before = Integer.parseInt(collections.getText().toString());
        article.findViewById(R.id.rss_enshrine_layout).performClick();
        assertTrue("collected", TestHost.waitFor(() -> String.valueOf(before + 1).equals(collections.getText().toString())));
        library.findViewById(R.id.btn_fourth).performClick();
        assertTrue("listed among the favourites", TestHost.waitFor(() -> rows(library) == 1));
        assertTrue("the tab's sync takes the collection to the server", TestHost.waitFor(() -> articleState(item.getKId()).contains("\"collectionCount\":" + (before + 1))));
        assertTrue("and empties the queue", TestHost.waitFor(() -> stored(DataType.SYN_KNOWLEDGE) == 0));

        app().getEventBus().post(new RecommendKnowledgeEvent(ApiUrls.knowledgeScoreUrl + "?id=" + item.getKId() + "&user="
                + Prefs.getString(SPKey.USER_ID, "")));
        assertTrue("recommended at the stand-in", TestHost.waitFor(() -> articleState(item.getKId()).contains("\"hasRecommend\":true")));

        TestHost.tap(article, article.findViewById(R.id.rss_more_layout)); // the "more" menu with the sizes and the night style
        TestHost.tap(article, article.findViewById(R.id.size_larger));
        assertEquals("larger", Prefs.getString(SPKey.KNOWLEDGE_DETAIL_TEXT_SIZE, ""));
        assertEquals("javascript:setFont('larger')", shadowOf(article.webViewLayout.getIydWebView()).getLastLoadedUrl());
        TestHost.tap(article, article.findViewById(R.id.rss_night_style));
        assertTrue(Prefs.getBoolean(SPKey.KNOWLEDGE_NIGHT_STYLE, false));
        assertEquals("javascript:styleMode('nightStyle')", shadowOf(article.webViewLayout.getIydWebView()).getLastLoadedUrl());

        // 评论: the page's comment() hands the app the article's comment screen, whose text goes to the stand-in
        TestHost.tap(article, article.findViewById(R.id.rss_comment_layout));
        assertEquals("javascript:comment()", shadowOf(article.webViewLayout.getIydWebView()).getLastLoadedUrl());
        Matcher comment = Pattern.compile("function comment\\(\\) \\{ iydbridge.getjscall\\('([^']*)'\\)").matcher(new String(Files.readAllBytes(html.toPath()), StandardCharsets.UTF_8));
        assertTrue("the page writes comments", comment.find());
        WebPageTest.jsCall(article.webViewLayout.getIydWebView(), comment.group(1));
        Intent write = TestHost.nextStarted(article);
        assertEquals(CommentActivity.class.getName(), write.getComponent().getClassName());
        CommentActivity screen = TestHost.open(write);
        ((TextView) screen.findViewById(R.id.share_content_edittext)).setText("Orion first, then the Plough.");
        TestHost.tap(screen, screen.findViewById(R.id.send_btn));
        assertTrue("the stand-in keeps it", TestHost.waitFor(() -> articleState(item.getKId()).contains("\"commentCount\":1,")));
    }

    @Test
    public void listsShowTheLatestHotFollowedAndFavouriteArticles() throws Exception {
        // the user follows an article (on another device)
        try (InputStream in = new URL(System.getProperty("iyd.server") + "/mobile/reader/bs/knowledge/attention?id=2001&action=add&user="
                + TestHost.registerDevice()).openStream()) {
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("\"hasAttention\":true"));
        }
        final KnowledgeActivity library = openLibrary();
        assertTrue("latest", TestHost.waitFor(() -> rows(library) == 3));
        assertTrue("kept for offline reading", TestHost.waitFor(() -> stored(DataType.LATEST_KNOWLEDGE) == 3));
        ListView list = ((PullToRefreshListView) library.findViewById(R.id.knowledge_list_view)).getRefreshableView();
        assertTrue(TestHost.waitFor(() -> list.getChildCount() > list.getHeaderViewsCount()));
        TextView favourites = list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.favorite_textview);
        assertNotNull("a row's counts carry their icons", favourites.getCompoundDrawables()[0]);
        library.findViewById(R.id.btn_second).performClick();
        assertTrue("hot", TestHost.waitFor(() -> rows(library) == 3));
        assertTrue("kept for offline reading", TestHost.waitFor(() -> stored(DataType.HOT_KNOWLEDGE) == 3));
        library.findViewById(R.id.btn_third).performClick();
        assertTrue("followed", TestHost.waitFor(() -> rows(library) == 1));
        assertTrue("kept for offline reading", TestHost.waitFor(() -> stored(DataType.ATTENTION_KNOWLEDGE) == 1));
        library.findViewById(R.id.btn_fourth).performClick();
        assertTrue("no favourites yet", TestHost.waitFor(() -> library.findViewById(R.id.tip_null_layout).getVisibility() == View.VISIBLE));
    }
}
