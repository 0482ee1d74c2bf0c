/*
 * Registers a user for push when a request event carries a non-empty user id, and posts each
 * binding outcome to the event tracker. The first attempt's callback passes a failure to
 * retryInitXinGe, which starts a delayed task; each retry's callback calls back here with a lower
 * count. sendStatistics compares the outcome with the last one saved in preferences as JSON, so a
 * repeated pair of user and result is posted once.
 */
package com.belderix.iyd.pellevex.xinge;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.user.UserIdEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.xingepush.PushRegistrar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Registers the user with XinGe push and reports the binding result
 * once per user and outcome.
 */

public class XinGeInitAction extends BaseAction {

	public static final int RETRY_COUNT = 5;

	public XinGeInitAction(Context context) {
		super(context);
	}

	/**
	 * Registers only for a request (UserIdEvent is always tag 0) with a non-empty user id; otherwise nothing
	 * happens.
	 */
	public void onEventBackgroundThread(UserIdEvent event) {
		if (event.isRequest()) {
			IydLog.i("XGIA", "111111111");
			String userId = event.userId;
			if (!TextUtils.isEmpty(userId)) {
				IydLog.i("XGIA", "2222222222");
				PushRegistrar.registerIfEnabled(mIydApp.getApplicationContext(), userId, new XinGeRegisterCallback(this, userId)
				);
			}
		}
	}

	// Number of the registration attempt, used in log messages
	final String getOrderNumber(int retryCount) {
		// Converts the remaining count into an attempt number. With RETRY_COUNT 5, count 5 gives
		// "2" (the first retry) and count 1 gives "6".
		return "" + (RETRY_COUNT - retryCount + 2);
	}

	final void retryInitXinGe(String userId, int retryCount) {
		// A count of zero or less ends the retry chain without starting a task.
		if (retryCount > 0) {
			// Each call creates its own pool. Calling shutdown right after execute still lets the
			// submitted task run, and then the pool's threads end.
			ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
			cachedThreadPool.execute(new DelayedRegisterTask(this, userId, retryCount));
			cachedThreadPool.shutdown();
		}
	}

	/**
	 * Returns true unless the saved record names this same user with this same outcome. An empty
	 * user id, no saved record, or a record that fails to parse all return true.
	 */
	public boolean isSendStatic(String userId, boolean isSuccess) {
		String pUserId;
		boolean pIsSuccess;
		boolean isSend = true;
		String xingeInfoJson = Prefs.getString(SPKey.XINGE_REGISTER, "");
		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(xingeInfoJson)) {
			return isSend;
		}
		try {
			JSONObject xingeInfoObject = new JSONObject(xingeInfoJson);
			pUserId = xingeInfoObject.getString("userId");
			pIsSuccess = xingeInfoObject.getBoolean("isSuccess");
			// For example, a saved success for user "a" blocks another success for "a", but not a
			// failure for "a" or a success for "b".
			if (userId.equals(pUserId) && (isSuccess == pIsSuccess)) {
				isSend = false;
			}
		} catch (Exception e) {
		}

		return isSend;
	}

	private static void saveXinGeInit(String userId, boolean isSuccess) {
		if (!TextUtils.isEmpty(userId)) {
			try {
				JSONObject xingeInfoObject = new JSONObject();
				xingeInfoObject.put("userId", userId);
				xingeInfoObject.put("isSuccess", isSuccess);
				// Only the latest user and outcome are kept; each save overwrites the earlier
				// record.
				Prefs.putString(SPKey.XINGE_REGISTER, xingeInfoObject.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	final void sendStatistics(final String pUserId, final boolean isSuccess) {
		// checked again under the lock so the same result is reported only once
		if (isSendStatic(pUserId, isSuccess)) {
			synchronized (XinGeInitAction.class) {
				if (isSendStatic(pUserId, isSuccess)) {
					// The record is saved before posting, so a caller waiting on the lock sees it
					// on its second check and skips.
					saveXinGeInit(pUserId, isSuccess);
					IydLog.i("XGIA", "10101010");
					EventTracker.postEvent("push", "bind", pUserId, "XinGeInitAction", isSuccess ? "1" : "0");
				}
			}
		}
	}

}
