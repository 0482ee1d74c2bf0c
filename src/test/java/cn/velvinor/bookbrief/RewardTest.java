/*
 * Drives the reward flow under Robolectric. Tapping the reward button must start
 * CustomWebviewActivity with a reward url for the book. Posting a RewardEvent on the app's event
 * bus must start RechargeNewActivity, which carries that reward url so the reward can be replayed.
 * toastText is a shared helper that BookBriefTest also uses.
 */
package cn.velvinor.bookbrief;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.belderix.iyd.TestHost;
import com.belderix.iydcore.event.action.RewardEvent;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydpay.recharge.RechargeNewActivity;
import com.iysdggvi.dsgahuo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.belderix.iyd.TestHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A reward. The detail's reward button opens the store's reward page; the page's "reward"
 * call (RewardEvent) goes to RewardAction. The backend stand-in's account has no balance, so the
 * user is sent to the recharge screen (RewardCallback's flag 0).
 */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void rewardButtonOpensTheRewardPageAndARewardWithoutBalanceOpensTheRecharge() throws Exception {
        final BookBriefActivity brief = TestHost.open(new Intent(app(), BookBriefActivity.class).putExtra("bookId", "1001"));
        // A name in the name view is the sign the detail has loaded, so the reward button is
        // tapped only after it.
        TestHost.waitFor(() -> ((TextView) brief.findViewById(R.id.brief_book_name)).getText().length() > 0);
        TestHost.tap(brief, brief.findViewById(R.id.brief_dashang_layout));
        Intent page = TestHost.nextStarted(brief);
        assertNotNull("the reward page opens", page);
        assertEquals(CustomWebviewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        // Only the prefix and the resource_Id suffix are checked, so the query parts between them
        // may change freely.
        assertTrue(url, url.startsWith(ApiUrls.rewardKnowledgeIndexUrl) && url.endsWith("&resource_Id=1001"));

        // what the reward page's native_call "reward" posts; the stand-in's account has no balance
        // (flag 0): the recharge screen opens, to replay the reward once paid
        String reward = ApiUrls.serverBase + "/mobile/reader/bs/reward/knowledge/pay?resource_Id=1001&point=100";
        // Posting on the bus plays the web page's role, and the test expects the last argument,
        // "reward", to come back as the recharge intent's ref extra.
        app().getEventBus().post(new RewardEvent(false, reward, "", BookBriefActivity.class, "reward"));
        Intent recharge = TestHost.nextStarted(brief);
        assertNotNull("the recharge screen opens", recharge);
        assertEquals(RechargeNewActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("reward", recharge.getStringExtra("ref"));
        // postFunctionData holds the url JSON-escaped, with each "/" written as "\/", so the
        // expected text is escaped the same way before the contains check.
        assertTrue(recharge.getStringExtra("postFunctionData").contains(reward.replace("/", "\\/")));
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown; otherwise it reads TextViewInfo from the
        // toast's custom view, so it works only for toasts built from that layout.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.TextViewInfo)).getText().toString();
    }
}
