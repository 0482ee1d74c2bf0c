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

import java.io.File;

import static com.belderix.iyd.TestHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 34: the store tab page cache. The choice and category tabs post UpdateTabAndHtmlCacheEvent only
 * when IydLog.getFileLogEnabled() (a constant false in this build); the backend stand-in serves no
 * page parser (/mobile/webServer/htmlParser), so the update ends in its failure branch: nothing is
 * cached and the tabs keep loading their pages online.
 */
@RunWith(RobolectricTestRunner.class)
public class TabCacheTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void tabCacheUpdateTheStandInDoesNotServeLeavesNoCache() throws Exception {
        assertTrue("the application constructs UpdateTabAndHtmlCacheAction",
                app().getEventBus().hasSubscriberForEvent(UpdateTabAndHtmlCacheEvent.class));
        Prefs.putString(SPKey.USER_ID, "700001");
        File dir = new File(app().getCacheDir(), "boyChannel");
        // as OriginalFragment.openChannel posts it
        app().getEventBus().post(new UpdateTabAndHtmlCacheEvent(ApiUrls.boyChannelUrl, "boyChannel",
                dir.getAbsolutePath() + File.separator, "boyChannel", SPKey.BOY_CHANNEL, "choice"));
        TestHost.idle(3);
        TestHost.idle(3);
        assertEquals("", Prefs.getString(SPKey.BOY_CHANNEL, ""));
        assertEquals(0L, PrefsStore.getLong2(app(), "boyChannel", SPKey.HTML_DATA_UPDATE_TIME, 0L));
        assertFalse(dir.exists());
    }
}
