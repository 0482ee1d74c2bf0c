/*
 * Handles the reply to an image exchange request for UserInfoActivity by dismissing the loading
 * dialog and toasting the result. A success reply is read as JSON: a "flag" of "1" shows the
 * success string, and any other flag shows the server's "msg".
 */
package com.belderix.iyduser;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

import org.json.JSONObject;

class ImgExchangeCallback extends RequestCallback {
    final UserInfoActivity activity;

    ImgExchangeCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int arg0, String arg1, Throwable arg2) {
        IydLog.e("lff001122 ", "onSuccess exCharge:" + arg1);
        activity.dismissLoadingDialog();
        ToastUtil.showShortToast(activity.mApp,activity.getString(R.string.str_user_img_exchanging_fail));
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String arg1) {
        IydLog.e("lff001122 ", "onSuccess exCharge:" + arg1 + " statusCode:" + statusCode);
        try {
            // Malformed JSON jumps to the catch, which dismisses the dialog but shows no toast.
            JSONObject json = new JSONObject(arg1);
            String flag = json.optString("flag");
            String msg = json.optString("msg");
            activity.dismissLoadingDialog();
            // optString gives an empty string for a missing flag, so such a reply takes the else
            // branch.
            if (flag.equals("1")) {
                ToastUtil.showShortToast(activity.mApp,activity.getString(R.string.str_user_img_exchanging_success));
            } else {
                ToastUtil.showShortToast(activity.mApp,msg);
            }
        } catch (Exception e) {
            activity.dismissLoadingDialog();
            e.printStackTrace();
        }
    }
}
