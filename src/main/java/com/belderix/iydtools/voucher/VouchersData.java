/*
 * Bean for one cash voucher. VoucherUtil fills it from either the saved camelCase JSON or the
 * server's snake_case response and writes it back with toJson. All fields are public and are
 * accessed directly.
 */
package com.belderix.iydtools.voucher;

import java.util.List;

public class VouchersData {

    /**
     * 现金券Id
     */
    public String couponId;

    /**
     * 用户Id
     */
    public String userId;

    /**
     * 现金券名称
     */
    public String name;

    /**
     * 现金券状态
     */
    public int status;

    /**
     * 描述
     */
    public String remark;

    /**
     * 现金券领券日期
     */
    public String giveUserTime;

    /**
     * 现金券过期时间
     */
    public String expiredTime;

    /**
     * 用户使用时间
     */
    public String userUseTime;

    /**
     * 现金券类别
     */
    public String couponType;

    /**
     * 适用类型
     */
    public List<VouchersUseType> useRange;

    /**
     * 抵价券金额
     */
    public String discountPrice;

    /**
     * 打折券折扣
     */
    public String discountDisc;

    /**
     * 现金券最低消费额
     */
    public String priceCondition;

    /**
     * 满减优惠时间
     */
    public String timeCondition;

    /**
     * 优惠券赠送积分
     */
    public String couponGiveScore;

    /**
     * Holds the server's now_time value from the response, copied into every voucher of that
     * response; it is 0 when absent.
     */
    public long nowTime;

    @Override
    public String toString() {
        // Labels the expiry, price-condition, time-condition and score fields with their JSON key
        // spellings rather than their field names. useRange is printed through
        // VouchersUseType.toString.
        return "VouchersData{" +
                "couponId='" + couponId + '\'' +
                ", userId='" + userId + '\'' +
                ", name='" + name + '\'' +
                ", status=" + status +
                ", remark='" + remark + '\'' +
                ", giveUserTime='" + giveUserTime + '\'' +
                ", coponExpiredTime='" + expiredTime + '\'' +
                ", userUseTime='" + userUseTime + '\'' +
                ", couponType='" + couponType + '\'' +
                ", useRange=" + useRange +
                ", discountPrice='" + discountPrice + '\'' +
                ", discountDisc='" + discountDisc + '\'' +
                ", priceCodition='" + priceCondition + '\'' +
                ", timeCodition='" + timeCondition + '\'' +
                ", couponGiveScoure='" + couponGiveScore + '\'' +
                ", nowTime=" + nowTime +
                '}';
    }
}
