/*
 * Turns a push or deep-link Uri into a UriBundle whose Bundle tells the caller which screen to
 * open. parseUri reads the action query parameter and picks a branch. The branch fills the Bundle
 * with an option string plus either an integer tab or the ids and URLs that screen needs, and ref
 * is copied through unchanged. Some branches read or write shared preferences through Prefs, so
 * the result can depend on app state and can also change it. A null return means there is nothing
 * to open.
 */
package com.belderix.iydtools.push;

import android.net.Uri;
import android.os.Bundle;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.StatisticConfig;
import com.belderix.iydtools.utils.IydLog;

public class PushUtil {

    /**
     * Returns null for a null uri, for an action that no branch matches, and for
     * open_zhifubao_result while the stored main-activity-running flag is true. Every other path
     * returns a UriBundle whose bundle is non-null.
     */
    public static UriBundle parseUri(Uri uri) {
        if (uri != null) {
            // getQueryParameter gives null for an absent key, so a Uri without action falls
            // through every equals check to the final null return.
            String action = uri.getQueryParameter("action");
            String ref = uri.getQueryParameter("ref");

            IydLog.i("PushUtil", "action=" + action);
            IydLog.i("PushUtil", "uri=" + uri);

            UriBundle uriBundle = new UriBundle();
            uriBundle.ref = ref;

            // This branch yields an empty Bundle with no option key, unlike every other branch.
            if ("open_software".equals(action)) {
                uriBundle.bundle = new Bundle();
            } else if ("open_book".equals(action)) {//打开书籍
                String fromType = uri.getQueryParameter("source");
                String bookId = uri.getQueryParameter("bookid");
                String chapterId = uri.getQueryParameter("chapterid");

                uriBundle.bundle = new Bundle();
                // The option is the raw action string here. Missing source, bookid or chapterid
                // parameters are stored as null values.
                uriBundle.bundle.putString("option", action);
                uriBundle.bundle.putString("source", fromType);
                uriBundle.bundle.putString("bookId", bookId);
                uriBundle.bundle.putString("chapterId", chapterId);

                // Only the jidi source adds cmBookId and cmChapterId; any other source, or none,
                // leaves these keys out of the Bundle.
                if ("jidi".equals(fromType)) {
                    String cmBookId = uri.getQueryParameter("cmbookid");
                    String cmCpterId = uri.getQueryParameter("cmchapterid");

                    uriBundle.bundle.putString("cmBookId", cmBookId);
                    uriBundle.bundle.putString("cmChapterId", cmCpterId);
                }
            } else if ("open_brief".equals(action) || "open_bookcatalogue".equals(action)) {//to jingxuanye
                IydLog.i("PushUtil", "打开精选页");

                String formType = uri.getQueryParameter("source");
                String bookId = uri.getQueryParameter("bookid");
                IydLog.i("PushUtil", "bookid=" + bookId);

                String bookDetail_url = "";
                String catalogUrl = "";
                // Example: source=iyd&bookid=42 gives url = StatisticConfig.bookInfoUrl + "42" and
                // catalogueUrl = StatisticConfig.chapterListUrl + "42&is_split=false". A source
                // other than iyd or jidi keeps both values as empty strings.
                if ("iyd".equals(formType)) {
                    bookDetail_url = StatisticConfig.bookInfoUrl + bookId;
                    catalogUrl = StatisticConfig.chapterListUrl + bookId + "&is_split=false";
                }
                if ("jidi".equals(formType)) {
                    bookDetail_url = StatisticConfig.jidiBookInfoUrl + bookId;
                    catalogUrl = StatisticConfig.jidiChapterListUrl + bookId + "&is_split=false";
                }

                uriBundle.bundle = new Bundle();
                uriBundle.bundle.putString("option", action);
                uriBundle.bundle.putString("source", formType);
                uriBundle.bundle.putString("bookId", bookId);
                uriBundle.bundle.putString("url", bookDetail_url);
                // The bookname value is fixed text and is not read from the Uri.
                uriBundle.bundle.putString("bookname", "书籍详情");
                uriBundle.bundle.putString("catalogueUrl", catalogUrl);
            } else if ("open_downloadbook".equals(action)) {//open_downloadbook
                IydLog.i("PushUtil", "离线全本");

                String fromType = uri.getQueryParameter("source");
                String bookId = uri.getQueryParameter("bookid");

                uriBundle.bundle = new Bundle();
                uriBundle.bundle.putString("option", action);
                uriBundle.bundle.putString("source", fromType);
                uriBundle.bundle.putString("bookId", bookId);

                // As in open_book, only jidi adds cmBookId; this branch reads no chapter id.
                if ("jidi".equals(fromType)) {
                    String cmBookId = uri.getQueryParameter("cmbookid");
                    uriBundle.bundle.putString("cmBookId", cmBookId);
                }
            } else if ("open_mine".equals(action) || "usercenter".equals(action)) {
                uriBundle.bundle = new Bundle();
                // The tab actions all use option software with an integer tab: shelf 0; homepage,
                // original, girl and boy 1; publish 2; rank 3; open_mine, usercenter and
                // open_zhifubao_result 4; knowledge 5; find 6.
                uriBundle.bundle.putString("option", "software");
                uriBundle.bundle.putInt("tab", 4);
            } else if ("open_zhifubao_result".equals(action)) {
                // When the stored flag is true the method returns null and no screen is opened;
                // otherwise it behaves like open_mine. The default false applies when the key was
                // never written.
                boolean isMainActivityRunning = Prefs.getBoolean(SPKey.IS_MAIN_ACTIVITY_RUNNING, false);
                if (isMainActivityRunning) {
                    return null;
                } else {
                    uriBundle.bundle = new Bundle();
                    uriBundle.bundle.putString("option", "software");
                    uriBundle.bundle.putInt("tab", 4);
                }
            } else if ("direct_pay".equals(action)) {
                uriBundle.bundle = new Bundle();
                uriBundle.bundle.putString("option", action);
                // payData is passed through as the decoded query value, or null if the parameter
                // is absent.
                uriBundle.bundle.putString("payData", uri.getQueryParameter("payData"));
            } else if ("shelf".equals(action)) {
                uriBundle.bundle = new Bundle();
                uriBundle.bundle.putString("option", "software");
                uriBundle.bundle.putInt("tab", 0);
            } else if ("homepage".equals(action) || "original".equals(action)) {
                uriBundle.bundle = new Bundle();
                uriBundle.bundle.putString("option", "software");
                uriBundle.bundle.putInt("tab", 1);
            } else if ("shelf".equals(action)) {
                uriBundle.bundle = new Bundle();
                uriBundle.bundle.putString("option", "software");
                uriBundle.bundle.putInt("tab", 0);
            } else if ("publish".equals(action)) {
                uriBundle.bundle = new Bundle();
                uriBundle.bundle.putString("option", "software");
                uriBundle.bundle.putInt("tab", 2);
            } else if ("find".equals(action)) {
                uriBundle.bundle = new Bundle();
                uriBundle.bundle.putString("option", "software");
                uriBundle.bundle.putInt("tab", 6);
            } else if ("knowledge".equals(action)) {
                uriBundle.bundle = new Bundle();
                uriBundle.bundle.putString("option", "software");
                uriBundle.bundle.putInt("tab", 5);
            } else if ("rank".equals(action)) {
                uriBundle.bundle = new Bundle();
                uriBundle.bundle.putString("option", "software");
                uriBundle.bundle.putInt("tab", 3);
            } else if ("webpage".equals(action) || "webview".equals(action)) {
                String url = uri.getQueryParameter("url");
                uriBundle.bundle = new Bundle();
                // Both webpage and webview map to option webview and carry the url parameter
                // unchanged.
                uriBundle.bundle.putString("option", "webview");
                IydLog.i("PushUtil", "url=" + url);
                uriBundle.bundle.putString("url", url);
            } else if ("open_coupon".equals(action)) {
                uriBundle.bundle = new Bundle();
                uriBundle.bundle.putString("option", "open_coupon");
            }else if ("girl".equals(action)){
                //女生频道
                Prefs.putInt(SPKey.ENTRY_BOY_GIRL_CHANNEL,2);
                // The channel preference is written before the Bundle is built, so parsing alone
                // changes it. girl stores 2 and boy stores 1, and both then open tab 1.
                uriBundle.bundle = new Bundle();
                uriBundle.bundle.putString("option", "software");
                uriBundle.bundle.putInt("tab", 1);
            }else if ("boy".equals(action)){
                    //男生频道
                IydLog.e("--push","boy");
                    Prefs.putInt(SPKey.ENTRY_BOY_GIRL_CHANNEL,1);
                    uriBundle.bundle = new Bundle();
                    uriBundle.bundle.putString("option", "software");
                    uriBundle.bundle.putInt("tab", 1);
            }else if ("recharge".equals(action)){
                uriBundle.bundle = new Bundle();
                uriBundle.bundle.putString("option", "recharge");
            }else if ("login".equals(action)){
                uriBundle.bundle = new Bundle();
                uriBundle.bundle.putString("option", "login");
            }else if ("open_birthday".equals(action)){
                uriBundle.bundle = new Bundle();
                uriBundle.bundle.putString("option", "open_birthday");
//跳转到生日添加界面
            } else {
                // Unknown actions return null rather than an empty Bundle, which lets callers tell
                // them apart from open_software.
                return null;
            }

            return uriBundle;
        }

        return null;
    }
}
