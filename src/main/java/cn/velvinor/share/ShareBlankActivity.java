/*
 * Acts as a windowless bridge that performs one platform-account action chosen by the "action"
 * extra: bind, unbind or check authorization. It then answers a web page by posting a
 * UrlDataEvent. Each action reads a "transferData" JSON with "jsFunc" and "url", and the event
 * title carries a call string such as cb('true'). A missing or unknown action closes the activity
 * at once.
 */
package cn.velvinor.share;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import cn.velvinor.share.pellevex.BindPlatformAction;
import cn.velvinor.share.pellevex.CancelBindPlatformAction;
import cn.velvinor.share.pellevex.CheckAuthorizeAction;

import com.belderix.iydcore.event.d.UrlDataEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.share.sharemgr.ShareManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareBlankActivity extends IydBaseActivity{
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the base onCreate can add content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
	    String action = getIntent().getStringExtra("action");
	    if (BindPlatformAction.class.getName().equals(action)) {
	    	bindPlatformAndCallback();
	    } else if (CancelBindPlatformAction.class.getName().equals(action)) {
	    	cancelBindPlatformAndCallback();
	    } else if (CheckAuthorizeAction.class.getName().equals(action)) {
	    	checkAuthorizeAndCallback();
	    } else {
	    	finish();
	    }
	}
	
	/**
	 * Posts the current authorization state for platform 1 as the callback argument, then always
	 * finishes, even after a parse error.
	 */
	private void checkAuthorizeAndCallback() {
		try {
	    	getIntent().getStringExtra("type");
	    	String transferData = getIntent().getStringExtra("transferData");
	    	JSONObject jb = new JSONObject(transferData);
	    	String callBack = getJsFunctionName(jb);
	    	String url = jb.getString("url");
	    	
	        ShareManager shareManager = new ShareManager(this);
	        boolean bind = shareManager.isAuthorized(this, 1);
	        
	        UrlDataEvent event = new UrlDataEvent();
			event.setUrl(url);
			event.setTitle(callBack+"(\'"+ bind+"\')");
			mEvent.post(event);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			finish();
		}
	}

	/**
	 * Logs out before parsing transferData, so a malformed payload still unbinds but posts no
	 * callback.
	 */
	private void cancelBindPlatformAndCallback() {
		try {
			getIntent().getStringExtra("type");
			String transferData = getIntent().getStringExtra("transferData");
			
			ShareManager shareManager = new ShareManager(this);
			shareManager.logout(this, 1);
			
			JSONObject jb = new JSONObject(transferData);
			String callBack = getJsFunctionName(jb);
			String url = jb.getString("url");
			
			UrlDataEvent event = new UrlDataEvent();
			event.setUrl(url);
			event.setTitle(callBack + "(\'true\')");
			mEvent.post(event);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			finish();
		}
	}
	
	/**
	 * On success the activity is not finished here; the url and callback name go to
	 * ShareBlankAuthCallback while authorization runs. Only a failure before that finishes at
	 * once.
	 */
	private void bindPlatformAndCallback() {
		try {
	    	getIntent().getStringExtra("type");
	    	String transferData = getIntent().getStringExtra("transferData");
	    	JSONObject jb = new JSONObject(transferData);
	    	String callBack = getJsFunctionName(jb);
	    	String url = jb.getString("url");
	    	
	        ShareManager shareManager = new ShareManager(this);
	        shareManager.authorize(this, 1, new ShareBlankAuthCallback(this, shareManager, url, callBack));
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}
	
	/**
	 * Accepts only dotted identifiers such as "app.onBind", because the name is pasted into a
	 * script call; "alert(1)" fails the match and throws JSONException.
	 */
	private static String getJsFunctionName(JSONObject jb) throws JSONException {
		String name = jb.getString("jsFunc");
		if (!name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
			throw new JSONException("jsFunc is not a function name: " + name);
		}
		return name;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

}
