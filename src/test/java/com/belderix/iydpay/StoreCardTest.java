/*
 * Drives two payment paths against the test backend, asserting on screens, started intents,
 * event-bus posts and recorded orders. The first test posts the JSON the store page hands over
 * when a product is bought, catches the OpenActivityEvent the app answers with, and follows the
 * store pay screen, the pay activity and the store result screen up to the order link it opens.
 * The second goes from the mine tab's recharge screen through the other-ways grid and the detail
 * grid to the card input page. Its refusal is handed back screen by screen to reach the recharge
 * result screen, and then result screens are opened directly with a pending code. Heard collects
 * posted events and is registered only around the step whose posts matter.
 */
package com.belderix.iydpay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iyd.TestHost;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.event.navigation.ActivityLaunchEvent;
import com.belderix.iydcore.event.payment.JsonEvent;
import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.paymgr.card.CardInputActivity;
import com.belderix.iydpay.paymgr.core.IydpayActivity;
import com.belderix.iydpay.recharge.RechargeNewActivity;
import com.belderix.iydpay.recharge.RechargeNewDetailActivity;
import com.belderix.iydpay.recharge.RechargeNewResultActivity;
import com.belderix.iydpay.recharge.RechargeWarmResultActivity;
import com.belderix.iydpay.recharge.store.StorePayActivity;
import com.belderix.iydpay.recharge.store.StoreResultActivity;
import com.iysdggvi.dsgahuo.R;
import com.velvinor.backend.BackendServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.belderix.iyd.TestHost.app;
import static com.belderix.iyd.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store product pay and prepaid card; nothing is ever paid. The shared unlock is in OrderTest. */
@RunWith(RobolectricTestRunner.class)
public class StoreCardTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** Hears what the actions post. */
    public static class Heard {
        final List<Object> events = java.util.Collections.synchronizedList(new ArrayList<Object>());

        /**
         * Records every OpenActivityEvent posted while registered; the first one is taken as the
         * screen the order answer opens.
         */
        public void onEvent(com.belderix.iydtools.event.OpenActivityEvent event) {
            events.add(event);
        }

        /**
         * ActivityLaunchEvent posts are kept too; the warm result check expects exactly one of
         * them and reads its title.
         */
        public void onEvent(ActivityLaunchEvent event) {
            events.add(event);
        }
    }

    @Test
    public void storeProductOrderOpensThePayScreenUnpaid() throws Exception {
        TestHost.registerDevice();
        Heard heard = new Heard();
        // Registered before the post so the answer cannot be missed, and unregistered once the
        // first event has arrived so later posts are not collected.
        app().getEventBus().register(heard);
        // what the store page hands over when a product is bought
        app().getEventBus().post(new JsonEvent(new JSONObject().put("pData", "{\"bookId\":\"1002\"}")
                .put("orderUrl", System.getProperty("iyd.server") + "/mobile/webview/rechargeconsumelog"), Activity.class));
        // The order goes to the backend first, so its answer arrives later and waitFor polls for
        // the first heard event.
        assertTrue("the order answer opens a screen", waitFor(() -> !heard.events.isEmpty()));
        app().getEventBus().unregister(heard);
        Intent pay = ((com.belderix.iydtools.event.OpenActivityEvent) heard.events.get(0)).intent;
        assertEquals(StorePayActivity.class.getName(), pay.getComponent().getClassName());
        StorePayActivity screen = TestHost.open(pay);
        String shown = PayFlow.texts(screen);
        assertTrue(shown, shown.contains("points") && shown.contains("Alipay"));
        // The order travels as a JSON string in the data extra, and its paid flag must be false.
        assertTrue("the order is unpaid", pay.getStringExtra("data").contains("\"paid\":false"));

        // paid with Alipay, whose stand-in cancels: the result screen asks about the order and ends on its answer
        ListView channels = screen.findViewById(R.id.store_pay_billing_list);
        // The row is built from the adapter rather than taken from laid-out children, so the click
        // does not depend on layout; position 0 is the first channel.
        channels.performItemClick(channels.getAdapter().getView(0, null, channels), 0, 0);
        Intent payIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        IydpayActivity payScreen = TestHost.open(payIntent);
        assertTrue("the pay screen ends", waitFor(payScreen::isFinishing));
        // Hands the pay activity's cancelled result to the store pay screen, which then starts the
        // result screen followed next.
        PayFlow.returnResult(screen, payIntent, payScreen);
        StoreResultActivity result = PayFlow.follow(screen, StoreResultActivity.class);
        // The result screen queries the backend about the order, so its failure text is awaited
        // rather than read at once.
        assertTrue(PayFlow.texts(result), waitFor(() -> PayFlow.texts(result).contains("支付失败\nOrder ")));
        assertTrue(PayFlow.texts(result), PayFlow.texts(result).contains("points) was not paid"));
        // 查看订单 opens the order link the page handed over
        result.findViewById(R.id.store_result_order_btn).performClick();
        Intent log;
        // Skips intents the result screen started earlier without a url extra, stopping at the
        // first one carrying a url or when none remain, so the assertion message shows either that
        // intent or null.
        do { // past the screens the result started before
            log = TestHost.nextStarted(result);
        } while (log != null && log.getStringExtra("url") == null);
        assertTrue(String.valueOf(log), log != null && String.valueOf(log.getStringExtra("url")).endsWith("/mobile/webview/rechargeconsumelog"));
    }

    @Test
    public void prepaidCardPageOpensAndTheCardIsRefused() throws Exception {
        TestHost.registerDevice();
        // the recharge screen of the mine tab offers the prepaid card among its other ways
        VenusActivity main = PayFlow.mineTab();
        main.findViewById(R.id.layout_recharge).performClick();
        RechargeNewActivity recharge = PayFlow.follow(main, RechargeNewActivity.class);
        GridView others = recharge.findViewById(R.id.other_pay_grid_view);
        // The grid must hold exactly two ways; index 1 is the card entry clicked below.
        assertTrue("the other ways are listed", waitFor(() -> others.getAdapter() != null && others.getAdapter().getCount() == 2));
        assertTrue(PayFlow.texts(recharge), PayFlow.texts(recharge).contains("Card"));
        others.performItemClick(others.getAdapter().getView(1, null, others), 1, 0);
        RechargeNewDetailActivity detail = PayFlow.follow(recharge, RechargeNewDetailActivity.class);
        GridView products = detail.findViewById(R.id.recharge_detail_grid);
        // Product index 1 of the detail grid starts the pay activity for a result.
        products.performItemClick(products.getAdapter().getView(1, null, products), 1, 0);
        Intent payIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        IydpayActivity pay = TestHost.open(payIntent);
        // The pay activity itself starts the card input page for a result, so the card step runs
        // while the pay activity is still open.
        Intent card = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(CardInputActivity.class.getName(), card.getComponent().getClassName());

        Activity page = TestHost.open(card);
        EditText number = page.findViewById(AppResources.IdRes.cardedit_et1);
        assertEquals("卡号", String.valueOf(number.getHint()));
        // A 16-digit number and a 6-digit password; the card is refused, so only the returned
        // status and the recorded payment_type are checked.
        number.setText("1234567890123456");
        ((EditText) page.findViewById(AppResources.IdRes.cardedit_et2)).setText("654321");
        assertTrue(PayFlow.texts(page), PayFlow.texts(page).contains("确认支付"));
        page.findViewById(AppResources.IdRes.btn_ok).performClick();
        assertTrue("the card page ends", waitFor(page::isFinishing));
        // getIntExtra defaults to 0, so a missing status fails the check instead of passing it.
        assertEquals("refused: status 3 (付费失败)", 3, shadowOf(page).getResultIntent().getIntExtra("status", 0));
        List<Map<String, String>> orders = BackendServer.payRequests("billing.makePayment");
        assertEquals("prepaid_card", orders.get(orders.size() - 1).get("payment_type"));

        // the refusal ends the pay screen failed, and the recharge result screen follows: its 刷新 asks for the balance again
        PayFlow.returnResult(pay, card, page);
        assertTrue("the pay screen ends", waitFor(pay::isFinishing));
        PayFlow.returnResult(detail, payIntent, pay);
        RechargeNewResultActivity result = PayFlow.follow(detail, RechargeNewResultActivity.class);
        TestHost.tap(result, result.findViewById(R.id.refresh));
        assertTrue(PayFlow.texts(result), waitFor(() -> PayFlow.texts(result).contains("余额, 0")));
        // 更多支付方式 shows its three ways, each within the grid's height
        GridView ways = result.findViewById(R.id.other_pay_grid_view);
        String[] names = {"Alipay", "WeChat", "Card"};
        // getChildCount counts laid-out children only, so all three ways must actually be placed
        // in the grid, not just present in its adapter.
        assertEquals(names.length, ways.getChildCount());
        for (int i = 0; i < names.length; i++) {
            View way = ways.getChildAt(i);
            assertEquals(names[i], String.valueOf(((TextView) way.findViewById(AppResources.IdRes.title)).getText()));
            // Each way must be visible, with its top not above the grid and its bottom not past
            // the grid's height, so none is clipped.
            assertTrue(names[i] + " shows", way.isShown() && way.getTop() >= 0 && way.getBottom() <= ways.getHeight());
        }
        // a pending answer (-2) of a recharge with a post action, handed on as the recharge screens hand it (postFunctionsData), offers 完成
        RechargeNewResultActivity pending = TestHost.open(new Intent(result.getIntent()).putExtra("resultcode", -2)
                .putExtra("postFunctionsData", "{\"isPostAction\":true}"));
        assertTrue(PayFlow.texts(pending), PayFlow.shown(pending, AppResources.IdRes.btn_ok));
        // the warm recharge's result screen, opened with the extras the warm recharge screen hands it, hands the post action on at 完成
        RechargeWarmResultActivity warm = TestHost.open(new Intent(app(), RechargeWarmResultActivity.class).putExtra("resultcode", -2)
                .putExtra("postFunctionsData", "{\"isPostAction\":true}"));
        Heard heard = new Heard();
        app().getEventBus().register(heard);
        // Heard is registered only around this tap, so the single event counted is the launch
        // posted by the button; its title must be the post-action JSON verbatim.
        TestHost.tap(warm, warm.findViewById(AppResources.IdRes.recharge_warm_btn_ok));
        app().getEventBus().unregister(heard);
        assertTrue(String.valueOf(heard.events), heard.events.size() == 1
                && "{\"isPostAction\":true}".equals(((ActivityLaunchEvent) heard.events.get(0)).title));
    }
}
