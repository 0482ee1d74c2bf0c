/*
 * Turns a payment Bundle into a RechargeQuickData and derives the member-opening and whole-book
 * layout objects from it. parseBundle copies plain Bundle values first, then parses the JSON
 * string stored under "data". The two to-methods only copy fields from an already parsed result,
 * so they belong after parseBundle.
 */
package com.belderix.iydpay.recharge.quickdata;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydpay.recharge.MemberOpenLayoutData;
import com.belderix.iydpay.recharge.WholeBookLayoutData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeQuickParser {

    /**
     * 解析bundle数据
     */
    public static RechargeQuickData parseBundle(Bundle data) {
        if (data == null) {
            return null;
        }
        final RechargeQuickData info = new RechargeQuickData();
        info.netData = data.getString("data");
        info.bookId = data.getString("bookId");
        info.orderId = data.getString("orderId");
        info.position = data.getString("position");
        info.payInfo = data.getString("extraData");
        // getInt returns 0 when requestCode is absent.
        info.requestCode = data.getInt("requestCode");

        final boolean isBatchBuying = data.getBoolean("isBatchBuying", false);

        // 解析netData
        try {
            // A JSONException anywhere in this block is caught below, and the partly filled info
            // is still returned. Callers then get the Bundle fields plus whatever JSON fields were
            // read before the failure.
            final JSONObject rootJSON = new JSONObject(info.netData);
            // rechareInfo, remain and tag are required; a missing one ends the parse before any
            // order field is set.
            final JSONObject rechargeJSON = rootJSON.getJSONObject("rechareInfo");
            info.rechargeInfo = rechargeJSON.toString(1);
            info.remain = rootJSON.getString("remain");
            // 缺少tag字段时抛出异常
            rootJSON.getInt("tag");

            // The first element of orders is used when the array is non-empty; otherwise the
            // single order object is read, so one of the two must be present.
            final JSONArray arrayJSON = rootJSON.optJSONArray("orders");
            JSONObject orderJSON = null;
            if (arrayJSON != null && arrayJSON.length() > 0) {
                // 取出列表的第一项
                orderJSON = arrayJSON.getJSONObject(0);
            } else {
                orderJSON = rootJSON.optJSONObject("order");
            }

            info.chapterFrom = orderJSON.optString("from");
            info.chapterTo = orderJSON.optString("to");
            info.point = orderJSON.optString("point");
            info.pointStr = orderJSON.optString("pointStr");
            // For batch buys feeWordCount is preferred unless it is empty:
            // {"feeWordCount":"","wordCount":"3000"} yields "3000". Otherwise only wordCount is
            // read.
            if (isBatchBuying) {
                info.wordCount = orderJSON.optString("feeWordCount");
                if (TextUtils.isEmpty(info.wordCount)) {
                    info.wordCount = orderJSON.optString("wordCount");
                }
            } else {
                info.wordCount = orderJSON.optString("wordCount");
            }
            info.bookName = orderJSON.optString("bookName");
            // size and freeChapters each default to 0, so size 20 with freeChapters 5 gives 15.
            info.chapterNum = orderJSON.optInt("size") - orderJSON.optInt("freeChapters", 0);
            info.sizeUnit = orderJSON.optString("sizeUnit");
            info.packType = orderJSON.optString("packType");
            info.msg = orderJSON.optString("msg");

            // showOpenMember defaults to false; the member texts stay null unless memberEntryInfo
            // is an object.
            info.memberIsShow = rootJSON.optBoolean("showOpenMember");
            Log.e("devlog", "data.memberIsShow=" + info.memberIsShow);
            final JSONObject memberJSON = rootJSON.optJSONObject("memberEntryInfo");
            Log.e("devlog", "memberJSON=" + memberJSON);
            if (memberJSON != null) {
                info.memberTitle = memberJSON.optString("title");
                info.memberType = memberJSON.optString("style");
                info.memberSubTitle1 = memberJSON.optString("subTitle1");
                info.memberSubTitle2 = memberJSON.optString("subTitle2");
            }

            final JSONObject wholeBookJSON = rootJSON.optJSONObject("fullDownloadEntryInfo");
            if (wholeBookJSON != null) {
                // Set only when fullDownloadEntryInfo exists, so without that object
                // wholeBookIsShow stays false.
                info.wholeBookIsShow = wholeBookJSON.optBoolean("showFullDownloadEntry");
                info.wholeBookTitle = wholeBookJSON.optString("title");
                info.wholeBookPrice = wholeBookJSON.optString("price");
                info.wholeBookType = wholeBookJSON.optString("style");
                info.wholeBookPoint = wholeBookJSON.optString("point");
                info.wholeBookSubTitle1 = wholeBookJSON.optString("subTitle1");
                info.wholeBookSubTitle2 = wholeBookJSON.optString("subTitle2");
            }

            // Read last, so any earlier failure leaves paperPrice null.
            info.paperPrice = orderJSON.optString("paperPrice");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * Copies the member fields onto a new layout object; null input gives null.
     */
    public static MemberOpenLayoutData toMemberInfo(RechargeQuickData data) {
        MemberOpenLayoutData info = null;
        if (data != null) {
            info = new MemberOpenLayoutData();
            info.isShow = data.memberIsShow;
            info.title = data.memberTitle;
            info.type = data.memberType;
            info.subTitle1 = data.memberSubTitle1;
            info.subTitle2 = data.memberSubTitle2;
        }
        return info;
    }

    /**
     * Besides the whole-book texts, copies bookId, payInfo and requestCode from the Bundle-derived
     * fields; null input gives null.
     */
    public static WholeBookLayoutData toWholeBookInfo(RechargeQuickData data) {
        WholeBookLayoutData wholeBookInfo = null;
        if (data != null) {
            wholeBookInfo = new WholeBookLayoutData();
            wholeBookInfo.isShow = data.wholeBookIsShow;
            wholeBookInfo.title = data.wholeBookTitle;
            wholeBookInfo.type = data.wholeBookType;
            wholeBookInfo.price = data.wholeBookPrice;
            wholeBookInfo.point = data.wholeBookPoint;
            wholeBookInfo.subTitle1 = data.wholeBookSubTitle1;
            wholeBookInfo.subTitle2 = data.wholeBookSubTitle2;
            wholeBookInfo.bookId = data.bookId;
            wholeBookInfo.payInfo = data.payInfo;
            wholeBookInfo.requestCode = data.requestCode;
        }
        return wholeBookInfo;
    }

}
