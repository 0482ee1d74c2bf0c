/*
 * A Runnable that reports a generic data error on CouponUnusedFragment: it shows the data error
 * toast, then dismisses the loading dialog through activity3.
 */
package com.torredex.fragment;

import com.belderix.iydpay.R;
import com.belderix.iydtools.ToastUtil;

class UnusedCouponDataErrorTask implements Runnable {

    final CouponUnusedFragment unusedFragment;

    UnusedCouponDataErrorTask(CouponUnusedFragment fragment) {
        unusedFragment = fragment;
    }

    @Override
    public void run() {
        ToastUtil.showShortToast(unusedFragment.app, unusedFragment.getString(R.string.str_common_data_error));
        unusedFragment.activity3.dismissLoadingDialog();
    }
}
