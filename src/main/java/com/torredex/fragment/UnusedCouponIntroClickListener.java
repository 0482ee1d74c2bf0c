/*
 * On a click, posts a BookUrlOpenEvent for ApiUrls.wechatDjqsmUrl labelled coupon_introduce,
 * naming the host activity's class, then records the click for CouponUnusedFragment.
 */
package com.torredex.fragment;

import android.view.View;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydpay.R;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;

class UnusedCouponIntroClickListener implements View.OnClickListener {

    final CouponUnusedFragment unusedFragment;

    UnusedCouponIntroClickListener(CouponUnusedFragment fragment) {
        unusedFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity() is dereferenced directly, so the click must arrive while the fragment is
        // attached.
        BookUrlOpenEvent openEvent = new BookUrlOpenEvent(unusedFragment.getActivity().getClass(), ApiUrls.wechatDjqsmUrl, "coupon_introduce");
        unusedFragment.mEvent.post(openEvent);
        EventTracker.trackFragmentClick(unusedFragment, unusedFragment.getItemTag(CouponUnusedFragment.class.getSimpleName(), R.id.coupon_introduce_layout));
    }
}
