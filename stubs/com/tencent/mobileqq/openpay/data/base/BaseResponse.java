// Stand-in for the QQ wallet SDK's BaseResponse (not served by any registry): the common part of a QQ wallet answer.
package com.tencent.mobileqq.openpay.data.base;

public class BaseResponse {
    public String apiName;
    public int retCode;
    public String retMsg;

    public boolean isSuccess() {
        return retCode == 0;
    }
}
