/*
 * Receives the pay result requested for one chosen coupon and decides whether CouponUnusedFragment
 * can open the voucher recharge flow with it.
 */
package com.torredex.fragment;

import android.text.TextUtils;

import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;
import com.belderix.iydpay.recharge.vouchers.VoucherFilter;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.voucher.VouchersData;

import java.util.ArrayList;
import java.util.List;

class UnusedCouponRechargeCallback implements PayCallback {

    final CouponUnusedFragment unusedFragment;
    final VouchersData coupon;

    UnusedCouponRechargeCallback(CouponUnusedFragment fragment, VouchersData coupon) {
        unusedFragment = fragment;
        this.coupon = coupon;
    }

    @Override
    public void onPayResult(String rechargeData, String jsonData) {
        // Null or empty rechargeData means there is no usable result: a data error toast is shown
        // and the loading dialog is closed through activity3.
        if (TextUtils.isEmpty(rechargeData)) {
            ToastUtil.showShortToast(unusedFragment.app, unusedFragment.getString(R.string.str_common_data_error));
            unusedFragment.activity3.dismissLoadingDialog();
        } else {
            boolean flag = false;
            RechargeInfo rechargeInfo = new RechargeInfo();
            rechargeInfo.Json2Info(rechargeData);

            // The coupon is wrapped in a one-element list, so isAnyVoucherAvailable answers
            // whether this single coupon fits the parsed RechargeInfo.
            List<VouchersData> list = new ArrayList<VouchersData>();
            list.add(coupon);
            if (VoucherFilter.isAnyVoucherAvailable(list, rechargeInfo)) {
                flag = true;
            }

            if (flag) {
                unusedFragment.openVouchersRecharge(jsonData, coupon);
            } else {
                // A rejected coupon closes the loading dialog through activity and shows the
                // coupon error toast.
                unusedFragment.activity.dismissLoadingDialog();
                ToastUtil.showShortToast(unusedFragment.app, unusedFragment.getString(R.string.str_coupon_data_error));
            }
        }
    }
}
