/*
 * Converts cash-voucher records between JSON and VouchersData beans. parseVoucher and toJson are a
 * matched pair over one camelCase key set, and parseVoucherList and listToJson apply them to
 * arrays, so output of listToJson reads back through parseVoucherList. parseServerVoucherList
 * reads a different snake_case server format, with nested discount and condition objects, into the
 * same bean. Exceptions are caught and printed rather than thrown; callers get null, or from
 * parseVoucherList the entries read so far.
 */
package com.belderix.iydtools.voucher;

import android.text.TextUtils;

import com.belderix.iydtools.utils.IydLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoucherUtil {

    public static boolean ENABLED = true;

    /**
     * These are relative paths under .order joined with File.separator, for example
     * .order/.RechargeToCoupon on Android; no root directory is attached here.
     */
    public static final String rechargeToCouponDir = ".order" + File.separator + ".RechargeToCoupon";
    public static final String couponToRechargeDir = ".order" + File.separator + ".CouponToRecharge";
    public static final String unuseVouchersDir = ".order" + File.separator + "unuse_vouchers";

    /**
     * jsonToVoucher；json转换成bean
     */
    public static VouchersData parseVoucher(String vouchersStr) {
        // Null or empty input returns null without parsing; malformed JSON is caught below and
        // also gives null.
        if (!TextUtils.isEmpty(vouchersStr)) {
            try {
                JSONObject jsonObject = new JSONObject(vouchersStr);

                VouchersData voucherData = new VouchersData();

                // optString and optInt return an empty string or 0 for missing keys, so an object
                // lacking some fields still parses.
                voucherData.couponId = jsonObject.optString("couponId");
                voucherData.userId = jsonObject.optString("userId");
                voucherData.name = jsonObject.optString("name");
                voucherData.status = jsonObject.optInt("status");
                voucherData.remark = jsonObject.optString("remark");
                voucherData.giveUserTime = jsonObject.optString("giveUserTime");
                // The key spellings coponExpiredTime, priceCodition, timeCodition and
                // couponGiveScoure must match those written by toJson, or saved vouchers lose
                // these fields when reloaded.
                voucherData.expiredTime = jsonObject.optString("coponExpiredTime");
                voucherData.userUseTime = jsonObject.optString("userUseTime");
                voucherData.couponType = jsonObject.optString("couponType");

                // A missing useRange array leaves an empty list, never null, because the loop
                // condition checks the array before reading its length.
                JSONArray jsonArrays = jsonObject.optJSONArray("useRange");
                voucherData.useRange = new ArrayList<>();
                for (int i = 0; jsonArrays != null && i < jsonArrays.length(); i++) {
                    JSONObject rangeObject = jsonArrays.optJSONObject(i);
                    VouchersUseType useType = new VouchersUseType();
                    useType.typeName = rangeObject.optString("typeName");
                    useType.typeNameAlias = rangeObject.optString("typeNameAlias");
                    voucherData.useRange.add(useType);
                }

                voucherData.discountPrice = jsonObject.optString("discountPrice");
                voucherData.discountDisc = jsonObject.optString("discountDisc");
                voucherData.priceCondition = jsonObject.optString("priceCodition");
                voucherData.timeCondition = jsonObject.optString("timeCodition");
                voucherData.couponGiveScore = jsonObject.optString("couponGiveScoure");
                voucherData.nowTime = jsonObject.optLong("nowTime");

                return voucherData;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * VoucherToJson；bean 转换成json
     */
    public static String toJson(VouchersData vouchersData) {
        // A null bean gives null. JSONObject.put drops a key whose value is null, so null String
        // fields are left out and come back from parseVoucher as empty strings.
        if (vouchersData == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("couponId", vouchersData.couponId);
            jsonObject.put("userId", vouchersData.userId);
            jsonObject.put("name", vouchersData.name);
            jsonObject.put("status", vouchersData.status);
            jsonObject.put("remark", vouchersData.remark);
            jsonObject.put("giveUserTime", vouchersData.giveUserTime);
            jsonObject.put("coponExpiredTime", vouchersData.expiredTime);
            jsonObject.put("userUseTime", vouchersData.userUseTime);
            jsonObject.put("couponType", vouchersData.couponType);

            JSONArray jsonArray = new JSONArray();
            // A null useRange is written as an empty array, which parseVoucher reads back as an
            // empty list.
            for (int i = 0; vouchersData.useRange != null && i < vouchersData.useRange.size(); i++) {
                VouchersUseType typeBean = vouchersData.useRange.get(i);
                JSONObject jsonRangeObject = new JSONObject();
                jsonRangeObject.put("typeName", typeBean.typeName);
                jsonRangeObject.put("typeNameAlias", typeBean.typeNameAlias);
                jsonArray.put(jsonRangeObject);
            }
            jsonObject.put("useRange", jsonArray);
            jsonObject.put("discountPrice", vouchersData.discountPrice);
            jsonObject.put("discountDisc", vouchersData.discountDisc);
            jsonObject.put("priceCodition", vouchersData.priceCondition);
            jsonObject.put("timeCodition", vouchersData.timeCondition);
            jsonObject.put("couponGiveScoure", vouchersData.couponGiveScore);
            jsonObject.put("nowTime", vouchersData.nowTime);

            return jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each element is re-serialized and handed to parseVoucher, so it must use the same camelCase
     * keys. After a parse error the entries added so far are returned instead of null.
     */
    public static List<VouchersData> parseVoucherList(String jsonArray) {

        List<VouchersData> vouchersList = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(jsonArray);
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                String json = jsonObject.toString();
                vouchersList.add(parseVoucher(json));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return vouchersList;
    }

    /**
     * Reads a response shaped as {now_time, coupons:[...]} and maps its snake_case keys onto the
     * bean; summary becomes remark. Any exception discards the partial list and returns null.
     */
    public static List<VouchersData> parseServerVoucherList(String jsonData) {
        List<VouchersData> voucherList = new ArrayList<>();

        try {
            JSONObject object = new JSONObject(jsonData);
            // The response-level now_time, or 0 if absent, is copied into every voucher, so all
            // vouchers from one response share one value.
            long now_time = object.optLong("now_time",0);
            // Neither coupons nor each coupon's use_range is null-checked before length() is
            // called; if either is absent the exception ends the parse with a null result.
            JSONArray jsonArray = object.optJSONArray("coupons");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                VouchersData voucherData = new VouchersData();
                voucherData.couponId = jsonObject.optString("coupon_id");
                voucherData.userId = jsonObject.optString("user_id");
                voucherData.name = jsonObject.optString("name");
                voucherData.status = jsonObject.optInt("status");
                voucherData.remark = jsonObject.optString("summary");
                voucherData.giveUserTime = jsonObject.optString("give_user_time");
                voucherData.expiredTime = jsonObject.optString("copon_expired_time");
                voucherData.userUseTime = jsonObject.optString("user_use_time");
                voucherData.couponType = jsonObject.optString("coupon_type");

                JSONArray useRangeArray = jsonObject.optJSONArray("use_range");
                voucherData.useRange = new ArrayList<>();
                for (int j = 0; j < useRangeArray.length(); j++) {
                    JSONObject rangeObject = useRangeArray.optJSONObject(j);
                    VouchersUseType useType = new VouchersUseType();
                    useType.typeName = rangeObject.optString("type_name");
                    useType.typeNameAlias = rangeObject.optString("type_name_alias");
                    voucherData.useRange.add(useType);
                }

                // The discount and condition values sit two levels deep under coupon_info. If any
                // level is missing, those four fields stay null, whereas missing flat fields
                // become empty strings.
                JSONObject couponInfoObject = jsonObject.optJSONObject("coupon_info");
                JSONObject discountInfo = null;
                JSONObject codionInfo = null;
                if (couponInfoObject != null) {
                    discountInfo = couponInfoObject.optJSONObject("discount_info");
                    codionInfo = couponInfoObject.optJSONObject("codition_info");
                }

                if (discountInfo != null) {
                    voucherData.discountPrice = discountInfo.optString("discount_price");
                    voucherData.discountDisc = discountInfo.optString("discount_disc");
                }
                if (codionInfo != null) {
                    voucherData.priceCondition = codionInfo.optString("price_codition");
                    voucherData.timeCondition = codionInfo.optString("time_codition");
                }

                voucherData.couponGiveScore = jsonObject.optString("coupon_give_scoure");

                voucherData.nowTime = now_time;

                voucherList.add(voucherData);
            }

        } catch (Exception e) {
            IydLog.e("eeee1", e.toString());
            e.printStackTrace();
            voucherList = null;
        }
        return voucherList;
    }

    public static String listToJson(List<VouchersData> vouchersDatas) {
        // A null or empty list gives null, not an empty JSON array.
        if (vouchersDatas == null || vouchersDatas.size() == 0) {
            return null;
        }

        try {
            JSONArray jsonArray = new JSONArray();
            for (VouchersData vouchersData : vouchersDatas) {
                // Each bean goes through toJson and back into a JSONObject so that the array holds
                // objects rather than quoted strings. Any failure returns null for the whole list.
                String json = toJson(vouchersData);
                JSONObject jsonObject = new JSONObject(json);
                jsonArray.put(jsonObject);
            }

            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void printLog(String logStr) {
        IydLog.i("VoucherPays", logStr);
    }

}
