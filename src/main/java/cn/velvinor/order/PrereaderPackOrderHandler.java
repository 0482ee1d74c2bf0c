/*
 * Builds the requests for a two-stage pack purchase and turns each JSON reply into an OrderResult.
 * The order stage uses a versioned path under ApiUrls.serverBase with parameters from
 * OrderParams.getChapterDownloadParams, and parseOrderResponse reads account status, an optional
 * recharge notice and an orders array into OrderPack entries tagged 203. The pay stage builds its
 * parameters from a Bundle through OrderParams.getPreDownloadParams, and parseOrderPlayResponse
 * reads the same shape plus book names and picks download URLs per pack, tagging the result 204.
 * Both parsers also write the server timestamp of an active subscription into Prefs, which the
 * rest of the app shares.
 */
package cn.velvinor.order;

import android.os.Bundle;
import android.text.TextUtils;

import cn.velvinor.bookdownload.bookpayer.SubchapterOrderDialog;

import com.belderix.iydcore.model.SubscribeInfo;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分包订购：order 请求 userSelectedPurchaseNew，play 请求 prereader/download/autoConfirm，
 * 并解析两者的返回结果
 */
public class PrereaderPackOrderHandler implements OrderApi {

    /**
     * Gates the chapterId fallback in parseOrderResponse: when true, result.fromchapter takes the
     * chapterId of the first order that supplies a non-empty one, because the check is repeated
     * for each order until fromchapter is filled.
     */
    private boolean fillChapterIdFallback = false;

    public PrereaderPackOrderHandler() {
    }

    @Override
    public String getOrderUrl() {
        return ApiUrls.serverBase + "/1.1/mobile/r/userSelectedPurchaseNew";
    }

    @Override
    public Map<String, String> getOrderRequestParams(String bookId, String chapterId, boolean isAutoOrder, String cmsToken, String source) {
        // TextUtils.isEmpty treats null and "" alike, so a null chapter id reaches OrderParams as
        // an empty string rather than as null.
        if (TextUtils.isEmpty(chapterId)) {
            chapterId = "";
        }
        printLog("---1getOrderRequestParams");
        // The map goes back to the caller as built; the loop below only logs each pair under the
        // OPPB tag.
        final Map<String, String> map = OrderParams.getChapterDownloadParams(bookId, chapterId, null, isAutoOrder);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            printLog("OrderSeparatePacksBook " + entry.getKey() + "=" + entry.getValue());
        }
        return map;
    }

    @Override
    public OrderResult parseOrderResponse(String responseString) {
        printLog("---2orderResponse responseString=" + responseString);
        OrderResult result = new OrderResult();
        try {
            // Any failure to parse the body, such as a non-JSON string, lands in the outer catch,
            // so the caller still gets a result carrying tag 203 and default fields.
            JSONObject json = new JSONObject(responseString);
            // The subscription block and the deep notice lookup share this inner try: a missing
            // level anywhere on the path rechareInfo, productList, billingInfo[0], product[0],
            // notice throws, is swallowed, leaves rechargeNotice unset, and parsing of the main
            // fields continues.
            try {
                // 订阅有效时记录会员检查时间
                JSONObject jsonSubscription = json.optJSONObject("subscription");
                // Only flag 1 counts as an active subscription; its timestamp, which optLong turns
                // into 0 when absent, is stored as MEMBER_LAST_CHECK_TIME.
                if (jsonSubscription != null && jsonSubscription.optInt("flag") == 1) {
                    SubscribeInfo subscribeInfo = new SubscribeInfo();
                    subscribeInfo.subscription = true;
                    subscribeInfo.startDate = jsonSubscription.optLong("startDate");
                    subscribeInfo.endDate = jsonSubscription.optLong("expireDate");
                    subscribeInfo.serverCurrentTime = jsonSubscription.optLong("timestamp");
                    subscribeInfo.userId = Prefs.getString(SPKey.USER_ID, "");
                    Prefs.putLong(SPKey.MEMBER_LAST_CHECK_TIME, subscribeInfo.serverCurrentTime);
                }

                String notice = json.getJSONObject("rechareInfo").getJSONObject("productList")
                        .getJSONArray("billingInfo").getJSONObject(0).getJSONArray("product")
                        .getJSONObject(0).getString("notice");
                result.rechargeNotice = notice;
            } catch (Exception ignore) {
            }
            // Top-level fields use opt getters, so a missing key yields false, 0 or an empty
            // string instead of throwing and skipping the rest.
            result.showOpenVip = json.optBoolean("showOpenMember");
            result.sendDelay = json.optInt("sendDelay");
            result.activeStatus = json.optInt("activeStatus");
            result.monthStatus = json.optInt("monthStatus");
            result.flag = json.optInt("flag");
            result.code = json.optInt("code");
            result.remain = json.optString("remain");
            result.vipHelp = json.optString("vipHelp");
            result.monthHelp = json.optString("monthHelp");
            result.activeHelp = json.optString("activeHelp");
            result.pop = json.optString("pop");
            final JSONArray jsonOrders = json.optJSONArray("orders");

            OrderResult.OrderPack[] orderPacks;
            // A missing or empty orders array gives a zero-length pack array rather than null, so
            // result.chapters is non-null whenever parsing reaches this point.
            if (jsonOrders == null || jsonOrders.length() == 0) {
                orderPacks = new OrderResult.OrderPack[0];
            } else {
                orderPacks = new OrderResult.OrderPack[jsonOrders.length()];
            }

            for (int i = 0; i < orderPacks.length; i++) {
                orderPacks[i] = new OrderResult.OrderPack();
                // jsonOrders cannot be null here, because the loop only runs when the array had at
                // least one entry.
                JSONObject jsonOrder = jsonOrders.getJSONObject(i);
                orderPacks[i].fromchapter = jsonOrder.optString("from");
                orderPacks[i].tochapter = jsonOrder.optString("to");
                orderPacks[i].orderId = jsonOrder.optString("id");
                orderPacks[i].chaptersize = jsonOrder.optInt("chapterCount");
                orderPacks[i].sizeUnit = jsonOrder.optString("sizeUnit");
                orderPacks[i].chapterpoint = jsonOrder.optString("point");
                orderPacks[i].pointStr = jsonOrder.optString("pointStr");
                orderPacks[i].packType = jsonOrder.optString("packType");
                orderPacks[i].freeChapters = jsonOrder.optInt("freeChapters");
                orderPacks[i].wordCount = jsonOrder.optString("wordCount");
                orderPacks[i].paperPrice = jsonOrder.optString("paperPrice");
                // A pack whose urls is missing or empty keeps urls unset; otherwise every entry is
                // copied in order, so ["a","b"] becomes a two-element array.
                final JSONArray jsonUrlArray = jsonOrder.optJSONArray("urls");
                if (jsonUrlArray != null && jsonUrlArray.length() != 0) {
                    orderPacks[i].urls = new String[jsonUrlArray.length()];
                    for (int k = 0; k < orderPacks[i].urls.length; k++) {
                        orderPacks[i].urls[k] = jsonUrlArray.getString(k);
                    }
                }
                if (fillChapterIdFallback && TextUtils.isEmpty(result.fromchapter)) {
                    result.fromchapter = jsonOrder.optString("chapterId");
                }
            }
            result.chapters = orderPacks;

            // messType and its cmd are both optional; cmdKey stays unset unless both objects are
            // present.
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
        // Set after the try/catch so every returned result carries 203, including one from an
        // unparseable body.
        result.tag = 203;
        return result;
    }

    @Override
    public String getOrderPayUrl() {
        return ApiUrls.serverBase + "/1.1/mobile/r/prereader/download/autoConfirm";
    }

    @Override
    public Map<String, String> getOrderPayRequestParams(String payUrl, Bundle bundle) {
        printLog("---3getOrderPayRequestParams");
        Map<String, String> orderPayParams = OrderParams.getPreDownloadParams(bundle);
        for (Map.Entry<String, String> entry : orderPayParams.entrySet()) {
            printLog(entry.getKey() + "=" + entry.getValue());
        }
        return orderPayParams;
    }

    @Override
    public OrderResult parseOrderPlayResponse(String responseString, String extData) {
        // extData is an optional JSON object whose section string selects how URLs are picked
        // below; null, empty or malformed extData leaves section null, which matches no special
        // case.
        printLog("---4orderPlayResponse responseString=" + responseString);
        OrderResult result = new OrderResult();
        String section = null;
        try {
            if (!TextUtils.isEmpty(extData)) {
                JSONObject json = new JSONObject(extData);
                section = json.optString("section");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        printLog("---4orderPlayResponse section=" + section);
        try {
            JSONObject json = new JSONObject(responseString);
            try {
                // 订阅有效时记录会员检查时间
                JSONObject jsonSubscription = json.optJSONObject("subscription");
                if (jsonSubscription != null && jsonSubscription.optInt("flag") == 1) {
                    SubscribeInfo subscribeInfo = new SubscribeInfo();
                    subscribeInfo.subscription = true;
                    subscribeInfo.startDate = jsonSubscription.optLong("startDate");
                    subscribeInfo.endDate = jsonSubscription.optLong("expireDate");
                    subscribeInfo.serverCurrentTime = jsonSubscription.optLong("timestamp");
                    subscribeInfo.userId = Prefs.getString(SPKey.USER_ID, "");
                    Prefs.putLong(SPKey.MEMBER_LAST_CHECK_TIME, subscribeInfo.serverCurrentTime);
                }

                String notice = json.getJSONObject("rechareInfo").getJSONObject("productList")
                        .getJSONArray("billingInfo").getJSONObject(0).getJSONArray("product")
                        .getJSONObject(0).getString("notice");
                result.rechargeNotice = notice;
            } catch (Exception ignore) {
            }
            result.showOpenVip = json.optBoolean("showOpenMember");
            result.sendDelay = json.optInt("sendDelay");
            result.activeStatus = json.optInt("activeStatus");
            result.monthStatus = json.optInt("monthStatus");
            result.flag = json.optInt("flag");
            result.code = json.optInt("code");
            result.remain = json.optString("remain");
            result.vipHelp = json.optString("vipHelp");
            result.monthHelp = json.optString("monthHelp");
            result.activeHelp = json.optString("activeHelp");
            result.pop = json.optString("pop");
            // Unlike the order response, the play response also reads a top-level bookName and a
            // bookName for each pack.
            result.bookname = json.optString("bookName");
            final JSONArray jsonOrders = json.optJSONArray("orders");

            OrderResult.OrderPack[] orderPacks;
            if (jsonOrders == null || jsonOrders.length() == 0) {
                orderPacks = new OrderResult.OrderPack[0];
            } else {
                orderPacks = new OrderResult.OrderPack[jsonOrders.length()];
            }

            for (int i = 0; i < orderPacks.length; i++) {
                orderPacks[i] = new OrderResult.OrderPack();
                JSONObject jsonOrder = jsonOrders.getJSONObject(i);
                orderPacks[i].fromchapter = jsonOrder.optString("from");
                orderPacks[i].tochapter = jsonOrder.optString("to");
                orderPacks[i].orderId = jsonOrder.optString("id");
                orderPacks[i].chaptersize = jsonOrder.optInt("chapterCount");
                orderPacks[i].sizeUnit = jsonOrder.optString("sizeUnit");
                orderPacks[i].chapterpoint = jsonOrder.optString("point");
                orderPacks[i].pointStr = jsonOrder.optString("pointStr");
                orderPacks[i].packType = jsonOrder.optString("packType");
                orderPacks[i].bookname = jsonOrder.optString("bookName");
                orderPacks[i].freeChapters = jsonOrder.optInt("freeChapters");
                orderPacks[i].wordCount = jsonOrder.optString("wordCount");
                orderPacks[i].paperPrice = jsonOrder.optString("paperPrice");
                // URL choice per pack: a pack of type "full" with a non-empty downloadUrl gets
                // exactly that one URL and its urls array is ignored. For example, packType
                // "full", downloadUrl "u" and urls ["a","b"] yield ["u"]; an empty downloadUrl
                // falls through to the urls array.
                String downloadurl = jsonOrder.optString("downloadUrl");
                if ("full".equals(orderPacks[i].packType) && !TextUtils.isEmpty(downloadurl)) {
                    orderPacks[i].urls = new String[1];
                    orderPacks[i].urls[0] = downloadurl;
                } else {
                    // When section equals
                    // SubchapterOrderDialog.MULTIPLE_ORDER_BUY_REMAINING_CHAPTER, only the first
                    // URL is kept, so ["a","b"] becomes ["a"]; every other section copies all
                    // URLs. A missing or empty urls array leaves the pack's urls unset in both
                    // branches.
                    if (SubchapterOrderDialog.MULTIPLE_ORDER_BUY_REMAINING_CHAPTER.equals(section)) {
                        IydLog.i("OrderLevelRemain", section);
                        final JSONArray jsonUrlArray = jsonOrder.optJSONArray("urls");
                        if (jsonUrlArray != null && jsonUrlArray.length() != 0) {
                            orderPacks[i].urls = new String[1];
                            orderPacks[i].urls[0] = jsonUrlArray.getString(0);
                            IydLog.i("OrderLevelRemain", "chapters[i].urls[0]=" + orderPacks[i].urls[0]);
                        }
                    } else {
                        final JSONArray jsonUrlArray = jsonOrder.optJSONArray("urls");
                        if (jsonUrlArray != null && jsonUrlArray.length() != 0) {
                            orderPacks[i].urls = new String[jsonUrlArray.length()];
                            for (int k = 0; k < orderPacks[i].urls.length; k++) {
                                orderPacks[i].urls[k] = jsonUrlArray.getString(k);
                            }
                        }
                    }
                }
            }
            result.chapters = orderPacks;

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
        // Set outside the try so a failed parse still returns a result tagged 204.
        result.tag = 204;
        return result;
    }

    /**
     * All trace output of this handler, including full response bodies, goes to the error log
     * level under the OPPB tag.
     */
    private void printLog(String msg) {
        IydLog.e("OPPB", msg);
    }
}
