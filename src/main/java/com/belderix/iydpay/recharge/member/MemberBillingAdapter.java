/*
 * Row adapter for the membership channels offered after a failed payment. The constructor copies
 * the given list once, so later changes to the caller's list do not show. getView binds each row's
 * name and the price of billing.get(0).products[0].
 */
package com.belderix.iydpay.recharge.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belderix.iydpay.R;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;

import java.util.ArrayList;
import java.util.List;

/**
 * Channels a membership can be paid with, one row each: the channel name and the price of its
 * first product.
 */
public class MemberBillingAdapter extends BaseAdapter {

    private final Context context;
    /**
     * A private copy; a null list leaves it empty, so getCount returns 0.
     */
    private final List<INFO_BILLING_SAME> billingList = new ArrayList<INFO_BILLING_SAME>();

    public MemberBillingAdapter(Context context, List<INFO_BILLING_SAME> list) {
        this.context = context;
        if (list != null) {
            billingList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return billingList.size();
    }

    @Override
    public Object getItem(int position) {
        return getRechargeItem(position);
    }

    public INFO_BILLING_SAME getRechargeItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        return billingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so rows have no stable ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated only when there is no recycled row to reuse. A recycled row has both texts set
        // again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recharge_member_item, parent, false);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.recharge_member_item_name);
        TextView priceView = (TextView) convertView.findViewById(R.id.recharge_member_item_price);
        INFO_BILLING_SAME billing = getRechargeItem(position);
        nameView.setText(billing.name);
        // Empty when the first channel or its first product is missing, so a recycled row never
        // keeps an old price.
        String price = "";
        if (billing.billing != null && billing.billing.size() > 0 && billing.billing.get(0).products != null
                && billing.billing.get(0).products.length > 0) {
            price = billing.billing.get(0).products[0].price;
        }
        priceView.setText(price);
        return convertView;
    }
}
