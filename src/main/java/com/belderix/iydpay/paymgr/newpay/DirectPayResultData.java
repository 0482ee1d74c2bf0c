/*
 * Holds the outcome returned from a direct-jump payment page: a receipt, a message, two tips and a
 * status. PayUtils maps it to and from JSON under the keys receipt, message, tip1, tip2 and
 * payStatus.
 */
package com.belderix.iydpay.paymgr.newpay;

/**
 * 返回直接跳转的支付页面的的结果数据
 *
 */
public class DirectPayResultData {

    //支付成功信息，用于验证支付结果
    private String receipt;

    //购买结果说明
    private String message;

    /**
     * tip1 and tip2 are free text copied from the result JSON. When PayUtils parses JSON that
     * lacks them, they become empty strings, not null.
     */
    private String tip1;

    private String tip2;

    //支付状态
    private int payStatus;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * This is 0 when it was never set, or when the key was missing from the parsed JSON.
     */
    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getTip1() {
        return tip1;
    }

    public void setTip1(String tip1) {
        this.tip1 = tip1;
    }

    public String getTip2() {
        return tip2;
    }

    public void setTip2(String tip2) {
        this.tip2 = tip2;
    }

    @Override
    public String toString() {
        return "DirectPayResultData{" +
                "receipt='" + receipt + '\'' +
                ", message='" + message + '\'' +
                ", tip1='" + tip1 + '\'' +
                ", tip2='" + tip2 + '\'' +
                ", payStatus=" + payStatus +
                '}';
    }
}
