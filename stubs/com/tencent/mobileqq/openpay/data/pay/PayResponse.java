// Stand-in for the QQ wallet SDK's PayResponse (not served by any registry): the QQ wallet's answer to one payment.
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public class PayResponse extends BaseResponse {
    public String serialNumber;
}
