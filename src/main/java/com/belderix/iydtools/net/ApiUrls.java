/*
 * Builds every server endpoint the app calls as a string constant at class load, and decides which
 * urls may be trusted or rewritten. Each base address is chosen from flags read through IydLog and
 * passed through host(), which can redirect it to the address in the iyd.server system property.
 * The endpoint constants then append paths to those bases. The static methods below check a url
 * against the trustedHosts, bookInfoUrls, originHosts and httpsHosts lists, or rewrite its host or
 * scheme. All constants are fixed once the class initializes, so the flags and iyd.server must be
 * in place before the class is first touched.
 */
package com.belderix.iydtools.net;

import android.net.Uri;
import android.text.TextUtils;

import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;
import java.util.regex.Matcher;

public class ApiUrls {

	/**
	 * The system property "iyd.server" (e.g. "http://127.0.0.1:8080") names a stand-in server on this
	 * machine that takes the place of every host the app names; on a device it is absent and the url
	 * is kept. Only http(s) and ws(s) urls of other hosts are moved: "https://app.bookapp.example/a?b=1"
	 * becomes "http://127.0.0.1:8080/a?b=1", and a ws url keeps the ws scheme and goes to the next port
	 * (the stand-in's push server beside its HTTP server): "ws://push.example:3104" becomes "ws://127.0.0.1:8081".
	 */
	public static String host(String url) {
		// Trailing slashes are cut so the server prefix can be joined to a path and compared with
		// startsWith; an unset property reads as empty and turns all rewriting off.
		String server = System.getProperty("iyd.server", "").replaceFirst("/+$", "");
		if (server.isEmpty() || url == null || url.startsWith(server)
				|| url.matches("(?is)[a-z]+://(127\\.0\\.0\\.1|localhost)\\b.*")) {
			return url;
		}
		// Only the scheme and authority, up to the first /, ? or #, are replaced, so path, query
		// and fragment survive; quoteReplacement keeps any $ or \ in the server string literal.
		// The ws replacement is built even for http urls, so iyd.server must parse with URI.create
		// or every rewritten url throws. A server without a port reports -1, which Math.max lifts
		// to 80, so its ws urls go to port 81; a server on 8080 gives 8081. A wss url also comes
		// out as plain ws.
		return url.replaceFirst("(?i)^https?://[^/?#]*", Matcher.quoteReplacement(server))
				.replaceFirst("(?i)^wss?://[^/?#]*", Matcher.quoteReplacement("ws://" + URI.create(server).getHost() + ":" + (Math.max(URI.create(server).getPort(), 80) + 1)));
	}
	
	/**
	 * Chooses the non-debug API base: the dev host when IydLog.getSendEnabled() is true, the
	 * release host otherwise; serverBase passes the result through host(), this method does not.
	 */
	private static final String apiBaseUrl(){
		return IydLog.getSendEnabled() ? "http://" + "api" + ".bookapp-dev.example" : "http://s.bookapp.example";
	}
	
	/**
	 * When IydLog.getDebug() is true the prerelease host wins over the send flag. Static fields
	 * initialize in textual order, so every field that reads serverBase must stay below this line;
	 * a qualified ApiUrls.serverBase read placed above it would see null.
	 */
	public static final String serverBase = host(IydLog.getDebug() ? "http://prerelease.bookapp.example" : apiBaseUrl());
	/**
	 * Billing base; only the callback url further down is built on it.
	 */
	public static final String billingBase = host(IydLog.getDebug() ? "http://prerelease.billing.paycenter.example" : "http://billing.paycenter.example");

	/**
	 * These two follow only the send flag, not getDebug, so with getDebug true and sending off
	 * they still name the release app hosts.
	 */
	public static final String appV2Base = host(IydLog.getSendEnabled() ? "http://v2.app" + ".bookapp-dev.example" : "http://v2.app" + ".bookapp.example");
	public static final String appSecureBase = host(IydLog.getSendEnabled() ? "https://app" + ".bookapp-dev.example" : "https://app" + ".bookapp.example");
	/**
	 * The release server, which NetClient swaps for the prerelease one when told to.
	 */
	public static final String RELEASE_HOST = "http://s.bookapp.example";
	/**
	 * Statistics base; only commonCompressLogUrl uses it. RELEASE_HOST above is the one base not
	 * passed through host(), so it keeps its literal host even when iyd.server is set.
	 */
	public static final String statisticsBase = host(IydLog.getDebug() ? "http://prerelease.bookapp.example" : "http://c.bookapp.example");
	
	/**
	 * Several constants end in an open query parameter such as keyword= or pageIndex=; whatever is
	 * appended to them lands in the query as given, because these are plain strings with no
	 * encoding step.
	 */
	public static final String searchKeywordListUrl = serverBase + "/mobile/reader/bs/search/keyword/list?pageNum=10";
	public static final String bookstoreSearchUrl = serverBase + "/mobile/reader/bs/search/bookstore/result?v=3&keyword=";
	public static final String hotSearchWordsUrl = serverBase + "/mobile/reader/bs/search/hot/words?pageNum=15&pageIndex=";
	public static final String keywordExtendUrl = serverBase + "/mobile/r/bl/keywordextend";
	
	public static final String birthdayPopupUrl = serverBase + "/activity/webview/birthday/attend/popup";
    public static final String birthdayPointUrl = serverBase + "/activity/webview/birthday/attend/getpoint";

	public static final String URL = serverBase + "/mobile/serverx/android/5.9";
	public static final String registerUrl = serverBase + "/1.0/mobile/r/user/register";
	public static final String userInfoUrl = serverBase + "/mobile/reader/bs/userInfo";
	public static final String checkBindInfoUrl = serverBase + "/mobile/reader/bs/account/checkBindInfo";
	public static final String loginFailUrl = serverBase + "/mobile/reader/bs/account/login/fail";
    public static final String refreshPointUrl = serverBase + "/mobile/reader/bs/refreshPointAfterOrder";
	public static final String purchaseUrl = serverBase + "/mobile/r/purchase?apiVersion=1.1";
    public static final String resourceOperateDataUrl = serverBase + "/mobile/reader/bs/resource/operate/data?type=book&resource_id=";
    public static final String praiseBookUrl = serverBase + "/mobile/reader/bs/book/praiseOrCriticism?type=book&zan_score=1&action=praise&resource_id=";
    public static final String praiseBookCommentUrl = serverBase + "/mobile/reader/bs/book/praiseOrCriticism?type=book_comment&zan_score=1&action=praise&resource_id=";
    public static final String praiseListUrl = serverBase + "/mobile/reader/bs/book/praiseList";
    public static final String userHomeUrl = serverBase + "/mobile/reader/bs/user/home?user_id=";
    public static final String subscribeStatusUrl = serverBase + "/2.0/mobile/r/subscribeStatus";
    public static final String memberBookStatusUrl = serverBase + "/2.0/mobile/r/checkMemberBookStatus";
	public static final String bookListUrl = serverBase + "/mobile/reader/bl/getbooklist?format=json";
	public static final String userCollectionUrl = serverBase + "/mobile/reader/bl/getusercollection?format=json";
	public static final String editBookListUrl = serverBase + "/mobile/r/bl/editbooklist";
    public static final String deleteBookListCollectUrl = serverBase + "/mobile/reader/bs/booklist/collect?action=del";
	public static final String saveBookListUrl = serverBase + "/mobile/reader/bl/savebooklist";
	public static final String bookListEditUrl = serverBase + "/mobile/r/bl/editbooklist";
	public static final String bookstoreResultJsonUrl = serverBase + "/mobile/reader/bs/search/bookstore/result?format=json&v=2";
	public static final String featuredBookListUrl = serverBase + "/mobile/webview/bl/getjxbooklist?";
	public static final String bookListInfoUrl = serverBase + "/mobile/webview/bl/getbooklistinfo?";
	public static final String bookListInfoJsonUrl = serverBase + "/mobile/webview/bl/getbooklistinfo?&format=json";
	public static final String deleteBookListUrl = serverBase + "/mobile/reader/bl/deletebooklist?format=json";
	
    public static final String editBookListRelationUrl = serverBase + "/mobile/reader/bl/editbooklistrelation?format=json";
	
	
	
	
	public static final String shelfBookInfoUrl = serverBase + "/mobile/reader/bs/book/bookInfo?ref=shelf&book_id=";

    public static final String shelfJidiBookInfoUrl = serverBase + "/mobile/reader/bs/jidi/bookInfo?ref=shelf&book_id=";

    
    public static final String updateSuccessUrl = serverBase + "/mobile/r/updateSucess";
    public static final String appUpdateUrl = serverBase + "/1.0/mobile/r/sys/appUpdate";
    public static final String applyMemberUrl = serverBase + "/mobile/reader/bs/apply/member";
    public static final String memberBookIndexUrl = serverBase + "/mobile/webview/member/bookIndex";
	
	public static final String bookInfoUrl = serverBase + "/mobile/reader/bs/book/bookInfo?book_id=";
    
    public static final String accountSettingUrl = serverBase + "/mobile/reader/bs/account/info/setting";
    public static final String thirdInfoSyncUrl = serverBase + "/mobile/reader/bs/third/info/syn";
    public static final String taobaoUserInfoUrl = serverBase + "/user/oauth/taobao_user_info";
    public static final String mobileLoginUrl = serverBase + "/mobile/reader/bs/login/by/mobile";
    public static final String userLoginUrl = serverBase + "/mobile/reader/bs/user/login";
    public static final String captchaUrl = serverBase + "/mobile/reader/bs/account/getCaptcha";
    public static final String forgetPasswordUrl = serverBase + "/mobile/reader/bs/account/forget/password";
    public static final String updatePasswordUrl = serverBase + "/mobile/reader/bs/account/update/password";
    public static final String updateNickNameUrl = serverBase + "/mobile/reader/bs/account/update/nickName?action=doUpdate&nick_name=";
    public static final String updateGenderUrl = serverBase + "/mobile/reader/bs/account/update/gender?gender=";
    public static final String updateBirthdayUrl = serverBase + "/mobile/reader/bs/account/update/birthday?birthday=";
	public static final String modifySignUrl = serverBase + "/mobile/reader/bs/accountSetting?action=modifySign&format=json";
    
    public static final String cardRechargeUrl = serverBase + "/mobile/reader/bs/accountSetting?action=cardRecharge&format=json&cardpass=";
    public static final String mailAddressUrl = serverBase + "/mobile/webview/draw/mail/address?css=flipcard&action=doUpdate";
    public static final String bindMobileUrl = serverBase + "/mobile/reader/bs/account/bindMobile";
    public static final String bindDeviceUrl = serverBase + "/mobile/reader/bs/account/getBindDevice?who=";
    public static final String yingkeBuyUrl = serverBase + "/mobile/r/third/yingke/buy";
    public static final String yingkeOpenIdUrl = serverBase + "/mobile/yingke/user/getOpenId?clientId=YOUR_CLIENT_ID&clientSecret=YOUR_CLIENT_SECRET";
    
    public static final String bookTailUrl = serverBase + "/mobile/reader/bs/book/tail";
    
    public static final String inviteUrl = serverBase + "/mobile/reader/bs/invite";
    public static final String aboutUrl = serverBase + "/mobile/reader/bs/aboutIyd";
    public static final String bookstoreEntryUrl = serverBase + "/mobile/reader/bs/search/bookstore/result?v=2&action=entry";
    
    public static final String isbnBookUrl = serverBase + "/mobile/reader/bs/isbn/book";
    public static final String uploadAppInfoUrl = serverBase + "/mobile/webview/upload/appinfo";

    public static final String readerStatisticsUrl = serverBase + "/mobile/reader/statistics";
    public static final String shareStatisticsUrl = serverBase + "/mobile/reader/sys/shareStatistics";
    public static final String SHARE_URL = serverBase + "/mobile/reader/bs/bindPlatform?";

    public static final String readerTimeReportUrl = serverBase + "/1.0/mobile/r/reader/time/report?";

    public static final String rechargeConsumeLogUrl = serverBase + "/mobile/webview/rechargeconsumelog";

    /** The recharge record that the top-up confirm page links to. */
    public static final String rechargeConfirmUrl = rechargeConsumeLogUrl;
     
    public static final String accountRebindUrl = serverBase + "/mobile/reader/bs/account/rebind";

    public static final String positionSwitchUrl = serverBase + "/mobile/reader/bs/position/switch";

    public static final String insteadRechargeUrl = serverBase + "/mobile/reader/bs/instead/of/recharge";
    
    /*
    =================Knowledge=================
     */

    public static final String knowledgeCategoryUrl = serverBase + "/mobile/reader/bs/knowledge/category";
    public static final String knowledgeAttentionUrl = serverBase + "/mobile/reader/bs/knowledge/attention";
    public static final String knowledgeCollectUrl = serverBase + "/mobile/reader/bs/knowledge/collect";
    public static final String knowledgeHotRankUrl = serverBase + "/mobile/reader/bs/knowledge/hotRank";
    public static final String knowledgeLatestUrl = serverBase + "/mobile/reader/bs/knowledge/latest";
    public static final String knowledgeScoreUrl = serverBase + "/mobile/reader/bs/knowledge/score";
    public static final String knowledgeFollowUrl = serverBase + "/mobile/reader/bs/knowledge/attention";
    public static final String knowledgeAttentionMoreUrl = serverBase + "/mobile/reader/bs/knowledge/attention/more";
    public static final String knowledgeLatestMorePublishUrl = serverBase + "/mobile/reader/bs/knowledge/latest/more/publish";
    public static final String knowledgeLatestPublishUrl = serverBase + "/mobile/reader/bs/knowledge/latest/publish";
    public static final String knowledgeSyncCollectionUrl = serverBase + "/mobile/reader/bs/knowledge/synCollection";
    public static final String knowledgeOptDataUrl = serverBase + "/mobile/reader/bs/knowledge/getOptData";
    public static final String knowledgeUpdateCountUrl = serverBase + "/mobile/reader/bs/knowledge/update/count";


    public static final String bookTailSecondUrl = serverBase + "/mobile/reader/bs/book/tail";
    public static final String localBookTailUrl = serverBase + "/mobile/reader/bs/local/book/tail";
    public static final String pingOnlineStatUrl = serverBase + "/mobile/reader/statistics?counter_id=com.belderix.connection.ping.online";
    public static final String onlineTimeUrl = serverBase + "/mobile/reader/bs/online/time";
    	
    
    public static final String readerFontsUrl = serverBase + "/mobile/r/reader/fonts?";
    public static final String themeSwitchStatUrl = serverBase + "/mobile/reader/statistics?counter_id=com.belderix.reader.theme.switch";
    public static final String themeDownloadStatUrl = serverBase + "/mobile/reader/statistics?counter_id=com.belderix.reader.theme.download";

    public static final String themeListUrl = serverBase + "/mobile/reader/bs/themelist?themeVersion=v3.0";


    /*
    =================BookIndex=================
     */
    public static final String bookIndexRankUrl = serverBase + "/mobile/webview/bookIndex?sid=1&v=6&ref=tab_jingxuan_rank_";
    public static final String boyChannelUrl = serverBase + "/mobile/webview/bookIndex/boychannel?v=6";
    public static final String girlChannelUrl = serverBase + "/mobile/webview/bookIndex/girlchannel?v=6";
    public static final String publishChannelUrl = serverBase + "/mobile/webview/bookIndex/chuban?v=6";
    public static final String bookIndexJingxuanUrl = serverBase + "/mobile/webview/bookIndex?v=6&ref=tab_jingxuan_rank_";
    public static final String bookIndexFindUrl = serverBase + "/mobile/webview/bookIndex/find?v=6";

    
    

    /*
    =============Note================
     */
    public static final String noteSnapshotUrl = serverBase + "/mobile/reader/bs/note/snapshot/html";

    public static final String noticeUrl = serverBase + "/mobile/reader/notice";
    public static final String userSelectedPurchaseUrl = serverBase + "/mobile/r/userSelectedPurchase?apiVersion=3.0";
    public static final String userSelectedPurchaseV4Url = serverBase + "/4.0/mobile/r/userSelectedPurchase";
    public static final String genderUrl = serverBase + "/mobile/reader/bs/account/update/gender";
    public static final String taskDeliveryUrl = serverBase + "/mobile/r/taskDelivery";
    public static final String makeOrderUrl = serverBase + "/2.0/mobile/r/makeOrder";
	public static final String payResultUrl = serverBase + "/mobile/shopping/sp/pay/result";
    
    public static final String rewardKnowledgeIndexUrl = serverBase + "/mobile/reader/bs/reward/knowledge/index?&type=book";
    
    // Coupon
    public static final String couponListUrl = host(IydLog.getDebug() ? 
         "http://prerelease.api.paycenter.example/coupon/getusercouponlist" : "https://bilapi.bookstore.example/coupon/getusercouponlist");
    /**
     * The coupon urls, chapterCheckUrl and downAppNotifyUrl name full hosts of their own instead
     * of extending serverBase, so each goes through host() on its own, and the coupon and
     * chapter-check ones switch on getDebug alone.
     */
    public static final String exchangeCouponUrl = host(IydLog.getDebug() ?
         "http://prerelease.api.paycenter.example/coupon/exchange-coupon" : "https://bilapi.bookstore.example/coupon/exchange-coupon");
    
    public static final String googleCallbackUrl = billingBase + "/callback/google-callback";

    public static final String jidiBookInfoUrl = serverBase + "/mobile/reader/bs/jidi/bookInfo?book_id=";
    
    public static final String commonCompressLogUrl = statisticsBase + "/mobile/stat/commonCompressLog";
    
    public static final String bookInfoDetailUrl = serverBase + "/mobile/reader/bs/book/bookInfo?book_id=";
    
    public static final String chapterListUrl = serverBase + "/mobile/reader/bs/book/chapterList?book_id=";
    public static final String jidiChapterListUrl = serverBase + "/mobile/reader/bs/jidi/book/chapterList?book_id=";
    public static final String CHECK_CM_BOOK = serverBase + "/mobile/reader/bs/jidi/checkBook";

    /**
     * Unlike its neighbours, this field and loginUrl are not final, so an assignment anywhere in
     * the app changes them for every later reader.
     */
    public static String downAppNotifyUrl = host("http://market.bookapp.example/api/downAppNotify");
    
    public static String loginUrl = serverBase + "/mobile/reader/bs/account/login";
    
    public static final String advertisementUrl = serverBase + "/2.0/mobile/r/advertisement";
    
    public static final String reportUrl = serverBase + "/mobile/reader/sys/report";
    
    public static final String redPointUrl = serverBase + "/mobile/reader/bs/redpoint";
    
    public static final String BACK_WEBVIEW_URL = serverBase + "/mobile/reader/bs/back/webview";
    
    public static final String wechatDjqsmUrl = serverBase + "/activity/webview/wechat/attend/djqsm";
    
    public static final String presentPointListUrl = serverBase + "/mobile/reader/bs/v2/userPresentPoint/list";
    
    public static final String bookRecommendUrl = serverBase + "/mobile/reader/bs/book/recommend";
    
    public static final String bookChaptersUrl = serverBase + "/1.0/mobile/r/book/chapters";
    
    public static final String chapterCheckUrl = host(IydLog.getDebug() ? 
            "http://prerelease.bookstore.example/mobile/r/bs/chapter/check" : "http://s.bookstore.example/mobile/r/bs/chapter/check");
            
    public static final String myOutputUrl = serverBase + "/mobile/webview/new/my/output";
    
    public static final String v2UserInfoUrl = serverBase + "/mobile/reader/v2/bs/getUserInfo";
    
    public static final String messageUrl = serverBase + "/mobile/reader/bs/message";
    
    public static final String integralUrl = serverBase + "/mobile/webview/integral";
    
    public static final String presentPointListV2Url = serverBase + "/mobile/reader/bs/v2/userPresentPoint/list";
    
    public static final String myTabUrl = serverBase + "/mobile/reader/bs/mytab";
    
    public static final String growthLevelUrl = serverBase + "/mobile/reader/mygrowthlevel";
    
    public static final String vipBookIndexUrl = serverBase + "/mobile/webview/member/bookIndex";
    
    public static final String applyVipUrl = serverBase + "/mobile/reader/bs/apply/member";
    
    public static final String consumeLogUrl = serverBase + "/mobile/webview/rechargeconsumelog";
    
    public static final String myBagUrl = serverBase + "/mobile/webview/bs/mybag";
    
    public static final String activityUrl = serverBase + "/mobile/webview/activity";
    
    public static final String contributionsUrl = serverBase + "/mobile/reader/bs/contributions";
    
    public static final String bookInfoV1Url = serverBase + "/1.0/mobile/r/book/bookInfo";
    
    public static final String rankBookListUrl = serverBase + "/mobile/reader/bs/sort/bookList?key=newbook:thumb:up:all&sortName=%E7%82%B9%E8%B5%9E%E6%A6%9C";
    
    public static final String bookshopSubjectUrl = serverBase + "/mobile/reader/bs/bookshop/subject?subject_id=";

    public static final String socialShelfUrl = serverBase + "/mobile/reader/bs/socialShelf?who=";

    public static final String authorBookUrl = serverBase + "/mobile/reader/bs/author/book?book_id=";

    public static final String copyrightBookListUrl = serverBase + "/mobile/reader/bs/copyright/book/list?status=-1&copyright_id=";

    public static final String giftVoucherUrl = serverBase + "/activity/webview/giftvoucher/entrance";

    /**
     * The daily sign-in page opened from the mine tab.
     */
    public static final String SIGN_URL = serverBase + "/activity/webview/sign";

    public static final String inmobiUrl = serverBase + "/mobile/reader/bs/inmobi";

    public static final String freeReadShareQueryUrl = ApiUrls.serverBase + "/activity/webview/share/free/read/query";

    public static final String freeReadAwardNotifyUrl = ApiUrls.serverBase + "/mobile/r/free/read/award/notify";


    public static final String[] trustedHosts = {
            "s.bookapp.example", "prerelease.bookapp.example",
            "app.paycenter.example",
            "s.bookstore.example", "prerelease.bookstore.example",
            "billingapi.bookapp.example",
            "forum.bookcommunity.example",
            URI.create(host("http://s.bookapp.example")).getHost(),
            "file:///sdcard/IYD/", "file://" + StoragePaths.getAppRoot()
    };

    /**
     * Prefixes accepted by isBookInfoUrlAllowed; a url passes if it starts with any entry, so
     * further query text after the entry is allowed.
     */
    public static final String[] bookInfoUrls = {
            bookInfoV1Url
    };

    /**
     * http(s) urls must be on a listed host; file urls must fall under a listed file prefix or
     * contain the html cache path built below. Null or empty urls are refused.
     */
    public static boolean isTrustedUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Built with File.separator, so on Android it reads /IYD/cache/html_cache;
            // matchesTrustedLocation only needs it to appear somewhere in the normalized file
            // path, not at its start.
            String path = File.separator + "IYD" + File.separator + "cache" + File.separator + "html_cache";
            return matchesTrustedLocation(url, path);
        }
        return false;

    }

    public static boolean isTrustedUrlForApp(String url, IydBaseApplication app) {
        if (!TextUtils.isEmpty(url)) {
            String path = StoragePaths.getDefaultDir(app);
            return matchesTrustedLocation(url, path);
        }
        return false;

    }

    /**
     * Shared core of both trust checks; any scheme other than http, https or file, including a url
     * with no scheme, yields false.
     */
    private static boolean matchesTrustedLocation(String url, String localPath) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            String host;
            try {
                // java.net.URI throws URISyntaxException on malformed input, and that is treated
                // as untrusted rather than passed on.
                host = new URI(url).getHost();
            } catch (URISyntaxException e) {
                return false;
            }
            // A url whose authority yields no server host is refused.
            if (host == null) {
                return false;
            }
            // Exact match against the bare-host entries only, ignoring case: a subdomain of a
            // listed host does not match, and a port in the url makes no difference because
            // getHost leaves it out.
            for (String trusted : trustedHosts) {
                if (!trusted.startsWith("file://") && host.equalsIgnoreCase(trusted)) {
                    return true;
                }
            }
            return false;
        }
        if ("file".equalsIgnoreCase(scheme)) {
            // Uri.getPath returns the path with percent-escapes decoded, so an encoded dot segment
            // is treated as a real one by the normalization below.
            String rawPath = uri.getPath();
            if (rawPath == null) {
                return false;
            }
            String path;
            try {
                // normalize collapses . and name/.. segments, so /sdcard/IYD/a/../b becomes
                // /sdcard/IYD/b and cannot walk out of a prefix; a .. with nothing left to cancel
                // stays at the front.
                path = new URI(null, null, rawPath, null).normalize().getPath();
            } catch (URISyntaxException e) {
                return false;
            }
            // A path that still starts with .. or /.. after normalizing would climb above its
            // root, so it is refused before any prefix test.
            if (path == null || path.startsWith("/..") || path.startsWith("..")) {
                return false;
            }
            String fileUrl = "file://" + path;
            for (String trusted : trustedHosts) {
                if (trusted.startsWith("file://") && fileUrl.startsWith(trusted)) {
                    return true;
                }
            }
            // Fallback: the local path may appear anywhere in the normalized path, not only at its
            // start; a null or empty local path turns this fallback off.
            return !TextUtils.isEmpty(localPath) && path.contains(localPath);
        }
        return false;
    }

    /**
     * Allows a url only when it is non-empty, starts with an entry of bookInfoUrls, and params is
     * null or has no debug key; the key's presence blocks the url whatever its value.
     */
    public static boolean isBookInfoUrlAllowed(String url, Map<String, String> params) {
        if (!TextUtils.isEmpty(url)) {
        	// true unless the params carry a "debug" key
        	boolean debug = false;
        	if (params != null) {
        		if (!params.containsKey("debug")) {
                    debug = true;
                }
        	}else {
        		debug = true;
        	}
            for(String bookInfoUrl : bookInfoUrls) {
            	if (url.startsWith(bookInfoUrl)) {
					if (debug) {
						return true;
					}
				}
            }
        }
        return false;
    }


    public static boolean isUrlCheckDisabled() {
        return false;
    }
    
    /**
     * Parallel to ttsHosts: toTtsUrl finds a host's index here and takes the tts host at the same
     * index. Both arrays must keep equal length and matching order, or a match past the end of
     * ttsHosts throws ArrayIndexOutOfBoundsException. One host appears twice, and its first
     * position always wins the lookup.
     */
    private static final String[] originHosts = new String[] {
    	"s.bookstore.example",
		"s.bookapp.example",
		"forum.bookcommunity.example",
		"app.bookapp.example",
		"bilapp" + ".bookstore.example",
		"bilapi" + ".bookstore.example",
		"api" + ".paycenter.example",
		"bilapi" + ".bookstore.example",
		"v2.app.bookapp.example",
    };
    
    private static final String ttsHosts[] = new String[] {
    	"tts.bookapp.example",
		"tts.bookapp.example",
		"ttforum.bookapp.example",
		"ttbilapp.bookapp.example",
		"ttbilapp.bookapp.example",
		"ttbilapi.bookapp.example",
		"ttbilapi.bookapp.example",
		"ttbilapi.bookapp.example",
		"ttv2bilapp.bookapp.example",
    };
    
    /**
     * True when the url's host equals a listed origin host exactly, letter case included. The url
     * is parsed again on every pass, so a malformed url prints one stack trace per listed host and
     * returns false.
     */
    public static boolean isOriginHost(String url) {
    	boolean contains = false;
    	for (String iydHost : originHosts) {
    		try {
				if (new URL(url).getHost().equals(iydHost)) {
					contains = true;
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    	return contains;
    }
    
    /**
     * Moves a url on an origin host to the tts host at the same index; any other url, a malformed
     * one, or one already moved to iyd.server comes back unchanged, since this method does not
     * call host() itself.
     */
    public static String toTtsUrl(String url) {
    	IydLog.i("GKF", "url:" + url);
    	URL parsedUrl = null;
    	try {
			parsedUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
    	if (parsedUrl != null) {
			
			String host = parsedUrl.getHost();
			IydLog.i("GKF", "host:" + host);
			boolean isOrigin = false;
			int i;
			// i is declared outside the loop because its value after the break is the index used
			// to pick the tts host; the comparison is exact and case-sensitive.
			for (i = 0; i < originHosts.length; i++) {
				String iydHost = originHosts[i];
				if (host.equals(iydHost)) {
					isOrigin = true;
					IydLog.i("GKF", "i=" + i);
					break;
				}
			}
			if (!isOrigin) {
				IydLog.i("GKF", "不处理不符合的url");
				return url;
			}
			// String.replace swaps every literal occurrence of the host text, so the same name
			// appearing later in the url, for example in a query value, changes as well. A url on
			// the second origin host gets the second tts host.
			String newUrl = url.replace(host, ttsHosts[i]);
			IydLog.i("GKF", "newUrl:" + newUrl);
			return newUrl;
		}else {
			IydLog.i("GKF", "iydUrl == null");
			return url;
		}
    }
    
    private static final String[] httpsHosts = new String[] {
    	"s.bookstore.example",
		"s.bookapp.example",
		"prerelease.bookapp.example",
		"farm1.static.imagehost.example",
		"farm3.static.imagehost.example",
		"app.bookapp.example",
		"v2.app.bookapp.example",
		"billing.paycenter.example",
		"forum.bookcommunity.example",
		"tts.bookapp.example",
		"ttforum.bookapp.example",
		"ttbilapp.bookapp.example",
		"ttv2bilapp.bookapp.example",
    };
    
    public static String toHttpsUrl(String url) {
    	url = host(url);
    	String dstUrl = url;
    	if (!TextUtils.isEmpty(url) && !url.startsWith("https://")) {
			if (url.startsWith("http://")) {
				// There is no break, but each hit rebuilds dstUrl from the same url, so several
				// matching entries give the same result; a port after a listed host still matches.
				// A url moved to iyd.server starts with that server's address and is upgraded only
				// if that address is itself listed.
				for (String host : httpsHosts) {
					if (url.startsWith("http://" + host)) {
						dstUrl = url.replaceFirst("http://", "https://");
					}
				}
				
				IydLog.i("httpsUrl", "url=" + url);
		    	IydLog.i("httpsUrl", "dstUrl=" + dstUrl);
			}
		}
    	return dstUrl;
    }

    /**
     * Picks one of two keys by comparing IydLog.getTagPrefix() with a fixed tag; equals is called
     * on the literal, so a null prefix selects the second key.
     */
    public static String getAppKey() {
        if ("AiXiaoShuo".equals(IydLog.getTagPrefix())) {
            return "YOUR_APP_KEY_1";
        } else {
            return "YOUR_APP_KEY_2";
        }
    }
}
