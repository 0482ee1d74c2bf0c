// Stands in for the app's own backend server (not reachable from here): the skin store's theme list (ApiUrls.themeListUrl), as SkinStoreActivity reads it.
package com.velvinor.backend;

import com.velvinor.backend.Call.Answer;

import java.util.Arrays;

import static com.velvinor.backend.Call.json;

final class Themes {

    void register(BackendServer server) {
        server.route(this::list, "/mobile/reader/bs/themelist");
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
