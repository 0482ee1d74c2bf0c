/*
 * Each instance describes one loaded page through public fields filled after creation. The static
 * strings are shared page addresses and marks that other code matches with contains checks. url is
 * ApiUrls.serverBase with the mine path appended, and urlKey is that path alone, so any page under
 * the path matches the key whatever its host.
 */
package com.belderix.iydcore.event.web.page;

import android.view.View;
import android.view.ViewGroup;

import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.net.ApiUrls;

/**
 * A main tab web page has loaded mUrl into container, with its loading placeholder and error
 * layout. Also holds the page addresses and url marks that the web pages test.
 */
public class PageLoadEvent extends DialogClickEvent {

    /**
     * The mine tab page; url and mineUrl are the same page.
     */
    public static final String url = ApiUrls.serverBase + "/mobile/webview/mine";
    public static final String mineUrl = url;
    /**
     * The first and second channel pages of the test web screen.
     */
    public static final String PRIMARY_URL = ApiUrls.boyChannelUrl;
    public static final String SECONDARY_URL = ApiUrls.girlChannelUrl;
    /**
     * Pages whose url contains this key are reloaded after a login or logout.
     */
    public static final String urlKey = "/mobile/webview/mine";
    /**
     * A main tab url that contains this mark opens the recharge.
     */
    public static final String RECHARGE_URL_MARK = "ucRecharge";
    /**
     * A url that contains this mark is loaded again even when it is the current page.
     */
    public static final String FORCE_RELOAD_MARK = "forceReload";

    /**
     * There is no constructor; the poster sets these four view and address fields before posting.
     */
    public String mUrl;
    public ViewGroup container;
    public View placeholder;
    public ViewGroup emptyLayout;
}
