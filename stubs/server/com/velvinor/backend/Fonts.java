// Stands in for the app's own backend server: the reader's font list (ApiUrls.readerFontsUrl), computed from the fonts the
// stand-in holds, each downloadable under /fonts/ with its preview picture beside it. The reader reads "fontlist", the plugin
// centre "data"; both carry the list.
package com.velvinor.backend;

import com.velvinor.backend.Call.Answer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.velvinor.backend.Call.json;

final class Fonts {

    /**
     * The fonts held: id to name; each file, ID.ttf, is a copy of a font this machine has (DejaVu Sans), and its preview,
     * ID.png, a plain placeholder in a colour of its own.
     */
    private final Map<String, String> held = new LinkedHashMap<>();

    Fonts() {
        held.put("9001", "方正楷体");
        held.put("9002", "汉仪旗黑");
    }

    void register(BackendServer server) {
        server.route(this::list, "/mobile/r/reader/fonts");
        server.route(this::font, "/fonts/");
    }

    private Answer list(Call call) {
        List<Object> fonts = new ArrayList<>();
        for (Map.Entry<String, String> font : held.entrySet()) {
            fonts.add(json("resourceId", font.getKey(), "resourceName", font.getValue(),
                    "downUrl", call.link("/fonts/" + font.getKey() + ".ttf"), "picture", call.link("/fonts/" + font.getKey() + ".png"), "property", json("language", "zh_CN").toString()));
        }
        return Answer.json(json("flag", 1, "fontlist", fonts, "data", fonts));
    }

    /** A font's file or its preview, from backend/fonts/. */
    private Answer font(Call call) throws IOException {
        String name = call.path.substring(call.path.lastIndexOf('/') + 1);
        try {
            return Answer.bytes(name.endsWith(".png") ? "image/png" : "font/ttf", Store.bytes("fonts/" + name));
        } catch (FileNotFoundException e) {
            return Answer.status(404, "no such font");
        }
    }
}
