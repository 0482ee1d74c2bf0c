// Stand-in for the QQ wallet SDK's IOpenApiListener (not served by any registry): receives the QQ wallet's answer.
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public interface IOpenApiListener {

    void onOpenResponse(BaseResponse response);
}
