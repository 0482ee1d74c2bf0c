// Stands in for the app's own pay centre (not reachable from here): the payment method list, orders for a pay channel, receipt checks, coupons and their instructions page, for accounts that never pay: no payment is ever received.
package com.velvinor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvinor.backend.Call.Answer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import static com.velvinor.backend.Call.escape;
import static com.velvinor.backend.Call.json;

final class Pay {
    /** The price tiers every channel sells, in yuan; one yuan buys 100 points. */
    private static final int[] TIERS = {6, 30, 50};
    /** A coupon of n yuan is used on a payment of at least COUPON_SPEND times n yuan, for COUPON_DAYS days from its exchange. */
    private static final int COUPON_SPEND = 2;
    private static final int COUPON_DAYS = 30;
    /** The amounts the reward page offers, in points. */
    private static final int[] REWARDS = {100, 500, 1000};
    private final Store store;

    Pay(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route(this::services, "/billing/services", "/billing/services/");
        server.route(this::couponList, "/coupon/getusercouponlist");
        server.route(this::exchange, "/coupon/exchange-coupon");
        server.route(this::couponRules, "/activity/webview/wechat/attend/djqsm");
        server.tag(this::makePayment, "billing.makePayment");
        server.tag(this::verify, "billing.verifyReceipt", "billing.smsNotify");
        server.tag(this::memberships, "166");
        server.tag(this::memberPayList, "184");
        server.route(this::memberBooks, "/2.0/mobile/r/checkMemberBookStatus");
        server.route(this::shareToRead, "/activity/webview/share/free/read/query");
        server.route(this::storeOrder, "/2.0/mobile/r/makeOrder");
        server.route(this::storePayResult, "/mobile/shopping/sp/pay/result");
        server.route(this::reward, "/mobile/reader/bs/reward/knowledge/pay");
        server.route(this::rewardPage, "/mobile/reader/bs/reward/knowledge/index");
    }

    /**
     * A store product order (buyGoodsInfo, the store page's "pData": {"bookId", "chapterIds"?}): the
     * book's paid chapters, or the listed ones, in one unpaid order, with the channels it can be paid with.
     */
    private Answer storeOrder(Call call) {
        store.payRequests.add(new LinkedHashMap<>(call.params));
        JsonObject goods;
        try {
            goods = com.google.gson.JsonParser.parseString(call.get("buyGoodsInfo")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Answer.json(json("flag", 0, "msg", "no goods named"));
        }
        Store.Book book = store.book(goods.has("bookId") ? goods.get("bookId").getAsString() : "");
        String ids = goods.has("chapterIds") ? "," + goods.get("chapterIds").getAsString() + "," : "";
        List<Store.Chapter> chapters = new ArrayList<>();
        for (Store.Chapter chapter : book == null ? new ArrayList<Store.Chapter>() : book.chapters) {
            if (ids.isEmpty() ? chapter.price > 0 : ids.contains("," + chapter.id + ",")) {
                chapters.add(chapter);
            }
        }
        if (chapters.isEmpty()) {
            return Answer.json(json("flag", 0, "msg", "nothing to buy"));
        }
        Store.Order order = new Store.Order(store.nextId(), call.user(), book, chapters);
        store.orders.put(order.id, order);
        JsonObject methods = paymentMethods(call, "new_order_recommend", null);
        JsonArray groups = methods.getAsJsonObject("productList").getAsJsonArray("billingInfo");
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).getAsJsonObject().addProperty("order_by", i);
        }
        return Answer.json(json("flag", 1, "isAutoPay", false, "orderLeaveTip", "The order is cancelled 24 hours after it is made unless paid",
                "order", json("id", order.id, "bookName", book.name, "point", String.valueOf(order.price()),
                        "pointStr", order.price() + " points", "extendedMsg", json("order_id", order.id).toString(), "paid", false),
                "rechargeInfo", methods));
    }

    /** The pay result of a store order (orderMsg: the order's extendedMsg, {"order_id"}), as the store result screen reads it: never paid here (payStatus -1). */
    private Answer storePayResult(Call call) {
        Store.Order order = null;
        try {
            order = store.orders.get(com.google.gson.JsonParser.parseString(call.get("orderMsg")).getAsJsonObject().get("order_id").getAsString());
        } catch (RuntimeException e) {
            // no order named
        }
        if (order == null || !order.user.equals(call.user())) {
            return Answer.json(json("flag", 0, "payStatus", -1, "payMsg", "no such order"));
        }
        return Answer.json(json("flag", 1, "orderId", order.id, "payStatus", -1,
                "payMsg", "Order " + order.id + " (" + order.price() + " points) was not paid"));
    }

    /**
     * The reward page of a book (resource_Id): one button per amount, each asking the app
     * (iydbridge.getjscall, native_call "reward") to send that reward to the address below.
     */
    private Answer rewardPage(Call call) {
        Store.Book book = store.book(call.first("resource_Id", "resourceId", "bookId"));
        if (book == null) {
            return Answer.status(404, "no such book");
        }
        StringBuilder body = new StringBuilder("<p>Give points to " + escape(book.name) + " by " + escape(book.author) + "</p>");
        for (int point : REWARDS) {
            String url = call.link("/mobile/reader/bs/reward/knowledge/pay?type=book&resource_Id=" + book.id + "&point=" + point);
            String ask = json("apiName", "native_call", "params", json("appFunc", "reward", "data", json("url", url))).toString();
            body.append("<p><button onclick=\"iydbridge.getjscall('").append(escape(ask)).append("')\">").append(point).append(" points</button></p>");
        }
        return Answer.page("Reward", body.toString());
    }

    /**
     * A reward (resource_Id, point) from the reward page: refused for an unknown book or no points;
     * the account holds no balance, so any points ask for a top-up first (RewardCallback's flag 0).
     */
    private Answer reward(Call call) {
        Store.Book book = store.book(call.first("resource_Id", "resourceId", "bookId"));
        int point = call.number("point", 0);
        if (book == null || point <= 0) {
            return Answer.json(json("flag", -1, "msg", book == null ? "There is no such book to reward" : "Choose how many points to give"));
        }
        return Answer.json(json("flag", 0, "msg", "Your balance is 0 points: top up to give " + point + " points to " + book.name,
                "balance", 0, "point", point));
    }

    /** Share to read free: running for every book that sells chapters; the free chapters come only once a share is confirmed. */
    private Answer shareToRead(Call call) {
        Store.Book book = store.book(call.first("resourceId", "bookId"));
        boolean sold = false;
        for (Store.Chapter chapter : book == null ? new ArrayList<Store.Chapter>() : book.chapters) {
            sold |= chapter.price > 0;
        }
        return Answer.json(json("flag", sold ? 1 : 0, "msg", sold ? "Share the book to read the next chapter free" : "no share activity"));
    }

    /** Tag 166: the user's memberships: none here, since no membership is ever paid. */
    private Answer memberships(Call call) {
        return Answer.json(json("tag", 166, "flag", 1, "timestamp", System.currentTimeMillis(), "data", new JsonArray(),
                "recommendService", new JsonArray(), "bookbagListUrl", ""));
    }

    /**
     * Tag 184: the pay list of the membership named by pcode (one the stand-in sells), as the member screens read it: the
     * channels in "rechargeInfo", each selling one period; the order it makes carries the code (extendedMsg).
     */
    private Answer memberPayList(Call call) {
        store.payRequests.add(new LinkedHashMap<>(call.params));
        Store.Membership membership = store.memberships.get(call.get("pcode"));
        if (membership == null) {
            return Answer.json(json("tag", 184, "flag", 0, "msg", "no such membership"));
        }
        return Answer.json(json("tag", 184, "flag", 1, "extendedMsg", membership.pcode,
                "rechargeInfo", paymentMethods(call, "new_order_no_recommend", membership)));
    }

    /** Tag 205: which member services hold each book (resourceIds): none, the catalogue is sold by chapter. */
    private Answer memberBooks(Call call) {
        JsonArray data = new JsonArray();
        for (String id : call.get("resourceIds").split(",")) {
            if (store.book(id) != null) {
                JsonArray services = new JsonArray();
                services.add(json("serviceType", "RedDiamond", "flag", false));
                data.add(json("resourceId", id, "bookinfo", services));
            }
        }
        return Answer.json(json("tag", 205, "flag", 1, "data", data));
    }

    /** The pay centre's one address: the method says what is asked. */
    private Answer services(Call call) {
        String method = call.get("method");
        if ("billing.getPaymentMethod".equals(method)) {
            store.payRequests.add(new LinkedHashMap<>(call.params));
            return Answer.json(paymentMethods(call, "new_order_recommend", null));
        } else if ("billing.makePayment".equals(method)) {
            return makePayment(call);
        } else if ("billing.verifyReceipt".equals(method) || "billing.smsNotify".equals(method)) {
            return verify(call);
        }
        return Answer.status(404, "pay method not served by the stand-in: " + method);
    }

    /**
     * The pay list as the recharge screens read it: one group per wallet (Alipay, WeChat), each
     * selling the same tiers of points, or one period of the membership when one is named, and for
     * points the prepaid card (the card page, whose cards are refused); the
     * orders it makes go to this stand-in ("url"); style picks the screen that shows it.
     */
    static JsonObject paymentMethods(Call call, String style, Store.Membership membership) {
        JsonArray groups = new JsonArray();
        groups.add(group("alipay-wallet", "Alipay", "Alipay wallet", membership));
        groups.add(group("weixin-app", "WeChat", "WeChat pay", membership));
        if (membership == null) {
            groups.add(group("other_prepaid_card", "Card", "Prepaid card", null));
        }
        return json("url", call.link("/mobile/serverx"), "css_style", style, "sendDelay", 0,
                "productList", json("helpInfo", "Recharge help: 1 yuan buys 100 points. Payments reach the balance once the pay centre confirms them.",
                        "billingInfo", groups),
                "userExt", json("carrier_id", "0", "bind_mobile", ""));
    }

    private static JsonObject group(String type, String brand, String title, Store.Membership membership) {
        JsonArray products = new JsonArray();
        for (int yuan : membership == null ? TIERS : new int[] {membership.price}) {
            products.add(json("id", type + "_" + yuan, "title", yuan + "元", "price", String.valueOf(yuan),
                    "desc", membership == null ? yuan * 100 + " points" : "Membership " + membership.pcode + ", one period",
                    "token", membership == null ? String.valueOf(yuan * 100) : "1", "token_unit", membership == null ? "阅点" : "期",
                    "promo_title", "", "promo_token", 0, "currency", "CNY", "unit", "元"));
        }
        JsonArray list = new JsonArray();
        list.add(json("type", type, "type_brand", brand, "title", title, "desc", title, "promo_mode", 0, "product", products));
        return json("list_title", title, "list_type", type, "list", list);
    }

    /** An order for one product on one channel; it carries what the channel's SDK is handed, and no payment. */
    private Answer makePayment(Call call) {
        store.payRequests.add(new LinkedHashMap<>(call.params));
        String type = call.get("payment_type");
        if ("prepaid_card".equals(type)) {
            // no card number was ever issued here, so every card is refused
            return Answer.status(402, "prepaid card refused: unknown card number or password");
        }
        String orderId = store.nextId();
        JsonObject structure = json("order_id", orderId, "alipay_str", "out_trade_no=" + orderId + "&total_fee=" + price(call.get("product_id")),
                "appid", "stand-in", "noncestr", orderId, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "partnerid", "stand-in",
                "prepayid", "prepay" + orderId, "package", "Sign=WXPay", "sign", "stand-in", "token_id", orderId,
                "code", call.get("product_id"), "developerPayload", orderId);
        return Answer.json(json("status", 0, "payment_type", type, "order_id", orderId, "structure", structure,
                "receipt_data", json("order_id", orderId).toString()));
    }

    private static String price(String productId) {
        return productId.replaceAll(".*_", "");
    }

    /** Receipt checks and SMS notices: the payment was never received (status 200 with the reason, as the pay core reads it). */
    private Answer verify(Call call) {
        store.payRequests.add(new LinkedHashMap<>(call.params));
        JsonArray errors = new JsonArray();
        errors.add(json("message", "The payment was not received", "tip1", "Not paid", "tip2", "The balance is 0 points."));
        JsonArray messages = new JsonArray();
        messages.add(json("transation_id", ""));
        return Answer.json(json("status", 200, "errors", errors, "messages", messages));
    }

    /** The user's coupons: none, unless the user exchanged a code a test issued; coupon_status "unused" lists those not yet used (status 2; 3 used, 4 expired). */
    private Answer couponList(Call call) {
        List<JsonObject> mine = store.coupons.getOrDefault(call.user(), new ArrayList<>());
        JsonArray coupons = new JsonArray();
        for (JsonObject coupon : mine) {
            String status = call.get("coupon_status");
            if (status.isEmpty() || ("unused".equals(status) && coupon.get("status").getAsInt() == 2)) {
                coupons.add(coupon);
            }
        }
        return Answer.json(json("flag", 1, "now_time", System.currentTimeMillis() / 1000, "nums", coupons.size(), "msg", "", "coupons", coupons));
    }

    private static String date(long seconds) {
        return new java.text.SimpleDateFormat(Store.DATE).format(new java.util.Date(seconds * 1000));
    }

    /** The coupons' instructions (ApiUrls.wechatDjqsmUrl): the rules an exchanged coupon is given. */
    private Answer couponRules(Call call) {
        return Answer.page("使用说明", "<ul><li>代金券在支付满其面值的" + COUPON_SPEND + "倍时可用。</li><li>代金券自兑换之日起"
                + COUPON_DAYS + "天内有效，过期不能再用。</li></ul>");
    }

    /** Exchanges a code (pass_word) once for a coupon; codes no test issued are refused. */
    private Answer exchange(Call call) {
        String code = call.get("pass_word").trim();
        Integer yuan = store.couponCodes.remove(code);
        if (yuan == null || call.user().isEmpty()) {
            return Answer.json(json("flag", 0, "msg", "兑换码无效"));
        }
        long now = System.currentTimeMillis() / 1000;
        JsonArray range = new JsonArray();
        range.add(json("type_name", "all", "type_name_alias", "全部支付方式"));
        JsonObject coupon = json("coupon_id", store.nextId(), "user_id", call.user(), "name", yuan + "元代金券", "status", 2,
                "summary", "满" + yuan * COUPON_SPEND + "元可用", "give_user_time", date(now), "copon_expired_time", date(now + COUPON_DAYS * 86400L),
                "user_use_time", "", "coupon_type", "cash", "use_range", range,
                "coupon_info", json("discount_info", json("discount_price", String.valueOf(yuan), "discount_disc", ""),
                        "codition_info", json("price_codition", String.valueOf(yuan * COUPON_SPEND), "time_codition", "")),
                "coupon_give_scoure", "exchange");
        store.coupons.computeIfAbsent(call.user(), k -> new ArrayList<>()).add(coupon);
        return Answer.json(json("flag", 1, "msg", "兑换成功", "coupon", coupon));
    }
}
