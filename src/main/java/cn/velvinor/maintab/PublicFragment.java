/*
 * A web-view tab fragment for the publishing channel whose start URL depends on
 * IydLog.getFileLogEnabled(). When that is true, the page comes from the tab config cached under
 * SPKey.CHUBAN: a local HTML file is preferred and the server URL is the fallback, and a download
 * of the channel data is posted as UpdateTabAndHtmlCacheEvent. When it is false, the built server
 * URL is loaded directly. If no user ID is stored yet, pendingUserReload is set, and a later
 * successful LoginEvent performs the skipped download or reload. Event handlers act only on
 * request events addressed to this class name.
 */
package cn.velvinor.maintab;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.event.d.ClassScopedEvent;
import com.belderix.iydcore.event.d.UpdateTabAndHtmlCacheEvent;
import com.belderix.iydcore.event.d.WebviewObjectEvent;
import com.belderix.iydcore.event.user.LoginEvent;
import com.belderix.iydcore.newsearch.SearchResultEvent;
import com.belderix.iydcore.webview.IydWebViewFragment;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.data.ChannelDataLoader;
import com.belderix.iydtools.event.SkinChangeEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.RequestParamBuilder;
import com.belderix.iydtools.utils.StatisticsHelper;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublicFragment extends IydWebViewFragment {
	
	/**
	 * Set to true when the page was prepared without a stored user ID, so that
	 * onEventMainThread(LoginEvent) redoes the load.
	 */
	private boolean pendingUserReload = false;

	/**
	 * 下载出版书数据
	 */
	public void postDownload(String serverUrl, String fileName, String ref) {
		String pUserKey = Prefs.getString(SPKey.USER_ID, null);
		// Without a user ID nothing is downloaded; the missing ID is sent as a statistics event
		// and the download waits for a successful login.
		if(TextUtils.isEmpty(pUserKey)) {
			// 没有拿到用户ID，要等到拿到用户ID之后在重新加载这个界面
			StatisticsHelper.trackEventWithMessage(app, "Exit_UpdateOriginal","userId is NULL");
			pendingUserReload = true;
		} else {
		    // The target directory is the default dir plus fileName plus a separator, e.g.
		    // "public" gives getDefaultDir() + "public/". fileName is also the event's name, and
		    // SPKey.CHUBAN is passed as the key of the config.
		    UpdateTabAndHtmlCacheEvent updateTabAndCacheEvent = new UpdateTabAndHtmlCacheEvent(serverUrl, fileName, StoragePaths.getDefaultDir(activity.getApp()) + fileName + File.separator, fileName,SPKey.CHUBAN, ref);
		    mEvent.post(updateTabAndCacheEvent);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		VenusActivity activity = (VenusActivity)getActivity();
		activity.setPageName(getThisClass().getSimpleName());
		// In file-log mode the channel download is started on every view creation, before the base
		// class builds the view.
		if(IydLog.getFileLogEnabled()){
		    postDownload(ApiUrls.publishChannelUrl, "public", activity.getApp().getRef());
		}
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public Bundle createArguments(IydBaseApplication app) {
		// Outside file-log mode, postDownload is not used, so the missing-user check is done here
		// instead.
		if(!IydLog.getFileLogEnabled()){
			IydLog.i("PublicFragment", "getBundle 1111");
			String pUserKey = Prefs.getString(SPKey.USER_ID, null);
			if (TextUtils.isEmpty(pUserKey)) {
				StatisticsHelper.trackEventWithMessage(app, "Exit_UpdateOriginal","userId is NULL");
				pendingUserReload = true;
			}
		}
		Bundle bundle = new Bundle();
		bundle.putBoolean(IS_SHOW_SEARCH, true);
		IydLog.i("PublicFragment", "getBundle 22222");
		
		if(IydLog.getFileLogEnabled()){
			IydLog.i("PublicFragment", "getBundle 3333");
			String tabJsonStr = Prefs.getString(SPKey.CHUBAN, "");
			// With no cached config, ChannelDataLoader.load is started; tabUrl below reads the
			// same key again after that call.
			if(TextUtils.isEmpty(tabJsonStr)) {
				IydLog.i("PublicFragment", "getBundle 4444");
				// 本地因无缓存，所以先主动在启动更新主tab配置文件
				ChannelDataLoader.load(app);
			}
			
			String fullUrl = "";
			String localUrl = "";
			String tabUrl = Prefs.getString(SPKey.CHUBAN, "");
			// With no cached config, sid=1 is appended using & if the URL already has a query,
			// e.g. base?a=1 becomes base?a=1&sid=1 and base becomes base?sid=1. The local fallback
			// is public.html under the default dir.
			if (TextUtils.isEmpty(tabUrl)) {
				IydLog.i("PublicFragment", "getBundle 5555");
				fullUrl = ApiUrls.publishChannelUrl;
				if (fullUrl.contains("?")) {
					fullUrl = fullUrl + "&sid=1";
				} else {
					fullUrl = fullUrl + "?sid=1";
				}
				localUrl = StoragePaths.getDefaultDir(app) + "public/mobile/webview/bookIndex/chuban/public.html";
			} else {
				// 出版json数据不为空才去读出版文件
				IydLog.i("PublicFragment", "getBundle 6666");
				try {
					// The cached value is a JSON array whose first entry supplies serverUrl and a
					// localUrl relative to the default dir. An entry without localUrl leaves it
					// empty, so the file check below fails and the server URL is used.
					JSONArray info = new JSONArray(tabUrl);
					if (info == null || info.length() <= 0) {
						fullUrl = ApiUrls.publishChannelUrl;
						localUrl = StoragePaths.getDefaultDir(app) + "public/mobile/webview/bookIndex/chuban/public.html";
					} else {
						JSONObject object = info.getJSONObject(0);
						fullUrl = object.optString("serverUrl");
						localUrl = object.optString("localUrl");
						if (!localUrl.equals("") && localUrl.length() > 0) {
							localUrl = StoragePaths.getDefaultDir(app) + localUrl;
							IydLog.i("GKF", "public localUrl:" + localUrl);
						}
					}
				} catch (Exception e) {
					// Unparsable config falls back to the channel URL and the public.html path
					// under the default dir, without sid=1.
					fullUrl = ApiUrls.publishChannelUrl;
					localUrl = StoragePaths.getDefaultDir(app) + "public/mobile/webview/bookIndex/chuban/public.html";
					e.printStackTrace();
				}
			}
			File file = new File(localUrl);
			String url;
			if(!file.exists()) {
				IydLog.i("PublicFragment", "getBundle 77777");
				if (fullUrl.contains("?")) {
					url = fullUrl + "&" + RequestParamBuilder.buildQueryString(app, "");
				} else {
					url = fullUrl + "?" + RequestParamBuilder.buildQueryString(app, "");
				}
			}else{
				IydLog.i("PublicFragment", "getBundle 88888");
				url = "file://" + localUrl;
				Log.e("yuanxzh", "getBundle 333333 ");
				
			}		
			
			Log.e("yuanxzh", "fullUrl = " + (fullUrl.contains("?") ? fullUrl + "&" + RequestParamBuilder.buildQueryString(app, "") : fullUrl + "?" + RequestParamBuilder.buildQueryString(app, "")));
			bundle.putString("url", url);
			// The raw cached config goes into the bundle under "tab" next to the chosen URL.
			bundle.putString("tab", tabUrl);
		}else{
			IydLog.i("PublicFragment", "getBundle 999999");
			String result = buildBaseUrl(app);
			Log.e("yuanxzh", "fullUrl = " + result);
			bundle.putString("url", result);
		}
		
		bundle.putBoolean(IS_SHOW_TITLE, true);
		bundle.putBoolean(IS_SHOW_HEADER, false);
		bundle.putString(TITLE_STR, app.getString(R.string.tab_chuban));
		// ENTRY_BOOKCITY is stored as 3 each time arguments are built for this tab.
		Prefs.putInt(SPKey.ENTRY_BOOKCITY, 3);
		
		bundle.putString("cls", PublicFragment.class.getName());
		this.setMenuProvider(new PublicFragmentTabTags(this));
		IydLog.i("PublicFragment", "getBundle 101010");
		return bundle;
	}
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(headerView != null){
			headerView.setVisibility(View.GONE);//隐藏顶部
		}
		
		// The tab-change and page callbacks are installed only in file-log mode, the same mode
		// that put the cached tab config into the arguments.
		if(IydLog.getFileLogEnabled()){
			PublicReloadCallback publicReloadCallback = new PublicReloadCallback(this);
			this.setOnTabChangeCallback(publicReloadCallback);
			PublicTabSelectCallback loadJsCallback = new PublicTabSelectCallback(this);
			this.setOnPageCallback(loadJsCallback);
		}
		applySkin();
	}
	
	public void onEventMainThread(WebviewObjectEvent event) {
		// Each handler ignores events whose className is not this class or that are not requests.
		if (event.isRequest() && PublicFragment.class.getName().equals(event.className)) {
			loadTab(event.webHolder, event.index);
		}
	}	
	
	public void onEventMainThread(ClassScopedEvent event) {
		if(event.isRequest() && PublicFragment.class.getName().equals(event.className)) {
			openSearchPage();
		}
	}

	/**
	 * 搜索
	 */
	public void onEventMainThread(SearchResultEvent event) {
		if (event.isRequest() && PublicFragment.class.getName().equals(event.className)) {
			startSearchActivity(event.keyword, event.list);
		}
	}
	
	/**
	 * 登录数据处理
	 */
	public void onEventMainThread(LoginEvent event) {
		IydLog.e("PublicFragment", "onEventMainThread UserChangeEvent 111111");
		if (event.isSuccess()) {
			
			// In file-log mode, the deferred load downloads the channel data only when the event
			// carries a user ID for a different user. Otherwise the web view reloads with a
			// freshly built URL.
			if (pendingUserReload) {
				if(IydLog.getFileLogEnabled()){
					if(!TextUtils.isEmpty(event.userId) && !event.isSameUser){
						postDownload(ApiUrls.publishChannelUrl, "public", activity.getApp().getRef());
					}
				}else{
					String url = buildBaseUrl(activity.getApp());
					getIydWebView().loadUrl(url);
				}
			}
		}
	}

    @Override
    protected List<String> buildMenuItems(String version) {
        // Menu items come from VenusActivity.resolveTabUrls when hosted by that activity,
        // otherwise from the base class.
        return activity instanceof VenusActivity? ((VenusActivity)activity).resolveTabUrls(version): super.buildMenuItems(version);
    }
    
    @Override
    public void applySkin() {
    	// Nothing is applied until tabAdapter exists; each color is looked up by skin key together
    	// with its color resource id.
    	if(tabAdapter != null){
    		int resOnId = app.getDialogHelper().getSkinColor("skin_second_menu_on_color", R.color.skin_second_menu_on_color);
    		int resOffId = app.getDialogHelper().getSkinColor("skin_second_menu_off_color", R.color.skin_second_menu_off_color);
    		tabAdapter.setSecMenuColors(resOnId, resOffId);
    	}
    }
    
    @Override
    public void onEventMainThread(SkinChangeEvent event) {
    	applySkin();
    }
    
    /**
     * 构造出版公共url
     */
    private String buildBaseUrl(IydBaseApplication app){
		String fullUrl = ApiUrls.publishChannelUrl;
		if (fullUrl.contains("?")) {
			fullUrl = fullUrl + "&sid=1";
		} else {
			fullUrl = fullUrl + "?sid=1";
		}
		
		// After sid=1 the URL always contains ?, so this step always appends & and the common
		// query string, e.g. base becomes base?sid=1&<params>.
		if (fullUrl.contains("?")) {
			fullUrl = fullUrl + "&" + RequestParamBuilder.buildQueryString(app, "");
		} else {
			fullUrl = fullUrl + "?" + RequestParamBuilder.buildQueryString(app, "");
		}
    	return fullUrl;
    }

}
