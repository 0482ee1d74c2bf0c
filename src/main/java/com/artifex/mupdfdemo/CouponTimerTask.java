/*
 * Periodic coupon check: unless the activity is finishing, every run calls showCouponTimer again.
 * A queued gift coupon is shown only when the reader has resumed, no catalog, menu or coupon guide
 * fragment is present, and the coupon image layout exists and is not visible.
 */
package com.artifex.mupdfdemo;

import android.view.View;

import com.belderix.iydcore.event.reader.NoteMessageEvent;
import com.belderix.iydpdfreader.CatalogFragment;
import com.belderix.iydpdfreader.CouponGuideFragment;
import com.belderix.iydpdfreader.PdfMenuFragment;
import com.belderix.iydtools.utils.IydLog;

class CouponTimerTask implements Runnable {

	final MuPDFActivity activity;

	CouponTimerTask(MuPDFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		IydLog.e("IydPushYuanxzh", "showCouponTimer 111111");
		if (activity.isFinishing()) {
			return;
		}

		// While the reader isn't resumed or a catalog or menu fragment is present, no coupon is
		// shown and only showCouponTimer is called.
		if (!activity.isHasResume() || activity.isFragmentExist(CatalogFragment.class.getName()) || activity.isFragmentExist(PdfMenuFragment.class.getName())) {
			activity.showCouponTimer();
		} else if(activity.isFragmentExist(CouponGuideFragment.class.getName())){
			IydLog.e("IydPushYuanxzh", "showCouponTimer 22222");
			activity.showCouponTimer();
		} else if (activity.couponImgLayout == null || activity.couponImgLayout.getVisibility() == View.VISIBLE) {
			IydLog.e("IydPushYuanxzh", "showCouponTimer 33333");
			activity.showCouponTimer();
		} else {
			if (activity.mGiftCouponQueue == null || activity.mGiftCouponQueue.isEmpty()) {
				activity.showCouponTimer();
				return;
			}

			// poll removes the coupon from the queue, so each queued coupon is shown at most once.
			NoteMessageEvent eventMsg = activity.mGiftCouponQueue.poll();
			activity.showGiftCoupon(eventMsg);
			activity.showCouponTimer();
		}
	}
}
