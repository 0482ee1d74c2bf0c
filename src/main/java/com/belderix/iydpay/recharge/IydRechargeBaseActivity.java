package com.belderix.iydpay.recharge;

import com.belderix.iydtools.app.IydBaseActivity;

/**
 * Base of the recharge, quick-recharge and result screens: the shared activity behaviour comes
 * from IydBaseActivity.
 */
public abstract class IydRechargeBaseActivity extends IydBaseActivity {
}
