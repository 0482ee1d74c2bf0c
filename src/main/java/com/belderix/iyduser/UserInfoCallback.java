/*
 * Reads the user info reply for UserInfoActivity. onSuccess needs both accountInfo and grade
 * objects; if either is missing, getJSONObject throws and the catch only prints the trace. In that
 * case no prefs are written, the phone view is not updated and checkAward is not called. Failures
 * and empty replies are ignored.
 */
package com.belderix.iyduser;

import android.text.TextUtils;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

import org.json.JSONObject;

/**
 * Copies the fetched account, grade and integral fields into prefs and then refreshes the phone
 * view and checks the award.
 */
class UserInfoCallback extends RequestCallback {
    final UserInfoActivity activity;

    UserInfoCallback(UserInfoActivity activity) {
        this.activity = activity;
    }
    /**
     * Left empty, so a failed fetch leaves prefs and views as they were.
     */
    @Override
    public void onFailure(int i, String s, Throwable throwable) {

    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        if (!TextUtils.isEmpty(s)) {
            IydLog.e("UserInfoActivity", "---------华丽的分割线---------");
            try {
                JSONObject jsonObject = new JSONObject(s);
                JSONObject accountInfo = jsonObject.getJSONObject("accountInfo");
                String sign = accountInfo.optString("sign");
                String logoUrl = accountInfo.optString("logoUrl");
                String phone = accountInfo.optString("phone");
                String gender = accountInfo.optString("gender");
                String birthday = accountInfo.optString("birthday");
                String nickName = accountInfo.optString("nickName");
                JSONObject gradeJo = jsonObject.getJSONObject("grade");
                String lv = gradeJo.optString("lv");
                String name = gradeJo.optString("name");
                // Logo and level are stored with userId in front; LogoUploadCallback keeps this
                // prefix when it replaces the logo. Example: userId "42", lv "3" and name "Gold"
                // store the level "42LV3Gold".
                Prefs.putString(SPKey.USER_LOGO, activity.userId + logoUrl);
                Prefs.putString(SPKey.USER_LEVEL, activity.userId + "LV" + lv + name);
                // Missing string fields come back from optString as empty strings, which overwrite
                // any earlier value.
                Prefs.putString(SPKey.USER_SIGN, sign);
                Prefs.putString(SPKey.USER_PHONE, phone);
                Prefs.putString(SPKey.USER_GENDER, gender);
                Prefs.putString(SPKey.USER_BIRTHDAY, birthday);
                if (!TextUtils.isEmpty(nickName)) {
                    Prefs.putString(SPKey.USER_NICK_NAME, nickName);
                } else {
                    Prefs.putString(SPKey.USER_NICK_NAME, "");
                }
                // Unlike the keys above, integral is optional; when it is absent, the stored
                // integral is left as it was.
                JSONObject integralJson = jsonObject.optJSONObject("integral");
                if (integralJson != null) {
                    String remain_integral = integralJson.optString("remain_integral");
                    String nextNum = integralJson.optString("nextNum");
                    // Example: remain_integral "120" and nextNum "500" store "120/500"; a missing
                    // field leaves its side empty, as in "/500".
                    String integralText = remain_integral + "/" + nextNum;
                    Prefs.putString(SPKey.USER_INTEGRAl, integralText);
                }
                // Queued only after every write above, so PhoneTextUpdater reads the new
                // USER_PHONE.
                activity.runOnUiThread(new PhoneTextUpdater(this));
                activity.checkAward();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
