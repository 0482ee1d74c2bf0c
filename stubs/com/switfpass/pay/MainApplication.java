// Stand-in for the SwiftPass pay SDK's MainApplication constants (not served by any registry).
package com.switfpass.pay;

public class MainApplication {

    /** Trade type of a WeChat payment through the SDK's web page. */
    public static final String PAY_WX_WAP = "pay.weixin.wappay";
}
