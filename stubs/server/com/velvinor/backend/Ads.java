// Stands in for the app's own backend server (not reachable from here): the ad position switches and ad list (/mobile/reader/bs/position/switch), as AdDataAction and AdListCallback read them.
package com.velvinor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvinor.backend.Call.Answer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import static com.velvinor.backend.Call.json;

/**
 * The stand-in holds the switches per ad position and the ads (backend/ads.json; every switch is
 * off there). The app names the positions it asks about in "positionlist"; the answer carries their
 * switches and the ads of those positions that a switch turns on, each running for its "days" from
 * today. A test turns a position's switch with /stand-in/ad-switch?position=..&name=..&status=on|off.
 */
final class Ads {
    private JsonObject held;

    void register(BackendServer server) {
        server.route(this::positions, "/mobile/reader/bs/position/switch");
        server.route(this::picture, "/files/ads/");
        server.route(this::turn, "/stand-in/ad-switch");
    }

    private JsonObject held() throws IOException {
        if (held == null) {
            held = JsonParser.parseString(Store.text("ads.json")).getAsJsonObject();
        }
        return held;
    }

    /** A test's own call: one provider's switch for one position, as the ad operators would set it. */
    private Answer turn(Call call) throws IOException {
        JsonArray info = new JsonArray();
        info.add(json("name", call.get("name"), "status", call.get("status")));
        held().getAsJsonObject("switches").add(call.get("position"), info);
        return Answer.json(json("flag", 1));
    }

    private Answer positions(Call call) throws IOException {
        if (call.get("positionlist").isEmpty()) {
            // the recharge screen's single switch (switchId) is not held here
            return Answer.status(404, "switch not held by the stand-in: " + call.get("switchId"));
        }
        JsonObject held = held();
        JsonObject switches = held.getAsJsonObject("switches");
        JsonArray positionSwitch = new JsonArray();
        List<String> on = new ArrayList<>();
        for (JsonElement asked : call.array("positionlist")) {
            String position = asked.getAsString();
            JsonArray info = switches.has(position) ? switches.getAsJsonArray(position) : new JsonArray();
            positionSwitch.add(json("position", position, "switchInfo", info));
            for (JsonElement entry : info) {
                if ("on".equals(entry.getAsJsonObject().get("status").getAsString())) {
                    on.add(position);
                }
            }
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        JsonArray adList = new JsonArray();
        for (JsonElement element : held.getAsJsonArray("ads")) {
            JsonObject ad = element.getAsJsonObject();
            if (!on.contains(ad.get("position").getAsString())) {
                continue;
            }
            long days = ad.get("days").getAsLong();
            adList.add(json("adId", ad.get("adId"), "adName", ad.get("adName"), "position", ad.get("position"), "status", 1,
                    "cdate", day.format(new java.util.Date(now)), "expireDate", day.format(new java.util.Date(now + days * 86400000L)),
                    "close", 0, "skip", 0, "action", ad.get("action"), "type", ad.get("type"), "resId", "",
                    "adUrl", call.link("/files/ads/" + ad.get("picture").getAsString()),
                    "expand", json("target_url", call.link(ad.get("target").getAsString()), "description", ad.get("description"),
                            "staytime", "3", "download_url", "", "creativeType", ad.get("type"))));
        }
        return Answer.json(json("flag", 1, "ip", "127.0.0.1", "adlist", adList, "positionswitch", positionSwitch));
    }

    /** An ad's picture, from backend/ads/. */
    private Answer picture(Call call) throws IOException {
        String name = call.path.substring(call.path.lastIndexOf('/') + 1);
        return Answer.bytes("image/png", Store.bytes("ads/" + name));
    }
}
