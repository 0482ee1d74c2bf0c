// Stands in for the app's own backend server (not reachable from here): a small working replacement on this machine's loopback, for runs and tests.
package com.velvinor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.velvinor.backend.Call.Answer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the requests the app's jobs send to the hosts in ApiUrls, on 127.0.0.1 only. The app is
 * pointed at it with the system property iyd.server, e.g. -Diyd.server=http://127.0.0.1:8080.
 * Requests to ApiUrls.URL (/mobile/serverx/android/5.9) are told apart by their "tag" parameter.
 */
public final class BackendServer implements HttpHandler {

    /** Answers one request; runs under the store's lock. */
    interface Route {
        Answer answer(Call call) throws Exception;
    }

    private static final List<Store> STARTED = new ArrayList<>();

    final Store store;
    final String base;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixes = new HashMap<>();
    private final Map<String, Route> tags = new HashMap<>();

    BackendServer(Store store, String base) {
        this.store = store;
        this.base = base;
        route(this::byTag, "/mobile/serverx/android/5.9");
        route(this::statistics, "/mobile/reader/statistics", "/mobile/reader/statistics/bookshelf/local/import",
                "/mobile/reader/statistics/aliyun", "/mobile/reader/sys/shareStatistics", "/mobile/reader/commonLog",
                "/mobile/stat/commonCompressLog", "/1.0/mobile/r/reader/time/report", "/mobile/reader/bs/online/time");
        new Accounts(store).register(this);
        new Books(store).register(this);
        new BookLists(store).register(this);
        new Knowledge(store).register(this);
        new Sync(store).register(this);
        new Orders(store).register(this);
        new AppUpdate().register(this);
        new Themes().register(this);
        new Fonts().register(this);
        new Pay(store).register(this);
        new StorePages(store).register(this);
        new BookPages(store).register(this);
        new UserPages(store).register(this);
        new Plugins().register(this);
        new Ads().register(this);
        new Birthday(store).register(this);
        new Reports(store).register(this);
        route(call -> Answer.json(Call.json("total", store.events)), "/stand-in/statistics");
        route(this::testCall, "/stand-in/coupon-code", "/stand-in/pay-requests");
    }

    /** Starts the stand-in on a port and waits; the port is the first argument, 8080 when none is given. */
    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port + ", push on ws://127.0.0.1:" + (port + 1)
                + " (run the app with -Diyd.server=http://127.0.0.1:" + port + ")");
        Thread.currentThread().join();
    }

    /**
     * Starts the stand-in on 127.0.0.1 and returns the bound port; port 0 takes any free one. Its push
     * server (PushServer) listens on the bound port + 1, where ApiUrls.host sends the app's ws urls. Its
     * threads are daemons, so a test JVM can end while it runs.
     */
    public static int start(int port) throws IOException {
        ExecutorService pool = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        Store store = Store.load();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        int bound = server.getAddress().getPort();
        server.createContext("/", new BackendServer(store, "http://127.0.0.1:" + bound));
        server.setExecutor(pool);
        try {
            // started from a daemon thread, so that the server's dispatcher thread is a daemon too
            pool.submit(server::start).get();
        } catch (Exception e) {
            throw new IOException("cannot start the stand-in on 127.0.0.1:" + bound, e);
        }
        try {
            PushServer.open(bound + 1);
        } catch (IOException taken) {
            server.stop(0);
            if (port == 0) {
                return start(0); // any free port was asked for: try another pair
            }
            throw taken;
        }
        synchronized (STARTED) {
            STARTED.add(store);
        }
        return bound;
    }

    /** The SMS code last sent to a phone by a running stand-in (what a test types in), or null. */
    public static String smsCode(String phone) {
        synchronized (STARTED) {
            for (Store store : STARTED) {
                synchronized (store) {
                    if (store.codes.containsKey(phone)) {
                        return store.codes.get(phone);
                    }
                }
            }
        }
        return null;
    }

    /** The requests a running stand-in has served, as their method and url ("GET /path?query"), oldest first. */
    public static List<String> requests() {
        List<String> found = new ArrayList<>();
        synchronized (STARTED) {
            for (Store store : STARTED) {
                synchronized (store) {
                    found.addAll(store.requests);
                }
            }
        }
        return found;
    }

    /**
     * How many usage statistics events the stand-in the app is pointed at (iyd.server) has
     * accepted so far. Asked over HTTP, since a test runner may have started it from another
     * class loader than the caller's.
     */
    public static long statisticEvents() throws IOException {
        java.net.URL url = new java.net.URL(System.getProperty("iyd.server") + "/stand-in/statistics");
        try (java.io.InputStream in = url.openStream()) {
            return JsonParser.parseString(new String(Call.readAll(in), java.nio.charset.StandardCharsets.UTF_8))
                    .getAsJsonObject().get("total").getAsLong();
        }
    }

    /**
     * Pushes a message built from the arguments to the user's open push socket, as the app's push server
     * would; returns its msg id, or null when that user's app is not connected. showType is "statusbar"
     * (a notification), "alert" or "toast"; msgType "news" (content: title, description, picurl,
     * scheme_address) or "text" (content, scheme_address); ext (ext_params, e.g. position, book_id) may be null.
     */
    public static String push(String user, String showType, String msgType, Map<String, ?> content, Map<String, ?> ext) {
        return PushServer.push(user, showType, msgType, content, ext);
    }

    /** Whether the user's app holds an open push socket (it connects once a user id is stored). */
    public static boolean pushConnected(String user) {
        return PushServer.connected(user);
    }

    /** The msg_status the app answered a pushed message with, e.g. "successful_reception", or null before it answers. */
    public static String pushReply(String msgId) {
        return PushServer.reply(msgId);
    }

    /**
     * Issues a coupon code worth the given yuan that a user can then exchange once (a test's own
     * call: no code is valid otherwise).
     */
    public static void issueCouponCode(String code, int yuan) {
        if (!started()) {
            local("/stand-in/coupon-code?code=" + java.net.URLEncoder.encode(code, java.nio.charset.StandardCharsets.UTF_8) + "&yuan=" + yuan);
            return;
        }
        synchronized (STARTED) {
            for (Store store : STARTED) {
                synchronized (store) {
                    store.couponCodes.put(code, yuan);
                }
            }
        }
    }

    /** The pay-centre requests received so far with the given method (e.g. "billing.makePayment"), as their parameters. */
    public static List<Map<String, String>> payRequests(String method) {
        List<Map<String, String>> found = new ArrayList<>();
        if (!started()) {
            for (JsonElement request : JsonParser.parseString(local("/stand-in/pay-requests?method=" + method)).getAsJsonArray()) {
                Map<String, String> params = new java.util.LinkedHashMap<>();
                request.getAsJsonObject().entrySet().forEach(e -> params.put(e.getKey(), e.getValue().getAsString()));
                found.add(params);
            }
            return found;
        }
        synchronized (STARTED) {
            for (Store store : STARTED) {
                synchronized (store) {
                    found.addAll(payRequests(store, method));
                }
            }
        }
        return found;
    }

    private static List<Map<String, String>> payRequests(Store store, String method) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> request : store.payRequests) {
            if (method.equals(request.get("method"))) {
                found.add(request);
            }
        }
        return found;
    }

    private static boolean started() {
        synchronized (STARTED) {
            return !STARTED.isEmpty();
        }
    }

    /**
     * A test whose class loader did not start the stand-in (each Robolectric sandbox loads its own
     * copy of this class) reaches the running one at iyd.server.
     */
    private static String local(String pathAndQuery) {
        try (java.io.InputStream in = new java.net.URL(System.getProperty("iyd.server") + pathAndQuery).openStream()) {
            return new String(Call.readAll(in), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("the stand-in at iyd.server does not answer", e);
        }
    }

    /** The test calls above, for a test in another class loader: loopback only, like the rest. */
    private Answer testCall(Call call) {
        if (call.path.endsWith("coupon-code")) {
            store.couponCodes.put(call.get("code"), call.number("yuan", 0));
            return Answer.json(Call.json("flag", 1));
        }
        return Answer.json(Call.GSON.toJsonTree(payRequests(store, call.get("method"))));
    }

    /** Paths ending in "/" answer every path below them. */
    void route(Route route, String... paths) {
        for (String path : paths) {
            (path.endsWith("/") ? prefixes : routes).put(path, route);
        }
    }

    /** Answers requests to ApiUrls.URL that carry one of these tags. */
    void tag(Route route, String... values) {
        for (String value : values) {
            tags.put(value, route);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        Call call = null;
        try {
            call = new Call(exchange, base);
            Route route = routes.get(call.path);
            for (Map.Entry<String, Route> prefix : prefixes.entrySet()) {
                if (route == null && call.path.startsWith(prefix.getKey())) {
                    route = prefix.getValue();
                }
            }
            if (route == null) {
                answer = Answer.status(404, "not served by the stand-in: " + call.path);
            } else {
                synchronized (store) {
                    store.requests.add(call.method + " " + exchange.getRequestURI());
                    answer = route.answer(call);
                }
            }
        } catch (Exception e) {
            answer = Answer.status(500, String.valueOf(e));
        }
        send(exchange, answer, call == null ? null : call.range);
    }

    /** Sends the answer; a "Range: bytes=N-" request for a file gets the rest from N, as downloads resume. */
    private static void send(HttpExchange exchange, Answer answer, String range) throws IOException {
        byte[] body = answer.body;
        int status = answer.status;
        Matcher matcher = Pattern.compile("bytes=(\\d+)-").matcher(range == null ? "" : range);
        if (status == 200 && !answer.type.startsWith("application/json") && !answer.type.startsWith("text/") && matcher.find()) {
            int from = (int) Math.min(Long.parseLong(matcher.group(1)), body.length);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
            body = java.util.Arrays.copyOfRange(body, from, body.length);
            status = 206;
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** ApiUrls.URL: the "tag" says what is asked; the combined shelf sync sends data, data1 and data2 instead. */
    private Answer byTag(Call call) throws Exception {
        String tag = call.get("tag");
        if (tag.isEmpty() && !call.get("data1").isEmpty()) {
            tag = "build";
        } else if (tag.isEmpty()) {
            tag = call.get("method"); // the pay screen's order request names a method instead
        }
        Route route = tags.get(tag);
        return route == null ? Answer.status(404, "tag not served by the stand-in: " + tag) : route.answer(call);
    }

    /** Usage statistics are accepted and counted: one per request, or one per event in a "data" list. */
    private Answer statistics(Call call) {
        int count = 1;
        try {
            JsonElement events = JsonParser.parseString(call.get("data"));
            if (events.isJsonArray()) {
                count = Math.max(1, ((JsonArray) events).size());
            }
        } catch (RuntimeException notAList) {
            // a single report
        }
        String counter = call.first("counter_id", "type", "tag");
        store.counters.merge(counter.isEmpty() ? call.path : counter, count, Integer::sum);
        store.events += count;
        return Answer.json(Call.json("flag", 1, "status", "ok", "accepted", count, "total", store.events));
    }
}
