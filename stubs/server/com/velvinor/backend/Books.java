// Stands in for the app's own backend server (not reachable from here): book info, chapter lists and chapter downloads of the small catalogue, search over it, and comments.
package com.velvinor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvinor.backend.Call.Answer;
import com.velvinor.backend.Store.Book;
import com.velvinor.backend.Store.Chapter;
import com.velvinor.backend.Store.Comment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static com.velvinor.backend.Call.escape;
import static com.velvinor.backend.Call.json;

final class Books {
    private final Store store;

    Books(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.tag(this::info, "41");
        server.tag(this::updates, "72");
        server.route(this::brief, "/1.0/mobile/r/book/bookInfo");
        server.route(this::infoPage, "/mobile/reader/bs/book/bookInfo");
        server.route(this::catalogPage, "/mobile/reader/bs/book/chapterList");
        server.route(this::chapters, "/1.0/mobile/r/book/chapters");
        server.route(this::check, "/mobile/r/bs/chapter/check");
        server.route(this::download, "/files/book/");
        server.route(this::cover, "/files/cover/");
        server.route(this::comicPage, "/files/comic/");
        server.route(this::shrink, "/shrink/");
        server.route(this::search, "/mobile/reader/bs/search/bookstore/result");
        server.route(this::hotWords, "/mobile/reader/bs/search/hot/words");
        server.route(this::keywordExtend, "/mobile/r/bl/keywordextend");
        server.route(this::addChapterComment, "/v2/Comment/do_AddComment");
        server.route(this::addBookComment, "/v2/Comment/add_comment");
        server.route(this::commentPage, "/v2/Comment/SanweiCommentList");
        server.route(this::chapterComments, "/v2/Api/get_comment_list");
        server.route(this::commentCount, "/v2/index.php/Api/getBookinfoById");
        server.route(this::praise, "/mobile/reader/bs/book/praiseOrCriticism");
    }

    /** ApiUrls.praiseBookUrl and praiseBookCommentUrl: counts the praises of each resource (type book or book_comment). */
    private Answer praise(Call call) {
        int count = store.counters.merge("praise:" + call.get("type") + ":" + call.get("resource_id"), 1, Integer::sum);
        store.counters.put("praise:" + call.get("type") + ":" + call.get("resource_id") + ":" + call.user(), 1);
        return Answer.json(json("flag", 1, "msg", "", "resource_id", call.get("resource_id"), "praiseCount", count));
    }

    private Book book(Call call) {
        return store.book(call.first("resourceId", "bookId", "book_id", "bookID", "resource_id"));
    }

    /** Tag 41: the book as the shelf, the order and the download actions read it. */
    private Answer info(Call call) {
        Book book = book(call);
        if (book == null) {
            return Answer.status(404, "no such book");
        }
        return Answer.json(json("tag", 41, "flag", 1, "book", json("bookID", book.id, "bookName", book.name, "bookAuthor", book.author,
                "summary", book.summary, "incipit", incipit(book), "previewUrl", cover(call, book), "starLevel", stars(book),
                "copyright_name", BookPages.PRESS, "category", book.category, "chapterCount", book.chapters.size(), "isFinish", book.finished)));
    }

    /** Tag 72, the shelf's update check: each asked-for book's last chapter, when it came and whether the book is finished; the stand-in counts no new chapters. */
    private Answer updates(Call call) {
        JsonArray result = new JsonArray();
        for (JsonElement asked : call.array("queryData")) {
            Book book = asked.isJsonObject() && asked.getAsJsonObject().has("bookId") ? store.book(asked.getAsJsonObject().get("bookId").getAsString()) : null;
            if (book != null) {
                Chapter last = book.chapters.get(book.chapters.size() - 1);
                result.add(json("bookId", book.id, "updateNum", "0", "is_finish", book.finished ? "1" : "0",
                        "last_update", last.cdate, "lastChapterName", last.name));
            }
        }
        return Answer.json(json("tag", 72, "flag", 1, "result", result));
    }

    /** The book detail screen: the book, its latest comments and other books by author and category. */
    private Answer brief(Call call) {
        Book book = book(call);
        if (book == null) {
            return Answer.status(404, "no such book");
        }
        JsonArray byAuthor = new JsonArray();
        JsonArray sameCategory = new JsonArray();
        JsonArray others = new JsonArray();
        for (Book other : store.books.values()) {
            if (other != book) {
                (other.author.equals(book.author) ? byAuthor : other.category.equals(book.category) ? sameCategory : others).add(brief(call, other));
            }
        }
        JsonArray comments = new JsonArray();
        List<Comment> all = store.comments(book.id, null);
        for (Comment comment : all.subList(0, Math.min(10, all.size()))) {
            comments.add(json("commentId", Integer.parseInt(comment.id), "userId", comment.userId, "nickName", store.name(comment.userId),
                    "userLogo", logo(comment.userId), "content", comment.content, "score", comment.score, "dateInserted", date(comment.time),
                    "praiseCount", store.counters.getOrDefault("praise:book_comment:" + comment.id, 0), "isPraise",
                    store.counters.containsKey("praise:book_comment:" + comment.id + ":" + call.user()), "level", 1, "isCriticism", false));
        }
        return Answer.json(json("flag", 1, "book", brief(call, book), "comments", comments, "countComments", all.size(),
                "authorBooks", byAuthor, "authorBooksNum", byAuthor.size(), "similarBooks", sameCategory, "moreLikeBooks", others,
                "chaptersSize", book.chapters.size(), "praiseCount", store.counters.getOrDefault("praise:book:" + book.id, 0), "praiseUserList", new JsonArray(), "subjects", BookPages.subjects(call, store, book),
                "showMemberFlag", false, "showShareFlag", true, "showRewardFlag", false, "isSplitPackage", false));
    }

    /** A book under the store's field names (book_id, book_name, ...). */
    private JsonObject brief(Call call, Book book) {
        int price = 0;
        int words = 0;
        int perChapter = 0;
        for (Chapter chapter : book.chapters) {
            price += chapter.price;
            words += chapter.text.length();
            perChapter = Math.max(perChapter, chapter.price);
        }
        Chapter last = book.chapters.get(book.chapters.size() - 1);
        return json("resource_id", book.id, "book_id", book.id, "book_name", book.name, "author_name", book.author,
                "book_summary", book.summary, "book_pic_url", cover(call, book), "book_incipit", incipit(book),
                "book_is_finish", book.finished ? "1" : "0", "book_is_finish_str", book.finished ? "finished" : "serial",
                "category_name", book.category, "copyright_id", BookPages.PRESS_ID, "copyright_name", BookPages.PRESS, "book_word_count", String.valueOf(words),
                "book_word_count_num", words, "comment_count", String.valueOf(store.comments(book.id, null).size()),
                "book_score", String.valueOf(stars(book)), "price", price, "charge_mode", price == 0 ? 0 : 1,
                "fullPoint", price, "hasFullDownload", book.finished, "hasBatchBuy", price > 0,
                "feeType", 0, "perWordsOrChapter", perChapter + "阅点/章",
                "resource_type", 1, "source", 1, "praise_count", store.counters.getOrDefault("praise:book:" + book.id, 0),
                "has_praise", store.counters.containsKey("praise:book:" + book.id + ":" + call.user()), "lastChapter", json("cId", last.id, "bookId", book.id, "cName", last.name,
                        "order", last.order, "chapterWords", last.text.length(), "needFee", last.price > 0));
    }

    /** A book's store page; on load it hands the app the book (set_bookinfo), whose name titles the catalogue its 目录 opens. */
    private Answer infoPage(Call call) {
        Book book = book(call);
        if (book == null) {
            return Answer.status(404, "no such book");
        }
        return Answer.page(book.name, "<p>by " + escape(book.author) + " &middot; " + escape(book.category) + "</p><p>"
                + escape(book.summary) + "</p><p>" + store.comments(book.id, null).size() + " comments</p>" + buttons(call, book) + catalog(book)
                + "<script>iydbridge.getjscall('" + nativeCall("set_bookinfo", json("id", book.id, "name", book.name)) + "');</script>");
    }

    /**
     * The book page's calls (StorePages.button): read, shelve, catalogue, download, and for a book with paid chapters order
     * from the first paid one and buy them as a store product (its result screen's 返回书城 and 查看订单 links with it).
     */
    private static String buttons(Call call, Book book) {
        int finished = book.finished ? 1 : 0;
        String html = StorePages.button("阅读", nativeCall("chapter_read", json("bookid", book.id, "chapterid", "")))
                + StorePages.button("加入书架", nativeCall("collect_book", json("book_id", book.id, "jidiBookId", "", "source", "1", "resource_type", "1", "is_finish", finished)))
                + StorePages.button("目录", json("apiName", "view_to", "params", json("screen", "web_bookcategory", "bookid", book.id, "is_finish", finished)))
                + StorePages.button("下载", nativeCall("download_all_chapters", json("bookId", book.id, "uiInfo", "")));
        for (Chapter chapter : book.chapters) {
            if (chapter.price > 0) {
                return html + StorePages.button("订购", nativeCall("go_bookorder", json("bookId", book.id, "onChapterId", chapter.id)))
                        + StorePages.button("购买", nativeCall("purchase_store_product", json("buyDataInfo", json("bookId", book.id).toString(),
                        "storeUrl", call.link("/mobile/webview/bookIndex"), "orderUrl", call.link("/mobile/webview/rechargeconsumelog"))));
            }
        }
        return html;
    }

    private static JsonObject nativeCall(String appFunc, JsonObject data) {
        return json("apiName", "native_call", "params", json("appFunc", appFunc, "data", data));
    }

    private Answer catalogPage(Call call) {
        Book book = book(call);
        return book == null ? Answer.status(404, "no such book") : Answer.page(book.name, catalog(book));
    }

    private static String catalog(Book book) {
        StringBuilder html = new StringBuilder("<ol>");
        for (Chapter chapter : book.chapters) {
            html.append("<li>").append(escape(chapter.name)).append(chapter.price > 0 ? " (" + chapter.price + " points)" : " (free)").append("</li>");
        }
        return html.append("</ol>").toString();
    }

    /** The chapter list after the given chapter (all of it without one), with the check codes of the whole list. */
    private Answer chapters(Call call) {
        Book book = book(call);
        if (book == null) {
            return Answer.status(404, "no such book");
        }
        JsonArray list = new JsonArray();
        for (int i = Store.indexOf(book, call.get("chapterId")) + 1; i < book.chapters.size(); i++) {
            Chapter chapter = book.chapters.get(i);
            list.add(json("cId", chapter.id, "cName", chapter.name, "cdate", chapter.cdate, "content", "", "isFree", chapter.price == 0 ? 1 : 0,
                    "labid", "", "order", chapter.order, "packOrder", chapter.order, "price", String.valueOf(chapter.price),
                    "chapterWords", chapter.text.length()));
        }
        JsonObject answer = checkCodes(book);
        answer.addProperty("bookId", book.id);
        answer.addProperty("isFinish", book.finished);
        answer.add("chapter", list);
        return Answer.json(answer);
    }

    /** Whether a cached chapter list is still current: the codes change when chapters or prices do. */
    private Answer check(Call call) {
        Book book = book(call);
        if (book == null) {
            return Answer.status(404, "no such book");
        }
        JsonObject answer = checkCodes(book);
        answer.addProperty("isFinish", book.finished);
        answer.addProperty("newChapters", book.chapters.size() - 1 - Store.indexOf(book, call.get("lastChapterId")));
        return Answer.json(answer);
    }

    private static JsonObject checkCodes(Book book) {
        StringBuilder all = new StringBuilder();
        StringBuilder prices = new StringBuilder();
        for (Chapter chapter : book.chapters) {
            all.append(chapter.id).append(':').append(chapter.name).append(';');
            prices.append(chapter.id).append(':').append(chapter.price).append(';');
        }
        return json("flag", 1, "allChapterCheckCode", Store.md5(all.toString()), "packChapterCheckCode", Store.md5(prices.toString()));
    }

    /** Where chapters from..to (1-based orders) of a book are downloaded, in the app's zipped text format. */
    static String packUrl(Call call, Book book, int from, int to) {
        return call.link("/files/book/" + book.id + "/" + from + "-" + to + ".iydt");
    }

    /** /files/book/ID/FROM-TO.iydt: a zip of chapters.txt (the list) and one ID.txt per chapter; paid chapters are never delivered, as no account has a balance. */
    private Answer download(Call call) throws IOException {
        String[] parts = call.path.substring("/files/book/".length()).replace(".iydt", "").split("[/-]");
        Book book = parts.length == 3 ? store.book(parts[0]) : null;
        int from = parts.length == 3 && parts[1].matches("\\d+") ? Integer.parseInt(parts[1]) : 0;
        int to = parts.length == 3 && parts[2].matches("\\d+") ? Integer.parseInt(parts[2]) : 0;
        if (book == null || from < 1 || to < from || to > book.chapters.size()) {
            return Answer.status(404, "no such chapters");
        }
        List<Chapter> chapters = book.chapters.subList(from - 1, to);
        JsonArray list = new JsonArray();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Chapter chapter : chapters) {
                if (chapter.price > 0) {
                    return Answer.status(402, chapter.name + " is not paid for");
                }
                list.add(json("cId", chapter.id, "cName", chapter.name, "order", chapter.order, "chapterWords", chapter.text.length()));
                zip.putNextEntry(new ZipEntry(chapter.id + ".txt"));
                zip.write((chapter.text + "\n").getBytes(StandardCharsets.UTF_8));
            }
            zip.putNextEntry(new ZipEntry("chapters.txt"));
            zip.write(list.toString().getBytes(StandardCharsets.UTF_8));
        }
        return Answer.bytes("application/zip", bytes.toByteArray());
    }

    /** A plain cover in a colour of its own for each book. */
    private Answer cover(Call call) throws IOException {
        Book book = store.book(call.path.replaceAll(".*/|\\..*", ""));
        if (book == null) {
            return Answer.status(404, "no such book");
        }
        BufferedImage image = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
        int colour = 0x204060 + (book.id.hashCode() * 0x1F3D5B & 0x7F7F7F);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, y > 80 && y < 90 ? 0xF0F0F0 : colour);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Answer.bytes("image/png", png.toByteArray());
    }

    /**
     * A comic page picture, /files/comic/{bookId}/{chapterId}/{page}.png, for a chapter of a book the
     * stand-in holds: a plain page in the chapter's colour with a band lower down for each page number.
     */
    private Answer comicPage(Call call) throws IOException {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("/files/comic/([^/]+)/([^/]+)/(\\d+)\\.png$").matcher(call.path);
        Book book = matcher.find() ? store.book(matcher.group(1)) : null;
        if (book == null || Store.indexOf(book, matcher.group(2)) < 0) {
            return Answer.status(404, "no such page");
        }
        int page = Integer.parseInt(matcher.group(3));
        BufferedImage image = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
        int colour = 0x406080 + (matcher.group(2).hashCode() * 0x1F3D5B & 0x7F7F7F);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, y / 10 == page % 12 ? 0xF0F0F0 : colour);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Answer.bytes("image/png", png.toByteArray());
    }

    /**
     * The image proxy the comic reader and its downloader ask for, /shrink/{width}x{height}/{host}/{path}:
     * the picture the stand-in holds at {path} (a cover or a comic page), scaled to the width.
     */
    private Answer shrink(Call call) throws IOException {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("/shrink/(\\d+)x\\d+/[^/]+/files/(cover|comic)/.+").matcher(call.path);
        Answer original = !matcher.matches() ? Answer.status(404, "no such picture")
                : "cover".equals(matcher.group(2)) ? cover(call) : comicPage(call);
        if (original.status != 200) {
            return original;
        }
        BufferedImage image = ImageIO.read(new java.io.ByteArrayInputStream(original.body));
        int width = Integer.parseInt(matcher.group(1));
        int height = image.getHeight() * width / image.getWidth();
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        scaled.createGraphics().drawImage(image, 0, 0, width, height, null);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(scaled, "png", png);
        return Answer.bytes("image/png", png.toByteArray());
    }

    /**
     * Searches names, authors, categories and summaries. The keyword comes plain or base64-encoded
     * (the search box encodes it); JSON for the shelf search and the book list picker, a page otherwise
     * (without a keyword, the store's entry page listing every book).
     */
    private Answer search(Call call) {
        String raw = call.get("keyword");
        String decoded = Call.decode64(raw);
        String keyword = (decoded != null ? decoded : raw).trim();
        Set<Book> found = new LinkedHashSet<>(keyword.isEmpty() ? store.books.values() : find(keyword));
        found.addAll(find(raw.trim()));
        if (!keyword.isEmpty()) {
            store.searches.merge(keyword, 1, Integer::sum);
        }
        if (!"json".equals(call.get("format"))) {
            StringBuilder html = new StringBuilder("<p>" + found.size() + " books found</p><ul>");
            for (Book book : found) {
                html.append("<li><a href=\"").append(escape(call.link("/mobile/reader/bs/book/bookInfo?book_id=" + book.id))).append("\">")
                        .append(escape(book.name)).append("</a> by ").append(escape(book.author)).append("</li>");
            }
            return Answer.page("Search: " + keyword, html.append("</ul>").toString());
        }
        JsonArray names = new JsonArray();
        JsonArray books = new JsonArray();
        for (Book book : found) {
            names.add(book.name);
            books.add(brief(call, book));
        }
        return Answer.json(json("flag", 1, "keyword", keyword, "total", found.size(), "keywordList", names, "books", books));
    }

    private List<Book> find(String keyword) {
        List<Book> found = new ArrayList<>();
        String word = keyword.toLowerCase();
        for (Book book : store.books.values()) {
            if (!word.isEmpty() && (book.name + "\n" + book.author + "\n" + book.category + "\n" + book.summary).toLowerCase().contains(word)) {
                found.add(book);
            }
        }
        return found;
    }

    /** The most searched words, topped up with book names. */
    private Answer hotWords(Call call) {
        List<String> words = new ArrayList<>();
        store.searches.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(entry -> words.add(entry.getKey()));
        for (Book book : store.books.values()) {
            if (!words.contains(book.name)) {
                words.add(book.name);
            }
        }
        return Answer.json(json("flag", 1, "hotWords", words.subList(0, Math.min(call.number("pageNum", 15), words.size()))));
    }

    /** Suggestions for the search box: each book, with the page it opens. */
    private Answer keywordExtend(Call call) {
        JsonArray words = new JsonArray();
        for (Book book : store.books.values()) {
            words.add(json("keyword", book.name, "type", "book", "url", call.link("/mobile/reader/bs/book/bookInfo?book_id=" + book.id)));
        }
        return Answer.json(json("flag", 1, "keywordextend", words));
    }

    private Answer addChapterComment(Call call) {
        Comment comment = comment(call, call.get("bookID"), call.get("tagID"), call.text("content"), call.first("userid", "user"));
        return Answer.json(comment == null ? json("flag", 0, "msg", "a comment needs a book or article of the catalogue and some text")
                : json("flag", 1, "msg", "comment posted", "commentId", comment.id, "count", store.comments(comment.bookId, comment.chapterId).size()));
    }

    private Answer addBookComment(Call call) {
        Comment comment = comment(call, call.get("book_id"), "", call.text("comment_content"), call.first("user_id", "user"));
        return Answer.json(comment == null ? json("status", "fail", "msg", "a comment needs a book of the catalogue and some text")
                : json("status", "ok", "flag", 1, "commentId", comment.id, "count", store.comments(comment.bookId, null).size()));
    }

    private Comment comment(Call call, String bookId, String chapterId, String content, String userId) {
        if (store.book(bookId) == null && store.article(bookId) == null || content.trim().isEmpty()) {
            return null;
        }
        Comment comment = new Comment();
        comment.id = String.valueOf(store.comments.size() + 1);
        comment.bookId = bookId;
        comment.chapterId = chapterId;
        comment.userId = userId;
        comment.content = content.trim();
        comment.score = Math.max(0, Math.min(5, call.number("score", 0)));
        comment.time = System.currentTimeMillis();
        store.comments.add(comment);
        return comment;
    }

    /** The comment list page the comment screens open after posting. */
    private Answer commentPage(Call call) {
        Book book = store.book(call.get("book_id"));
        if (book == null) {
            return Answer.status(404, "no such book");
        }
        List<Comment> comments = store.comments(book.id, call.get("tag_id"));
        StringBuilder html = new StringBuilder("<p>" + comments.size() + " comments</p><ul>");
        for (Comment comment : comments) {
            html.append("<li><b>").append(escape(store.name(comment.userId))).append("</b> ").append("&#9733;".repeat(comment.score))
                    .append(" <small>").append(date(comment.time)).append("</small><br>").append(escape(comment.content)).append("</li>");
        }
        html.append("</ul>");
        if (!call.get("tag_id").isEmpty()) { // a chapter's comments, opened from the reader's chapter end: 写评论 writes one there
            html.append(StorePages.button("写评论", json("apiName", "view_to", "params", json("screen", "chapter_write_comment",
                    "id", book.id, "chapter_id", call.get("tag_id"), "book_name", book.name))));
        }
        return Answer.page("Comments on " + book.name, html.toString());
    }

    /** The reader's chapter-end comments: page page_index of page_num comments on chapter tag of book_id, newest first; Body is the comment's HTML as sent. */
    private Answer chapterComments(Call call) {
        List<Comment> all = store.comments(call.get("book_id"), call.get("tag"));
        int size = call.number("page_num", 10);
        int from = Math.max(0, Math.min(all.size(), (call.number("page_index", 1) - 1) * size));
        JsonArray list = new JsonArray();
        for (Comment comment : all.subList(from, Math.max(from, Math.min(all.size(), from + size)))) {
            list.add(json("UserPhoto", logo(comment.userId), "UserName", store.name(comment.userId), "Body", comment.content));
        }
        return Answer.json(json("flag", 1, "data", json("comment_info", list)));
    }

    /** The book's comment count, as the readers' menus read it (data.discussioin_info, the app's spelling). */
    private Answer commentCount(Call call) {
        Book book = book(call);
        return book == null ? Answer.status(404, "no such book")
                : Answer.json(json("flag", 1, "data", json("discussioin_info", json("CountComments", store.comments(book.id, null).size()))));
    }

    private static String incipit(Book book) {
        String text = book.chapters.get(0).text;
        return text.length() > 120 ? text.substring(0, 120) + "..." : text;
    }

    /** The rounded average comment score, 0 without scores. */
    private int stars(Book book) {
        int sum = 0;
        int count = 0;
        for (Comment comment : store.comments(book.id, null)) {
            if (comment.score > 0) {
                sum += comment.score;
                count++;
            }
        }
        return count == 0 ? 0 : Math.round((float) sum / count);
    }

    static String cover(Call call, Book book) {
        return call.link("/files/cover/" + book.id + ".png");
    }

    private String logo(String userId) {
        Store.Account account = store.account(userId);
        return account == null ? "" : account.logoUrl;
    }

    private static String date(long millis) {
        return new java.text.SimpleDateFormat(Store.DATE).format(new java.util.Date(millis));
    }
}
