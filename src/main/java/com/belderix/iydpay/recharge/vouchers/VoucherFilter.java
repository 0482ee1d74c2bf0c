/*
 * Static checks that decide which vouchers fit the recharge options on offer. A voucher counts as
 * usable when its status is 2 and its useRange lists at least one type. A range entry named "all"
 * matches every billing group; any other entry matches the group with the same list_type. A
 * voucher covers a product when the product's price is at least the voucher's priceCondition, both
 * parsed as floats. Billing groups are checked only through their first billing way's products.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.text.TextUtils;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;
import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.voucher.VouchersData;
import com.belderix.iydtools.voucher.VouchersUseType;

import java.util.ArrayList;
import java.util.List;

public class VoucherFilter {
    /**
     * Returns false at once for a null or empty voucher list, missing recharge info or no billing
     * groups.
     */
    public static boolean isAnyVoucherAvailable(List<VouchersData> vouchersList, RechargeInfo rechargeInfo) {
        if (vouchersList == null || vouchersList.size() == 0 || rechargeInfo == null || rechargeInfo.billingList == null || rechargeInfo.billingList.size() == 0) {
            return false;
        }
        List<String> vouchersPayType = new ArrayList<>();
        List<VouchersData> vouchersDataList1 = new ArrayList<>();
        // Collects the usable vouchers and the union of their type names, keeping each name once
        // and skipping empty ones.
        for (VouchersData vouchersData : vouchersList) {
            VoucherUtil.printLog("VouchersRechargeUtil isVouchersAvailable vouchersData =" + vouchersData);
            if (vouchersData.status == 2) {
                if (vouchersData.useRange != null && vouchersData.useRange.size() != 0) {
                    vouchersDataList1.add(vouchersData);
                    //如果一个券适用于多种充值类型
                    for (VouchersUseType vouchersUseType : vouchersData.useRange) {
                        if (!TextUtils.isEmpty(vouchersUseType.typeName) && !vouchersPayType.contains(vouchersUseType.typeName)) {
                            vouchersPayType.add(vouchersUseType.typeName);
                        }
                    }
                }
            }
        }
        VoucherUtil.printLog("VouchersRechargeUtil vouchersPayType =" + vouchersPayType);
        // If no usable voucher names a type, nothing can apply.
        if (vouchersPayType.size() == 0) {
            return false;
        }
        for (INFO_BILLING_SAME billingSame : rechargeInfo.billingList) {
            // An "all" voucher lets every group through; the vouchers then matched to the group
            // are those whose range names "all" or this list_type. The group needs at least one
            // billing way and a non-empty list_type, because filterVouchersByType returns null for
            // an empty type.
            if (vouchersPayType.contains("all") || vouchersPayType.contains(billingSame.list_type)) {
                INFO_BILLING billingWay = billingSame.billing.get(0);
                INFO_BILLING_PRODUCT[] products = billingWay.products;

                List<VouchersData> vouchersDataList = filterVouchersByType(vouchersDataList1, billingSame.list_type);
                INFO_BILLING_PRODUCT[] productsTmp = billingWay.products;
                INFO_BILLING_PRODUCT productTmp;
                // Stops at the first product that some matched voucher covers: with products
                // priced 10 and 50 and a voucher condition of 30, it returns true at 50.
                for (int l = 0, sizel = productsTmp.length; l < sizel; l++) {
                    productTmp = productsTmp[l];
                    if (isProductCovered(productTmp, vouchersDataList)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True as soon as one voucher covers the product; an empty list gives false.
     */
    private static boolean isProductCovered(INFO_BILLING_PRODUCT product, List<VouchersData> vouchersDataListTmp) {
        boolean isAvailable = false;
        for (VouchersData vouchersDataTmp : vouchersDataListTmp) {
            isAvailable = isPriceCovered(product, vouchersDataTmp);
            //只要有一个可用就返回true
            if (isAvailable) {
                isAvailable = true;
                break;
            }
        }
        return isAvailable;
    }

    private static boolean isPriceCovered(INFO_BILLING_PRODUCT product, VouchersData vouchersDataTmp) {
        boolean isAvailable = false;
        try {
            // An empty price or condition counts as not covered, and so does a value that fails to
            // parse, which is also logged. Equal values cover, e.g. price 30 with condition 30.
            if (!TextUtils.isEmpty(product.price) && !TextUtils.isEmpty(vouchersDataTmp.priceCondition)) {
                float price = Float.parseFloat(product.price);
                float priceCondition = Float.parseFloat(vouchersDataTmp.priceCondition);
                //使用条件 <= 产品的金额，即产品的价格是覆盖到此张卡券的
                if (price >= priceCondition) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAvailable;
    }

    /**
     * Returns null, not an empty list, for an empty type. A voucher is added once per matching
     * range entry, so one whose range names both "all" and the type appears twice.
     */
    public static List<VouchersData> filterVouchersByType(List<VouchersData> vouchersList, String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        List<VouchersData> vouchersDataList = new ArrayList<>();
        for (VouchersData vouchersTmp : vouchersList) {
            if (vouchersTmp.useRange != null && vouchersTmp.useRange.size() != 0) {
                for (VouchersUseType useType : vouchersTmp.useRange) {
                    if ("all".equals(useType.typeName) || type.equals(useType.typeName)) {
                        vouchersDataList.add(vouchersTmp);
                    }
                }
            }
        }
        return vouchersDataList;
    }

    /**
     * 判断当前卡券和充值类型是否匹配
     */
    public static boolean supportsType(VouchersData vouchersData, String type) {
        // sms is never supported, whatever the voucher's range says.
        if (TextUtils.isEmpty(type) || "sms".equals(type)) {
            //不能为空
            //短信也不能用
            return false;
        }
        // A voucher with no range at all is taken as fitting every type, unlike in filterUsable,
        // which drops such vouchers.
        if (vouchersData.useRange != null && vouchersData.useRange.size() != 0) {
            for (VouchersUseType vouchersUseType : vouchersData.useRange) {
                if ("all".equals(vouchersUseType.typeName)) {
                    return true;
                } else if (type.equals(vouchersUseType.typeName)) {
                    return true;
                }
            }
            return false;
        } else {
            //没有配置就返回true
            return true;
        }
    }

    /**
     * Same price rule as isPriceCovered, but gated by supportsType; a null or non-numeric price or
     * condition is caught and gives false.
     */
    public static boolean isProductCoveredForType(INFO_BILLING_PRODUCT product, String type, VouchersData vouchersDataTmp) {
        boolean isAvailable = false;
        if (supportsType(vouchersDataTmp, type)) {
            try {
                float price = Float.parseFloat(product.price);
                float priceCondition = Float.parseFloat(vouchersDataTmp.priceCondition);
                //使用条件 <= 产品的金额，即产品的价格是覆盖到此张卡券的
                if (price >= priceCondition) {
                    isAvailable = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isAvailable;
    }

    public static List<VouchersData> filterUsable(List<VouchersData> vouchersList) {
        List<VouchersData> usableList = new ArrayList<>();
        for (VouchersData data : vouchersList) {
            // Keeps only vouchers that have a range, which isVoucherAvailable reads without a null
            // check.
            if (data.status == 2 && data.useRange != null && data.useRange.size() != 0) {
                usableList.add(data);
            }
        }
        return usableList;
    }

    /**
     * Each usable voucher is counted once, however many products or types it fits.
     */
    public static int countAvailable(List<VouchersData> vouchersList, RechargeInfo rechargeInfo) {
        List<VouchersData> usableVouchers = filterUsable(vouchersList);
        int count = 0;
        for (VouchersData v : usableVouchers) {
            if (isVoucherAvailable(v, rechargeInfo)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 判断一个卡券是否在当前充值方式下可用
     */
    public static boolean isVoucherAvailable(VouchersData voucher, RechargeInfo info) {
        //保存voucher适用的充值类型
        List<String> types = new ArrayList<>();
        // useRange must be non-null here; countAvailable ensures this through filterUsable.
        for (VouchersUseType useType : voucher.useRange) {
            if (!TextUtils.isEmpty(useType.typeName) && !types.contains(useType.typeName)) {
                types.add(useType.typeName);
            }
        }

        boolean result = false;
        //根据voucher支持适用的充值类型，在RechargeInfo找到可用的billingList
        for (String type : types) {
            // An "all" type yields every billing group; any other type yields at most one, the
            // first with that list_type.
            List<INFO_BILLING_SAME> billingList = getBillingListByType(type, info);
            for (INFO_BILLING_SAME billingSame : billingList) {
                INFO_BILLING billingWay = billingSame.billing.get(0);
                INFO_BILLING_PRODUCT[] products = billingWay.products;

                for (INFO_BILLING_PRODUCT productTmp : products) {
                    if (isPriceCovered(productTmp, voucher)) {
                        result = true;
                        break;
                    }
                }
                // The three breaks end every loop once one product is covered.
                if (result) {
                    break;
                }
            }
            if (result) {
                break;
            }
        }
        return result;
    }

    /**
     * 根据充值类型，返回所有支持的billinglist
     */
    public static List<INFO_BILLING_SAME> getBillingListByType(String type, RechargeInfo info) {
        List<INFO_BILLING_SAME> billingList = new ArrayList<>();
        if (TextUtils.isEmpty(type)) {
            return billingList;
        } else {
            // Returns a copy of the groups, so callers can change the list without touching
            // info.billingList.
            if ("all".equals(type)) {
                //如果是通用券，则遍历所有的界面类型
                billingList.addAll(info.billingList);
                return billingList;
            }
        }

        // Stops at the first match, so a later group with the same list_type is never returned.
        for (INFO_BILLING_SAME billingSame : info.billingList) {
            if (type.equals(billingSame.list_type)) {
                billingList.add(billingSame);
                break;
            }
        }
        return billingList;
    }

    /**
     * 获取所有券支持的类型
     */
    public static List<VoucherItem> getVoucherTypes(List<VouchersData> vouchersList) {

        // First pass: the distinct type names of status-2 vouchers, in the order first seen. "all"
        // stays as its own type and is not expanded.
        List<String> types = new ArrayList<>();
        VoucherItem item;
        for (VouchersData vouchersData : vouchersList) {
            VoucherUtil.printLog("VouchersRechargeUtil isVouchersAvailable vouchersData =" + vouchersData);
            if (vouchersData.status != 2) {
                continue;
            }
            if (vouchersData.useRange != null && vouchersData.useRange.size() != 0) {
                //如果一个券适用于多种充值类型
                for (VouchersUseType vouchersUseType : vouchersData.useRange) {
                    if (!TextUtils.isEmpty(vouchersUseType.typeName) && !types.contains(vouchersUseType.typeName)) {
                        types.add(vouchersUseType.typeName);
                    }
                }
            }
        }

        List<VoucherItem> vtlist = new ArrayList<>();
        // Second pass: for each type, every status-2 voucher naming it adds its parsed
        // priceCondition once, since the break after a successful add skips that voucher's other
        // entries. For example, voucher A with range [X] and condition 30, and voucher B with
        // range [X, Y] and condition 50, give X → [30.0, 50.0] and Y → [50.0].
        for (String type : types) {
            item = new VoucherItem();
            item.type = type;
            item.priceList = new ArrayList<>();
            for (VouchersData vouchersData : vouchersList) {
                if (vouchersData.status != 2) {
                    continue;
                }
                if (vouchersData.useRange != null && vouchersData.useRange.size() != 0) {
                    //如果一个券适用于多种充值类型
                    for (VouchersUseType vouchersUseType : vouchersData.useRange) {
                        if (type.equals(vouchersUseType.typeName)) {
                            //保存券的的金额
                            try {
                                float price = Float.parseFloat(vouchersData.priceCondition);
                                item.priceList.add(Float.parseFloat(vouchersData.priceCondition));
                                break;
                            } catch (Exception e) {
                                // A condition that fails to parse is logged, and that voucher is
                                // left out of the price list.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            vtlist.add(item);
        }
        return vtlist;
    }

}
