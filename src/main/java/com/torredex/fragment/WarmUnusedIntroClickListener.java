/*
 * On a click, posts a BookUrlOpenEvent for ApiUrls.wechatDjqsmUrl labelled coupon_introduce,
 * naming the host activity's class, then records the click for CouponWarmUnusedFragment.
 */
package com.torredex.fragment;

import android.view.View;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydpay.R;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;

class WarmUnusedIntroClickListener implements View.OnClickListener {

    final CouponWarmUnusedFragment warmUnusedFragment;

    WarmUnusedIntroClickListener(CouponWarmUnusedFragment fragment) {
        warmUnusedFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity() is dereferenced directly, so the click must arrive while the fragment is
        // attached.
        BookUrlOpenEvent openEvent = new BookUrlOpenEvent(warmUnusedFragment.getActivity().getClass(), ApiUrls.wechatDjqsmUrl, "coupon_introduce");
        warmUnusedFragment.mEvent.post(openEvent);
        // The tracking tag is built from CouponUnusedFragment's simple name and the intro layout
        // id.
        EventTracker.trackFragmentClick(warmUnusedFragment, warmUnusedFragment.getItemTag(CouponUnusedFragment.class.getSimpleName(), R.id.coupon_introduce_layout));
    }
}
