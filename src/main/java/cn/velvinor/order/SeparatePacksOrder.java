/*
 * Implements the OrderApi steps for a paid download: pick the order endpoint, build its request
 * parameters, and parse the server's offer into an OrderResult. It then builds parameters for the
 * confirm endpoint and parses that reply. Two mutable flags steer the flow and must be set before
 * the calls they affect: useAltHost and chapterMode choose the order URL, and chapterMode also
 * makes parseOrderResponse record a starting chapter id. Both parsers share one field mapping;
 * they differ in their tag (203 for the offer, 204 for the confirm reply) and in how download URLs
 * are chosen. When the bundle lacks a section, the pay parameters and buildSectionJson use the
 * section OrderStore holds for the book.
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

public class SeparatePacksOrder implements OrderApi {

    /**
     * When true, getOrderUrl returns the selected-purchase URL from ApiUrls whatever chapterMode
     * holds.
     */
    private boolean useAltHost = false;
    /**
     * Selects the V4 order URL unless useAltHost is set, and makes parseOrderResponse fill
     * result.fromchapter.
     */
    private boolean chapterMode = false;

    public void setChapterMode(boolean chapterMode) {
        this.chapterMode = chapterMode;
    }

    @Override
    public String getOrderUrl() {
        // useAltHost wins over chapterMode, and with neither set the URL is built from serverBase;
        // e.g. both flags true give userSelectedPurchaseUrl.
        if (useAltHost) {
            return ApiUrls.userSelectedPurchaseUrl;
        }
        if (chapterMode) {
            return ApiUrls.userSelectedPurchaseV4Url;
        }
        return ApiUrls.serverBase + "/1.1/mobile/r/userSelectedPurchaseNew";
    }

    @Override
    // isMulti marks if get order for multiple chapters
    public Map<String, String> getOrderRequestParams(String bookId, String levelStr, boolean isMulti, String bookPath, String appId) {
        // A null or empty level becomes "" so OrderParams always receives a string for it.
        if (TextUtils.isEmpty(levelStr)) {
            levelStr = "";
        }

        printLog("---1getOrderRequestParams");

        // The third argument is always null in this class, and isMulti is forwarded unchanged.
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
            // A malformed body throws here and jumps to the outer catch, so the caller gets an
            // OrderResult with no response fields read, only tag 203.
            JSONObject json = new JSONObject(responseStr);

            // The inner try keeps the subscription and recharge-notice reads optional: a missing
            // key or empty array on the notice path is swallowed and leaves just rechargeNotice
            // unset. The Prefs write runs before that path, so a missing notice does not undo it.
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
                        // With subscription.flag equal to 1 the server timestamp is stored as the
                        // member last-check time; an absent timestamp stores 0, the optLong
                        // default.
                        Prefs.putLong(SPKey.MEMBER_LAST_CHECK_TIME, info.serverCurrentTime);
                    }
                }

                // Takes the notice of the first product of the first billing entry; getJSONObject,
                // getJSONArray and getString throw instead of returning null, which is what routes
                // any missing level to the catch below.
                result.rechargeNotice = json.getJSONObject("rechareInfo").getJSONObject("productList").getJSONArray("billingInfo").getJSONObject(0).getJSONArray("product").getJSONObject(0).getString("notice");
            } catch (Exception e) {
            }

            // The opt getters do not throw on absent keys: booleans default to false, ints to 0
            // and strings to "", so a sparse reply still yields a filled result.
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

            // A missing or empty orders array gives a zero-length array, so result.chapters is
            // non-null whenever parsing gets this far and the loop is skipped.
            if (array == null || array.length() == 0) {
                chapters = new OrderResult.OrderPack[0];
            } else {
                chapters = new OrderResult.OrderPack[array.length()];
            }

            for (int i = 0; i < chapters.length; i++) {
                chapters[i] = new OrderResult.OrderPack();
                // array cannot be null here, since chapters has a positive length only when array
                // had entries.
                JSONObject object = array.getJSONObject(i);
                chapters[i].fromchapter = object.optString("from");
                chapters[i].tochapter = object.optString("to");
                chapters[i].orderId = object.optString("id");
                chapters[i].chaptersize = object.optInt("chapterCount");
                chapters[i].sizeUnit = object.optString("sizeUnit"); // 大小单位
                chapters[i].chapterpoint = object.optString("point"); // 单位阅点
                chapters[i].pointStr = object.optString("pointStr"); // 阅点拼接起来的字符串
                chapters[i].packType = object.optString("packType");
                chapters[i].freeChapters = object.optInt("freeChapters"); //章节送的数目
                chapters[i].wordCount = object.optString("wordCount"); //按字数扣费的总字数
                chapters[i].paperPrice = object.optString("paperPrice"); //原价

                JSONArray subArray = object.optJSONArray("urls");

                // urls is assigned only when the pack has a non-empty urls array; otherwise the
                // field keeps the value OrderPack starts with.
                if (subArray != null && subArray.length() != 0) {
                    chapters[i].urls = new String[subArray.length()];
                    for (int k = 0; k < chapters[i].urls.length; k++) {
                        chapters[i].urls[k] = subArray.getString(k);
                    }
                }

                // While result.fromchapter is still empty, each order's chapterId is tried, so the
                // first non-empty one is kept; e.g. chapterIds "", "c7", "c9" give c7.
                if (chapterMode && TextUtils.isEmpty(result.fromchapter)) {
                    result.fromchapter = object.optString("chapterId");
                }
            }

            result.chapters = chapters;

            // cmdKey is read from messType.cmd.key only when both objects exist; otherwise it is
            // left as OrderResult sets it.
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

        // The tag is set after the try, so it is 203 even when parsing failed.
        result.tag = 203;
        return result;
    }

    @Override
    public String getOrderPayUrl() {
        // The confirm URL does not depend on useAltHost or chapterMode.
        return ApiUrls.serverBase + "/1.1/mobile/r/userSelectedPurchase/confirm";
    }

    @Override
    public Map<String, String> getOrderPayRequestParams(String sectionId, Bundle bundle) {
        String bookId = null;
        String fromId = "";
        // Without a bundle, bookId stays null and fromId stays "".
        if (bundle != null) {
            bookId = bundle.getString("bookId");
            fromId = bundle.getString("section");
        }

        printLog("---3getOrderPayRequestParams");
        // With no section from the caller, the section of the order OrderStore holds for this book
        // is used; a store exception is logged and treated like no saved order, so fromId keeps
        // its earlier value.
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

        // The resolved section is written back into the caller's bundle, which
        // OrderParams.getSectionParams then reads, so the caller also sees the updated section
        // afterwards.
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
        // section stays null when extras is empty or not valid JSON, which sends non-full packs to
        // the all-URLs branch below.
        String section = null;
        try {
            // extras is read as JSON with a "section" key, the same shape buildSectionJson
            // returns.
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
            // Unlike the offer parser, this reply is also read for the book name, both at top
            // level and per pack.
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
                chapters[i].sizeUnit = object.optString("sizeUnit"); // 大小单位
                chapters[i].chapterpoint = object.optString("point"); // 单位阅点
                chapters[i].pointStr = object.optString("pointStr"); // 阅点拼接起来的字符串
                chapters[i].packType = object.optString("packType");
                chapters[i].bookname = object.optString("bookName");
                chapters[i].freeChapters = object.optInt("freeChapters"); //章节送的数目
                chapters[i].wordCount = object.optString("wordCount"); //按字数扣费的总字数
                chapters[i].paperPrice = object.optString("paperPrice"); //原价

                String downloadUrl = object.optString("downloadUrl");
                // URL choice per pack: a full pack with a non-empty downloadUrl gets only that
                // URL. Otherwise, the remaining-chapters section keeps only the first entry of
                // urls, and any other section keeps all of them. E.g. with urls [a, b], section
                // MULTIPLE_ORDER_BUY_REMAINING_CHAPTER gives [a], other sections give [a, b], and
                // packType full with downloadUrl d gives [d].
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

        // Tag 204 marks a parsed confirm reply and is set even when parsing failed.
        result.tag = 204;
        return result;
    }

    private void printLog(String log) {
        IydLog.i("OSPB", log);
    }

    /**
     * Takes precedence over chapterMode in getOrderUrl.
     */
    public void setUseAltHost(boolean useAltHost) {
        this.useAltHost = useAltHost;
    }

    /**
     * Builds a JSON string with "section" and "bookId", the section being what
     * parseOrderPlayResponse reads from extras. Returns null when the bundle is null or has no
     * bookId. Unlike getOrderPayRequestParams, it leaves the bundle unchanged.
     */
    public String buildSectionJson(String sectionId, Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        String bookId = null;
        String fromId = "";

        if (bundle != null) {
            bookId = bundle.getString("bookId");
            fromId = bundle.getString("section");
        }

        if (TextUtils.isEmpty(bookId)) {
            return null;
        }

        // Same fallback as getOrderPayRequestParams: a missing section is taken from the order
        // OrderStore holds for the book.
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

        JSONObject json = new JSONObject();
        // put declares a checked JSONException, which is caught here; the string is returned
        // either way.
        try {
            json.put("section", fromId);
            json.put("bookId", bookId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString();
    }
}
