/*
 * Asks the activity for a verification code only when the trimmed phone entry is exactly 11
 * characters long and mCancel is true; otherwise it shows a toast.
 */
package com.belderix.iyduser.login;

import android.view.View;

import com.belderix.iyduser.R;
import com.belderix.iydtools.ToastUtil;

class SendCodeClickListener implements View.OnClickListener {
    final LoginActivityUI activity;

    SendCodeClickListener(LoginActivityUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String phone = activity.phoneEdit.getText().toString().trim();
        if (phone == null || phone.length() != 11) {

            ToastUtil.showShortToast(activity.getApp(), activity.getString(R.string.input_phone_number));
            return;
        }
        // While mCancel is false, only a toast is shown. VerifyCodeCallback sets mCancel to true
        // after a failed request, which lets a later click request a code again.
        if (!activity.mCancel) {
            ToastUtil.showShortToast(activity.getApp(), activity.getString(R.string.veri_code_sended_to));
        } else {
            activity.requestVeriCode();
        }
    }
}
