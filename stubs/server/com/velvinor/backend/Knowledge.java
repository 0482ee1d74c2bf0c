// Stands in for the app's own backend server (not reachable from here): the knowledge library's lists, zipped articles, favourites, follows and recommendations.
package com.velvinor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvinor.backend.Call.Answer;
import com.velvinor.backend.Store.Article;
import com.velvinor.backend.Store.Record;
import com.velvinor.backend.Store.UserData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.velvinor.backend.Call.json;

final class Knowledge {
    private static final int PAGE = 10;
    private final Store store;

    Knowledge(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route(this::latest, "/mobile/reader/bs/knowledge/latest/publish");
        server.route(this::older, "/mobile/reader/bs/knowledge/latest/more/publish");
        server.route(this::hot, "/mobile/reader/bs/knowledge/hotRank");
        server.route(this::attention, "/mobile/reader/bs/knowledge/attention", "/mobile/reader/bs/knowledge/attention/more");
        server.route(this::recommend, "/mobile/reader/bs/knowledge/score");
        server.route(this::state, "/mobile/reader/bs/knowledge/getOptData");
        server.route(this::count, "/mobile/reader/bs/knowledge/update/count");
        server.route(this::favourites, "/mobile/reader/bs/knowledge/synCollection");
        server.route(this::zip, "/files/knowledge/");
    }

    /** Newest first. */
    private List<Article> byTime() {
        List<Article> articles = new ArrayList<>(store.articles);
        articles.sort((a, b) -> Long.compare(b.time, a.time));
        return articles;
    }

    private static long token(Call call) {
        return call.get("token").matches("\\d+") ? Long.parseLong(call.get("token")) : -1;
    }

    /** The newest articles, or only those newer than the token of the last refresh; the answer's token marks the newest. */
    private Answer latest(Call call) throws IOException {
        List<JsonObject> list = new ArrayList<>();
        for (Article article : byTime()) {
            if (token(call) < 0 ? list.size() < PAGE : article.time > token(call)) {
                list.add(item(call, article));
            }
        }
        return Answer.json(json("flag", 1, "list", list, "token", String.valueOf(byTime().isEmpty() ? 0 : byTime().get(0).time)));
    }

    /** The page of articles older than the token (the last shown article's time). */
    private Answer older(Call call) throws IOException {
        List<JsonObject> list = new ArrayList<>();
        for (Article article : byTime()) {
            if (article.time < token(call) && list.size() < PAGE) {
                list.add(item(call, article));
            }
        }
        return Answer.json(json("flag", 1, "list", list));
    }

    /** Ranked by favourites, follows and recommendations; page 0 and 1 are both the first page. */
    private Answer hot(Call call) throws IOException {
        List<Article> ranked = byTime();
        ranked.sort((a, b) -> score(b) - score(a));
        int from = Math.max(0, call.number("pageIndex", 0) - 1) * PAGE;
        List<JsonObject> list = new ArrayList<>();
        for (Article article : ranked.subList(Math.min(from, ranked.size()), Math.min(from + PAGE, ranked.size()))) {
            list.add(item(call, article));
        }
        return Answer.json(json("flag", 1, "list", list, "pageIndex", call.number("pageIndex", 0)));
    }

    private int score(Article article) {
        return favouriteCount(article) + article.attendedBy.size() + article.recommendedBy.size();
    }

    /** With an article id and action add/del the user follows or unfollows it; without, the followed articles (max_id refreshes, min_id pages on). */
    private Answer attention(Call call) throws IOException {
        Article article = store.article(call.first("id", "krId", "resourceId"));
        if (article != null) {
            if ("del".equals(call.get("action"))) {
                article.attendedBy.remove(call.user());
            } else {
                article.attendedBy.add(call.user());
            }
            return Answer.json(json("flag", 1, "hasAttention", article.attendedBy.contains(call.user()), "attentionCount", article.attendedBy.size()));
        }
        Article last = store.article(call.get("min_id"));
        List<JsonObject> list = new ArrayList<>();
        for (Article followed : byTime()) {
            if (followed.attendedBy.contains(call.user()) && (last == null || followed.time < last.time) && list.size() < PAGE) {
                list.add(item(call, followed));
            }
        }
        return Answer.json(json("flag", 1, "list", list));
    }

    /** Recommends an article (action=del takes it back). */
    private Answer recommend(Call call) {
        Article article = store.article(call.first("id", "krId", "resourceId"));
        if (article == null) {
            return Answer.status(404, "no such article");
        }
        if ("del".equals(call.get("action"))) {
            article.recommendedBy.remove(call.user());
        } else {
            article.recommendedBy.add(call.user());
        }
        return Answer.json(json("flag", 1, "hasRecommend", article.recommendedBy.contains(call.user()), "recommendCount", article.recommendedBy.size()));
    }

    /** Counts and the user's own state for the articles in "ids". */
    private Answer state(Call call) {
        JsonArray list = new JsonArray();
        for (String id : call.get("ids").split(",")) {
            Article article = store.article(id.trim());
            if (article != null) {
                list.add(json("resourceId", article.id, "collectionCount", favouriteCount(article), "collectionStr", String.valueOf(favouriteCount(article)),
                        "commentCount", store.comments(article.id, null).size(), "commentStr", String.valueOf(store.comments(article.id, null).size()), "shareCount", 0, "shareStr", "0",
                        "recommendCount", article.recommendedBy.size(), "recommendStr", String.valueOf(article.recommendedBy.size()),
                        "hasRecommend", article.recommendedBy.contains(call.user()),
                        "hasAttention", article.attendedBy.contains(call.user()), "attentionCount", article.attendedBy.size()));
            }
        }
        return Answer.json(json("flag", 1, "list", list));
    }

    /** How many articles are newer than the token. */
    private Answer count(Call call) {
        int count = 0;
        for (Article article : store.articles) {
            count += token(call) >= 0 && article.time > token(call) ? 1 : 0;
        }
        return Answer.json(json("flag", 1, "count", count, "msg", count == 0 ? "Nothing new" : count + " new articles"));
    }

    /** Takes the user's favourite changes ("data": krId, action add/del) and answers every change after cliSynVersion. */
    private Answer favourites(Call call) throws IOException {
        if (store.account(call.user()) == null) {
            return Answer.json(json("flag", 0, "msg", "sign in to keep favourites"));
        }
        UserData data = store.data(call.user());
        for (JsonElement element : call.array("data")) {
            JsonObject change = element.getAsJsonObject();
            Article article = store.article(change.has("krId") ? change.get("krId").getAsString() : "");
            if (article != null) {
                data.put(data.favourites, article.id, item(call, article), change.has("action") && "del".equals(change.get("action").getAsString()));
            }
        }
        long since = call.get("cliSynVersion").matches("\\d+") ? Long.parseLong(call.get("cliSynVersion")) : 0;
        return Answer.json(json("flag", 1, "serSynVersion", data.version, "collections", UserData.since(data.favourites, since, "action", "add", "del")));
    }

    private int favouriteCount(Article article) {
        int count = 0;
        for (UserData data : store.users.values()) {
            Record record = data.favourites.get(article.id);
            count += record != null && !record.deleted ? 1 : 0;
        }
        return count;
    }

    /** An article as the lists give it; epubUrl is the zip the app downloads and unpacks. */
    private JsonObject item(Call call, Article article) throws IOException {
        java.util.regex.Matcher first = java.util.regex.Pattern.compile("(?s)<p>(.*?)</p>").matcher(article.html);
        String text = first.find() ? first.group(1) : article.title;
        return json("id", article.id, "title", article.title, "content", text, "richText", "", "userId", article.userId,
                "nickName", article.author, "userLogo", "", "imgUrl", "", "sourceUrl", "", "publish", 1, "open", 1, "cdate", article.cdate,
                "epubUrl", call.link("/files/knowledge/" + article.id + ".zip"), "packageSize", String.valueOf(pack(call, article).length),
                "sortList", Collections.singletonList(json("name", article.sort)));
    }

    /** /files/knowledge/ID.zip: the article page as index.html, its script given comment() and share() with the article's own values. */
    private Answer zip(Call call) throws IOException {
        Article article = store.article(call.path.replaceAll(".*/|\\..*", ""));
        return article == null ? Answer.status(404, "no such article") : Answer.bytes("application/zip", pack(call, article));
    }

    private static byte[] pack(Call call, Article article) throws IOException {
        String link = call.link("/files/knowledge/" + article.id + ".zip");
        String calls = "function comment() { iydbridge.getjscall('" + json("apiName", "view_to", "params", json("screen", "custom_write_comment", "subject", "knowledge",
                "id", article.id, "title", article.title, "spread_url", link, "comment_url", call.link("/v2/Comment/do_AddComment?bookID=" + article.id))) + "'); }\n"
                + "function share() { iydbridge.getjscall('" + json("apiName", "view_to", "params", json("screen", "share_screen", "subject", "knowledge",
                "id", article.id, "title", article.title, "spread_url", link)) + "'); }\n";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry("index.html");
            entry.setTime(article.time * 1000);
            zip.putNextEntry(entry);
            zip.write(article.html.replace("</script>", calls + "</script>").getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }
}
