/*
 * Handles the reply to GetUserInfoAction's profile request. A successful body is parsed for
 * account, grade and optional integral fields, which are stored in preferences, and then a
 * UserInfoEvent(true) carrying the raw body is posted. Failed requests and parse errors post
 * UserInfoEvent(false) instead. Each posted event carries the tag of the original request.
 */
package com.belderix.iyd.pellevex.user;

import android.text.TextUtils;

import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

import org.json.JSONObject;

class UserInfoCallback extends RequestCallback {
    /**
     * The original event supplies the request tag, and the user id is used as a prefix for the
     * stored logo and level.
     */
    final GetUserInfoAction getUserInfoAction;
    final UserInfoEvent event;
    final String userId;

    UserInfoCallback(GetUserInfoAction getUserInfoAction, UserInfoEvent event, String userId) {
        this.getUserInfoAction = getUserInfoAction;
        this.event = event;
        this.userId = userId;
    }

    @Override
    public void onFailure(int statusCode, String strMsg, Throwable errMsg) {
        UserInfoEvent event = new UserInfoEvent(false);
        event.setRequestTag(this.event.requestTag);
        getUserInfoAction.mEventBus.post(event);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        // An empty body posts nothing, neither success nor failure.
        if (!TextUtils.isEmpty(s)) {
            try {
                IydLog.e("GetUserInfoAction", "s=" + s);
                JSONObject obj = new JSONObject(s);
                // A missing accountInfo or grade object throws and ends in the failure branch;
                // missing single fields become empty strings.
                JSONObject account = obj.getJSONObject("accountInfo");
                String sign = account.optString("sign");
                String logoUrl = account.optString("logoUrl");
                String phone = account.optString("phone");
                String gender = account.optString("gender");
                String birthday = account.optString("birthday");
                String nickName = account.optString("nickName");

                JSONObject grade = obj.getJSONObject("grade");
                String lv = grade.optString("lv");
                String name = grade.optString("name");

                IydLog.d("account_trace", "account==" + account);

                // Logo and level are stored with the user id as a prefix. Example: user u1, lv 3
                // and name Gold store u1LV3Gold.
                Prefs.putString(SPKey.USER_LOGO, userId + logoUrl);
                Prefs.putString(SPKey.USER_LEVEL, userId + "LV" + lv + name);
                Prefs.putString(SPKey.USER_SIGN, sign);
                Prefs.putString(SPKey.USER_PHONE, phone);
                Prefs.putString(SPKey.USER_GENDER, gender);
                Prefs.putString(SPKey.USER_BIRTHDAY, birthday);
                if (!TextUtils.isEmpty(nickName))
                    Prefs.putString(SPKey.USER_NICK_NAME, nickName);
                else
                    Prefs.putString(SPKey.USER_NICK_NAME, "");

                // "integral" is optional; without it the stored integral is left as it was.
                JSONObject integral = obj.optJSONObject("integral");
                if (integral != null) {
                    String remain = integral.optString("remain_integral");
                    String nextNum = integral.optString("nextNum");
                    // Missing parts become empty: remain 40 with no nextNum stores 40/.
                    String sIntegral = remain + "/" + nextNum;
                    Prefs.putString(SPKey.USER_INTEGRAl, sIntegral);
                }

                UserInfoEvent event = new UserInfoEvent(true);
                event.setRequestTag(this.event.requestTag);
                event.setData(s);
                getUserInfoAction.mEventBus.post(event);
            } catch (Exception e) {
                UserInfoEvent event = new UserInfoEvent(false);
                event.setRequestTag(this.event.requestTag);
                getUserInfoAction.mEventBus.post(event);
                e.printStackTrace();
            }
        }
    }
}
