/*
 * Click handler that acts only when hasNoExtendedMsg is true. Before isTimeUp it shows a short
 * toast asking the user to wait. After that, it queries the order status and hides both result
 * texts and the result icon.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.ToastUtil;

class RechargeProcessingClickListener implements View.OnClickListener {

    final RechargeActivityResult activity;

    RechargeProcessingClickListener(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasNoExtendedMsg() && !activity.isTimeUp()) {
            ToastUtil.showShortToast(activity.getApplication(), "正在处理中，请稍候！");
        } else if (activity.hasNoExtendedMsg()) {
            activity.queryOrderStatus(false, false);
            activity.resultTextSecond.setVisibility(View.GONE);
            activity.resultText.setVisibility(View.GONE);
            activity.resultIcon.setVisibility(View.GONE);
        }
    }
}
