/*
 * Handles a tap on a cell in the activity's pay-detail grid. It logs and tracks the tap by
 * position, marks the tapped product as selected in the activity's shared product adapter, and
 * forces a redraw. It then asks the pay-method picker to show that product together with the
 * activity's selected vouchers.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydtools.utils.EventTracker;

import java.util.ArrayList;
import java.util.List;

class PayDetailItemClickListener implements AdapterView.OnItemClickListener {
    final VouchersRechargeDetailActivity activity;

    PayDetailItemClickListener(VouchersRechargeDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        Log.e("paydebug", "mPayDetailGridview paylist setOnItemClickListener");

        EventTracker.trackActivityClick(activity, "mPayDetailGridview_" + position);

        INFO_BILLING_PRODUCT product = activity.productAdapter.getProduct(position);
        activity.productAdapter.setSelectedProduct(product);
        {
            // The adapter's items are swapped for a new list holding the same products, and the
            // change notice follows. The grid then rebinds its cells after the selection changes.
            List<INFO_BILLING_PRODUCT> productList = new ArrayList<INFO_BILLING_PRODUCT>();
            productList.addAll(activity.productAdapter.getProducts());
            activity.productAdapter.setProducts(productList);
            activity.productAdapter.notifyDataSetChanged();
        }

        activity.payMethodPicker.showPayDetail(product, activity.selVouchers);
    }
}
