/*
 * Handles a purchase that is first queried at ApiUrls.URL and then confirmed at a fixed
 * purchase/confirm path under ApiUrls.serverBase. parseOrderResponse reads status fields and at
 * most one order object into a one-element chapters array, tagging the result 201, while
 * parseOrderPlayResponse reads pop, msg, an optional recharge notice and a urls list into one
 * pack, tagging it 193. Request parameters come from OrderParams.getOptionParams and
 * getOrderPayParams. The class has no fields, so each call works only on its arguments.
 */
package cn.velvinor.order;

import android.os.Bundle;

import com.belderix.iydcore.model.SubscribeInfo;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseConfirmParser implements OrderApi {

    @Override
    public String getOrderUrl() {
        return ApiUrls.URL;
    }

    @Override
    public Map<String, String> getOrderRequestParams(String bookId, String chapterId, boolean isAutoOrder, String cmsToken, String source) {
        // The option request is keyed by bookId and cmsToken, with null passed in the middle slot.
        return OrderParams.getOptionParams(bookId, null, cmsToken);
    }

    @Override
    public OrderResult parseOrderResponse(String responseString) {
        OrderResult result = new OrderResult();
        try {
            JSONObject json = new JSONObject(responseString);
            try {
                // 订阅有效时记录会员检查时间
                JSONObject jsonSubscription = json.optJSONObject("subscription");
                // Only flag 1 counts as an active subscription; its timestamp, 0 when absent, is
                // stored as MEMBER_LAST_CHECK_TIME before any other field is read.
                if (jsonSubscription != null && jsonSubscription.optInt("flag") == 1) {
                    SubscribeInfo subscribeInfo = new SubscribeInfo();
                    subscribeInfo.subscription = true;
                    subscribeInfo.startDate = jsonSubscription.optLong("startDate");
                    subscribeInfo.endDate = jsonSubscription.optLong("expireDate");
                    subscribeInfo.serverCurrentTime = jsonSubscription.optLong("timestamp");
                    subscribeInfo.userId = Prefs.getString(SPKey.USER_ID, "");
                    Prefs.putLong(SPKey.MEMBER_LAST_CHECK_TIME, subscribeInfo.serverCurrentTime);
                }
            } catch (Exception ignore) {
            }
            // pop is required: getString throws when it is missing, the outer catch swallows that,
            // and every field read after this line stays at its default, while the subscription
            // write above may already have happened.
            result.pop = json.getString("pop");
            result.sendDelay = json.optInt("sendDelay");
            result.activeStatus = json.optInt("activeStatus");
            result.monthStatus = json.optInt("monthStatus");
            result.flag = json.optInt("flag");
            result.code = json.optInt("code");
            result.remain = json.optString("remain");
            result.vipHelp = json.optString("vipHelp");
            result.monthHelp = json.optString("monthHelp");
            result.activeHelp = json.optString("activeHelp");
            // chapters is set only when an order object exists, so callers see null chapters
            // otherwise. The single pack always has a one-slot urls array, filled from the first
            // item of the top-level url array, or left holding null when that array is missing or
            // empty.
            JSONObject orderitems = json.optJSONObject("order");
            if (orderitems != null) {
                OrderResult.OrderPack orderitem = new OrderResult.OrderPack();
                orderitem.urls = new String[1];
                orderitem.fromchapter = orderitems.optString("from");
                orderitem.tochapter = orderitems.optString("to");
                orderitem.orderId = orderitems.optString("id");
                // This response names the chapter count size, where the other handlers read
                // chapterCount.
                orderitem.chaptersize = orderitems.optInt("size");
                orderitem.sizeUnit = orderitems.optString("sizeUnit");
                orderitem.chapterpoint = orderitems.optString("point");
                orderitem.pointStr = orderitems.optString("pointStr");
                orderitem.packType = orderitems.optString("packType");
                orderitem.bookname = orderitems.optString("bookName");
                JSONArray URLS = json.optJSONArray("url");
                if (URLS != null && URLS.length() > 0)
                    orderitem.urls[0] = URLS.optString(0);
                orderitem.wordCount = orderitems.optString("wordCount");
                orderitem.paperPrice = orderitems.optString("paperPrice");
                result.chapters = new OrderResult.OrderPack[1];
                result.chapters[0] = orderitem;
            }
            JSONObject messType = json.optJSONObject("messType");
            if (messType != null) {
                JSONObject cmd = messType.optJSONObject("cmd");
                if (cmd != null) {
                    result.cmdKey = cmd.optString("key");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        result.tag = 201;
        return result;
    }

    @Override
    public String getOrderPayUrl() {
        return ApiUrls.serverBase + "/1.0/mobile/r/purchase/confirm";
    }

    @Override
    public Map<String, String> getOrderPayRequestParams(String payUrl, Bundle bundle) {
        return OrderParams.getOrderPayParams(payUrl);
    }

    @Override
    public OrderResult parseOrderPlayResponse(String responseString, String extData) {
        OrderResult result = new OrderResult();
        try {
            JSONObject json = new JSONObject(responseString);
            // pop and msg are both required; if either is missing, the JSONException is caught
            // below and the result carries only tag 193, with no chapters and no notice.
            String pop = json.getString("pop");
            String msg = json.getString("msg");
            try {
                // A missing level on the rechareInfo, productList, billingInfo[0], product[0],
                // notice path is swallowed here and only leaves rechargeNotice unset.
                String notice = json.getJSONObject("rechareInfo").getJSONObject("productList")
                        .getJSONArray("billingInfo").getJSONObject(0).getJSONArray("product")
                        .getJSONObject(0).getString("notice");
                result.rechargeNotice = notice;
            } catch (Exception ignore) {
            }

            result.showOpenVip = json.optBoolean("showOpenMember");
            result.pop = pop;
            result.msg = msg;
            JSONArray urls = json.optJSONArray("urls");
            // Once pop and msg are read, the result always holds exactly one pack, even when no
            // URLs arrive.
            result.chapters = new OrderResult.OrderPack[1];
            result.chapters[0] = new OrderResult.OrderPack();
            // If "urls" is absent, optJSONArray returns null and the pack gets an empty urls
            // array.
            result.chapters[0].urls = new String[urls != null ? urls.length() : 0];
            for (int i = 0; i < result.chapters[0].urls.length; i++) {
                result.chapters[0].urls[i] = urls.getString(i);
            }
            result.flag = json.optInt("flag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set outside the try so a failed parse still returns a tagged result.
        result.tag = 193;
        return result;
    }
}
