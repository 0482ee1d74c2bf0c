/*
 * Gives WeixinPayChannel its extra pay parameters, which are always null.
 */
package com.belderix.iydpay.paymgr.wxpay;

import java.util.Map;

public class ExtrasProvider {


    public Map<String, String> getExtras() {
        return null;
    }


}
