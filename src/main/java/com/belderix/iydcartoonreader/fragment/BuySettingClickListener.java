/*
 * Click handler that asks the buy-setting fragment to pop itself through popBackStackSafely.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

class BuySettingClickListener implements View.OnClickListener {

	final BuySettingFragment fragment;

	BuySettingClickListener(final BuySettingFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.popBackStackSafely();
	}
}
