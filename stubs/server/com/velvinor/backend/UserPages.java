// Stands in for the app's own backend server (not reachable from here): the web pages of the 我的 tab (ApiUrls.messageUrl, myOutputUrl, growthLevelUrl, integralUrl, giftVoucherUrl, myBagUrl, SIGN_URL, contributionsUrl and its 自定义 row's common problems), the recharge and consumption log (ApiUrls.rechargeConsumeLogUrl, consumeLogUrl) and the recharge screens' login page (StatisticConfig.accountLoginUrl).
package com.velvinor.backend;

import com.google.gson.JsonObject;
import com.velvinor.backend.Call.Answer;
import com.velvinor.backend.Store.Account;
import com.velvinor.backend.Store.BookList;
import com.velvinor.backend.Store.Comment;
import com.velvinor.backend.Store.Order;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.velvinor.backend.Call.escape;
import static com.velvinor.backend.Call.json;

/**
 * Each page names its user (the request's user, who, or user_id) and lists what the stand-in holds of
 * that user; of messages, book bags, sign-ins and contributions it holds nothing, so those lists are empty.
 */
final class UserPages {
    private final Store store;

    UserPages(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route(call -> page(call, "消息", new ArrayList<>(), // 推送设置 opens the app's push settings (view_to push_setting)
                StorePages.button("推送设置", json("apiName", "view_to", "params", json("screen", "push_setting")))), "/mobile/reader/bs/message");
        server.route(this::works, "/mobile/webview/new/my/output");
        server.route(this::level, "/mobile/reader/mygrowthlevel");
        server.route(this::integral, "/mobile/webview/integral");
        server.route(this::vouchers, "/activity/webview/giftvoucher/entrance");
        server.route(call -> page(call, "书包", new ArrayList<>()), "/mobile/webview/bs/mybag");
        server.route(call -> page(call, "签到", new ArrayList<>()), "/activity/webview/sign");
        server.route(call -> page(call, "投稿", new ArrayList<>()), "/mobile/reader/bs/contributions");
        server.route(this::log, "/mobile/webview/rechargeconsumelog");
        server.route(this::login, "/mobile/reader/bs/account/login");
        server.route(this::problems, "/common_problem");
    }

    /** The page: its title, its user, the lines (already HTML) as a list, and what follows. */
    private Answer page(Call call, String title, List<String> items, String... more) {
        return page(store, call, title, items, more);
    }

    /** The same for any stand-in page of a user's list (BookPages too). */
    static Answer page(Store store, Call call, String title, List<String> items, String... more) {
        String id = call.user();
        StringBuilder body = new StringBuilder("<p>用户：")
                .append(escape(store.account(id) == null ? (id.isEmpty() ? "未登录" : id) : store.name(id) + " (" + id + ")")).append("</p><ul>");
        for (String item : items) {
            body.append("<li>").append(item).append("</li>");
        }
        body.append("</ul>");
        for (String part : more) {
            body.append(part);
        }
        return Answer.page(title, body.toString());
    }

    private List<Comment> comments(String user) {
        List<Comment> mine = new ArrayList<>();
        for (Comment comment : store.comments) {
            if (comment.userId.equals(user)) {
                mine.add(comment);
            }
        }
        return mine;
    }

    private String bookName(String bookId) {
        return store.book(bookId) == null ? bookId : store.book(bookId).name;
    }

    /** My works: the user's comments and the book lists the user made. */
    private Answer works(Call call) {
        List<String> items = new ArrayList<>();
        for (Comment comment : comments(call.user())) {
            items.add(escape("书评《" + bookName(comment.bookId) + "》：" + comment.content));
        }
        for (BookList list : store.bookLists.values()) {
            if (list.owner.equals(call.user())) {
                items.add(escape("书单「" + list.title + "」，" + list.bookIds.size() + "本书"));
            }
        }
        return page(call, "我的作品", items);
    }

    /** The user's level, from the points as Accounts.info counts them (a level each 100 points). */
    private Answer level(Call call) {
        List<String> items = new ArrayList<>();
        if (store.account(call.user()) != null) {
            int integral = Accounts.integral(store, call.user());
            items.add(escape("LV" + (1 + integral / 100) + "，积分" + integral + "，距下一级还需" + (100 - integral % 100) + "积分"));
        }
        return page(call, "等级", items);
    }

    /** The user's points: 10 for each comment, as Accounts.info counts them; 完善资料 opens the app's profile in reset mode (view_to userinfo_append). */
    private Answer integral(Call call) {
        List<String> items = new ArrayList<>();
        for (Comment comment : comments(call.user())) {
            items.add(escape("+10 书评《" + bookName(comment.bookId) + "》"));
        }
        return page(call, "积分", items, "<p>积分：" + Accounts.integral(store, call.user()) + "</p>",
                StorePages.button("完善资料", json("apiName", "view_to", "params", json("screen", "userinfo_append"))));
    }

    /**
     * The user's coupons (the codes the user exchanged); each unused one carries the page's call that
     * recharges with it (view_to entry_recharge_by_vouchers, the coupon's fields as the app parses them).
     */
    private Answer vouchers(Call call) {
        List<String> items = new ArrayList<>();
        for (JsonObject coupon : store.coupons.getOrDefault(call.user(), new ArrayList<>())) {
            int status = coupon.get("status").getAsInt();
            String item = escape(coupon.get("name").getAsString() + "，" + coupon.get("summary").getAsString() + "，"
                    + (status == 2 ? "未使用" : status == 3 ? "已使用" : "已过期") + "，" + coupon.get("copon_expired_time").getAsString() + "到期");
            if (status == 2) {
                JsonObject params = coupon.deepCopy();
                params.addProperty("screen", "entry_recharge_by_vouchers");
                params.addProperty("ref", "giftvoucher");
                String ask = json("apiName", "view_to", "params", params).toString();
                item += " <button onclick=\"iydbridge.getjscall('" + escape(ask) + "')\">使用</button>";
            }
            items.add(item);
        }
        return page(call, "礼券", items);
    }

    /**
     * The recharge and consumption log: the user's pay-centre orders (recharges and memberships) and the
     * chapter orders the user made, oldest first; none is ever paid here, free chapters need no payment.
     */
    private Answer log(Call call) {
        List<String> items = new ArrayList<>();
        for (Map<String, String> request : store.payRequests) {
            if ("billing.makePayment".equals(request.get("method")) && call.user().equals(request.get("user_id"))) {
                items.add(escape("充值 " + request.get("payment_type") + " " + request.get("product_id")
                        + (request.containsKey("extendedMsg") ? " 会员" + request.get("extendedMsg") : "") + "，未支付"));
            }
        }
        List<Order> orders = new ArrayList<>();
        for (Order order : store.orders.values()) {
            if (order.user.equals(call.user())) {
                orders.add(order);
            }
        }
        Collections.sort(orders, Comparator.comparingLong(order -> Long.parseLong(order.id)));
        for (Order order : orders) {
            items.add(escape("订单 " + order.id + "：《" + order.book.name + "》" + order.chapters.get(0).name + " 至 "
                    + order.chapters.get(order.chapters.size() - 1).name + "，" + order.chapters.size() + "章，" + order.price() + "阅点，"
                    + (order.price() == 0 ? "免费" : "未支付")));
        }
        return page(call, "充值消费记录", items);
    }

    /**
     * The login page: a phone and its password (as set on the password page) sign in, and the page then
     * hands the account to the app (native_call switch_user), which the app waits for; else the form.
     */
    private Answer login(Call call) {
        Account account = store.accountByPhone(call.get("phone"));
        if (account != null && account.password != null && account.password.equals(call.get("password"))) {
            String ask = json("apiName", "native_call", "params", json("appFunc", "switch_user", "data", json("userId", account.id))).toString();
            return Answer.page("登录", "<p>" + escape(store.name(account.id) + " (" + account.id + ") 已登录") + "</p>"
                    + "<script>iydbridge.getjscall(JSON.stringify(" + ask + "));</script>");
        }
        return page(call, "登录", new ArrayList<>(), (call.get("phone").isEmpty() ? "" : "<p>手机号或密码不对</p>")
                + "<form method=\"post\" action=\"" + escape(call.path) + "\"><input type=\"hidden\" name=\"user\" value=\"" + escape(call.user()) + "\">"
                + "<p>手机号 <input name=\"phone\"></p>"
                + "<p>密码 <input type=\"password\" name=\"password\"></p><p><button>登录</button></p></form>");
    }

    /** The 自定义 row's common problems: the error reports the user sent from the reader. */
    private Answer problems(Call call) {
        List<String> items = new ArrayList<>();
        for (JsonObject report : store.reports) {
            if (report.get("user").getAsString().equals(call.user())) {
                String what = report.get("message").getAsString().isEmpty() ? report.get("key").getAsString() : report.get("message").getAsString();
                items.add(escape("《" + bookName(report.get("book_id").getAsString()) + "》" + what));
            }
        }
        return page(call, "常见问题", items);
    }
}
