// Stands in for the app's own backend server (not reachable from here): the store's channel pages (ApiUrls.boyChannelUrl, girlChannelUrl, publishChannelUrl), the store index (bookIndexJingxuanUrl), the find tab's page (bookIndexFindUrl), the member book index (ApiUrls.memberBookIndexUrl), the member centre (applyMemberUrl) and the page parser that UpdateTabAndHtmlCacheAction asks for a page to cache.
package com.velvinor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvinor.backend.Call.Answer;
import com.velvinor.backend.Store.Book;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.velvinor.backend.Call.escape;
import static com.velvinor.backend.Call.json;

final class StorePages {
    private static final String CHANNELS = "/mobile/webview/bookIndex/";
    private static final Map<String, String> TITLES = Map.of("boychannel", "男生频道", "girlchannel", "女生频道", "chuban", "出版");

    private final Store store;

    StorePages(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route(this::channel, CHANNELS);
        server.route(call -> Answer.page("书城", body(call, books(call.number("sid", 1)), false)), "/mobile/webview/bookIndex");
        server.route(this::find, "/mobile/webview/bookIndex/find");
        server.route(this::memberCentre, "/mobile/reader/bs/apply/member");
        server.route(call -> Answer.page("会员书库", body(call, books(1), false)), "/mobile/webview/member/bookIndex");
        server.route(this::parse, "/mobile/webServer/htmlParser");
    }

    /** A channel's tabs: 1 is 精选 (every book), then one per category of the catalogue, in name order. */
    private List<String> tabs() {
        List<String> tabs = new ArrayList<>();
        tabs.add("精选");
        tabs.addAll(new TreeSet<>(categories()));
        return tabs;
    }

    private List<String> categories() {
        List<String> categories = new ArrayList<>();
        for (Book book : store.books.values()) {
            categories.add(book.category);
        }
        return categories;
    }

    /** The books of tab sid (1 or unknown: all). */
    private List<Book> books(int sid) {
        List<String> tabs = tabs();
        List<Book> books = new ArrayList<>();
        for (Book book : store.books.values()) {
            if (sid <= 1 || sid > tabs.size() || book.category.equals(tabs.get(sid - 1))) {
                books.add(book);
            }
        }
        return books;
    }

    /** The page body: the tab's books with their covers, each cover at the given link (remote or cached). */
    private String body(Call call, List<Book> books, boolean cached) {
        StringBuilder html = new StringBuilder("<ul>");
        for (Book book : books) {
            html.append("<li><img src=\"").append(escape(cached ? "img/" + book.id + ".png" : Books.cover(call, book)))
                    .append("\"><a href=\"").append(escape(call.link("/mobile/reader/bs/book/bookInfo?bookId=" + book.id))).append("\">")
                    .append(escape(book.name)).append("</a> ").append(escape(book.author)).append("</li>");
        }
        return html.append("</ul>").toString();
    }

    /** A button that hands the app the call (iydbridge.getjscall), as the app's pages do. */
    static String button(String label, JsonObject ask) {
        return "<p><button onclick=\"iydbridge.getjscall('" + escape(ask.toString()) + "')\">" + escape(label) + "</button></p>";
    }

    /** The find tab's page: the knowledge library and the game centre (view_to entries), then every book. */
    private Answer find(Call call) {
        return Answer.page("发现", button("知识库", json("apiName", "view_to", "params", json("screen", "entry_knowledge")))
                + button("游戏中心", json("apiName", "view_to", "params", json("screen", "entry_amuse"))) + body(call, books(1), false));
    }

    /** The member centre: the user, who holds no membership here (tag 166), and each membership sold, whose button asks the app for its pay list (tag 184). */
    private Answer memberCentre(Call call) {
        StringBuilder html = new StringBuilder("<p>" + escape(store.name(call.user())) + ": 未开通会员</p>");
        for (Store.Membership membership : store.memberships.values()) {
            html.append(button(membership.name + " " + membership.price + "元/期", json("apiName", "native_call", "params", json("appFunc",
                    "purchase_subscription_period", "data", json("type", membership.type, "pcode", membership.pcode)))));
        }
        return Answer.page("会员中心", html.toString());
    }

    /** The channel page a web view loads: /mobile/webview/bookIndex/boychannel?sid=2 shows tab 2. */
    private Answer channel(Call call) {
        String title = TITLES.get(call.path.substring(CHANNELS.length()));
        if (title == null) {
            return Answer.status(404, "no such channel");
        }
        return Answer.page(title, body(call, books(call.number("sid", 1)), false));
    }

    /**
     * The parser: reads the channel page named by "url" (one of the stand-in's own) and answers it for the app's
     * cache: the covers to fetch (resource: href, local), the page with its covers pointing at those local files
     * (htmlData: html, local, under the page's path and the app's fileName), and the channel's tabs
     * (headerData: base64 of [{orderNum, sortName}]).
     */
    private Answer parse(Call call) {
        String url = call.get("url");
        String[] page = (url.startsWith(call.base) ? url.substring(call.base.length()) : "").split("\\?", 2);
        String path = page[0];
        String title = path.startsWith(CHANNELS) ? TITLES.get(path.substring(CHANNELS.length())) : null;
        if (title == null) {
            return Answer.json(json("flag", 0, "msg", "cannot parse " + url));
        }
        Matcher sid = Pattern.compile("(?:^|&)sid=(\\d+)").matcher(page.length > 1 ? page[1] : "");
        List<Book> books = books(sid.find() ? Integer.parseInt(sid.group(1)) : 1);
        String dir = path.substring(1) + "/";
        JsonArray resources = new JsonArray();
        for (Book book : books) {
            resources.add(json("href", Books.cover(call, book), "local", dir + "img/" + book.id + ".png"));
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body(call, books, true) + "</body></html>";
        JsonArray header = new JsonArray();
        List<String> tabs = tabs();
        for (int i = 0; i < tabs.size(); i++) {
            header.add(json("orderNum", i + 1, "sortName", tabs.get(i)));
        }
        String headerData = Base64.getEncoder().encodeToString(header.toString().getBytes(StandardCharsets.UTF_8));
        return Answer.json(json("flag", 1, "result", json("resource", resources,
                "htmlData", java.util.Arrays.asList(json("html", html, "local", dir + call.get("fileName") + ".html")),
                "headerData", headerData)));
    }
}
