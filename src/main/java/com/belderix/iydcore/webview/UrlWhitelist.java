/*
 * URL allow-list. isTrustedUrl checks a URL against trustedHosts, where each entry is either a
 * bare host or a host followed by a path prefix. PopupWebViewClient uses the answer to leave
 * trusted pop-up URLs inside the WebView.
 */
package com.belderix.iydcore.webview;

import android.net.Uri;

public class UrlWhitelist {
    /**
     * Entries must be written in lower case, because only the incoming URL is lowered. A bare
     * entry matches every path on exactly that host and none of its subdomains.
     */
    public static String[] trustedHosts = new String[] {
            "s.bookshop.example",
            "s.bookmirror.example",
            "z.bookshop.example",
            "api.partner.example",
            "billingapi.bookmirror.example",
            "backstage.partner.example",
            "backstage.bookmirror.example",
            "auth.bookshop.example",
            "auth.bookmirror.example",
            "app.partner.example",
            "app.bookmirror.example",
            "v2.app.partner.example",
            "v2.app.bookmirror.example",
            "extra.bookshop.example",
            "extra.bookmirror.example",
            "backstage.bookshop.example",
            "prerelease.bookshop.example",
            "prerelease.bookmirror.example",
            "sz.bookshop.example",
            "sz.bookmirror.example",
            "forum.bookshop.example",
            "forum.community.example",
            "bilapp.bookshop.example",
            "app.bookmirror.example",
            "bilapi.bookshop.example",
            "billingapi.bookmirror.example",
            "book.bookshop.example",
            "book.bookmirror.example",
            "android.ms.partner.example",
            "androidms.bookmirror.example",
            "ss.bookshop.example",
            "ss.bookmirror.example",
            "webapi.bookshop.example",
            "webapi.bookmirror.example",
            "webapps.bookshop.example",
            "webapp.bookmirror.example",
            "ios.ms.partner.example",
            "iosms.bookmirror.example",
            "ps.bookshop.example",
            "ps.bookmirror.example",
            "mobile/reader/bs/apply/member",
            "app.partner.example/billing/services/",
            "api.mobileapp.example",
            "v2.app.mobileapp.example",
            "app.mobileapp.example"
    };

    // Host match: the lower-cased url's host must equal an entry's host; an entry with a path
    // additionally requires the url's path to start with that path.
    public static boolean isTrustedUrl(String url) {
        boolean isTrusted = false;
        // Lowering the whole URL also lowers its path, so path prefixes match without regard to
        // case.
        Uri uri = Uri.parse(url.toLowerCase());
        String urlHost = uri.getHost();
        // A string with no scheme or authority, such as a bare path, parses with a null host and
        // is rejected.
        if (urlHost == null) {
            return false;
        }
        String urlPath = uri.getPath() == null ? "" : uri.getPath();
        for (int i = 0; i < trustedHosts.length; i++) {
            String host = trustedHosts[i];
            // Example: entry mobile/reader/bs/apply/member splits at the first slash into host
            // mobile and prefix /reader/bs/apply/member. A URL with host mobile and path
            // /reader/bs/apply/member/1 then matches, while path /reader does not.
            int slash = host.indexOf('/');
            String entryHost = slash < 0 ? host : host.substring(0, slash);
            // Host equality is exact, so a host like x.app.partner.example does not match the
            // entry app.partner.example.
            if (urlHost.equals(entryHost)
                    && (slash < 0 || urlPath.startsWith(host.substring(slash)))) {
                isTrusted = true;
                break;
            }
        }
        return isTrusted;
    }
}
