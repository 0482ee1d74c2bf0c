/*
 * When a coupon is chosen for use, reads the host activity's intent extras to decide whether to
 * pay with it at once or after showing a loading dialog.
 */
package com.torredex.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.torredex.adapter.OnCouponUseListener;
import com.belderix.iydpay.R;
import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.voucher.VouchersData;
import com.belderix.iydtools.utils.StoragePaths;
import com.belderix.iydtools.utils.FileUtil;

class UnusedCouponSelectListener implements OnCouponUseListener {

    final CouponUnusedFragment unusedFragment;

    UnusedCouponSelectListener(CouponUnusedFragment fragment) {
        unusedFragment = fragment;
    }

    @Override
    public void onCouponUse(VouchersData data) {
        Bundle bundle = unusedFragment.activity.getIntent().getExtras();
        // Missing extras become an empty Bundle, so both flags then read as false.
        if (bundle == null) {
            bundle = new Bundle();
        }
        boolean isRechargeQuick = bundle.getBoolean("isRechargeQuick");
        String jsonData = null;
        // Saved recharge data is read from a file under the app root only when this extra is true.
        if (bundle.getBoolean("isSaveRechargeDataToFile", false)) {
            String filePath = StoragePaths.getAppRoot() + VoucherUtil.rechargeToCouponDir;
            jsonData = FileUtil.readFileToString(filePath);
        }
        // With isRechargeQuick false and no saved data, jsonData stays null, so the loading dialog
        // is shown and payWithVoucher gets null.
        if (isRechargeQuick || !TextUtils.isEmpty(jsonData)) {
            unusedFragment.payWithVoucher(data, jsonData);
        } else {
            String tip = unusedFragment.getString(R.string.str_common_loading_wait);
            unusedFragment.activity.showLoadingDialog(tip, true, false);
            unusedFragment.payWithVoucher(data, null);
        }
    }
}
