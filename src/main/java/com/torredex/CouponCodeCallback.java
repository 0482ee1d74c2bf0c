/*
 * One-method callback that a coupon screen calls with the code the user submits.
 */
package com.torredex;

/**
 * Receives the coupon code typed into a coupon screen's exchange box.
 */
public interface CouponCodeCallback {
    void onCodeSubmit(String code);
}
