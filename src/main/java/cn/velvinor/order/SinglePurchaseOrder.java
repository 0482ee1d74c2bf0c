/*
 * Drives a purchase through the OrderApi steps with one fixed order endpoint. It builds the order
 * request, parses the offer into an OrderResult tagged 203, then builds parameters for the shared
 * confirm endpoint and parses its reply, tagged 204. The class holds no state, so no flags need
 * setting before use; the pay step reads bookId and section from the caller's bundle. Parsing
 * mirrors SeparatePacksOrder field for field, without its host flags or chapterId capture. A
 * missing section is again taken from the order OrderStore holds for the book.
 */
package cn.velvinor.order;

import android.os.Bundle;
import android.text.TextUtils;

import cn.velvinor.bookdownload.bookpayer.SubchapterOrderDialog;

import com.belderix.iydcore.model.SubscribeInfo;
import com.belderix.iydcore.order.OrderInfo;
import com.belderix.iydcore.order.OrderStore;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SinglePurchaseOrder implements OrderApi {

    @Override
    public String getOrderUrl() {
        // The 1.0 single-purchase path on serverBase is returned on every call; nothing switches
        // hosts as in SeparatePacksOrder.
        return ApiUrls.serverBase + "/1.0/mobile/r/userSelectedPurchaseSingle";
    }

    @Override
    // isMulti marks if get order for multiple chapters
    public Map<String, String> getOrderRequestParams(String bookId, String levelStr, boolean isMulti, String bookPath, String appId) {
        // Null or empty levels are normalised to "" before the parameters are built.
        if (TextUtils.isEmpty(levelStr)) {
            levelStr = "";
        }

        printLog("---1getOrderRequestParams");

        // Same builder and arguments as SeparatePacksOrder, so both classes send the same request
        // parameters for the same input and differ only in the URL they go to.
        Map<String, String> nameValuePairs = OrderParams.getChapterDownloadParams(bookId, levelStr, null, isMulti);
        for (Map.Entry<String, String> nvp : nameValuePairs.entrySet()) {
            printLog("OrderSeparatePacksBook " + nvp.getKey() + "=" + nvp.getValue());
        }
        return nameValuePairs;
    }

    @Override
    public OrderResult parseOrderResponse(String responseStr) {
        printLog("---2orderResponse responseString=" + responseStr);

        OrderResult result = new OrderResult();

        try {
            // Unparseable input jumps to the outer catch, leaving the result with no response
            // fields read and only tag 203.
            JSONObject json = new JSONObject(responseStr);

            // Missing recharge data is swallowed here so the rest of the reply is still read; when
            // subscription.flag is 1 the member check time is saved before the notice path is
            // tried.
            try {
                JSONObject mobileMember = json.optJSONObject("subscription");
                if (mobileMember != null) {
                    if (mobileMember.optInt("flag") == 1) {
                        SubscribeInfo info = new SubscribeInfo();
                        info.subscription = true;
                        info.startDate = mobileMember.optLong("startDate");
                        info.endDate = mobileMember.optLong("expireDate");
                        info.serverCurrentTime = mobileMember.optLong("timestamp");
                        info.userId = Prefs.getString(SPKey.USER_ID, "");
                        Prefs.putLong(SPKey.MEMBER_LAST_CHECK_TIME, info.serverCurrentTime);
                    }
                }

                // Walks rechareInfo, productList, billingInfo[0], product[0] to notice; any
                // missing step throws into the empty catch below and leaves rechargeNotice unset.
                result.rechargeNotice = json.getJSONObject("rechareInfo").getJSONObject("productList").getJSONArray("billingInfo").getJSONObject(0).getJSONArray("product").getJSONObject(0).getString("notice");
            } catch (Exception e) {
            }

            // opt getters fall back to false, 0 or "" for absent keys rather than throwing.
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

            JSONArray array = json.optJSONArray("orders");
            OrderResult.OrderPack[] chapters;

            // A missing or empty orders array yields a zero-length array, so result.chapters is
            // non-null once parsing reaches here.
            if (array == null || array.length() == 0) {
                chapters = new OrderResult.OrderPack[0];
            } else {
                chapters = new OrderResult.OrderPack[array.length()];
            }

            for (int i = 0; i < chapters.length; i++) {
                chapters[i] = new OrderResult.OrderPack();
                JSONObject object = array.getJSONObject(i);
                chapters[i].fromchapter = object.optString("from");
                chapters[i].tochapter = object.optString("to");
                chapters[i].orderId = object.optString("id");
                chapters[i].chaptersize = object.optInt("chapterCount");
                chapters[i].sizeUnit = object.optString("sizeUnit");// 大小单位
                chapters[i].chapterpoint = object.optString("point");// 单位阅点
                chapters[i].pointStr = object.optString("pointStr");// 阅点拼接起来的字符串
                chapters[i].packType = object.optString("packType");
                chapters[i].freeChapters = object.optInt("freeChapters"); //章节送的数目
                chapters[i].wordCount = object.optString("wordCount"); //按字数扣费的总字数
                chapters[i].paperPrice = object.optString("paperPrice"); //原价

                JSONArray subArray = object.optJSONArray("urls");

                // Every url string is copied in order when the array is non-empty; otherwise urls
                // keeps the OrderPack starting value.
                if (subArray != null && subArray.length() != 0) {
                    chapters[i].urls = new String[subArray.length()];
                    for (int k = 0; k < chapters[i].urls.length; k++) {
                        chapters[i].urls[k] = subArray.getString(k);
                    }
                }

            }

            // No starting chapter id is recorded here, unlike the chapterMode path in
            // SeparatePacksOrder.
            result.chapters = chapters;

            JSONObject messType = json.optJSONObject("messType");
            if (messType != null) {
                JSONObject cmdObject = messType.optJSONObject("cmd");
                if (cmdObject != null) {
                    result.cmdKey = cmdObject.optString("key");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set after the try, so the tag is 203 even when parsing failed.
        result.tag = 203;
        return result;
    }

    @Override
    public String getOrderPayUrl() {
        // The same confirm endpoint as SeparatePacksOrder uses.
        return ApiUrls.serverBase + "/1.1/mobile/r/userSelectedPurchase/confirm";
    }

    @Override
    public Map<String, String> getOrderPayRequestParams(String sectionId, Bundle bundle) {
        String bookId = null;
        String fromId = "";
        if (bundle != null) {
            bookId = bundle.getString("bookId");
            fromId = bundle.getString("section");
        }

        printLog("---3getOrderPayRequestParams");
        // A missing section is filled from the order OrderStore holds for this book; store
        // exceptions are logged and treated as no saved order.
        if (TextUtils.isEmpty(fromId)) {
            OrderInfo info = null;
            OrderStore store = new OrderStore();
            try {
                info = store.getOrder(bookId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (info != null) {
                fromId = info.section;
            }
        }

        // Writing the resolved section into the caller's bundle is what lets getSectionParams see
        // it, and the caller keeps the change.
        bundle.putString("section", fromId);
        Map<String, String> nameValuePairs = OrderParams.getSectionParams(bundle);
        for (Map.Entry<String, String> nvp : nameValuePairs.entrySet()) {
            printLog(nvp.getKey() + "=" + nvp.getValue());
        }
        return nameValuePairs;
    }

    @Override
    public OrderResult parseOrderPlayResponse(String responseStr, String extras) {
        printLog("---4orderPlayResponse responseString=" + responseStr);

        OrderResult result = new OrderResult();
        // Stays null when extras is empty or invalid JSON, which makes non-full packs keep all
        // their urls.
        String section = null;
        try {
            if (!TextUtils.isEmpty(extras)) {
                JSONObject json = new JSONObject(extras);
                section = json.optString("section");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        printLog("---4orderPlayResponse section=" + section);
        try {
            JSONObject json = new JSONObject(responseStr);

            try {
                JSONObject mobileMember = json.optJSONObject("subscription");
                if (mobileMember != null) {
                    if (mobileMember.optInt("flag") == 1) {
                        SubscribeInfo info = new SubscribeInfo();
                        info.subscription = true;
                        info.startDate = mobileMember.optLong("startDate");
                        info.endDate = mobileMember.optLong("expireDate");
                        info.serverCurrentTime = mobileMember.optLong("timestamp");
                        info.userId = Prefs.getString(SPKey.USER_ID, "");
                        Prefs.putLong(SPKey.MEMBER_LAST_CHECK_TIME, info.serverCurrentTime);
                    }
                }

                result.rechargeNotice = json.getJSONObject("rechareInfo").getJSONObject("productList").getJSONArray("billingInfo").getJSONObject(0).getJSONArray("product").getJSONObject(0).getString("notice");
            } catch (Exception e) {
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
            // The confirm reply is also read for the book name, at top level and per pack.
            result.bookname = json.optString("bookName");

            JSONArray array = json.optJSONArray("orders");
            OrderResult.OrderPack[] chapters;

            if (array == null || array.length() == 0) {
                chapters = new OrderResult.OrderPack[0];
            } else {
                chapters = new OrderResult.OrderPack[array.length()];
            }

            for (int i = 0; i < chapters.length; i++) {
                chapters[i] = new OrderResult.OrderPack();
                JSONObject object = array.getJSONObject(i);
                chapters[i].fromchapter = object.optString("from");
                chapters[i].tochapter = object.optString("to");
                chapters[i].orderId = object.optString("id");
                chapters[i].chaptersize = object.optInt("chapterCount");
                chapters[i].sizeUnit = object.optString("sizeUnit");// 大小单位
                chapters[i].chapterpoint = object.optString("point");// 单位阅点
                chapters[i].pointStr = object.optString("pointStr");// 阅点拼接起来的字符串
                chapters[i].packType = object.optString("packType");
                chapters[i].bookname = object.optString("bookName");
                chapters[i].freeChapters = object.optInt("freeChapters"); //章节送的数目
                chapters[i].wordCount = object.optString("wordCount"); //按字数扣费的总字数
                chapters[i].paperPrice = object.optString("paperPrice"); //原价

                String downloadUrl = object.optString("downloadUrl");
                // A full pack with a non-empty downloadUrl gets that single URL. Otherwise, the
                // remaining-chapters section keeps only the first entry of urls, and other
                // sections keep every entry. E.g. urls [a, b] give [a] for
                // MULTIPLE_ORDER_BUY_REMAINING_CHAPTER and [a, b] otherwise; a full pack with
                // downloadUrl d gives [d].
                if ("full".equals(chapters[i].packType) && !TextUtils.isEmpty(downloadUrl)) {
                    chapters[i].urls = new String[1];
                    chapters[i].urls[0] = downloadUrl;
                } else {
                    if (SubchapterOrderDialog.MULTIPLE_ORDER_BUY_REMAINING_CHAPTER.equals(section)) {
                        IydLog.i("OrderLevelRemain", section);
                        JSONArray subArray = object.optJSONArray("urls");
                        if (subArray != null && subArray.length() != 0) {
                            chapters[i].urls = new String[1];
                            chapters[i].urls[0] = subArray.getString(0);
                            IydLog.i("OrderLevelRemain", "chapters[i].urls[0]=" + chapters[i].urls[0]);
                        }
                    } else {
                        JSONArray subArray = object.optJSONArray("urls");
                        if (subArray != null && subArray.length() != 0) {
                            chapters[i].urls = new String[subArray.length()];
                            for (int k = 0; k < chapters[i].urls.length; k++) {
                                chapters[i].urls[k] = subArray.getString(k);
                            }
                        }
                    }
                }
            }

            result.chapters = chapters;

            JSONObject messType = json.optJSONObject("messType");
            if (messType != null) {
                JSONObject cmdObject = messType.optJSONObject("cmd");
                if (cmdObject != null) {
                    result.cmdKey = cmdObject.optString("key");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tag 204 is set even when parsing failed.
        result.tag = 204;
        return result;
    }

    private void printLog(String log) {
        // Logs go under OPSB, a different tag from the OSPB used by SeparatePacksOrder.
        IydLog.i("OPSB", log);
    }
}
