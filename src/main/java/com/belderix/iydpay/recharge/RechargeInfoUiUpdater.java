/*
 * Shows the static rechargeInfo on the member activity after the parse thread that posted this
 * task has filled it.
 */
package com.belderix.iydpay.recharge;

class RechargeInfoUiUpdater implements Runnable {

    final RechargeInfoParseThread task;

    RechargeInfoUiUpdater(RechargeInfoParseThread t) {
        task = t;
    }

    @Override
    public void run() {
        task.memberActivity.showRechargeInfo(RechargeActivityMember.rechargeInfo);
    }
}
