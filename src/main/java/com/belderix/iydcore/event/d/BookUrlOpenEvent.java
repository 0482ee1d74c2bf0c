/*
 * All constructors chain to the three-argument one, which sets tag 0, stores fromClass in both
 * class fields and keeps url and ref. The others add booklistId, take the class from an Activity,
 * or add statistics and book data. After construction, setters adjust the display and routing
 * flags. By default booklistId is -1; showTitle, showSearch, animated, openInNewPage and flag are
 * true; the rest are false or null.
 */
package com.belderix.iydcore.event.d;

import android.app.Activity;
import android.os.Bundle;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks to open url in the web screen on behalf of fromClass; tag is always 0. ref names where the
 * request came from; the long form adds the statistics category and action and the book. Title
 * and search bar are shown unless turned off, as the web screen does by default.
 */
public class BookUrlOpenEvent extends DialogClickEvent {

    public Class<?> fromClass;
    /**
     * The same class as fromClass, under the name the order action reads.
     */
    public Class<?> activityClass;
    public String url;
    public String ref;
    public String category;
    public String action;
    public String bookId;
    public String bookName;
    /**
     * Starts at -1 unless the four-argument constructor sets another value.
     */
    public int booklistId = -1;
    public Bundle bundle;
    private String postData;
    private boolean showTitle = true;
    private boolean showSearch = true;
    private boolean showShareIcon;
    private boolean fullUrl;
    private boolean openBackWebview;
    private boolean openInBrowser;
    private boolean fromShelfMenu;
    private boolean outerUrl;
    private boolean animated = true;
    private boolean openInNewPage = true;
    private boolean fromAd;
    private boolean flag = true;

    public BookUrlOpenEvent(Class<?> fromClass, String url, String ref) {
        tag = 0;
        this.fromClass = fromClass;
        // Both fields get the same class here, but since they are public, a later write to one
        // does not update the other.
        this.activityClass = fromClass;
        this.url = url;
        this.ref = ref;
    }

    public BookUrlOpenEvent(Class<?> fromClass, String url, String ref, int booklistId) {
        this(fromClass, url, ref);
        this.booklistId = booklistId;
    }

    /**
     * activity must not be null: its getClass call runs before anything else, so a null throws
     * NullPointerException.
     */
    public BookUrlOpenEvent(Activity activity, String url, String ref) {
        this(activity.getClass(), url, ref);
    }

    /**
     * Category and action come before ref here, whereas ref is the third argument in the short
     * form; swapping them still compiles but stores the values in the wrong fields.
     */
    public BookUrlOpenEvent(Class<?> fromClass, String url, String category, String action, String ref,
                            String bookId, String bookName) {
        this(fromClass, url, ref);
        this.category = category;
        this.action = action;
        this.bookId = bookId;
        this.bookName = bookName;
    }

    public String getPostData() {
        return postData;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShowSearch() {
        return showSearch;
    }

    /**
     * This setter's name differs from its field: it writes showSearch, which isShowSearch reads.
     */
    public void setShowSearchButton(boolean showSearchButton) {
        this.showSearch = showSearchButton;
    }

    public void setShowShareIcon(boolean showShareIcon) {
        this.showShareIcon = showShareIcon;
    }

    public boolean isFullUrl() {
        return fullUrl;
    }

    /**
     * A url that needs no app parameters is opened as given, as a full url.
     */
    public void setNeedParams(boolean needParams) {
        // The value is inverted: setNeedParams(true) makes isFullUrl false, and
        // setNeedParams(false) makes it true. fullUrl starts false, the same as a url that needs
        // params.
        this.fullUrl = !needParams;
    }

    public boolean isOpenBackWebview() {
        return openBackWebview;
    }

    public void setOpenInBrowser(boolean openInBrowser) {
        this.openInBrowser = openInBrowser;
    }

    public void setFromShelfMenu(boolean fromShelfMenu) {
        this.fromShelfMenu = fromShelfMenu;
    }

    public void setOuterUrl(boolean outerUrl) {
        this.outerUrl = outerUrl;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setOpenInNewPage(boolean openInNewPage) {
        this.openInNewPage = openInNewPage;
    }

    public void setFromAd(boolean fromAd) {
        this.fromAd = fromAd;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
