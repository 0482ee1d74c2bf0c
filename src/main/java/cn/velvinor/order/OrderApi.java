package cn.velvinor.order;

import android.os.Bundle;

import java.util.Map;

/**
 * Request URLs, parameters and response parsing for one kind of book order.
 */
public interface OrderApi {
    OrderResult parseOrderResponse(String response);

    Map<String, String> getOrderPayRequestParams(String str, Bundle bundle);

    Map<String, String> getOrderRequestParams(String str, String str2, boolean z, String str3, String str4);

    String getOrderUrl();

    String getOrderPayUrl();

    OrderResult parseOrderPlayResponse(String response, String extra);
}
