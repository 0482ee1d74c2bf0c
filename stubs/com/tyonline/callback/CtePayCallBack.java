// Stand-in for the tyonline (China Telecom) pay SDK's CtePayCallBack (not served by any registry): result of a payment.
package com.tyonline.callback;

public interface CtePayCallBack {

    void execute(int code, String error);
}
