/*
 * Checks a submitted coupon code before CouponUnusedFragment verifies it.
 */
package com.torredex.fragment;

import com.torredex.CouponCodeCallback;
import com.belderix.iydpay.R;
import com.belderix.iydtools.ToastUtil;

class UnusedCouponCodeListener implements CouponCodeCallback {

    final CouponUnusedFragment unusedFragment;

    UnusedCouponCodeListener(CouponUnusedFragment fragment) {
        unusedFragment = fragment;
    }

    @Override
    public void onCodeSubmit(String code) {
        // A null or empty code only shows the code tip toast. Any other string, even one of
        // spaces, goes on to verifyPassword.
        if (code == null || code.equals("")) {
            ToastUtil.showShortToast(unusedFragment.app, unusedFragment.getString(R.string.str_coupon_code_tip));
        } else {
            unusedFragment.verifyPassword(code);
        }
    }
}
