package com.belderix.iydpay.paymgr.alipay;

/**
 * Holds one parsed Alipay reply; resultStatus stays -1 until a number is parsed, and toString
 * writes the same key={value}; layout that AlipayResultSender reads.
 */
public class AlipayPayResult {
    public int resultStatus = -1;
    public String memo;
    public String result;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("resultStatus={").append(resultStatus).append("};");
        sb.append("memo={").append(memo).append("};");
        sb.append("result={").append(result).append("}");
        return sb.toString();
    }

}
