// Stands in for the app's own backend server (not reachable from here): one request to the stand-in, its parameters, and the answers it can give.
package com.velvinor.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * The parameters of one request, gathered from the query, a form body, a multipart body (whose "data"
 * field carries the parameters as JSON) or a JSON body, as the app's NetClient sends them.
 */
final class Call {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final String method;
    final String path;
    /** Where the stand-in is reached, e.g. "http://127.0.0.1:8080"; links it hands out start with it. */
    final String base;
    final String range;
    final Map<String, String> params = new LinkedHashMap<>();
    byte[] body = new byte[0];
    byte[] file;
    String fileName;

    Call(HttpExchange exchange, String base) throws IOException {
        this.base = base;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        range = exchange.getRequestHeaders().getFirst("Range");
        addQuery(exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            body = readAll(in);
        }
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            try (InputStream in = new GZIPInputStream(new java.io.ByteArrayInputStream(body))) {
                body = readAll(in);
            } catch (IOException plain) {
                // the statistics client labels plain JSON as gzip; keep the body as it came
            }
        }
        String header = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String type = header.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            addQuery(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            addMultipart(header.substring(type.indexOf("boundary=") + 9), body);
        } else if (type.startsWith("application/json") && body.length > 0 && body[0] == '{') {
            addJson(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    String get(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    /** The first non-empty value among the keys, e.g. first("resourceId", "bookId"). */
    String first(String... keys) {
        for (String key : keys) {
            if (!get(key).isEmpty()) {
                return get(key);
            }
        }
        return "";
    }

    int number(String key, int fallback) {
        try {
            return Integer.parseInt(get(key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The signed-in (or registered) user the app names in its common parameters. */
    String user() {
        return first("user", "user_id", "userid", "who");
    }

    /** A parameter that holds a JSON array, e.g. the sync "actions"; empty when absent or malformed. */
    JsonArray array(String key) {
        try {
            JsonElement element = JsonParser.parseString(get(key));
            return element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    JsonObject object(String key) {
        try {
            JsonElement element = JsonParser.parseString(get(key));
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Text the app sends base64-encoded (comments, book list titles, signatures); plain text passes as it is. */
    String text(String key) {
        String decoded = decode64(get(key));
        return decoded == null ? get(key) : decoded;
    }

    String link(String pathAndQuery) {
        return base + pathAndQuery;
    }

    /** The UTF-8 text behind a base64 string, or null when the string is not base64 of UTF-8 text. */
    static String decode64(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            byte[] bytes = Base64.getDecoder().decode(value.trim());
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes)).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** A JSON object from key/value pairs: json("flag", 1, "msg", "ok"). */
    static JsonObject json(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            object.add((String) pairs[i], element(pairs[i + 1]));
        }
        return object;
    }

    static JsonArray array(Iterable<?> items) {
        JsonArray array = new JsonArray();
        for (Object item : items) {
            array.add(element(item));
        }
        return array;
    }

    static JsonElement element(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        } else if (value instanceof Iterable) {
            return array((Iterable<?>) value);
        }
        return new JsonPrimitive(String.valueOf(value));
    }

    static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void addQuery(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    private void addJson(JsonObject object) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
    }

    /** Splits a multipart body: plain fields become parameters, the "file" part is kept as the upload. */
    private void addMultipart(String boundary, byte[] data) {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        String mark = "--" + boundary.replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(mark))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(head, "name");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attribute(head, "filename") != null) {
                file = bytes;
                fileName = attribute(head, "filename");
            } else if (name != null) {
                String value = new String(bytes, StandardCharsets.UTF_8);
                params.put(name, value);
                if ("data".equals(name) && value.startsWith("{")) {
                    addJson(JsonParser.parseString(value).getAsJsonObject());
                }
            }
        }
    }

    private static String attribute(String head, String key) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** What the stand-in sends back: a status, a content type and the body. */
    static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Answer json(JsonElement element) {
            return text(GSON.toJson(element));
        }

        static Answer text(String text) {
            return new Answer(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        /** A refusal the app's client reports as a failure, e.g. status(404, "no such book"). */
        static Answer status(int status, String message) {
            return new Answer(status, "application/json; charset=utf-8",
                    GSON.toJson(Call.json("flag", 0, "status", "fail", "msg", message)).getBytes(StandardCharsets.UTF_8));
        }

        /** A small web page for the screens that open server pages in a web view. */
        static Answer page(String title, String body) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                    + escape(title) + "</h1>" + body + "</body></html>";
            return new Answer(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Answer bytes(String type, byte[] body) {
            return new Answer(200, type, body);
        }
    }
}
