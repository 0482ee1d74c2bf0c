/*
 * Callback fired when a coupon row's use button is tapped; it receives that row's coupon.
 */
package com.torredex.adapter;

import com.belderix.iydtools.voucher.VouchersData;

public interface OnCouponUseListener {
    void onCouponUse(VouchersData data);
}
