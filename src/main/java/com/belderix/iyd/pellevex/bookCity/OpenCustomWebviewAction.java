/*
 * Routes URL requests to web screens. A BookUrlOpenEvent opens the full web activity, with its
 * options copied into the intent. A LoadUrlEvent opens the pop-up web activity instead. The
 * full-URL flag is either taken from the event or worked out by checking the URL's prefix.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.web.LoadUrlEvent;
import com.belderix.iydcore.webview.CustomPopWebviewActivity;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.utils.IydLog;

import java.util.regex.Pattern;

public class OpenCustomWebviewAction extends BaseAction {
    /**
     * If a URL contains any of these fragments, the search box is hidden whatever the event asks
     * for.
     */
    public static String[] loadURL = {
            "mobile/reader/bs/apply/member",
            "app.billinghost.example/billing/services/",
            "/mobile/webview/member/bookIndex",
            "ref=huiyuanzhuanqu"
    };

    public OpenCustomWebviewAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BookUrlOpenEvent bookUrlOpenEvent) {
        if (!bookUrlOpenEvent.isRequest()) {
            return;
        }

        // The url must not be null, because both the prefix check and the fragment checks below
        // call methods on it.
        String url = bookUrlOpenEvent.url;
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("showTitle", bookUrlOpenEvent.isShowTitle());
        if (!bookUrlOpenEvent.isFullUrl()) {
            // When the event does not mark the URL as full, the URL counts as full only if its
            // prefix matches one of the patterns in isFrameUrl.
            intent.putExtra("isFullUrl", isFrameUrl(url));
        } else {
            intent.putExtra("isFullUrl", true);
        }
        intent.putExtra("category", bookUrlOpenEvent.category);
        intent.putExtra("action", bookUrlOpenEvent.action);
        intent.putExtra("ref", bookUrlOpenEvent.ref);
        IydLog.i("asmith", "ref=" + bookUrlOpenEvent.ref);
        intent.putExtra("bookId", bookUrlOpenEvent.bookId);
        intent.putExtra("bookName", bookUrlOpenEvent.bookName);
        intent.putExtra("isOpenBackWebview", bookUrlOpenEvent.isOpenBackWebview());
        intent.putExtra("postData", bookUrlOpenEvent.getPostData());
        intent.putExtra("booklistId", bookUrlOpenEvent.booklistId);

        boolean showSearch = bookUrlOpenEvent.isShowSearch();
        if (url.contains(loadURL[0])
                || url.contains(loadURL[1])
                || url.contains(loadURL[2])
                || url.contains(loadURL[3])) {
            intent.putExtra("showSearch", false);
            showSearch = false;
        } else {
            intent.putExtra("showSearch", showSearch);
        }
        IydLog.i("bjones", "showSearch=" + showSearch);

        // The event's bundle is added last, so its keys replace any extras of the same name set
        // above.
        if (bookUrlOpenEvent.bundle != null) {
            intent.putExtras(bookUrlOpenEvent.bundle);
        }
        intent.setClass(mIydApp, CustomWebviewActivity.class);
        OpenActivityEvent openActivityEvent = new OpenActivityEvent(bookUrlOpenEvent.fromClass, intent);
        mEventBus.post(openActivityEvent);
    }

    /** A page's popup_window_webview call: the url opens in the pop-up web screen over the page. */
    public void onEventBackgroundThread(LoadUrlEvent event) {
        if (event.isRequest()) {
            Intent intent = new Intent(mIydApp, CustomPopWebviewActivity.class);
            intent.putExtra("url", event.getUrl());
            intent.putExtra("postData", event.postData);
            // The event key is passed on as the parent URL of the pop-up.
            intent.putExtra("parentUrl", event.getKey());
            mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
        }
    }

    /**
     * lookingAt checks only the start of the string, so anything may follow the matched prefix.
     * The http pattern is tried first, and the https pattern is tried only if it fails.
     */
    private boolean isFrameUrl(String url) {
        Pattern pattern1 = Pattern.compile("^http://farm\\d*.static.cdnhost.example");
        Pattern pattern2 = Pattern.compile("^https://farm\\d*.static.cdnhost.example");
        boolean httpMatches = pattern1.matcher(url).lookingAt();
        if (!httpMatches) {
            return pattern2.matcher(url).lookingAt();
        } else {
            return httpMatches;
        }

    }
}
