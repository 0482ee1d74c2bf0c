/*
 * Copies the given list once at construction, so later changes to the caller's list do not reach
 * the rows, and a null list gives an empty adapter. Rows are inflated from recharge_member_item
 * and reused through convertView.
 */
package com.belderix.iydpay.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belderix.iydpay.R;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;

import java.util.ArrayList;
import java.util.List;

/**
 * Prepaid-card brands of a card channel, one row each with the brand title.
 */
class CardBillingAdapter extends BaseAdapter {

    private final Context context;
    private final List<INFO_BILLING> cards = new ArrayList<INFO_BILLING>();

    CardBillingAdapter(Context context, List<INFO_BILLING> list) {
        this.context = context;
        if (list != null) {
            cards.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, because rows have no stable id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recharge_member_item, parent, false);
        }
        // The name column shows typeBrand when it is set and falls back to title; the price column
        // shows desc.
        INFO_BILLING card = cards.get(position);
        ((TextView) convertView.findViewById(R.id.recharge_member_item_name)).setText(
                card.typeBrand != null ? card.typeBrand : card.title);
        ((TextView) convertView.findViewById(R.id.recharge_member_item_price)).setText(card.desc);
        return convertView;
    }
}
