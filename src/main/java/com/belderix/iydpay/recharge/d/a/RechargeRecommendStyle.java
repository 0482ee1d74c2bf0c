/*
 * Splits a RechargeInfo's billing options into a short recommended list and a list of grouped
 * remaining options. The constructor only copies the options into srcList, and buildLists must
 * then be called. Building consumes srcList: recommended items are removed, and only the leftovers
 * are grouped. Among those leftovers, the first option of each still-needed CMCC, CUCC and CTCC
 * carrier can be merged into one phone-bill group. pickMobileItems and matchesOperator select
 * options by these carrier flags.
 */
package com.belderix.iydpay.recharge.d.a;

import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;
import com.belderix.iydpay.recharge.d.RechargeBillingGroup;
import com.belderix.iydpay.recharge.d.RechargeItemData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RechargeRecommendStyle {

    public String mHelp;

    public String carrier_id;

    /**
     * Only the value 2 changes behaviour, by turning off the fallback recommendation. It stays 0
     * when info is null.
     */
    private int mode;

    private List<RechargeItemData> recommendList = new ArrayList<RechargeItemData>();

    private List<RechargeBillingGroup> otherList = new ArrayList<RechargeBillingGroup>();

    private List<INFO_BILLING_SAME> srcList = new ArrayList<INFO_BILLING_SAME>();

    public RechargeRecommendStyle(RechargeInfo info, int mode) {
        if (info != null) {
            this.mHelp = info.mHelp;
            this.carrier_id = info.carrier_id;
            // ArrayList.addAll throws NullPointerException on a null list, so a non-null info must
            // carry a billingList.
            srcList.addAll(info.billingList);
            this.mode = mode;
        }
    }

    /**
     * Order matters: buildOtherList chooses its grouping from recommendList's size and expects
     * recommended items to be gone from srcList already. A second call works on the already
     * reduced srcList.
     */
    public void buildLists() {
        buildRecommendList();
        buildOtherList();
    }

    private void buildRecommendList() {
        recommendList.clear();

        // Only the first option flagged isRecommend is taken. The break leaves any later flagged
        // options in srcList.
        for (int i = 0; i < srcList.size(); i++) {
            INFO_BILLING_SAME same = srcList.get(i);
            if (same.isRecommend) {
                RechargeItemData recommendData = new RechargeItemData(same);
                recommendList.add(recommendData);
                break;
            }
        }
        //没有指定推荐项且 mode 为 2 时不再补充推荐项
        if (2 == mode && 0 == recommendList.size()) {

        } else {
            boolean needCMCC = true;
            boolean needCUCC = true;
            boolean needCTCC = true;

            // When nothing is flagged, the first option becomes the recommendation. A carrier
            // option gets its carrier's fixed display name instead of its pay name.
            if (recommendList.size() == 0 && srcList.size() > 0) {
                INFO_BILLING_SAME same = srcList.get(0);
                RechargeItemData recommendData = new RechargeItemData(same);
                if (RechargeInfo.isCMCCPay(same.list_type)) {
                    recommendData.setName("中国移动");
                } else if (RechargeInfo.isCUCCPay(same.list_type)) {
                    recommendData.setName("中国联通");
                } else if (RechargeInfo.isCTCCPay(same.list_type)) {
                    recommendData.setName("中国电信");
                }
                recommendList.add(recommendData);
            }

            INFO_BILLING_SAME billing = null;
            if (recommendList.size() > 0) {
                billing = recommendList.get(0).getBilling();
            }

            // Only the fallback gets extra carrier entries; a flagged recommendation stays alone.
            // Example: nothing flagged, srcList [CMCC a, other b, CUCC c, CTCC d, CUCC e], and a's
            // type passes isMobileOperatorsPay. The result is recommendList [a, c, d], and srcList
            // is left as [b, e].
            if (billing != null && !billing.isRecommend && RechargeInfo.isMobileOperatorsPay(billing.list_type)) {
                //首项不是指定推荐的运营商项时，再补充其他运营商的各一项
                for (RechargeItemData item : recommendList) {
                    srcList.remove(item.getBilling());
                }
                // The recommendation's own carrier is excluded, so at most one option from each of
                // the other two carriers is added.
                if (RechargeInfo.isCMCCPay(billing.list_type)) {
                    needCMCC = false;
                    needCUCC = true;
                    needCTCC = true;
                } else if (RechargeInfo.isCUCCPay(billing.list_type)) {
                    needCMCC = true;
                    needCUCC = false;
                    needCTCC = true;
                } else if (RechargeInfo.isCTCCPay(billing.list_type)) {
                    needCMCC = true;
                    needCUCC = true;
                    needCTCC = false;
                } else {
                    needCMCC = false;
                    needCUCC = false;
                    needCTCC = false;
                }
                List<RechargeItemData> mobileData = pickMobileItems(needCMCC, needCUCC, needCTCC);
                recommendList.addAll(mobileData);
            }
            //清除已在推荐中的充值项
            for (RechargeItemData item : recommendList) {
                Log.e("RechargeRecommendSytle", "same=" + item.getBilling());
                srcList.remove(item.getBilling());
            }
        }
    }

    private void buildOtherList() {
        otherList.clear();
        // Two or more recommendations only arise from carrier supplementing, so every leftover
        // option becomes its own group. With zero or one recommendation, carrier options are
        // merged below.
        boolean needMobiles = this.recommendList.size() <= 1;
        if (!needMobiles) {
            for (INFO_BILLING_SAME billing : srcList) {
                RechargeBillingGroup group = new RechargeBillingGroup();
                group.billingList = new ArrayList<>();
                group.billingList.add(billing);
                group.name = RechargeInfo.getPayName(billing);
                group.promoTitle = RechargeInfo.getPromoTitle(billing);
                otherList.add(group);
            }
        } else {
            boolean needCMCC = true;
            boolean needCUCC = true;
            boolean needCTCC = true;

            // The single recommendation's carrier is excluded from merging. An empty list, or a
            // recommendation outside the three carriers, keeps all three flags set.
            if (recommendList.size() == 1) {
                RechargeItemData recommend = recommendList.get(0);
                if (RechargeInfo.isCMCCPay(recommend.getBilling().list_type)) {
                    needCMCC = false;
                    needCUCC = true;
                    needCTCC = true;
                } else if (RechargeInfo.isCUCCPay(recommend.getBilling().list_type)) {
                    needCMCC = true;
                    needCUCC = false;
                    needCTCC = true;
                } else if (RechargeInfo.isCTCCPay(recommend.getBilling().list_type)) {
                    needCMCC = true;
                    needCUCC = true;
                    needCTCC = false;
                }
            }

            // group tracks the latest merged group. It starts with a null billingList, so nothing
            // is skipped before the first carrier match.
            RechargeBillingGroup group = new RechargeBillingGroup();
            for (INFO_BILLING_SAME billing : srcList) {
                //同类型的项已在当前话费分组中的话不用再加
                boolean isNeeded = true;
                for (int i = 0; group.billingList != null && i < group.billingList.size(); i++) {
                    INFO_BILLING_SAME srcItem = group.billingList.get(i);
                    if (!TextUtils.isEmpty(billing.list_type) && billing.list_type.equals(srcItem.list_type)) {
                        isNeeded = false;
                    }
                }
                if (!isNeeded) {
                    continue;
                }
                if (matchesOperator(needCMCC, needCUCC, needCTCC, billing)) {

                    // pickMobileItems rescans the whole srcList, so on the first match the merged
                    // group includes this billing, which is the first of its carrier. Example: no
                    // recommendation and srcList [CMCC a, other c, CTCC d] give otherList [[a, d],
                    // [c]]. Later, d is skipped as a same-type duplicate.
                    List<RechargeItemData> mobileData = pickMobileItems(needCMCC, needCUCC, needCTCC);
                    group = new RechargeBillingGroup();
                    // With only one carrier found there is nothing to merge, so the option is
                    // shown alone under its own pay name.
                    if (mobileData.size() == 1) {
                        group.billingList = new ArrayList<>();
                        group.billingList.add(billing);
                        group.name = RechargeInfo.getPayName(billing);
                        group.promoTitle = RechargeInfo.getPromoTitle(billing);
                        otherList.add(group);
                    } else {
                        group.billingList = new ArrayList<>();
                        group.name = "话费支付";
                        group.promoTitle = "";
                        group.titleResId = AppResources.ResIds.recharge_huafei;
                        for (RechargeItemData dataItem : mobileData) {
                            group.billingList.add(dataItem.getBilling());
                        }
                        otherList.add(group);
                    }
                    // Clearing these flags means a later CMCC or CTCC option with a different type
                    // becomes a single group instead of opening another merged one.
                    needCMCC = false;
                    needCTCC = false;
                } else {
                    //不合并的项单独成组
                    RechargeBillingGroup singleGroup = new RechargeBillingGroup();
                    singleGroup.billingList = new ArrayList<>();
                    singleGroup.billingList.add(billing);
                    singleGroup.name = RechargeInfo.getPayName(billing);
                    singleGroup.promoTitle = RechargeInfo.getPromoTitle(billing);
                    otherList.add(singleGroup);
                }
            }
        }
    }

    public List<RechargeItemData> getRecommendList() {
        return recommendList;
    }

    public List<RechargeBillingGroup> getOtherList() {
        return otherList;
    }

    /**
     * Scans srcList in order and takes the first option of each flagged carrier, so at most three
     * items come back, each with a fixed carrier display name. The flags are parameters, so
     * clearing them does not affect the caller, and srcList is left unchanged.
     */
    private List<RechargeItemData> pickMobileItems(boolean needCMCC, boolean needCUCC, boolean needCTCC) {
        List<INFO_BILLING_SAME> list = new ArrayList<INFO_BILLING_SAME>();
        for (INFO_BILLING_SAME billing : srcList) {
            if (!needCMCC && !needCUCC && !needCTCC) {
                break;
            }
            if (RechargeInfo.isCMCCPay(billing.list_type) && needCMCC) {
                list.add(billing);
                needCMCC = false;
            } else if (RechargeInfo.isCUCCPay(billing.list_type) && needCUCC) {
                list.add(billing);
                needCUCC = false;
            } else if (RechargeInfo.isCTCCPay(billing.list_type) && needCTCC) {
                list.add(billing);
                needCTCC = false;
            }
        }

        List<RechargeItemData> dataList = new ArrayList<>();
        for (INFO_BILLING_SAME billing : list) {
            RechargeItemData data = new RechargeItemData(billing);
            if (RechargeInfo.isCMCCPay(billing.list_type)) {
                data.setName("中国移动");
            } else if (RechargeInfo.isCUCCPay(billing.list_type)) {
                data.setName("中国联通");
            } else if (RechargeInfo.isCTCCPay(billing.list_type)) {
                data.setName("中国电信");
            }
            dataList.add(data);
        }

        Iterator<RechargeItemData> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            Log.e("RRS", "getNeedMobilePay data=" + iterator.next());
        }

        return dataList;
    }

    /**
     * Returns true when the billing belongs to a carrier whose flag is set. With all flags false,
     * it always returns false.
     */
    public boolean matchesOperator(boolean needCMCC,
                                   boolean needCUCC,
                                   boolean needCTCC,
                                   INFO_BILLING_SAME billing) {
        return (needCMCC && RechargeInfo.isCMCCPay(billing.list_type))
                || (needCUCC && RechargeInfo.isCUCCPay(billing.list_type))
                || (needCTCC && RechargeInfo.isCTCCPay(billing.list_type));
    }

    @Override
    public String toString() {
        return "RechargeRecommendStyle{" +
                "carrier_id='" + carrier_id + '\'' +
                ", mHelp='" + mHelp + '\'' +
                ", recommendList=" + recommendList +
                ", otherList=" + otherList +
                ", srcList=" + srcList +
                '}';
    }
}
