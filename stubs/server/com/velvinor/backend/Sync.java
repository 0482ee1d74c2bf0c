// Stands in for the app's own backend server (not reachable from here): cloud sync of the shelf (140/147), shelf categories (177), bookmarks (179), reading positions (153) and notes (180).
package com.velvinor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvinor.backend.Call.Answer;
import com.velvinor.backend.Store.Book;
import com.velvinor.backend.Store.Record;
import com.velvinor.backend.Store.UserData;

import java.util.Map;
import java.util.UUID;

import static com.velvinor.backend.Call.json;

/**
 * Each request sends the client's changes and the sync version it last saw; the answer carries
 * every change after that version and the user's new version (serSynVersion).
 */
final class Sync {
    private final Store store;

    Sync(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.tag(call -> one(call, this::shelf), "147");
        server.tag(call -> one(call, this::shelfList), "140");
        server.tag(call -> one(call, this::sorts), "177");
        server.tag(call -> one(call, this::marks), "179");
        server.tag(call -> one(call, this::positions), "153");
        server.tag(call -> one(call, this::notes), "180");
        server.tag(this::build, "build");
    }

    private interface Step {
        JsonObject apply(Call call, UserData data, JsonObject request);
    }

    private Answer one(Call call, Step step) {
        if (store.account(call.user()) == null) {
            return Answer.status(404, "no such user: " + call.user());
        }
        return Answer.json(step.apply(call, store.data(call.user()), Call.GSON.toJsonTree(call.params).getAsJsonObject()));
    }

    /** The combined first sync: categories (data), shelf (data1) and positions (data2), answered as three objects back to back. */
    private Answer build(Call call) {
        if (call.user().isEmpty()) {
            call.params.put("user", text(call.object("data"), "user")); // the build sends its user inside each part
        }
        if (store.account(call.user()) == null) {
            return Answer.status(404, "no such user: " + call.user());
        }
        UserData data = store.data(call.user());
        return Answer.text(Call.GSON.toJson(sorts(call, data, call.object("data"))) + Call.GSON.toJson(shelfList(call, data, call.object("data1")))
                + Call.GSON.toJson(positions(call, data, call.object("data2"))));
    }

    /** A list the client sends as a JSON string (or, once, as an array). */
    private static JsonArray list(JsonObject request, String key) {
        JsonElement value = request.get(key);
        if (value == null || value.isJsonNull()) {
            return new JsonArray();
        }
        JsonElement parsed = value.isJsonPrimitive() ? JsonParser.parseString(value.getAsString()) : value;
        return parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static long version(JsonObject request) {
        String version = text(request, "cliSynVersion");
        return version.matches("\\d+") ? Long.parseLong(version) : 0;
    }

    private static JsonObject answer(int tag, UserData data, String key, JsonArray changes) {
        JsonObject answer = json("tag", tag, "flag", 1, "status", "ok", "serSynVersion", data.version);
        answer.add(key, changes);
        return answer;
    }

    /** 147: books put on the shelf ("fav"), taken off ("del") or moved to a category ("updateSort"). */
    private JsonObject shelf(Call call, UserData data, JsonObject request) {
        for (JsonElement element : list(request, "actions")) {
            JsonObject action = element.getAsJsonObject();
            String id = text(action, "resourceId");
            Record old = data.shelf.get(id);
            Book book = store.book(id);
            JsonObject item = old != null ? old.data.deepCopy() : json("resourceId", id,
                    "title", book != null ? book.name : text(action, "resourceName"), "author", book != null ? book.author : "",
                    "pic", book != null ? Books.cover(call, book) : "", "cDate", System.currentTimeMillis(),
                    "url", "", "source", 1, "resourceType", 1, "resource_status", 0, "origin", "", "length", 0, "sortId", 0, "sortName", "");
            String act = text(action, "act");
            if ("updateSort".equals(act) || ("fav".equals(act) && !text(action, "sortName").isEmpty())) {
                item.add("sortId", Call.element(Long.parseLong("0" + text(action, "sortId").replaceAll("\\D", ""))));
                item.addProperty("sortName", text(action, "sortName"));
            }
            if (!id.isEmpty() && (act.equals("fav") || act.equals("updateSort") || (act.equals("del") && old != null))) {
                data.put(data.shelf, id, item, act.equals("del"));
            }
        }
        int onShelf = 0;
        for (Record record : data.shelf.values()) {
            onShelf += record.deleted ? 0 : 1;
        }
        JsonObject answer = answer(147, data, "data", new JsonArray());
        answer.addProperty("count", onShelf);
        return answer;
    }

    /** 140: the shelf books changed since the client's version; isdelete marks the ones taken off. */
    private JsonObject shelfList(Call call, UserData data, JsonObject request) {
        return answer(140, data, "data", UserData.since(data.shelf, version(request), "isdelete", 0, 1));
    }

    /** 177: shelf categories added, deleted or renamed (act add/del/update with sortId and sortName). */
    private JsonObject sorts(Call call, UserData data, JsonObject request) {
        for (JsonElement element : list(request, "actions")) {
            JsonObject action = element.getAsJsonObject();
            String name = text(action, "sortName");
            Map.Entry<String, Record> found = null;
            for (Map.Entry<String, Record> entry : data.sorts.entrySet()) {
                if (!entry.getValue().deleted && (entry.getKey().equals(text(action, "sortId")) || text(entry.getValue().data, "name").equals(name))) {
                    found = entry;
                }
            }
            String act = text(action, "act");
            if ("add".equals(act) && found == null && !name.isEmpty()) {
                int id = data.sorts.size() + 1;
                data.put(data.sorts, String.valueOf(id), json("id", id, "name", name), false);
            } else if ("del".equals(act) && found != null) {
                data.put(data.sorts, found.getKey(), found.getValue().data, true);
            } else if ("update".equals(act) && found != null && !name.isEmpty()) {
                data.put(data.sorts, found.getKey(), json("id", Integer.parseInt(found.getKey()), "name", name), false);
            }
        }
        return answer(177, data, "data", UserData.since(data.sorts, version(request), "isdelete", 0, 1));
    }

    /** 179: bookmarks added or deleted (a deletion names the book, chapter and label). */
    private JsonObject marks(Call call, UserData data, JsonObject request) {
        for (JsonElement element : list(request, "labels")) {
            JsonObject label = element.getAsJsonObject();
            if ("del".equals(text(label, "action"))) {
                for (Map.Entry<String, Record> entry : data.marks.entrySet()) {
                    JsonObject mark = entry.getValue().data;
                    if (!entry.getValue().deleted && text(mark, "resourceId").equals(text(label, "resourceId"))
                            && text(mark, "chapterId").equals(text(label, "chapterId"))
                            && (text(label, "keyword").isEmpty() || text(mark, "keyword").equals(text(label, "keyword")))) {
                        data.put(data.marks, entry.getKey(), mark, true);
                        break;
                    }
                }
            } else {
                String id = store.nextId();
                data.put(data.marks, id, mark(label, "id", id), false);
            }
        }
        return answer(179, data, "bookLabel", UserData.since(data.marks, version(request), "status", "added", "deleted"));
    }

    /** 153: the reading position in each book (one per book, the latest wins). */
    private JsonObject positions(Call call, UserData data, JsonObject request) {
        for (JsonElement element : list(request, "labels")) {
            JsonObject label = element.getAsJsonObject();
            if (!text(label, "resourceId").isEmpty()) {
                data.put(data.positions, text(label, "resourceId"), mark(label, "id", text(label, "resourceId")), "del".equals(text(label, "action")));
            }
        }
        return answer(153, data, "bookLabel", UserData.since(data.positions, version(request), "status", "added", "deleted"));
    }

    /** 180: notes added (a new uuid) or deleted (by their uuid). */
    private JsonObject notes(Call call, UserData data, JsonObject request) {
        for (JsonElement element : list(request, "notes")) {
            JsonObject note = element.getAsJsonObject();
            String uuid = text(note, "uuid");
            if ("del".equals(text(note, "action"))) {
                if (data.notes.containsKey(uuid)) {
                    data.put(data.notes, uuid, data.notes.get(uuid).data, true);
                }
            } else {
                uuid = uuid.isEmpty() ? UUID.randomUUID().toString() : uuid;
                JsonObject kept = mark(note, "uuid", uuid);
                kept.addProperty("comment", text(note, "comment"));
                kept.addProperty("startOffset", text(note, "startOffset"));
                kept.addProperty("endOffset", text(note, "endOffset"));
                data.put(data.notes, uuid, kept, false);
            }
        }
        return answer(180, data, "notes", UserData.since(data.notes, version(request), "status", "added", "deleted"));
    }

    /** What is kept of a bookmark, position or note, under the id the server gave it. */
    private static JsonObject mark(JsonObject label, String idKey, String id) {
        JsonObject kept = json(idKey, id);
        for (String key : new String[]{"resourceId", "resourceName", "chapterId", "chapterName", "keyword", "position", "chaptOffset", "localCDate"}) {
            kept.addProperty(key, text(label, key));
        }
        return kept;
    }
}
