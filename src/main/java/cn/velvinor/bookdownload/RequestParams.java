/*
 * Builds a new parameter map for a resource request: its id, two fixed protocol values, and the
 * stored user id, "" when none is saved.
 */
package cn.velvinor.bookdownload;

import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
	public static Map<String,String> buildParams(String resourceId){
		Map<String,String> params = new HashMap<String,String>();
		params.put("resourceId", resourceId);
		params.put("tag", "41");
		params.put("v", "2.1");
		String userId = Prefs.getString(SPKey.USER_ID, "");
		params.put("user", userId);
		return params;
	}
}
