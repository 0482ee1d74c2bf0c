// Stands in for the app's own backend server (not reachable from here): the reader's error reports (StatisticConfig.reportUrl), as SendErrorFragment uploads them.
package com.velvinor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvinor.backend.Call.Answer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static com.velvinor.backend.Call.json;

/**
 * A report comes as NetClient.postUpload sends it: the "data" field's JSON (book_id, chapter_id, and
 * key for a listed kind or message for a typed one) and the zipped log as the "file" part. Each is
 * kept, with the names in its zip, and can be read back at /stand-in/reports.
 */
final class Reports {
    private final Store store;

    Reports(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route(this::report, "/mobile/reader/sys/report");
        server.route(call -> Answer.json(Call.array(store.reports)), "/stand-in/reports");
    }

    private Answer report(Call call) throws IOException {
        if (call.file == null) {
            return Answer.status(400, "no file uploaded");
        }
        JsonArray entries = new JsonArray();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(call.file))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                entries.add(entry.getName());
            }
        }
        JsonObject report = json("book_id", call.get("book_id"), "chapter_id", call.get("chapter_id"), "key", call.get("key"),
                "message", call.get("message"), "user", call.user(), "file", call.fileName, "entries", entries);
        store.reports.add(report);
        return Answer.json(json("flag", 1, "msg", "提交成功"));
    }
}
