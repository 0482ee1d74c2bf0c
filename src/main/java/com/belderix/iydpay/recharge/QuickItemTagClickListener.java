/*
 * Only records an analytics click for the tapped view. The tag is looked up from the view's id and
 * logged under the activity's logTagPrefix, and nothing else happens.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class QuickItemTagClickListener implements View.OnClickListener {

    final RechargeActivityQuick quickActivity;

    QuickItemTagClickListener(RechargeActivityQuick quickActivity) {
        this.quickActivity = quickActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackClick(quickActivity.getItemTag(view.getId()), quickActivity.logTagPrefix);
    }

}
