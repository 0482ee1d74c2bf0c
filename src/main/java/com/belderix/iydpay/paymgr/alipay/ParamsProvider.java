/*
 * Supplies Alipay pay parameters; getParams returns null on every call.
 */
package com.belderix.iydpay.paymgr.alipay;

import java.util.Map;

public class ParamsProvider {

    public Map<String, String> getParams() {
        return null;
    }

}
