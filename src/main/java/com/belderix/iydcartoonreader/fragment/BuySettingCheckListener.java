/*
 * Applies an auto-buy switch change to one row. It stores the new flag in the static
 * BuySettingFragment.autoBuyList entry at position, then saves that entry or removes its bookId
 * through a new OrderStore. Finally it refreshes the adapter and shows the fragment's empty view
 * when the list has no entries.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;
import android.widget.CompoundButton;

import com.belderix.iydcore.order.OrderStore;

class BuySettingCheckListener implements CompoundButton.OnCheckedChangeListener {

	final BuySettingFragment.AutoBuyAdapter adapter;
	final int position;

	BuySettingCheckListener(final BuySettingFragment.AutoBuyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		if (BuySettingFragment.autoBuyList != null
				&& BuySettingFragment.autoBuyList.size() != 0) {
			BuySettingFragment.autoBuyList.get(position).autoBuy = isChecked;
		}
		OrderStore orderStore = new OrderStore();
		// Branches on the flag written just above, so the stored order follows the switch state.
		if (BuySettingFragment.autoBuyList.get(position).autoBuy) {
			orderStore.saveOrder(BuySettingFragment.autoBuyList.get(position));
		} else {
			orderStore
					.removeOrder(BuySettingFragment.autoBuyList.get(position).bookId);
		}

		adapter.notifyDataSetChanged();

		if (BuySettingFragment.autoBuyList.size() <= 0) {
			adapter.fragment.emptyView.setVisibility(View.VISIBLE);
		}
	}
}
