/*
 * Returns the user id, preferring one already stored in prefs. Only when none is stored does it
 * parse the given JSON. A found id is saved along with the active status and any sms number and
 * text. Being synchronized, calls run one at a time, so a call that follows a successful parse
 * gets the stored id.
 */
package com.belderix.iyduser;

import android.text.TextUtils;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

import org.json.JSONObject;

public class UserIdParser {
	public static synchronized String parseUserId(String jsonStr) {
		String uid = Prefs.getString(SPKey.USER_ID, null);
		if (uid == null) {
			JSONObject jsonObject = null;
			if (jsonStr == null || jsonStr.length() < 1) {
				return null;
			}
			try {
				jsonObject = new JSONObject(jsonStr);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			int tag = jsonObject.optInt("tag");
			int loginStutas = 0;
			String tel = null;
			String smsContent = null;
			// Only tag 8 carries user data; any other tag leaves uid null, so the method returns
			// null and writes nothing.
			if (tag == 8) {
				JSONObject user = jsonObject.optJSONObject("senskyUser");
				if (user != null) {
					uid = user.optString("userId");
				}

				loginStutas = jsonObject.optInt("activeStatus");
				JSONObject smsInfo = jsonObject.optJSONObject("regChannel");
				if (smsInfo != null) {
					tel = smsInfo.optString("smsTo");
					smsContent = smsInfo.optString("smsContent");
				}
			}

			if (TextUtils.isEmpty(uid)) {
				uid = null;
			} else {
				Prefs.putString(SPKey.USER_ID, uid);
				// activeStatus 1 is stored as "true"; anything else, including a missing field,
				// which optInt reads as 0, is stored as "false".
				if (loginStutas == 1) {
					Prefs.putString(SPKey.ACTIVE_STATUS, "true");
				} else {
					Prefs.putString(SPKey.ACTIVE_STATUS, "false");
				}
				if (!TextUtils.isEmpty(tel)) {
					Prefs.putString(SPKey.TELNUMBER, tel);
				}
				if (!TextUtils.isEmpty(smsContent)) {
					Prefs.putString(SPKey.SMS_CONTENT, smsContent);
				}
			}
		}
		return uid;
	}
}
