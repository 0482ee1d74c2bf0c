// Stand-in for the QQ wallet SDK's OpenApiFactory (not served by any registry): mobile QQ is never installed here,
// so no payment can start and nothing is ever paid.
package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

public class OpenApiFactory {

    public static IOpenApi getInstance(Context context, String appId) {
        return new NotInstalledOpenApi();
    }

    private static class NotInstalledOpenApi implements IOpenApi {

        @Override
        public boolean isMobileQQInstalled() {
            return false;
        }

        @Override
        public boolean isMobileQQSupportApi(String apiName) {
            return false;
        }

        @Override
        public boolean execApi(PayApi api) {
            return false;
        }

        /**
         * No payment was started, so no intent carries a QQ wallet answer.
         */
        @Override
        public boolean handleIntent(Intent intent, IOpenApiListener listener) {
            return false;
        }
    }
}
