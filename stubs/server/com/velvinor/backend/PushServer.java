// Stands in for the app's own push server (not reachable from here): a WebSocket server on this machine's loopback that IydPushService connects to, through which a test pushes messages.
package com.velvinor.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Speaks what IydPushService speaks: the app opens ws://127.0.0.1:PORT+1/?user=...&appid=... , sends
 * {"type":"login","user":...} on open, {"type":"pong","user":...,"app_status":...} every 5 seconds, and
 * {"type":"response","msgid":...,"msg_status":...,"user":...} for each message it takes. A message is
 * {"msg_id":...,"msg_type":"news"|"text","show_type":"statusbar"|"alert"|"toast","msg_content":{...},"ext_params":{...}}.
 * Sockets are kept per user (from the handshake query, the login and the heartbeats) across all started stand-ins.
 */
final class PushServer extends WebSocketServer {
    private static final Map<String, WebSocket> USERS = new ConcurrentHashMap<>();
    /** msg id -> the msg_status the app answered with. */
    private static final Map<String, String> REPLIES = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger();

    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;

    private PushServer(int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
    }

    /** Starts a push server on 127.0.0.1:port with daemon threads; throws when the port cannot be bound. */
    static PushServer open(int port) throws IOException {
        PushServer server = new PushServer(port);
        server.setDaemon(true);
        server.start();
        try {
            if (!server.started.await(10, TimeUnit.SECONDS) || server.failure != null) {
                throw new IOException("cannot start the push stand-in on 127.0.0.1:" + port, server.failure);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return server;
    }

    /**
     * Sends a message built from the arguments to the user's socket and returns its msg id, or null when
     * the user has no open socket. content becomes msg_content (e.g. title, description, scheme_address
     * for "news"; content, scheme_address for "text"); ext becomes ext_params and is left out when null.
     */
    static String push(String user, String showType, String msgType, Map<String, ?> content, Map<String, ?> ext) {
        WebSocket socket = USERS.get(user);
        if (socket == null || !socket.isOpen()) {
            return null;
        }
        String id = "stand-in-" + IDS.incrementAndGet();
        JsonObject message = Call.json("msg_id", id, "msg_type", msgType, "show_type", showType,
                "msg_content", Call.GSON.toJsonTree(content));
        if (ext != null) {
            message.add("ext_params", Call.GSON.toJsonTree(ext));
        }
        socket.send(Call.GSON.toJson(message));
        return id;
    }

    static boolean connected(String user) {
        WebSocket socket = USERS.get(user);
        return socket != null && socket.isOpen();
    }

    /** The msg_status the app answered a pushed message with ("successful_reception", "deny_receive"), or null. */
    static String reply(String msgId) {
        return REPLIES.get(msgId);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String descriptor = handshake.getResourceDescriptor();
        for (String pair : descriptor.substring(descriptor.indexOf('?') + 1).split("&")) {
            if (pair.startsWith("user=") && pair.length() > 5) {
                USERS.put(URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8), conn);
            }
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject frame;
        try {
            frame = JsonParser.parseString(message).getAsJsonObject();
        } catch (RuntimeException notAnObject) {
            return;
        }
        String user = frame.has("user") ? frame.get("user").getAsString() : "";
        String type = frame.has("type") ? frame.get("type").getAsString() : "";
        if (!user.isEmpty() && ("login".equals(type) || "pong".equals(type))) {
            USERS.put(user, conn);
        } else if ("response".equals(type) && frame.has("msgid")) {
            REPLIES.put(frame.get("msgid").getAsString(), frame.has("msg_status") ? frame.get("msg_status").getAsString() : "");
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        USERS.values().removeIf(conn::equals);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            failure = ex;
            started.countDown();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
