// Stands in for the app's own backend server (not reachable from here): users' book lists, their books, covers and collections.
package com.velvinor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvinor.backend.Call.Answer;
import com.velvinor.backend.Store.Book;
import com.velvinor.backend.Store.BookList;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.velvinor.backend.Call.escape;
import static com.velvinor.backend.Call.json;

final class BookLists {
    private final Store store;
    private int nextId = 1;

    BookLists(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route(this::published, "/mobile/reader/bl/getbooklist");
        server.route(this::collected, "/mobile/reader/bl/getusercollection");
        server.route(this::create, "/mobile/reader/bl/savebooklist");
        server.route(this::edit, "/mobile/r/bl/editbooklist");
        server.route(this::delete, "/mobile/reader/bl/deletebooklist");
        server.route(this::collect, "/mobile/reader/bs/booklist/collect");
        server.route(this::relate, "/mobile/reader/bl/editbooklistrelation");
        server.route(this::info, "/mobile/webview/bl/getbooklistinfo");
        server.route(this::featured, "/mobile/webview/bl/getjxbooklist");
        server.route(this::cover, "/files/booklist/");
    }

    private BookList list(Call call) {
        return store.bookLists.get(call.number(call.get("booklistId").isEmpty() ? "booklist_id" : "booklistId", -1));
    }

    /** The user's own lists; this listing sends titles and summaries URL-encoded, as the app decodes them. */
    private Answer published(Call call) {
        JsonArray lists = new JsonArray();
        for (BookList list : store.bookLists.values()) {
            if (list.owner.equals(call.user())) {
                lists.add(item(call, list, true));
            }
        }
        return Answer.json(json("flag", 1, "userBookListNum", String.valueOf(lists.size()), "bookListList", lists));
    }

    private Answer collected(Call call) {
        JsonArray lists = new JsonArray();
        for (BookList list : store.bookLists.values()) {
            if (list.collectors.contains(call.user())) {
                lists.add(item(call, list, false));
            }
        }
        return Answer.json(json("flag", 1, "userCollectionNum", String.valueOf(lists.size()), "bookListList", lists));
    }

    private JsonObject item(Call call, BookList list, boolean encoded) {
        return json("id", list.id, "title", encoded ? URLEncoder.encode(list.title, StandardCharsets.UTF_8) : list.title,
                "summary", encoded ? URLEncoder.encode(list.summary, StandardCharsets.UTF_8) : list.summary, "coverurl", cover(call, list),
                "booknum", String.valueOf(list.bookIds.size()), "username", store.name(list.owner),
                "collectionnum", String.valueOf(list.collectors.size()), "user_id", list.owner);
    }

    /** A new list from a base64 title (and summary). */
    private Answer create(Call call) {
        String title = call.text("title").trim();
        if (store.account(call.user()) == null || title.isEmpty()) {
            return Answer.json(json("result", false, "msg", "a book list needs a signed-in user and a title"));
        }
        BookList list = new BookList(nextId++, call.user());
        list.title = title;
        list.summary = call.text("summary").trim();
        store.bookLists.put(list.id, list);
        return Answer.json(json("result", true, "booklistID", list.id, "msg", "book list created"));
    }

    /** A new title and summary, or (as an upload) a new cover. */
    private Answer edit(Call call) {
        BookList list = list(call);
        if (list == null || !list.owner.equals(call.user())) {
            return Answer.json(json("result", false, "msg", "not your book list"));
        }
        if (call.file != null) {
            list.cover = call.file;
            list.coverUrl = call.link("/files/booklist/" + list.id + ".jpg?v=" + Store.md5(new String(call.file, StandardCharsets.ISO_8859_1)).substring(0, 8));
        } else {
            if (call.text("title").trim().isEmpty()) {
                return Answer.json(json("result", false, "msg", "title missing"));
            }
            list.title = call.text("title").trim();
            list.summary = call.text("summary").trim();
        }
        return Answer.json(json("result", true, "booklistID", list.id, "url", list.coverUrl, "msg", "book list saved"));
    }

    private Answer delete(Call call) {
        BookList list = list(call);
        if (list == null || !list.owner.equals(call.user())) {
            return Answer.json(json("result", false, "msg", "not your book list"));
        }
        store.bookLists.remove(list.id);
        return Answer.json(json("result", true, "msg", "book list deleted"));
    }

    /** action=add collects someone's list, action=del drops it from the user's collection. */
    private Answer collect(Call call) {
        BookList list = list(call);
        if (list == null || store.account(call.user()) == null) {
            return Answer.json(json("result", false, "msg", "no such book list"));
        }
        if ("del".equals(call.get("action"))) {
            list.collectors.remove(call.user());
        } else {
            list.collectors.add(call.user());
        }
        return Answer.json(json("result", true, "collected", list.collectors.contains(call.user()), "collectionnum", list.collectors.size()));
    }

    /** Adds or deletes books: relationList holds {"id": bookId} items (sent as strings). */
    private Answer relate(Call call) {
        BookList list = list(call);
        if (list == null || !list.owner.equals(call.user())) {
            return Answer.json(json("result", false, "msg", "not your book list"));
        }
        boolean add = !"delete".equals(call.get("action"));
        int changed = 0;
        for (JsonElement element : call.array("relationList")) {
            JsonObject relation = element.isJsonObject() ? element.getAsJsonObject() : JsonParser.parseString(element.getAsString()).getAsJsonObject();
            String id = relation.has("id") ? relation.get("id").getAsString() : "";
            if (id.isEmpty()) {
                continue;
            } else if (add && !list.bookIds.contains(id)) {
                list.bookIds.add(id);
                changed++;
            } else if (!add && list.bookIds.remove(id)) {
                changed++;
            }
        }
        return Answer.json(json("result", true, "booknum", list.bookIds.size(),
                "msg", changed + (add ? " books added" : " books removed")));
    }

    /** One list with its books: JSON with format=json, else the page. */
    private Answer info(Call call) {
        BookList list = list(call);
        if (list == null) {
            return Answer.status(404, "no such book list");
        }
        JsonArray books = new JsonArray();
        StringBuilder html = new StringBuilder("<p>" + escape(list.summary) + "</p><p>by " + escape(store.name(list.owner)) + ", collected "
                + list.collectors.size() + " times</p><ul>");
        for (String id : list.bookIds) {
            Book book = store.book(id);
            books.add(json("bookid", id, "booklistid", String.valueOf(list.id), "resource_name", book == null ? "" : book.name,
                    "author", book == null ? "" : book.author, "url", book == null ? "" : Books.cover(call, book), "reason", ""));
            html.append("<li>").append(escape(book == null ? id : book.name + " by " + book.author)).append("</li>");
        }
        if (!"json".equals(call.get("format"))) {
            html.append("</ul>");
            if (list.owner.equals(call.user())) { // the owner's page hands the app its cover change and shelf books calls
                html.append(StorePages.button("更换封面", json("apiName", "native_call", "params", json("appFunc", "change_booklist_covers",
                        "bookListId", String.valueOf(list.id), "isMyBookList", "true")))).append(StorePages.button("添加书籍", json("apiName", "view_to",
                        "params", json("screen", "get_books_list", "bookListId", String.valueOf(list.id), "isMyBookList", "true"))));
            }
            return Answer.page(list.title, html.append("<p><a href=\"").append(escape(call.link("/mobile/reader/bs/booklist/collect?action=add&booklist_id="
                    + list.id))).append("\">Collect</a></p>").toString());
        }
        return Answer.json(json("flag", 1, "bookList", item(call, list, false), "bookListRelationList", books));
    }

    /** All lists, the most collected first. */
    private Answer featured(Call call) {
        List<BookList> lists = new ArrayList<>(store.bookLists.values());
        lists.sort((a, b) -> b.collectors.size() - a.collectors.size());
        StringBuilder html = new StringBuilder("<ul>");
        for (BookList list : lists) {
            html.append("<li><a href=\"").append(escape(call.link("/mobile/webview/bl/getbooklistinfo?booklistId=" + list.id))).append("\">")
                    .append(escape(list.title)).append("</a> (").append(list.bookIds.size()).append(" books, collected ")
                    .append(list.collectors.size()).append(" times)</li>");
        }
        return Answer.page("Featured book lists", html.append("</ul>").toString());
    }

    /** The uploaded cover, else the cover of the first book in the list. */
    private String cover(Call call, BookList list) {
        Book first = list.bookIds.isEmpty() ? null : store.book(list.bookIds.get(0));
        return !list.coverUrl.isEmpty() ? list.coverUrl : first == null ? "" : Books.cover(call, first);
    }

    private Answer cover(Call call) {
        BookList list = store.bookLists.get(Integer.parseInt("0" + call.path.replaceAll(".*/|\\..*", "").replaceAll("\\D", "")));
        return list == null || list.cover == null ? Answer.status(404, "no cover") : Answer.bytes("image/jpeg", list.cover);
    }
}
