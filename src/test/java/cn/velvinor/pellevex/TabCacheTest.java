/*
 * Posts UpdateTabAndHtmlCacheEvent for the boy channel and checks what the cache update writes:
 * the channel page and a cover under the app's cache directory, an update time in the channel's
 * own preference store, and the tab list as JSON under SPKey.BOY_CHANNEL. The backend must be
 * running first, since the page, covers and tabs come from it.
 */
package cn.velvinor.pellevex;

import com.belderix.iyd.TestHost;
import com.belderix.iydcore.event.d.UpdateTabAndHtmlCacheEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.PrefsStore;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belderix.iydtools.utils.FileUtil;

import org.json.JSONArray;

import java.io.File;

import static com.belderix.iyd.TestHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The store tab page cache. The choice and category tabs post UpdateTabAndHtmlCacheEvent only
 * when IydLog.getFileLogEnabled() (a constant false in this build, by design), so the test posts it as
 * OriginalFragment.openChannel does: the stand-in's page parser answers the channel page, its covers
 * and its tabs, and the action writes them into the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class TabCacheTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void tabCacheUpdateWritesTheParsedPageCoversAndTabs() throws Exception {
        // Without a subscriber the post would simply be dropped and the later waitFor would only
        // time out; this assertion fails early with a clear message.
        assertTrue("the application constructs UpdateTabAndHtmlCacheAction",
                app().getEventBus().hasSubscriberForEvent(UpdateTabAndHtmlCacheEvent.class));
        TestHost.registerDevice();
        File dir = new File(app().getCacheDir(), "boyChannel");
        // as OriginalFragment.openChannel posts it
        app().getEventBus().post(new UpdateTabAndHtmlCacheEvent(ApiUrls.boyChannelUrl, "boyChannel",
                dir.getAbsolutePath() + File.separator, "boyChannel", SPKey.BOY_CHANNEL, "choice"));
        File page = new File(dir, "mobile/webview/bookIndex/boychannel/boyChannel.html");
        File cover = new File(dir, "mobile/webview/bookIndex/boychannel/img/1001.png");
        // File.length() is 0 for a missing file, so the cover check also covers the cover's
        // existence.
        assertTrue("the page and a cover are cached", TestHost.waitFor(() -> page.isFile() && cover.length() > 0));
        assertTrue(FileUtil.readFileToString(page.getPath()).contains("The Lighthouse Keeper"));
        // Read from the preference store named "boyChannel"; 0 means the time was never written.
        assertTrue(PrefsStore.getLong2(app(), "boyChannel", SPKey.HTML_DATA_UPDATE_TIME, 0L) > 0);
        JSONArray tabs = new JSONArray(Prefs.getString(SPKey.BOY_CHANNEL, ""));
        // Four entries: the choice tab plus three category tabs.
        assertEquals("精选 and one tab per category", 4, tabs.length());
        // localUrl is relative to the cache directory and starts with the channel folder name.
        assertEquals("boyChannel/mobile/webview/bookIndex/boychannel/boyChannel.html", tabs.getJSONObject(0).getString("localUrl"));
        // The second entry is the first category, whose server URL ends with its sid of 2.
        assertTrue(tabs.getJSONObject(1).getString("serverUrl").endsWith("&sid=2&type=tab"));
    }
}
