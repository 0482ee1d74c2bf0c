/*
 * Toggles the member page's data section between shown and gone on each click. It logs the click
 * under the unfold layout's tag and swaps the arrow drawable at the right end of the telephone pay
 * text to match.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.utils.EventTracker;

class MemberExpandToggleListener implements View.OnClickListener {

    final RechargeActivityMember memberActivity;

    MemberExpandToggleListener(RechargeActivityMember a) {
        memberActivity = a;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(memberActivity, memberActivity.getItemTag(AppResources.IdRes.telephone_pay_unfold_layout));
        // Only VISIBLE counts as open, so a section that is INVISIBLE or GONE is opened and gets
        // the up arrow.
        if (memberActivity.dataLayout.getVisibility() == View.VISIBLE) {
            memberActivity.dataLayout.setVisibility(View.GONE);
            memberActivity.telephonePayText.setCompoundDrawablesWithIntrinsicBounds(null, null, memberActivity.getResources().getDrawable(AppResources.DrawableRes.download_list_no_expand_down), null);
        } else {
            memberActivity.dataLayout.setVisibility(View.VISIBLE);
            memberActivity.telephonePayText.setCompoundDrawablesWithIntrinsicBounds(null, null, memberActivity.getResources().getDrawable(AppResources.DrawableRes.download_list_no_expand_up), null);
        }
    }
}
