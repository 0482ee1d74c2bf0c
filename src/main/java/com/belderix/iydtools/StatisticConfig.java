/*
 * A central list of server endpoint URLs for book pages, accounts, the knowledge section,
 * statistics counters and logging. Most are built by appending a path to ApiUrls.serverBase. The
 * two log URLs use baseUrl, which picks one of two hosts from IydLog.getDebug() once, when the
 * class initialises. downAppNotifyUrl is a fixed absolute address. Many values end in an open
 * query parameter, such as "ref=..._" or "book_id=", so callers append the value straight onto the
 * string.
 */
package com.belderix.iydtools;

import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;

public class StatisticConfig {

    /**
     * The four bookIndex URLs differ only in sid (1 to 4) and in their ref prefix. The trailing
     * underscore lets the caller append a suffix to ref.
     */
    public final static String rankBookIndexUrl = ApiUrls.serverBase + "/mobile/webview/bookIndex?sid=1&v=3&ref=tab_jingxuan_rank_";

    public final static String recommendBookIndexUrl = ApiUrls.serverBase + "/mobile/webview/bookIndex?sid=2&v=3&ref=tab_jingxuan_recomend_";

    public final static String newBookIndexUrl = ApiUrls.serverBase + "/mobile/webview/bookIndex?sid=3&v=3&ref=tab_jingxuan_new_";

    public final static String freeBookIndexUrl = ApiUrls.serverBase + "/mobile/webview/bookIndex?sid=4&v=3&ref=tab_jingxuan_free_";

    /**
     * The sort, my, discover and rank URLs also end in a ref prefix ending in "_", which the
     * caller completes.
     */
    public final static String sortListUrl = ApiUrls.serverBase + "/mobile/webview/sortList?ref=tab_fenlei_";

    public final static String sortTabUrl = ApiUrls.serverBase + "/mobile/reader/bs/sort/tab?ref=tab_fenlei_";

    public final static String myUrl = ApiUrls.serverBase + "/mobile/reader/bs/my?ref=tab_wode_";

    public final static String discoverUrl = ApiUrls.serverBase + "/mobile/reader/bs/discover/index?ref=tab_faxian_";

    public final static String rankListUrl = ApiUrls.serverBase + "/mobile/reader/bs/rank/list?ref=tab_bangdan_";

    public static final String jidiBookIndexUrl = ApiUrls.serverBase + "/mobile/webview/jidi/bookIndex?v=3&ref=tab_jidi_jingxuan_";

    /**
     * Ends with "book_id=", so the caller appends the id: id 123 gives
     * ".../jidi/bookInfo?book_id=123".
     */
    public final static String jidiBookInfoUrl = ApiUrls.serverBase + "/mobile/reader/bs/jidi/bookInfo?book_id=";

    /**
     * Already carries a query, so extra parameters must be joined with "&" and not "?".
     */
    public final static String jidiBookInfoJsonUrl = ApiUrls.serverBase + "/mobile/reader/bs/jidi/bookInfo?format=json";

    /**
     * Evaluated once at class initialisation. Changing the debug flag later does not switch the
     * host used by commonLogUrl or commonCompressLogUrl.
     */
    private static final String baseUrl = IydLog.getDebug() ? "http://prerelease.bookapp.example" : "http://c.bookapp.example";

    public static final String uninstallUrl = ApiUrls.serverBase + "/mobile/reader/sys/uninstall";

    /**
     * Uses baseUrl and not ApiUrls.serverBase, so log uploads follow the debug host choice.
     */
    public static final String commonLogUrl = baseUrl + "/mobile/reader/commonLog";

    public static final String commonCompressLogUrl = baseUrl + "/mobile/stat/commonCompressLog";

    public static final String rechargeConsumeLogUrl = ApiUrls.serverBase + "/mobile/webview/rechargeconsumelog";

    public static final String booksInfoUrl = ApiUrls.serverBase + "/mobile/reader/bs/book/booksInfo";

    public static final String accountRebindUrl = ApiUrls.serverBase + "/mobile/reader/bs/account/rebind";

    public static final String accountLoginFailUrl = ApiUrls.serverBase + "/mobile/reader/bs/account/login/fail";

    public static final String htmlParserUrl = ApiUrls.serverBase + "/mobile/webServer/htmlParser";

    public static final String accountInfoSettingUrl = ApiUrls.serverBase + "/mobile/reader/bs/account/info/setting";

    public static final String bookInfoUrl = ApiUrls.serverBase + "/mobile/reader/bs/book/bookInfo?book_id=";

    /**
     * is_split=false comes first, so the book id is appended as the last parameter.
     */
    public static final String chapterListSplitUrl = ApiUrls.serverBase + "/mobile/reader/bs/book/chapterList?is_split=false&book_id=";

    public static final String voteUrl = ApiUrls.serverBase + "/mobile/reader/bs/vote?book_id=";

    public static final String uploadGroupLogoUrl = ApiUrls.serverBase + "/mobile/reader/bs/group/uploadLogo";

    public static final String knowledgeCategoryUrl = ApiUrls.serverBase + "/mobile/reader/bs/knowledge/category";

    public static final String knowledgeAttentionUrl = ApiUrls.serverBase + "/mobile/reader/bs/knowledge/attention";

    public static final String knowledgeCollectUrl = ApiUrls.serverBase + "/mobile/reader/bs/knowledge/collect";

    public static final String knowledgeHotRankUrl = ApiUrls.serverBase + "/mobile/reader/bs/knowledge/hotRank";

    public static final String knowledgeLatestUrl = ApiUrls.serverBase + "/mobile/reader/bs/knowledge/latest";

    public static final String knowledgeScoreUrl = ApiUrls.serverBase + "/mobile/reader/bs/knowledge/score";

    /**
     * Has the same path as knowledgeAttentionUrl, so both names resolve to one endpoint.
     */
    public static final String knowledgeAttentionListUrl = ApiUrls.serverBase + "/mobile/reader/bs/knowledge/attention";

    public static final String knowledgeAttentionMoreUrl = ApiUrls.serverBase + "/mobile/reader/bs/knowledge/attention/more";

    public static final String knowledgeLatestMorePublishUrl = ApiUrls.serverBase + "/mobile/reader/bs/knowledge/latest/more/publish";

    public static final String knowledgeLatestPublishUrl = ApiUrls.serverBase + "/mobile/reader/bs/knowledge/latest/publish";

    public static final String knowledgeSyncCollectionUrl = ApiUrls.serverBase + "/mobile/reader/bs/knowledge/synCollection";

    public static final String jidiSearchUrl = ApiUrls.serverBase + "/mobile/reader/bs/jidi/search?keyword=";

    /**
     * Requests page 0 as JSON with a page size of 10000.
     */
    public static final String recommendListUrl = ApiUrls.serverBase + "/mobile/reader/bs/recommendList?pageIndex=0&pageNum=10000&format=json";

    public static final String doRecommendUrl = ApiUrls.serverBase + "mobile/reader/bs/doRecommend?";

    public static final String userInfoUrl = ApiUrls.serverBase + "/mobile/reader/bs/userInfo";

    public static final String chapterListUrl = ApiUrls.serverBase + "/mobile/reader/bs/book/chapterList?book_id=";

    public static final String jidiChapterListUrl = ApiUrls.serverBase + "/mobile/reader/bs/jidi/book/chapterList?book_id=";

    public static final String knowledgeOptDataUrl = ApiUrls.serverBase + "/mobile/reader/bs/knowledge/getOptData";

    public static final String knowledgeShareUrl = ApiUrls.serverBase + "/mobile/reader/bs/knowledge/share";

    public static final String noteShareUrl = ApiUrls.serverBase + "/mobile/reader/bs/book/note/share";

    public static final String applyMemberUrl = ApiUrls.serverBase + "/mobile/reader/bs/apply/member";

    /**
     * The base for counter statistics, and the counter id is appended to it. keyImportStatUrl,
     * pingStatUrl and knowledgeOfflineDownloadStatUrl are built from it, so changing this path
     * changes all three.
     */
    public final static String statisticsCounterUrl = ApiUrls.serverBase + "/mobile/reader/statistics?counter_id=";

    public final static String localImportUrl = ApiUrls.serverBase + "/mobile/reader/statistics/bookshelf/local/import";

    /**
     * Resolves to serverBase +
     * "/mobile/reader/statistics?counter_id=com.belderix.reader.bookshelf.ebook.keyImport".
     */
    public final static String keyImportStatUrl = statisticsCounterUrl + "com.belderix.reader.bookshelf.ebook.keyImport";

    public final static String pingStatUrl = statisticsCounterUrl + "com.belderix.connection.ping";

    /**
     * The parent of netdriveImportUrl and integrationNetdriveStatUrl, which add their own
     * sub-paths and queries.
     */
    public final static String statisticsUrl = ApiUrls.serverBase + "/mobile/reader/statistics";

    public final static String netdriveImportUrl = statisticsUrl + "/bookshelf/netdrive/import?importType=netdrive";

    public final static String integrationNetdriveStatUrl = statisticsUrl + "/integration?counter_id=com.belderix.reader.integration.netdrive&status=1";

    public final static String shareStatisticsUrl = ApiUrls.serverBase + "/mobile/reader/sys/shareStatistics";

    /**
     * Not final, like several fields below, so any code can reassign it at runtime, and every
     * reader then sees the new value.
     */
    public static String bookstoreSearchResultUrl = ApiUrls.serverBase + "/mobile/reader/bs/search/bookstore/result";

    public static final String positionSwitchUrl = ApiUrls.serverBase + "/mobile/reader/bs/position/switch";

    public static final String insteadOfRechargeUrl = ApiUrls.serverBase + "/mobile/reader/bs/instead/of/recharge";

    /**
     * An absolute address on its own host. It depends on neither ApiUrls.serverBase nor the debug
     * flag.
     */
    public static String downAppNotifyUrl = "http://market.bookapp.example/api/downAppNotify";

    public static String knowledgeUpdateCountUrl = ApiUrls.serverBase + "/mobile/reader/bs/knowledge/update/count";

    public static String knowledgeOfflineDownloadStatUrl = statisticsCounterUrl + "com.belderix.reader.knowledge.offline.download";

    public static String thirdInfoSynUrl = ApiUrls.serverBase + "/mobile/reader/bs/third/info/syn";

    public static String accountLoginUrl = ApiUrls.serverBase + "/mobile/reader/bs/account/login";

    public final static String aliyunStatUrl = ApiUrls.serverBase + "/mobile/reader/statistics/aliyun";

    // 获取广告信息
    public final static String advertisementUrl = ApiUrls.serverBase + "/2.0/mobile/r/advertisement";

    public final static String reportUrl = ApiUrls.serverBase + "/mobile/reader/sys/report";

    public final static String redpointUrl = ApiUrls.serverBase + "/mobile/reader/bs/redpoint";

}
