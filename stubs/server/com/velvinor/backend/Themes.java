// Stands in for the app's own backend server (not reachable from here): the skin store's theme list (ApiUrls.themeListUrl), as SkinStoreActivity reads it, and the skins' packages and preview pictures it names.
package com.velvinor.backend;

import com.velvinor.backend.Call.Answer;

import java.io.IOException;
import java.util.Arrays;

import static com.velvinor.backend.Call.json;

final class Themes {

    void register(BackendServer server) {
        server.route(this::list, "/mobile/reader/bs/themelist");
        server.route(this::file, "/skins/");
    }

    /**
     * A skin's package or preview picture, from backend/skins/. The package is what SkinManager adds
     * as an asset path: resources of com.belderix.iydskin, built by aapt from skins/qingzhu/package.
     */
    private Answer file(Call call) throws IOException {
        String name = call.path.substring("/skins/".length());
        return Answer.bytes(name.endsWith(".zip") ? "application/zip" : "image/png", Store.bytes("skins/" + name));
    }

    /** One free skin, with its three preview pictures (the preview screen shows three) and package under the stand-in's address. */
    private Answer list(Call call) {
        return Answer.json(json("flag", 1, "themes", Arrays.asList(json("id", "1", "name", "青竹", "author", "1.2M",
                "preImg", call.link("/skins/qingzhu/pre.png"), "fileName", "qingzhu.zip", "version", "1",
                "url", call.link("/skins/qingzhu.zip"), "md5", "", "memberFlag", "0",
                "files", Arrays.asList(call.link("/skins/qingzhu/1.png"), call.link("/skins/qingzhu/2.png"),
                call.link("/skins/qingzhu/3.png"))))));
    }
}
