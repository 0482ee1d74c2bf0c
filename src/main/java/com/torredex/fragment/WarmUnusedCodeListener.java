/*
 * Checks a submitted coupon code before CouponWarmUnusedFragment exchanges it.
 */
package com.torredex.fragment;

import com.torredex.CouponCodeCallback;
import com.belderix.iydpay.R;
import com.belderix.iydtools.ToastUtil;

class WarmUnusedCodeListener implements CouponCodeCallback {

    final CouponWarmUnusedFragment warmUnusedFragment;

    WarmUnusedCodeListener(CouponWarmUnusedFragment fragment) {
        warmUnusedFragment = fragment;
    }

    @Override
    public void onCodeSubmit(String code) {
        // A null or empty code only shows the code tip toast. Any other string, whitespace
        // included, is passed to exchangeCoupon.
        if (code == null || code.equals("")) {
            ToastUtil.showShortToast(warmUnusedFragment.app, warmUnusedFragment.getString(R.string.str_coupon_code_tip));
        } else {
            warmUnusedFragment.exchangeCoupon(code);
        }
    }
}
