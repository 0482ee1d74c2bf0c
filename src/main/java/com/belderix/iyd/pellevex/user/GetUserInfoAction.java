/*
 * Handles a UserInfoEvent that is a request by fetching the stored user's profile from the
 * user-info endpoint; UserInfoCallback then stores the returned fields and posts the result event.
 */
package com.belderix.iyd.pellevex.user;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取用户信息
 */
public class GetUserInfoAction extends BaseAction {

	public GetUserInfoAction(Context context) {
		super(context);
	}

	public void onEventBackgroundThread(UserInfoEvent event) {
		if (event.isRequest()) {
			String userId = Prefs.getString(SPKey.USER_ID, null);
			// No request goes out, and no reply event is posted, when no user id is stored or the
			// network is unavailable.
			if (!TextUtils.isEmpty(userId) && NetworkUtils.isNetworkAvailable(mIydApp)) {
				Map<String, String> params = new HashMap<>();
				params.put("format", "json");
				params.put("user", userId);
				mIydApp.getSettingsManager().get(ApiUrls.userInfoUrl, getClass(), "TAG_USER", params, new UserInfoCallback(this, event, userId));
			}
		}
	}

}
