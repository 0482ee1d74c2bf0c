package cn.velvinor.share;

import android.content.Intent;
import android.widget.GridView;

import com.belderix.iyd.TestHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.belderix.iyd.TestHost.app;
import static com.belderix.iyd.TestHost.waitFor;
import static com.belderix.iyduser.AccountTest.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 43: the share picker offers WeChat Moments, WeChat, Weibo, Qzone and QQ. None of these apps
 * is on this device (their SDKs stand in), so each share tells the user it did not go out.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** A book's share intent, as the book screen's share hands it to the picker. */
    static Intent bookShare() {
        String data = "{\"title\":\"The Lighthouse Keeper\",\"msg\":\"One long winter on a rock\",\"spreadUrl\":\""
                + System.getProperty("iyd.server") + "/book/1001\",\"imgUrl\":\"\"}";
        Intent intent = new Intent(app(), NewShareActivity.class);
        for (String target : new String[]{"WeiBo", "WeChat", "WechatFriends", "QQ", "Qzone"}) {
            intent.putExtra(target, data);
        }
        return intent.putExtra("subject", "book").putExtra("id", "1001");
    }

    /** Shares to the picker's item at the position; returns the toasts the user saw. */
    private static List<String> shareTo(int position) throws Exception {
        int before = toasts().size();
        NewShareActivity picker = Robolectric.buildActivity(NewShareActivity.class, bookShare()).setup().visible().get();
        GridView grid = picker.gridView;
        assertEquals(5, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        waitFor(() -> toasts().size() > before && picker.isFinishing());
        TestHost.idle(1);
        if (picker.isFinishing() && shadowOf(picker).getResultIntent() != null) {
            assertEquals(false, shadowOf(picker).getResultIntent().getBooleanExtra("shareResult", true));
        }
        return new ArrayList<String>(toasts().subList(before, toasts().size()));
    }

    @Test
    public void everyTargetAnswersNotInstalledOrCancelled() throws Exception {
        String notInstalled = "您还没有安装微信";
        String cancelled = "分享已取消";
        assertTrue(shareTo(0).contains(notInstalled));   // WeChat Moments
        assertTrue(shareTo(1).contains(notInstalled));   // WeChat
        List<String> weibo = shareTo(2);                 // Weibo: the sign-in it needs is cancelled
        assertTrue(weibo.toString(), weibo.contains("授权失败") && weibo.contains("分享失败"));
        assertTrue(shareTo(3).contains(cancelled));      // Qzone
        assertTrue(shareTo(4).contains(cancelled));      // QQ
    }
}
