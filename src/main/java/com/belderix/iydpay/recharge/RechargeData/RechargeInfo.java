/*
 * Parses the server's recharge-channel JSON into groups of payment channels, each channel holding
 * its purchasable products, and answers lookups and classification questions about payment type
 * strings. Either Json2Info overload fills carrier_id, mHelp and billingList on this same instance
 * and returns it, so every instance lookup reads whatever the last parse left in billingList.
 * During parsing, five private parallel-array tables turn each group's flag into drawable ids,
 * once per group. The voucher overload applies the same parse but drops channels and products that
 * the given VouchersData does not cover. The static helpers classify a pay flag string by carrier
 * and use no instance state.
 */
package com.belderix.iydpay.recharge.RechargeData;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.belderix.iydpay.AppResources.RechargeTypes;
import com.belderix.iydpay.paymgr.core.PayTypeChecker;
import com.belderix.iydpay.recharge.vouchers.VoucherFilter;
import com.belderix.iydtools.voucher.VouchersData;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds both the parser and its result. Call a Json2Info overload on the instance before any
 * lookup method, because billingList stays null until a parse reaches the group loop.
 */
public class RechargeInfo {

    /**
     * Pay type strings compared with the type and list_type values sent by the server. Matching is
     * by exact String.equals everywhere, apart from the iydwap_ prefix test used by IsConfirmList
     * and by the icon check in Json2Info.
     */
    public static final String PAYFLAG_MMIAP_IYDWAP = "iydwap_iap-wap";
    public static final String PAYFLAG_MMIAP_MONTHLY_IYDWAP = "iydwap_iap-monthly";
    public static final String PAYFLAG_MMIAP_MONTHLY_H5 = "iap-monthly-H5";
    public static final String PAYFLAG_MMIAP_IYDWAP_H5 = "iap-wap-H5";
    public static final String PAYFLAG_MMIAP_IYDWAP_WAP_H5 = "iydwap_iap-wap-H5";
    public static final String PAYFLAG_MMIAP_MONTHLY_IYDWAP_H5 = "iydwap_iap-monthly-H5";

    public static final String PAYFLAG_PAY_MERCHANTS = "iydwap_cmb-sdk";

    public static final String PAYFLAG_TENPAY = "iydwap_tenpay";

    public static final String PAYFLAG_WEIXIN_NATIVE_MODE = "iydwap_native-model";//微信原生

    public static final String PAYFLAG_QQ = "QQ-wallet-pay-app";

    /**
     * Despite its name, this value has no iydwap_ prefix, so IsConfirmList and IsSubstitutePay
     * must list it explicitly for it to match.
     */
    public static final String PAYFLAG_MMIAP_IAP_IYDWAP = "iap-wap";//IAP Wap支付

    // wap端支付标识的前缀
    public static final String PAYFLAG_IYDWAP = "iydwap_";

    /**
     * Channels of this type are the only ones whose notice text is copied from product entries
     * during parsing.
     */
    public static final String PAYFLAG_IYDPAY = "sms";//sms支付

    /**
     * Together with PAYFLAG_CARD_OTHER, these are the group flags for which IsInputBilling returns
     * true.
     */
    public static final String PAYFLAG_CARD = "recharge_cards";//充值卡

    public static final String PAYFLAG_CARD_OTHER = "digital_cards";//数码卡

    /**
     * Has the same value as PAYFLAG_RECHARGE_CARD, so both names match the same server string and
     * the same entries in the icon tables.
     */
    public static final String PAYFLAG_CARD_WAP = "iydwap_rechargeable-card";

    public static final String PAYFLAG_RECHARGE_CARD = "iydwap_rechargeable-card";

    public static final String PAYFLAG_HUAFUBAO = "umpay_huafubao";//huafubao

    public static final String PAYFLAG_MMIAP =  "iap";//MM IAP支付

    public static final String PAYFLAG_MMIAP_MONTHLY = "iap-monthly";// 包月 MM IAP支付

    public static final String PAYFLAG_MMIAP_RLW = "iap-rlw";

    public static final String PAYFLAG_WAP_ALIPAY = "alipay-wap";//支付宝WAP版计费

    /**
     * unipay
     */
    public static final String PAYFLAG_UNIPAY = "unicom_vac";//联通支付

    public static final String PAYFLAG_UNIPAY_IYDWAP = "iydwap_unicom-wap";//WAP计费-联通支付

    public static final String PAYFLAG_UNIPAY_MONTHLY_IYDWAP = "iydwap_unicom-wap-monthly";

    public static final String PAYFLAG_UNIPAY_MONTHLY = "unicom-vac-monthly";

    /**
     * telecom
     */
    public static final String PAYFLAG_TELECOM = "telecom-app";//电信支付

    public static final String PAYFLAG_TELECOM_APP_MONTHLY = "telecom-app-monthly";//电信包月支付

    public static final String PAYFLAG_WEIXIN_NATIVE = "iydwap_weixin-native";//微信支付

    public static final String PAYFLAG_ECO = "eco-pay";

    public static final String PAYFLAG_ECO_WAP = "eco-pay-dna-wap";

    public static final String PAYFLAG_ECO_WAP_DNA = "iydwap_eco-pay-dna-wap";

    public static final String PAYFLAG_ECO_WAP_H5 = "iydwap_ecopay-wap-H5";

    public static final String PAYFLAG_UNION = "union-pay-v2";//银联支付

    public static final String PAYFLAG_UNION_WAP = "iydwap_union-pay-wap";

    public static final String PAYFLAG_ALIPAY_WALLET_MONTHLY_XUDING = "alipay-wallet-monthly";// 支付宝包月

    public static final String PAYFLAG_ALIPAY_WALLET_NUM = "alipay-wallet-nums";     // 支付宝点数

    public static final String PAYFLAG_ALIPAY_WAP = "iydwap_alipay-wap-v2";

    public static final String PAYFLAG_ALIPAY_WAP_MONTH = "iydwap_alipay-wallet-monthly";

    public static final String PAYFLAG_ALIPAY_WAP_1 = "iydwap_alipay-wap";

    public static final String PAYFLAG_UNICOM_WO_APP = "iydwap_unicom-wo-app";

    public static final String PAY_WEIXIN = "weixin-app";
    public static final String PAY_UNICOM_WAP_V2 = "iydwap_unicom-wo-app-v2";
    public static final String PAY_UNICOM_WAP_V2_MONTHLY = "iydwap_unicom-wo-monthly-v2";
    public static final String PAY_WALLET_ALIPAY = "alipay-wallet";

    public static final String PAY_MERCHANTS = "cmb-sdk";


    // 电信/联通/移动支付高亮显示
    public static final String PAY_HIGHLIGHT_TELECOM = "6f559c94-34ec-1f80-f1f1-29dd83dc0abf";
    public static final String PAY_HIGHLIGHT_UNIPAY = "adfa794d-beac-9a4b-b16b-848a2111442a";
    public static final String PAY_HIGHLIGHT_MMIAP = "2899bdf5-807f-e6ba-a9b4-19e191632064";

    public static final String PAY_BENWEI = "benwei-pay";
    public static final String PAY_RDO_WAP = "iydwap_rdo-pay-wap";
    public static final String PAY_RDO = "real-time-sms-pay";
    public static final String PAY_HUAFEI = "iydwap_rdo-wap-jidi";
    public static final String PAY_BANKCARD = "iydwap_eco-pay-fast-pay";

    @Expose
    public String carrier_id;
    /**
     * Copied from the required helpInfo key. If the key is missing or not a string, JSONException
     * is thrown and the parse returns null.
     */
    @Expose
    public String mHelp;
    /**
     * Groups in server order, each kept only if at least one channel passed filtering. It is
     * replaced by a new list on every parse that gets past the empty-billingInfo check.
     */
    @Expose
    public List<INFO_BILLING_SAME> billingList;

    /**
     * Fills this instance from the JSON text and returns this. Returns null when the text is null,
     * when billingInfo is empty, or when any required key is missing or has the wrong type. Fields
     * are written as parsing goes, so a null result can still leave mHelp and carrier_id
     * overwritten. Example: one group with two channels, one of them rejected by
     * PayTypeChecker.isKnownChannel, yields one group holding one channel.
     */
    public RechargeInfo Json2Info(String strJson) {
        if (strJson == null) {
            return null;
        }
        try {
            RechargeInfo info;
            JSONObject jobj = new JSONObject(strJson);
            JSONArray jarray;
            JSONObject jtemp;
            JSONArray jList;
            JSONObject jProduct;

            // Parsing writes into the receiver instead of a new object, so any code already
            // holding this instance sees the new data.
            info = this;
            info.mHelp = jobj.getString("helpInfo");
            // optString gives an empty string when carrier_id is absent, whereas the required
            // helpInfo key fails the whole parse.
            carrier_id = jobj.optString("carrier_id");
            jarray = jobj.getJSONArray("billingInfo");
            int cnt = jarray.length();
            // This return happens before billingList is replaced, so the groups from a previous
            // parse stay visible to getOneBilling, GetFlag and the other lookups.
            if (cnt <= 0) {
                return null;
            }
            // Read once per parse and copied into every group built below.
            String bindMobile = jobj.optString("bind_mobile");
            info.billingList = new ArrayList<>();
            for (int i = 0; i < cnt; i++) {
                jtemp = jarray.getJSONObject(i);
                INFO_BILLING_SAME billingTemp = new INFO_BILLING_SAME();
                // list_title becomes the group name that GetGroupName returns.
                billingTemp.name = jtemp.getString("list_title");
                billingTemp.list_type = jtemp.getString("list_type");
                // flag and list_type receive the same string. getSameBilling, GetFlag and the five
                // icon tables work from flag, while the wap-prefix icon check below reads
                // list_type.
                billingTemp.flag = jtemp.getString("list_type");
                billingTemp.promo_totle = 0;
                // Each drawable id is resolved from the group flag here, once, so readers of the
                // group need not repeat the linear table search.
                billingTemp.imgId = getImgIdByFlag(billingTemp.flag);
                billingTemp.srcImgId = getSrcImgIdByFlag(billingTemp.flag);
                billingTemp.whiteImgId = getWhiteImgIdByFlag(billingTemp.flag);
                billingTemp.blueImageId = getBlueImgIdByFlag(billingTemp.flag);
                billingTemp.rechargeWarmImageId = getWarmTypeSrcImgIdByFlag(billingTemp.flag);

                // billing stays null until the first channel is accepted. That null later decides
                // whether the group is kept or dropped.
                billingTemp.billing = null;
                billingTemp.bindMobile = bindMobile;
                // 渠道图片
                jList = jtemp.getJSONArray("list");
                // Only groups whose list_type starts with the wap prefix get an icon, and it is
                // always taken from the first list entry. An empty list here makes
                // getJSONObject(0) throw JSONException, so the whole parse returns null.
                if (billingTemp.list_type.startsWith("iydwap_")) {
                    billingTemp.icon = jList.getJSONObject(0).optString("icon");
                }
                int cnts = jList.length();
                for (int j = 0; j < cnts; j++) {
                    jProduct = jList.getJSONObject(j);
                    INFO_BILLING billing = new INFO_BILLING();
                    billing.type = jProduct.getString("type");
                    // Types that PayTypeChecker rejects are skipped before any other key is read,
                    // so their missing fields cannot fail the parse.
                    if (!PayTypeChecker.isKnownChannel(billing.type))
                        continue;
                    billing.typeBrand = jProduct.getString("type_brand");
                    billing.title = jProduct.getString("title");
                    billing.desc = jProduct.getString("desc");
                    billing.promo_mode = jProduct.getInt("promo_mode");
                    // Falls back to 5 when the key is absent or not numeric.
                    billing.estimated_result_time = jProduct.optInt("estimated_result_time", 5);
                    JSONArray product = jProduct.getJSONArray("product");
                    int productCnt = product.length();
                    // The array is sized to the full product count, so every product read is
                    // stored. A channel whose product array is empty is dropped further down.
                    billing.products = new INFO_BILLING_PRODUCT[productCnt];
                    for (int k = 0; k < productCnt; k++) {
                        JSONObject jGoods = product.getJSONObject(k);
                        INFO_BILLING_PRODUCT mProduct = new INFO_BILLING_PRODUCT();
                        mProduct.id = jGoods.getString("id");
                        mProduct.title = jGoods.getString("title");
                        // Falls back to the yuan unit when the product has no unit key.
                        mProduct.unit = jGoods.optString("unit", "元");// 解析计价单位
                        mProduct.desc = jGoods.getString("desc");
                        mProduct.price = jGoods.getString("price");
                        mProduct.token = jGoods.getString("token");
                        mProduct.token_unit = jGoods.optString("token_unit");
                        mProduct.promo_title = jGoods.getString("promo_title");
                        // A required int. getPromoTitle compares these values to choose a group's
                        // promo title.
                        mProduct.promo_token = jGoods.getInt("promo_token");
                        mProduct.currency = jGoods.getString("currency");
                        mProduct.list_price = jGoods.optString("list_price");
                        mProduct.discount = jGoods.optString("discount");
                        mProduct.promoTokenUnit = jGoods.optString("promo_token_unit");
                        // For sms channels, the first non-empty notice among the products is kept.
                        // Once billing.notice is non-empty the test fails for later products.
                        // Example: notices "", "A", "B" leave "A".
                        if (billing.type.equals(PAYFLAG_IYDPAY)
                                && billing.notice.equals("")) {
                            String notice = jGoods.optString("notice", "");
                            if (!notice.equals("")) {
                                billing.notice = notice;
                            }
                        }
                        billing.products[k] = mProduct;
                    }

                    // A channel is attached to its group only when it has at least one product.
                    if (billing.products.length > 0) {
                        Log.e("RechargeInfo", "jtemp = " + jProduct);
                        JSONObject additionalJSON = jProduct.optJSONObject("additional_description");
                        Log.e("RechargeInfo", "additionalJSON = " + additionalJSON);
                        if (null != additionalJSON) {
                            String sortTag = additionalJSON.optString("sort");
                            // A sort value of "top" marks the channel and its group as
                            // recommended. The group flag is only ever set to true here, so one
                            // top channel is enough to mark the whole group.
                            if ("top".equals(sortTag)) { // 置顶的渠道标为推荐
                                billing.isRecommend = true;
                                billingTemp.isRecommend = true;
                            } else {
                                billing.isRecommend = false;
                            }
                        } else {
                            billing.isRecommend = false;
                        }

                        // Created lazily, so a group with no accepted channels keeps billing null
                        // and is dropped after the channel loop.
                        if (billingTemp.billing == null) {
                            billingTemp.billing = new ArrayList<>();
                        }
                        billingTemp.billing.add(billing);
                        // promo_totle sums promo_mode over the accepted channels. Example:
                        // channels with promo_mode 1, 0 and 2 give 3.
                        billingTemp.promo_totle += billing.promo_mode;
                    }
                }
                // Groups with no accepted channel are left out of billingList. The printed words
                // are diagnostics only.
                if (billingTemp.billing == null) {
                    System.out.println(" fail");
                } else {
                    System.out.println(" success");
                    info.billingList.add(billingTemp);
                }
            }

            // Logging only; the loop changes no state.
            for (int i = 0; i < info.billingList.size(); i++) {
                Log.e("RechargeInfo", i + " " + info.billingList.get(i));
            }
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same parse as the one-argument Json2Info, with two voucher filters. A channel is kept only
     * if vouchersData has a non-empty useRange and VoucherFilter.supportsType accepts its type. A
     * product is kept only if VoucherFilter.isProductCoveredForType accepts it. With null or
     * range-less voucher data every channel is skipped, so a non-empty billingInfo yields this
     * instance with an empty billingList, not null.
     */
    public RechargeInfo Json2Info(String strJson, VouchersData vouchersData) {
        if (strJson == null) {
            return null;
        }
        RechargeInfo info;
        JSONObject jobj = null;
        try {
            jobj = new JSONObject(strJson);

            JSONArray jarray;
            JSONObject jtemp;
            JSONArray jList;
            JSONObject jProduct;

            info = this;
            info.mHelp = jobj.getString("helpInfo");
            carrier_id = jobj.optString("carrier_id");
            jarray = jobj.getJSONArray("billingInfo");
            int cnt = jarray.length();
            // As in the other overload, returning here leaves the previous billingList in place,
            // although mHelp and carrier_id are already overwritten.
            if (cnt <= 0) {
                return null;
            }
            String bindMobile = jobj.optString("bind_mobile");
            info.billingList = new ArrayList<INFO_BILLING_SAME>();

            for (int i = 0; i < cnt; i++) {
                jtemp = jarray.getJSONObject(i);

                INFO_BILLING_SAME billingTemp = new INFO_BILLING_SAME();
                billingTemp.name = jtemp.getString("list_title");
                billingTemp.list_type = jtemp.getString("list_type");
                billingTemp.flag = jtemp.getString("list_type");
                billingTemp.promo_totle = 0;
                billingTemp.imgId = getImgIdByFlag(billingTemp.flag);
                billingTemp.srcImgId = getSrcImgIdByFlag(billingTemp.flag);
                billingTemp.whiteImgId = getWhiteImgIdByFlag(billingTemp.flag);
                billingTemp.blueImageId = getBlueImgIdByFlag(billingTemp.flag);
                billingTemp.rechargeWarmImageId = getWarmTypeSrcImgIdByFlag(billingTemp.flag);

                billingTemp.billing = null;
                billingTemp.bindMobile = bindMobile;
                // 渠道图片
                jList = jtemp.getJSONArray("list");
                // Same icon rule as the other overload: wap-prefixed groups take the first list
                // entry's icon, and an empty list fails the whole parse.
                if (billingTemp.list_type.startsWith("iydwap_")) {
                    billingTemp.icon = jList.getJSONObject(0).optString("icon");
                }
                int cnts = jList.length();

                for (int j = 0; j < cnts; j++) {

                    jProduct = jList.getJSONObject(j);
                    INFO_BILLING billing = new INFO_BILLING();
                    billing.type = jProduct.getString("type");

                    // Unknown types are skipped before the voucher checks and before any other key
                    // is read.
                    if (!PayTypeChecker.isKnownChannel(billing.type))
                        continue;

                    // Checked for each channel after the type check. When the vouchers have no
                    // usable range, every channel is skipped, every group is dropped, and the
                    // method still returns this with an empty list.
                    if (null == vouchersData || null == vouchersData.useRange || 0 == vouchersData.useRange.size()) { // 代金券无可用范围
                        continue;
                    }
                    // Types the voucher does not apply to are skipped before their remaining keys
                    // are read, so their missing fields cannot fail the parse.
                    if (!VoucherFilter.supportsType(vouchersData, billing.type)) {// 该渠道是否可用
                        continue;
                    }
                    billing.typeBrand = jProduct.getString("type_brand");
                    billing.title = jProduct.getString("title");
                    billing.desc = jProduct.getString("desc");
                    billing.promo_mode = jProduct.getInt("promo_mode");
                    billing.estimated_result_time = jProduct.optInt("estimated_result_time", 5);
                    JSONArray product = jProduct.getJSONArray("product");
                    // Products are collected in a list first because the number that pass the
                    // voucher check is only known once the loop ends.
                    List<INFO_BILLING_PRODUCT> lsproduct = new ArrayList<>();
                    int productCnt = product.length();
                    if (productCnt > 0) {
                        for (int k = 0; k < productCnt; k++) {
                            JSONObject jGoods = product.getJSONObject(k);
                            INFO_BILLING_PRODUCT mProduct = new INFO_BILLING_PRODUCT();
                            mProduct.id = jGoods.getString("id");
                            mProduct.title = jGoods.getString("title");
                            mProduct.unit = jGoods.optString("unit", "元");// 解析计价单位
                            mProduct.desc = jGoods.getString("desc");
                            mProduct.price = jGoods.getString("price");
                            mProduct.token = jGoods.getString("token");
                            mProduct.token_unit = jGoods.optString("token_unit");
                            mProduct.promo_title = jGoods.getString("promo_title");
                            mProduct.promo_token = jGoods.getInt("promo_token");
                            mProduct.currency = jGoods.getString("currency");
                            mProduct.list_price = jGoods.optString("list_price");
                            mProduct.discount = jGoods.optString("discount");
                            mProduct.promoTokenUnit = jGoods.optString("promo_token_unit");
                            // The sms notice rule runs for every product read, including products
                            // the voucher check below rejects. So the kept notice can come from a
                            // product that is not kept.
                            if (billing.type.equals(PAYFLAG_IYDPAY)
                                    && billing.notice.equals("")) {
                                String notice = jGoods.optString("notice", "");
                                if (!notice.equals("")) {
                                    billing.notice = notice;
                                }
                            }

                            // Only products the voucher covers for this channel type are kept, in
                            // their original order.
                            if (VoucherFilter.isProductCoveredForType(mProduct, billing.type, vouchersData)) { // 面额可用才加入
                                lsproduct.add(mProduct);
                            }
                        }
                        // products is assigned only when at least one product passed. Otherwise it
                        // keeps the value it had when INFO_BILLING was created, and the check
                        // below drops the channel.
                        if (lsproduct.size() > 0) {
                            billing.products = new INFO_BILLING_PRODUCT[lsproduct.size()];

                            for (int k = 0; k < lsproduct.size(); k++) {
                                INFO_BILLING_PRODUCT bill_product = lsproduct.get(k);
                                billing.products[k] = bill_product;
                            }
                        }
                    }

                    // Drops the channel when no product survived; the null test also covers the
                    // case where products was never assigned above.
                    if (billing.products == null || billing.products.length == 0) {
                        continue;
                    } else {
                        Log.e("RechargeInfo", "jtemp = " + jProduct);
                        JSONObject additionalJSON = jProduct.optJSONObject("additional_description");
                        Log.e("RechargeInfo", "additionalJSON = " + additionalJSON);
                        if(null != additionalJSON){
                            String sortTag = additionalJSON.optString("sort");
                            // Same recommendation rule as the other overload: one channel sorted
                            // "top" marks its whole group.
                            if("top".equals(sortTag)) { // 置顶的渠道标为推荐
                                billing.isRecommend  = true;
                                billingTemp.isRecommend  = true;
                            }else {
                                billing.isRecommend  = false;
                            }
                        }else {
                            billing.isRecommend  = false;
                        }

                    }

                    if (billingTemp.billing == null) {
                        billingTemp.billing = new ArrayList<INFO_BILLING>();
                    }
                    billingTemp.billing.add(billing);
                    // Same promo_mode sum as the other overload, but over voucher-accepted
                    // channels only.
                    billingTemp.promo_totle += billing.promo_mode;
                }

                // As before, a group is kept only if some channel survived both the type and
                // voucher filters.
                if (billingTemp.billing == null) {
                    System.out.println(" fail");
                } else {
                    System.out.println(" success");
                    info.billingList.add(billingTemp);
                }

            }

            for (int i = 0; i < info.billingList.size(); i++) {
                Log.e("RechargeInfo", i + " " + info.billingList.get(i));
            }

            return info;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Finds the flag's index in tempFlags and returns the drawable id at the same index of resIds.
     * Returns -1 for a null, empty or unlisted flag. The two arrays are parallel, with 44 entries
     * each, so a new flag must be added at the same position in both. Example: "iydwap_tenpay" is
     * at index 29, giving recharge_type_caifutong.
     */
    private int getImgIdByFlag(String flag) {
        if (flag == null || "".equals(flag))
            return -1;
        // PAYFLAG_RECHARGE_CARD appears at indices 24 and 35, and PAYFLAG_CARD_WAP has the same
        // value. The scan returns at the first match, index 24.
        String[] tempFlags = {PAYFLAG_IYDPAY, PAYFLAG_HUAFUBAO, PAYFLAG_MMIAP, PAYFLAG_MMIAP_RLW, PAYFLAG_UNION,
                PAYFLAG_CARD, PAYFLAG_CARD_OTHER, PAYFLAG_WAP_ALIPAY, PAYFLAG_UNIPAY, PAYFLAG_UNIPAY_IYDWAP, PAYFLAG_TELECOM, PAYFLAG_ECO, PAYFLAG_ECO_WAP,
                PAYFLAG_MMIAP_MONTHLY, PAYFLAG_UNIPAY_MONTHLY, PAYFLAG_TELECOM_APP_MONTHLY, PAY_WEIXIN, PAY_RDO,
                PAY_RDO_WAP, PAY_WALLET_ALIPAY, PAYFLAG_MMIAP_IYDWAP_WAP_H5, PAYFLAG_ECO_WAP_H5, PAYFLAG_ECO_WAP_DNA,
                PAYFLAG_ALIPAY_WAP, PAYFLAG_RECHARGE_CARD, PAYFLAG_MMIAP_MONTHLY_IYDWAP_H5, PAY_HUAFEI, PAY_BANKCARD,
                PAYFLAG_ALIPAY_WAP_MONTH, PAYFLAG_TENPAY, PAYFLAG_UNION_WAP, PAYFLAG_ALIPAY_WAP_1, PAYFLAG_WEIXIN_NATIVE, PAYFLAG_WEIXIN_NATIVE_MODE,
                PAYFLAG_UNICOM_WO_APP, PAYFLAG_RECHARGE_CARD, PAYFLAG_ALIPAY_WALLET_NUM, PAYFLAG_ALIPAY_WALLET_MONTHLY_XUDING, PAYFLAG_UNIPAY_MONTHLY_IYDWAP, PAY_MERCHANTS,
                PAYFLAG_PAY_MERCHANTS, PAYFLAG_QQ, PAY_UNICOM_WAP_V2, PAY_UNICOM_WAP_V2_MONTHLY};

        // Must match tempFlags entry for entry. Several flags share one id; for example, indices 2
        // and 3 both map to recharge_type_cnmobile.
        int[] resIds = {RechargeTypes.recharge_type_sms, RechargeTypes.recharge_type_huafubao, RechargeTypes.recharge_type_cnmobile,
                RechargeTypes.recharge_type_cnmobile, RechargeTypes.recharge_type_ucard, RechargeTypes.recharge_type_phonecard,
                RechargeTypes.recharge_type_othercard, RechargeTypes.recharge_type_alipay_wallet, RechargeTypes.recharge_type_unipay,
                RechargeTypes.recharge_type_unipay, RechargeTypes.recharge_type_telecom, RechargeTypes.recharge_type_ucard,
                RechargeTypes.recharge_type_ucard, RechargeTypes.recharge_type_cnmobile, RechargeTypes.recharge_type_unipay,
                RechargeTypes.recharge_type_telecom, RechargeTypes.recharge_type_weixin, RechargeTypes.recharge_type_cnmobile,
                RechargeTypes.recharge_type_cnmobile, RechargeTypes.recharge_type_alipay_wallet, RechargeTypes.recharge_type_cnmobile,
                RechargeTypes.recharge_type_ucard, RechargeTypes.recharge_type_ucard, RechargeTypes.recharge_type_alipay_wallet,
                RechargeTypes.recharge_type_phonecard, RechargeTypes.recharge_type_cnmobile, RechargeTypes.recharge_type_cnmobile,
                RechargeTypes.recharge_type_ucard, RechargeTypes.recharge_type_alipay_wallet, RechargeTypes.recharge_type_caifutong,
                RechargeTypes.recharge_type_ucard, RechargeTypes.recharge_type_alipay_wallet, RechargeTypes.recharge_type_weixin, RechargeTypes.recharge_type_weixin, RechargeTypes.recharge_type_unipay,
                RechargeTypes.recharge_type_phonecard, RechargeTypes.recharge_type_alipay_wallet, RechargeTypes.recharge_type_alipay_wallet,
                RechargeTypes.recharge_type_unipay, RechargeTypes.recharge_type_merchant, RechargeTypes.recharge_type_merchant, RechargeTypes.recharge_type_qq,
                RechargeTypes.recharge_type_unipay, RechargeTypes.recharge_type_unipay};

        for (int i = 0; i < tempFlags.length; ++i) {
            // If resIds were shorter than tempFlags, flags past its end would fall through to the
            // default here instead of throwing ArrayIndexOutOfBoundsException.
            if (i >= resIds.length) {
                continue;
            }

            if (flag.equals(tempFlags[i])) {
                return resIds[i];
            }
        }

        // -1 tells the caller no icon matched. The other four lookups return a fallback drawable
        // instead.
        return -1;
    }

    /**
     * Same parallel-array lookup as getImgIdByFlag, over the "_up" drawables. Null, empty or
     * unlisted flags give common_recharge. Example: "sms" is at index 0, giving
     * recharge_type_sms_up.
     */
    private int getSrcImgIdByFlag(String flag) {
        if (flag == null || "".equals(flag)) {
            return RechargeTypes.common_recharge;
        }

        String[] tempFlags = {PAYFLAG_IYDPAY, PAYFLAG_HUAFUBAO, PAYFLAG_MMIAP, PAYFLAG_MMIAP_RLW, PAYFLAG_UNION,
                PAYFLAG_CARD, PAYFLAG_CARD_OTHER, PAYFLAG_WAP_ALIPAY, PAYFLAG_UNIPAY, PAYFLAG_UNIPAY_IYDWAP, PAYFLAG_TELECOM, PAYFLAG_ECO, PAYFLAG_ECO_WAP,
                PAYFLAG_MMIAP_MONTHLY, PAYFLAG_UNIPAY_MONTHLY, PAYFLAG_TELECOM_APP_MONTHLY, PAY_WEIXIN, PAY_RDO,
                PAY_RDO_WAP, PAY_WALLET_ALIPAY, PAYFLAG_MMIAP_IYDWAP_WAP_H5, PAYFLAG_ECO_WAP_H5, PAYFLAG_ECO_WAP_DNA,
                PAYFLAG_ALIPAY_WAP, PAYFLAG_RECHARGE_CARD, PAYFLAG_MMIAP_MONTHLY_IYDWAP_H5, PAY_HUAFEI, PAY_BANKCARD,
                PAYFLAG_ALIPAY_WAP_MONTH, PAYFLAG_TENPAY, PAYFLAG_UNION_WAP, PAYFLAG_ALIPAY_WAP_1, PAYFLAG_WEIXIN_NATIVE, PAYFLAG_WEIXIN_NATIVE_MODE,
                PAYFLAG_UNICOM_WO_APP, PAYFLAG_RECHARGE_CARD, PAYFLAG_ALIPAY_WALLET_NUM, PAYFLAG_ALIPAY_WALLET_MONTHLY_XUDING, PAYFLAG_UNIPAY_MONTHLY_IYDWAP, PAY_MERCHANTS,
                PAYFLAG_PAY_MERCHANTS, PAYFLAG_QQ, PAY_UNICOM_WAP_V2, PAY_UNICOM_WAP_V2_MONTHLY};

        int[] resIds = {RechargeTypes.recharge_type_sms_up, RechargeTypes.recharge_type_huafubao_up,
                RechargeTypes.recharge_type_cnmobile_up, RechargeTypes.recharge_type_cnmobile_up,
                RechargeTypes.recharge_type_ucard_up, RechargeTypes.recharge_type_phonecard_up,
                RechargeTypes.recharge_type_othercard_up, RechargeTypes.recharge_type_alipay_wallet_up,
                RechargeTypes.recharge_type_unipay_up, RechargeTypes.recharge_type_unipay_up,
                RechargeTypes.recharge_type_telecom_up, RechargeTypes.recharge_type_ucard_up,
                RechargeTypes.recharge_type_ucard_up, RechargeTypes.recharge_type_cnmobile_up,
                RechargeTypes.recharge_type_unipay_up, RechargeTypes.recharge_type_telecom_up,
                RechargeTypes.recharge_type_weixin_up, RechargeTypes.recharge_type_cnmobile_up,
                RechargeTypes.recharge_type_cnmobile_up, RechargeTypes.recharge_type_alipay_wallet_up,
                RechargeTypes.recharge_type_cnmobile_up, RechargeTypes.recharge_type_ucard_up, RechargeTypes.recharge_type_ucard_up,
                RechargeTypes.recharge_type_alipay_wallet_up, RechargeTypes.recharge_type_phonecard_up, RechargeTypes.recharge_type_cnmobile_up,
                RechargeTypes.recharge_type_cnmobile_up, RechargeTypes.recharge_type_ucard_up, RechargeTypes.recharge_type_alipay_wallet_up,
                RechargeTypes.recharge_type_caifutong_up, RechargeTypes.recharge_type_ucard_up, RechargeTypes.recharge_type_alipay_wallet_up,
                RechargeTypes.recharge_type_weixin_up, RechargeTypes.recharge_type_weixin_up, RechargeTypes.recharge_type_unipay_up,
                RechargeTypes.recharge_type_phonecard_up, RechargeTypes.recharge_type_alipay_wallet_up, RechargeTypes.recharge_type_alipay_wallet_up,
                RechargeTypes.recharge_type_unipay_up, RechargeTypes.recharge_type_merchant_up, RechargeTypes.recharge_type_merchant_up,
                RechargeTypes.recharge_type_qq_up, RechargeTypes.recharge_type_unipay_up, RechargeTypes.recharge_type_unipay_up};

        for (int i = 0; i < tempFlags.length; ++i) {
            if (i >= resIds.length) {
                continue;
            }

            // The first match wins, so the second PAYFLAG_RECHARGE_CARD entry never decides the
            // result.
            if (flag.equals(tempFlags[i])) {
                return resIds[i];
            }
        }

        return RechargeTypes.common_recharge;
    }

    /**
     * Same lookup over the "_white" drawables, with common_recharge_white for null, empty or
     * unlisted flags. Its result is stored in whiteImgId.
     */
    private int getWhiteImgIdByFlag(String flag) {
        if (flag == null || "".equals(flag)) {
            return RechargeTypes.common_recharge_white;
        }

        String[] tempFlags = {PAYFLAG_IYDPAY, PAYFLAG_HUAFUBAO, PAYFLAG_MMIAP, PAYFLAG_MMIAP_RLW, PAYFLAG_UNION,
                PAYFLAG_CARD, PAYFLAG_CARD_OTHER, PAYFLAG_WAP_ALIPAY, PAYFLAG_UNIPAY, PAYFLAG_UNIPAY_IYDWAP, PAYFLAG_TELECOM, PAYFLAG_ECO, PAYFLAG_ECO_WAP,
                PAYFLAG_MMIAP_MONTHLY, PAYFLAG_UNIPAY_MONTHLY, PAYFLAG_TELECOM_APP_MONTHLY, PAY_WEIXIN, PAY_RDO,
                PAY_RDO_WAP, PAY_WALLET_ALIPAY, PAYFLAG_MMIAP_IYDWAP_WAP_H5, PAYFLAG_ECO_WAP_H5, PAYFLAG_ECO_WAP_DNA,
                PAYFLAG_ALIPAY_WAP, PAYFLAG_RECHARGE_CARD, PAYFLAG_MMIAP_MONTHLY_IYDWAP_H5, PAY_HUAFEI, PAY_BANKCARD,
                PAYFLAG_ALIPAY_WAP_MONTH, PAYFLAG_TENPAY, PAYFLAG_UNION_WAP, PAYFLAG_ALIPAY_WAP_1, PAYFLAG_WEIXIN_NATIVE, PAYFLAG_WEIXIN_NATIVE_MODE,
                PAYFLAG_UNICOM_WO_APP, PAYFLAG_RECHARGE_CARD, PAYFLAG_ALIPAY_WALLET_NUM, PAYFLAG_ALIPAY_WALLET_MONTHLY_XUDING, PAYFLAG_UNIPAY_MONTHLY_IYDWAP, PAY_MERCHANTS,
                PAYFLAG_PAY_MERCHANTS, PAYFLAG_QQ, PAY_UNICOM_WAP_V2, PAY_UNICOM_WAP_V2_MONTHLY};

        int[] resIds = {RechargeTypes.recharge_type_sms_white, RechargeTypes.recharge_type_huafubao_up,
                RechargeTypes.recharge_type_cnmobile_white, RechargeTypes.recharge_type_cnmobile_white,
                RechargeTypes.recharge_type_ucard_white, RechargeTypes.recharge_type_phonecard_white,
                RechargeTypes.recharge_type_othercard_white, RechargeTypes.recharge_type_alipay_wallet_white,
                RechargeTypes.recharge_type_unipay_white, RechargeTypes.recharge_type_unipay_white,
                RechargeTypes.recharge_type_telecom_white, RechargeTypes.recharge_type_ucard_white,
                RechargeTypes.recharge_type_ucard_white, RechargeTypes.recharge_type_cnmobile_white,
                RechargeTypes.recharge_type_unipay_white, RechargeTypes.recharge_type_telecom_white,
                RechargeTypes.recharge_type_weixin_white, RechargeTypes.recharge_type_cnmobile_white,
                RechargeTypes.recharge_type_cnmobile_white, RechargeTypes.recharge_type_alipay_wallet_white,
                RechargeTypes.recharge_type_cnmobile_white, RechargeTypes.recharge_type_ucard_white, RechargeTypes.recharge_type_ucard_white,
                RechargeTypes.recharge_type_alipay_wallet_white, RechargeTypes.recharge_type_phonecard_white, RechargeTypes.recharge_type_cnmobile_white,
                RechargeTypes.recharge_type_cnmobile_white, RechargeTypes.recharge_type_ucard_white, RechargeTypes.recharge_type_alipay_wallet_white,
                RechargeTypes.recharge_type_caifutong_white, RechargeTypes.recharge_type_ucard_white, RechargeTypes.recharge_type_alipay_wallet_white,
                RechargeTypes.recharge_type_weixin_white, RechargeTypes.recharge_type_weixin_white, RechargeTypes.recharge_type_unipay_white,
                RechargeTypes.recharge_type_phonecard_white, RechargeTypes.recharge_type_alipay_wallet_white, RechargeTypes.recharge_type_alipay_wallet_white,
                RechargeTypes.recharge_type_unipay_white, RechargeTypes.recharge_type_merchant_white, RechargeTypes.recharge_type_merchant_white,
                RechargeTypes.recharge_type_qq_white, RechargeTypes.recharge_type_unipay_white, RechargeTypes.recharge_type_unipay_white};

        for (int i = 0; i < tempFlags.length; ++i) {
            if (i >= resIds.length) {
                continue;
            }

            if (flag.equals(tempFlags[i])) {
                return resIds[i];
            }
        }

        return RechargeTypes.common_recharge_white;
    }

    /**
     * Fills blueImageId, but its table holds the same "_up" ids as getSrcImgIdByFlag, with the
     * same common_recharge default. The two tables are separate copies, so editing one does not
     * change the other.
     */
    private int getBlueImgIdByFlag(String flag) {
        if (flag == null || "".equals(flag)) {
            return RechargeTypes.common_recharge;
        }

        String[] tempFlags = {PAYFLAG_IYDPAY, PAYFLAG_HUAFUBAO, PAYFLAG_MMIAP, PAYFLAG_MMIAP_RLW, PAYFLAG_UNION,
                PAYFLAG_CARD, PAYFLAG_CARD_OTHER, PAYFLAG_WAP_ALIPAY, PAYFLAG_UNIPAY, PAYFLAG_UNIPAY_IYDWAP, PAYFLAG_TELECOM, PAYFLAG_ECO, PAYFLAG_ECO_WAP,
                PAYFLAG_MMIAP_MONTHLY, PAYFLAG_UNIPAY_MONTHLY, PAYFLAG_TELECOM_APP_MONTHLY, PAY_WEIXIN, PAY_RDO,
                PAY_RDO_WAP, PAY_WALLET_ALIPAY, PAYFLAG_MMIAP_IYDWAP_WAP_H5, PAYFLAG_ECO_WAP_H5, PAYFLAG_ECO_WAP_DNA,
                PAYFLAG_ALIPAY_WAP, PAYFLAG_RECHARGE_CARD, PAYFLAG_MMIAP_MONTHLY_IYDWAP_H5, PAY_HUAFEI, PAY_BANKCARD,
                PAYFLAG_ALIPAY_WAP_MONTH, PAYFLAG_TENPAY, PAYFLAG_UNION_WAP, PAYFLAG_ALIPAY_WAP_1, PAYFLAG_WEIXIN_NATIVE, PAYFLAG_WEIXIN_NATIVE_MODE,
                PAYFLAG_UNICOM_WO_APP, PAYFLAG_RECHARGE_CARD, PAYFLAG_ALIPAY_WALLET_NUM, PAYFLAG_ALIPAY_WALLET_MONTHLY_XUDING, PAYFLAG_UNIPAY_MONTHLY_IYDWAP, PAY_MERCHANTS,
                PAYFLAG_PAY_MERCHANTS, PAYFLAG_QQ, PAY_UNICOM_WAP_V2, PAY_UNICOM_WAP_V2_MONTHLY};

        int[] resIds = {RechargeTypes.recharge_type_sms_up, RechargeTypes.recharge_type_huafubao_up,
                RechargeTypes.recharge_type_cnmobile_up, RechargeTypes.recharge_type_cnmobile_up,
                RechargeTypes.recharge_type_ucard_up, RechargeTypes.recharge_type_phonecard_up,
                RechargeTypes.recharge_type_othercard_up, RechargeTypes.recharge_type_alipay_wallet_up,
                RechargeTypes.recharge_type_unipay_up, RechargeTypes.recharge_type_unipay_up,
                RechargeTypes.recharge_type_telecom_up, RechargeTypes.recharge_type_ucard_up,
                RechargeTypes.recharge_type_ucard_up, RechargeTypes.recharge_type_cnmobile_up,
                RechargeTypes.recharge_type_unipay_up, RechargeTypes.recharge_type_telecom_up,
                RechargeTypes.recharge_type_weixin_up, RechargeTypes.recharge_type_cnmobile_up,
                RechargeTypes.recharge_type_cnmobile_up, RechargeTypes.recharge_type_alipay_wallet_up,
                RechargeTypes.recharge_type_cnmobile_up, RechargeTypes.recharge_type_ucard_up, RechargeTypes.recharge_type_ucard_up,
                RechargeTypes.recharge_type_alipay_wallet_up, RechargeTypes.recharge_type_phonecard_up, RechargeTypes.recharge_type_cnmobile_up,
                RechargeTypes.recharge_type_cnmobile_up, RechargeTypes.recharge_type_ucard_up, RechargeTypes.recharge_type_alipay_wallet_up,
                RechargeTypes.recharge_type_caifutong_up, RechargeTypes.recharge_type_ucard_up, RechargeTypes.recharge_type_alipay_wallet_up,
                RechargeTypes.recharge_type_weixin_up, RechargeTypes.recharge_type_weixin_up, RechargeTypes.recharge_type_unipay_up,
                RechargeTypes.recharge_type_phonecard_up, RechargeTypes.recharge_type_alipay_wallet_up,
                RechargeTypes.recharge_type_alipay_wallet_up, RechargeTypes.recharge_type_unipay_up, RechargeTypes.recharge_type_merchant_up,
                RechargeTypes.recharge_type_merchant_up, RechargeTypes.recharge_type_qq_up, RechargeTypes.recharge_type_unipay_up,
                RechargeTypes.recharge_type_unipay_up};

        for (int i = 0; i < tempFlags.length; ++i) {
            if (i >= resIds.length) {
                continue;
            }

            if (flag.equals(tempFlags[i])) {
                return resIds[i];
            }
        }

        return RechargeTypes.common_recharge;
    }

    /**
     * Same lookup over the warm-style drawables. Null, empty or unlisted flags give
     * recharge_warm_common_recharge, stored in rechargeWarmImageId.
     */
    private int getWarmTypeSrcImgIdByFlag(String flag) {
        if (flag == null || "".equals(flag)) {
            return RechargeTypes.recharge_warm_common_recharge;
        }

        String[] tempFlags = {PAYFLAG_IYDPAY, PAYFLAG_HUAFUBAO, PAYFLAG_MMIAP, PAYFLAG_MMIAP_RLW, PAYFLAG_UNION,
                PAYFLAG_CARD, PAYFLAG_CARD_OTHER, PAYFLAG_WAP_ALIPAY, PAYFLAG_UNIPAY, PAYFLAG_UNIPAY_IYDWAP, PAYFLAG_TELECOM, PAYFLAG_ECO, PAYFLAG_ECO_WAP,
                PAYFLAG_MMIAP_MONTHLY, PAYFLAG_UNIPAY_MONTHLY, PAYFLAG_TELECOM_APP_MONTHLY, PAY_WEIXIN, PAY_RDO,
                PAY_RDO_WAP, PAY_WALLET_ALIPAY, PAYFLAG_MMIAP_IYDWAP_WAP_H5, PAYFLAG_ECO_WAP_H5, PAYFLAG_ECO_WAP_DNA,
                PAYFLAG_ALIPAY_WAP, PAYFLAG_RECHARGE_CARD, PAYFLAG_MMIAP_MONTHLY_IYDWAP_H5, PAY_HUAFEI, PAY_BANKCARD,
                PAYFLAG_ALIPAY_WAP_MONTH, PAYFLAG_TENPAY, PAYFLAG_UNION_WAP, PAYFLAG_ALIPAY_WAP_1, PAYFLAG_WEIXIN_NATIVE, PAYFLAG_WEIXIN_NATIVE_MODE,
                PAYFLAG_UNICOM_WO_APP, PAYFLAG_RECHARGE_CARD, PAYFLAG_ALIPAY_WALLET_NUM, PAYFLAG_ALIPAY_WALLET_MONTHLY_XUDING, PAYFLAG_UNIPAY_MONTHLY_IYDWAP, PAY_MERCHANTS,
                PAYFLAG_PAY_MERCHANTS, PAYFLAG_QQ, PAY_UNICOM_WAP_V2, PAY_UNICOM_WAP_V2_MONTHLY};

        int[] resIds = {RechargeTypes.recharge_warm_type_sms_up, RechargeTypes.recharge_type_huafubao_up,
                RechargeTypes.recharge_warm_type_cnmobile_up, RechargeTypes.recharge_warm_type_cnmobile_up,
                RechargeTypes.recharge_warm_type_ucard_up, RechargeTypes.recharge_warm_type_phonecard_up,
                RechargeTypes.recharge_type_othercard_up, RechargeTypes.recharge_warm_type_alipay_wallet_up,
                RechargeTypes.recharge_warm_type_unipay_up, RechargeTypes.recharge_warm_type_unipay_up,
                RechargeTypes.recharge_warm_type_telecom_up, RechargeTypes.recharge_warm_type_ucard_up,
                RechargeTypes.recharge_warm_type_ucard_up, RechargeTypes.recharge_warm_type_cnmobile_up,
                RechargeTypes.recharge_warm_type_unipay_up, RechargeTypes.recharge_warm_type_telecom_up,
                RechargeTypes.recharge_warm_type_weixin_up, RechargeTypes.recharge_warm_type_cnmobile_up,
                RechargeTypes.recharge_warm_type_cnmobile_up, RechargeTypes.recharge_warm_type_alipay_wallet_up,
                RechargeTypes.recharge_warm_type_cnmobile_up, RechargeTypes.recharge_warm_type_ucard_up, RechargeTypes.recharge_warm_type_ucard_up,
                RechargeTypes.recharge_warm_type_alipay_wallet_up, RechargeTypes.recharge_warm_type_phonecard_up, RechargeTypes.recharge_warm_type_cnmobile_up,
                RechargeTypes.recharge_warm_type_cnmobile_up, RechargeTypes.recharge_warm_type_ucard_up, RechargeTypes.recharge_warm_type_alipay_wallet_up,
                RechargeTypes.recharge_warm_type_caifutong_up, RechargeTypes.recharge_warm_type_ucard_up, RechargeTypes.recharge_warm_type_alipay_wallet_up,
                RechargeTypes.recharge_warm_type_weixin_up, RechargeTypes.recharge_warm_type_weixin_up, RechargeTypes.recharge_warm_type_unipay_up,
                RechargeTypes.recharge_warm_type_phonecard_up, RechargeTypes.recharge_warm_type_alipay_wallet_up,
                RechargeTypes.recharge_warm_type_alipay_wallet_up, RechargeTypes.recharge_warm_type_unipay_up, RechargeTypes.recharge_warm_type_merchant_up,
                RechargeTypes.recharge_warm_type_merchant_up, RechargeTypes.recharge_warm_type_qq_up, RechargeTypes.recharge_warm_type_unipay_up,
                RechargeTypes.recharge_warm_type_unipay_up};

        for (int i = 0; i < tempFlags.length; ++i) {
            if (i >= resIds.length) {
                continue;
            }

            // As in the other tables, the index found in tempFlags selects the id at the same
            // position in resIds.
            if (flag.equals(tempFlags[i])) {
                return resIds[i];
            }
        }

        return RechargeTypes.recharge_warm_common_recharge;
    }

    /**
     * Returns the first channel whose type equals the argument, searching groups and then channels
     * in billingList order, or null when none matches. The catch turns any runtime failure into
     * null, such as the NullPointerException from iterating a billingList that is still null.
     */
    public INFO_BILLING getOneBilling(String type) {
        try {
            for (INFO_BILLING_SAME info : this.billingList) {
                for (INFO_BILLING info2 : info.billing) {
                    if (info2.type.equals(type)) {
                        return info2;
                    }
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Matches on the group flag, which equals the server's list_type. Unlike getOneBilling there
     * is no catch, so calling this before billingList is set throws NullPointerException.
     */
    public INFO_BILLING_SAME getSameBilling(String flag) {
        for (INFO_BILLING_SAME info : billingList) {
            if (info.flag.equals(flag)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Returns the flag of the first group that contains a channel of the given type. Returns null
     * when there is none, or when the walk throws, for example on a null billingList.
     */
    public String GetFlag(String type) {
        try {
            for (INFO_BILLING_SAME info : this.billingList) {
                for (INFO_BILLING info2 : info.billing) {
                    if (info2.type.equals(type)) {
                        return info.flag;
                    }
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True only when the type's group flag is recharge_cards or digital_cards. The answer
     * therefore depends on how the last parse grouped channels, not on the type string alone.
     */
    public boolean IsInputBilling(String type) {
        String flag = GetFlag(type);
        if (flag != null
                && (flag.equals(RechargeInfo.PAYFLAG_CARD) || flag
                .equals(RechargeInfo.PAYFLAG_CARD_OTHER)))
            return true;
        return false;
    }

    /**
     * Any type with the iydwap_ prefix returns true before the explicit list is checked, so
     * prefixed types need no entries. A null type returns false.
     */
    public boolean IsConfirmList(String type) {
        if (type != null) {
            if (type.startsWith(PAYFLAG_IYDWAP)) {
                return true;
            }

            // The listed values have no prefix. For example, "iap-wap" and "iap-wap-H5" need their
            // own entries because the prefix test does not catch them.
            if (type.equals(RechargeInfo.PAYFLAG_HUAFUBAO)
                    || type.equals(RechargeInfo.PAYFLAG_MMIAP)
                    || type.equals(RechargeInfo.PAYFLAG_MMIAP_RLW) || type.equals(PAYFLAG_WAP_ALIPAY)
                    || type.equals(PAYFLAG_TELECOM)
                    || type.equals(PAYFLAG_ECO)
                    || type.equals(PAYFLAG_ECO_WAP)
                    || type.equals(PAYFLAG_MMIAP_MONTHLY)
                    || type.equals(PAYFLAG_TELECOM_APP_MONTHLY)
                    || type.equals(PAY_WEIXIN)
                    || type.equals(PAY_RDO)
                    || type.equals(PAY_WALLET_ALIPAY)
                    || type.equals(PAYFLAG_MMIAP_IAP_IYDWAP)
                    || type.equals(PAYFLAG_MMIAP_IYDWAP_H5)
                    || type.equals(PAYFLAG_MMIAP_MONTHLY_H5)
                    || type.equals(PAY_MERCHANTS)
                    || type.equals(PAYFLAG_QQ)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Exact match against nine types, with and without the prefix. Each of the nine also satisfies
     * isMobileOperatorsPay. There is no prefix shortcut here, so any other iydwap_ type returns
     * false.
     */
    public boolean IsSubstitutePay(String type) {
        if (type != null) {
            if (type.equals(RechargeInfo.PAYFLAG_UNIPAY_IYDWAP)
                    || type.equals(RechargeInfo.PAYFLAG_MMIAP_IYDWAP)
                    || type.equals(RechargeInfo.PAYFLAG_MMIAP_MONTHLY_IYDWAP)
                    || type.equals(PAYFLAG_UNIPAY_MONTHLY_IYDWAP)
                    || type.equals(PAYFLAG_MMIAP_IAP_IYDWAP)
                    || type.equals(PAYFLAG_MMIAP_IYDWAP_H5)
                    || type.equals(PAYFLAG_MMIAP_IYDWAP_WAP_H5)
                    || type.equals(PAYFLAG_MMIAP_MONTHLY_IYDWAP_H5)
                    || type.equals(PAYFLAG_MMIAP_MONTHLY_H5))
                return true;
        }
        return false;
    }

    /**
     * 是否是SDK支付
     *
     * @param type 当前支付的type
     */
    public boolean IsSDKPay(String type) {
        // Exact match against four types: iap, iap-rlw, unicom_vac and telecom-app. Their monthly
        // counterparts return false.
        if (type != null) {
            if (type.equals(RechargeInfo.PAYFLAG_MMIAP)
                    || type.equals(RechargeInfo.PAYFLAG_MMIAP_RLW)
                    || type.equals(RechargeInfo.PAYFLAG_UNIPAY)
                    || type.equals(RechargeInfo.PAYFLAG_TELECOM))
                return true;
        }
        return false;
    }

    /**
     * Accessor that accepts null and returns the group title that Json2Info copies from
     * list_title.
     */
    public String GetGroupName(INFO_BILLING_SAME sBilling) {
        if (sBilling == null) {
            return null;
        }
        return sBilling.name;
    }

    /**
     * Appends the text plus a newline to the file, creating the file if needed. Bytes come from
     * getBytes with the platform default charset. Any exception is swallowed, so a failed write
     * gives no sign to the caller.
     */
    public void WriteTxtFile(String strcontent, String filePath) {
        String strContent = strcontent + "\n";
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            // RandomAccessFile starts at offset 0; seeking to the current length is what makes
            // repeated calls append instead of overwriting the start of the file.
            raf.seek(file.length());
            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception e) {

        }
    }

    /**
     * 传入支付方式是否运营商支付
     *
     * @param payflag payflag
     * @return true, 是运营商支付, false, 不是运营商支付
     */
    public static boolean isMobileOperatorsPay(String payflag) {
        // Union of the three carrier checks. A null payflag gives false in each of them, because
        // the constant is on the left of equals.
        if (isCMCCPay(payflag) || isCTCCPay(payflag) || isCUCCPay(payflag))
            return true;

        return false;
    }

    /**
     * 传入支付方式是否移动支付
     *
     * @param payflag payflag
     * @return true, 是移动支付, false, 不是移动支付
     */
    public static boolean isCMCCPay(String payflag) {
        // Twelve values: the iap family, including its wap, monthly-wap and H5 variants, plus the
        // three rdo types.
        if (RechargeInfo.PAYFLAG_MMIAP.equals(payflag)
                || RechargeInfo.PAYFLAG_MMIAP_RLW.equals(payflag)
                || RechargeInfo.PAYFLAG_MMIAP_IYDWAP.equals(payflag)
                || RechargeInfo.PAYFLAG_MMIAP_MONTHLY_IYDWAP.equals(payflag)
                || RechargeInfo.PAYFLAG_MMIAP_IAP_IYDWAP.equals(payflag)
                || RechargeInfo.PAYFLAG_MMIAP_IYDWAP_H5.equals(payflag)
                || RechargeInfo.PAYFLAG_MMIAP_IYDWAP_WAP_H5.equals(payflag)
                || RechargeInfo.PAYFLAG_MMIAP_MONTHLY_IYDWAP_H5.equals(payflag)
                || RechargeInfo.PAYFLAG_MMIAP_MONTHLY_H5.equals(payflag)
                || RechargeInfo.PAY_RDO.equals(payflag)
                || RechargeInfo.PAY_RDO_WAP.equals(payflag)
                || RechargeInfo.PAY_HUAFEI.equals(payflag))
            return true;

        return false;
    }

    /**
     * 传入支付方式是否联通支付
     *
     * @param payflag payflag
     * @return true, 是联通支付, false, 不是联通支付
     */
    public static boolean isCUCCPay(String payflag) {
        // Four values: unicom_vac and three iydwap_ unicom types.
        if (RechargeInfo.PAYFLAG_UNIPAY.equals(payflag)
                || RechargeInfo.PAYFLAG_UNIPAY_IYDWAP.equals(payflag)
                || RechargeInfo.PAYFLAG_UNIPAY_MONTHLY_IYDWAP.equals(payflag)
                || RechargeInfo.PAYFLAG_UNICOM_WO_APP.equals(payflag))
            return true;

        return false;
    }

    /**
     * 传入支付方式是否电信支付
     *
     * @param payflag payflag
     * @return true, 是电信支付, false, 不是电信支付
     */
    public static boolean isCTCCPay(String payflag) {
        // Only the single telecom-app value counts here.
        if (RechargeInfo.PAYFLAG_TELECOM.equals(payflag))
            return true;

        return false;
    }

    /**
     * 根据支付方式信息 获取当前支付的显示名称
     *
     * @param info 支付渠道
     * @return 显示名称
     */
    public static String getPayName(INFO_BILLING_SAME info) {
        // Returns an empty string, not null, for a missing group or one with no channels, so the
        // result can be used without a null check.
        if (info == null || info.billing == null || info.billing.size() == 0) {
            return "";
        }

        // The first channel's brand stands for the whole group.
        return info.billing.get(0).typeBrand;
    }

    /**
     * 优惠文案
     */
    public static String getPromoTitle(INFO_BILLING_SAME info) {
        // Returns the promo_title of the product with the largest promo_token in the group's first
        // channel, or an empty string when there is no group or channel. Ties keep the earlier
        // product because the comparison is strict. Example: tokens 0, 5, 5 give the second
        // product's title.
        String title = "";
        if (info == null) {
            return title;
        }

        if (info.billing == null || info.billing.size() <= 0) {
            return title;
        }

        INFO_BILLING_PRODUCT[] infos = info.billing.get(0).products;
        INFO_BILLING_PRODUCT tempIn = null;
        for (INFO_BILLING_PRODUCT tempInfo : infos) {
            // The first product seeds the running maximum, so an empty product array leaves the
            // title empty.
            if (tempIn == null) {
                tempIn = tempInfo;
                title = tempIn.promo_title;
            }

            // Strict less-than: a later product must exceed the current maximum to replace it.
            if (tempIn.promo_token < tempInfo.promo_token) {
                tempIn = tempInfo;
                title = tempIn.promo_title;
            }
        }
        return title;
    }

}
