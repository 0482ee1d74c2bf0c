// Stands in for the app's own backend server (not reachable from here): chapter orders and their confirmation, for accounts that never have a balance: free chapters download, paid ones stay unpaid.
package com.velvinor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvinor.backend.Call.Answer;
import com.velvinor.backend.Store.Book;
import com.velvinor.backend.Store.Chapter;
import com.velvinor.backend.Store.Order;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.velvinor.backend.Call.json;

final class Orders {
    /** Chapters in one order when the app names no count. */
    private static final int PACK = 10;
    /** Every account's balance in points: no payment is ever received here. */
    private static final int BALANCE = 0;
    private final Store store;

    Orders(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route(this::order, "/1.0/mobile/r/purchased/download", "/1.1/mobile/r/userSelectedPurchaseNew",
                "/1.0/mobile/r/userSelectedPurchaseSingle", "/mobile/r/mulityChapterId", "/mobile/r/operatorConfigPurchase",
                "/1.1/mobile/r/purchaseFull", "/1.1/mobile/r/purchaseSingle", "/mobile/r/purchase", "/mobile/r/userSelectedPurchase",
                "/4.0/mobile/r/userSelectedPurchase");
        server.route(this::pay, "/1.0/mobile/r/purchase/confirm", "/1.1/mobile/r/userSelectedPurchase/confirm",
                "/1.1/mobile/r/prereader/download/autoConfirm", "/1.0/mobile/r/orderConfirm");
        server.tag(this::order, "151", "188", "201", "203", "208");
        server.tag(this::pay, "158", "193", "204");
        server.tag(this::unpaid, "169");
        server.tag(this::memberOrder, "190");
    }

    /** An order for chapters of a book: free ones answer with their download, paid ones with the price to confirm. */
    private Answer order(Call call) {
        Book book = store.book(call.first("resourceId", "bookId"));
        if (book == null) {
            return Answer.json(json("tag", call.get("tag"), "flag", 0, "code", 0, "pop", "default", "msg", "no such book"));
        }
        List<Chapter> chapters = chapters(call, book);
        if (chapters.isEmpty()) {
            return Answer.json(json("tag", call.get("tag"), "flag", 0, "code", 1001, "pop", "default", "msg", "no further chapters"));
        }
        Order order = new Order(store.nextId(), call.user(), book, chapters);
        store.orders.put(order.id, order);
        return Answer.json(result(call, order, false));
    }

    /**
     * The chapters asked for: the whole book (purchaseFull, tags 188 and 201), the listed ones
     * (chapterIds), the one chapter (purchaseSingle, tag 151), or a run from the given chapter
     * (after it unless containCurrent), all free or all paid, of chapterCount (or section, or 10) chapters.
     * A purchase (the reader's batch buy, 4.0, and the confirm of a quoted order, tag 204) buys only: the
     * free chapters came with the book, so its run starts at the first paid one.
     */
    private static List<Chapter> chapters(Call call, Book book) {
        String tag = call.get("tag");
        if (call.path.endsWith("purchaseFull") || tag.equals("188") || tag.equals("201")) {
            return book.chapters;
        }
        List<Chapter> chapters = new ArrayList<>();
        if (!call.get("chapterIds").isEmpty()) {
            List<String> ids = Arrays.asList(call.get("chapterIds").replaceAll("[\\[\\]\"]", "").split(",")); // the app sends a JSON array
            for (Chapter chapter : book.chapters) {
                if (ids.contains(chapter.id)) {
                    chapters.add(chapter);
                }
            }
            return chapters;
        }
        int start = Store.indexOf(book, call.first("chapterId", "cId"));
        if (call.path.endsWith("purchaseSingle") || tag.equals("151")) {
            return start < 0 ? chapters : book.chapters.subList(start, start + 1);
        }
        start = start < 0 ? 0 : "false".equals(call.get("containCurrent")) ? start + 1 : start;
        boolean buy = call.path.startsWith("/4.0/") || tag.equals("204");
        while (buy && start < book.chapters.size() && book.chapters.get(start).price == 0) {
            start++;
        }
        int count = call.number("chapterCount", call.number("section", PACK));
        for (int i = start; i < book.chapters.size() && chapters.size() < (count > 0 ? count : PACK); i++) {
            if (!chapters.isEmpty() && (book.chapters.get(i).price > 0) != (chapters.get(0).price > 0)) {
                break;
            }
            chapters.add(book.chapters.get(i));
        }
        return chapters;
    }

    /** Confirms an order (by orderId, or by book and chapter as the pre-download sends it); the balance is always 0, so only a free order goes through. */
    private Answer pay(Call call) {
        Order order = store.orders.get(call.get("orderId"));
        if (order == null && store.book(call.first("resourceId", "bookId")) != null) {
            Book book = store.book(call.first("resourceId", "bookId"));
            List<Chapter> chapters = chapters(call, book);
            order = chapters.isEmpty() ? null : new Order(store.nextId(), call.user(), book, chapters);
        }
        if (order == null || (!order.user.isEmpty() && !call.user().isEmpty() && !order.user.equals(call.user()))) {
            return Answer.json(json("tag", call.get("tag"), "flag", 0, "code", 0, "pop", "default", "msg", "no such order"));
        }
        store.orders.put(order.id, order);
        return Answer.json(result(call, order, true));
    }

    /**
     * The order as every order parser reads it: top-level flag/pop/msg/url(s), the pack in "orders" and "order".
     * Only a whole-book order (which holds the book's own chapter list) is a "full" pack, which the app shelves without
     * opening; a run of chapters that happens to cover a short book stays a "chapter" pack, which opens once it is down.
     * A paid order is quoted to confirm ("payconfirm"); confirmed with a balance short of its price, it asks for
     * an express recharge with the pay list ("rechareInfo", as the order parsers spell it) in the quick screen's style.
     */
    private static JsonObject result(Call call, Order order, boolean confirmed) {
        Chapter first = order.chapters.get(0);
        Chapter last = order.chapters.get(order.chapters.size() - 1);
        int price = order.price();
        int words = 0;
        int free = 0;
        for (Chapter chapter : order.chapters) {
            words += chapter.text.length();
            free += chapter.price == 0 ? 1 : 0;
        }
        String url = price == 0 ? Books.packUrl(call, order.book, first.order, last.order) : "";
        JsonArray urls = new JsonArray();
        if (price == 0) {
            urls.add(url);
        }
        JsonObject pack = json("id", order.id, "from", first.name, "to", last.name, "size", order.chapters.size(), "sizeUnit", "chapters",
                "point", String.valueOf(price), "pointStr", price + " points", "bookName", order.book.name, "freeChapters", free,
                "packType", order.chapters == order.book.chapters ? "full" : "chapter", "wordCount", String.valueOf(words),
                "paperPrice", "", "downloadUrl", url, "urls", urls,
                // the same pack as the chapter-order dialog reads its one level
                "title", order.chapters.size() + " chapters", "section", String.valueOf(order.chapters.size()), "price", price,
                "originalPrice", price, "checked", true, "beginChapterName", first.name, "endChapterName", last.name,
                "chapterCount", order.chapters.size(), "words", String.valueOf(words));
        boolean recharge = confirmed && price > BALANCE;
        JsonObject answer = json("tag", call.get("tag"), "flag", price == 0 ? 1 : 0, "code", 0,
                "pop", price == 0 ? "dlurl" : recharge ? "expressRecharge" : "payconfirm",
                "msg", price == 0 ? "" : "Your balance is " + BALANCE + " points; " + order.chapters.size() + " chapters cost " + price + " points",
                "remain", String.valueOf(BALANCE), "remainPointStr", String.valueOf(BALANCE), "showOpenMember", false, "activeStatus", 1,
                "monthStatus", 0, "sendDelay", 0, "url", url, "urls", urls, "orders", java.util.Collections.singletonList(pack), "order", pack);
        // the order dialog's entries: no membership is sold with an order; the whole book is offered, where the order is not
        // the whole book already, as its page offers it (hasFullDownload: finished)
        int whole = new Order(order.id, order.user, order.book, order.book.chapters).price();
        answer.add("memberEntryInfo", json("showMemberEntry", false, "title", "", "style", "none", "subTitle1", "", "subTitle2", ""));
        answer.add("fullDownloadEntryInfo", json("showFullDownloadEntry", order.book.finished && order.chapters.size() < order.book.chapters.size(),
                "title", "Whole book, " + whole + " points", "style", "none", "price", String.valueOf(whole), "point", String.valueOf(whole),
                "subTitle1", "Whole book", "subTitle2", whole + " points"));
        if (recharge) {
            answer.add("rechareInfo", Pay.paymentMethods(call, "old_order", null));
        }
        return answer;
    }

    /** Tag 169 (has the recharge been paid?): never, here. */
    private Answer unpaid(Call call) {
        return Answer.json(json("tag", call.get("tag"), "flag", 0, "rechargeStatus", -1, "msg", "no payment received",
                "tipTitle", "Not paid", "tipDesc", "The payment was not completed; the balance is 0 points.", "remainPointStr", "0阅点 0礼券"));
    }

    /**
     * Tag 190 (has the membership order been paid?): the user's last order made for it (billing.makePayment
     * with extendedMsg orderMsg) in "order", never paid here (payStatus -1), and no membership held.
     */
    private Answer memberOrder(Call call) {
        Map<String, String> made = null;
        for (Map<String, String> request : store.payRequests) {
            if ("billing.makePayment".equals(request.get("method")) && call.user().equals(request.get("user_id"))
                    && call.get("orderMsg").equals(request.get("extendedMsg"))) {
                made = request;
            }
        }
        return Answer.json(json("tag", call.get("tag"), "flag", made == null ? 0 : 1, "msg", made == null ? "no such order" : "no payment received",
                "order", json("orderMsg", call.get("orderMsg"), "productId", made == null ? "" : made.get("product_id"), "payStatus", -1),
                "subscribeInfo", json("subStatus", 0)));
    }
}
