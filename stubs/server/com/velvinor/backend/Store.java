// Stands in for the app's own backend server (not reachable from here): everything the stand-in holds, in memory, with the small catalogue read from its data files.
package com.velvinor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The catalogue (books with chapters, knowledge articles, memberships, seeded accounts) comes from
 * backend/catalogue.json on the class path, or from stubs/server/data/backend when run from the
 * project root; accounts, shelves, marks, notes, comments, book lists and orders are kept here
 * while the server runs. Callers hold the store's lock.
 */
final class Store {
    static final String DATE = "yyyy-MM-dd HH:mm:ss";

    static final class Book {
        String id, name, author, category, summary;
        boolean finished;
        final List<Chapter> chapters = new ArrayList<>();
    }

    static final class Chapter {
        String id, name, text, cdate;
        int order, price;
    }

    static final class Article {
        String id, title, author, userId, cdate, sort, html;
        long time;
        final Set<String> recommendedBy = new LinkedHashSet<>();
        final Set<String> attendedBy = new LinkedHashSet<>();
    }

    /** A membership the stand-in sells (tag 184, the member centre): its product code, its kind and what one period costs in yuan. */
    static final class Membership {
        String pcode, type, name;
        int price;
    }

    static final class Account {
        final String id;
        String installId, phone, password, nickName = "", gender = "", birthday = "", sign = "", logoUrl = "", address = "";
        byte[] logo;
        /** The devices that registered or signed in as this account: install id, brand and model. */
        final Map<String, String> devices = new LinkedHashMap<>();

        Account(String id) {
            this.id = id;
        }
    }

    static final class Comment {
        String id, bookId, chapterId, userId, content;
        int score;
        long time;
    }

    static final class BookList {
        final int id;
        final String owner;
        String title, summary = "", coverUrl = "";
        byte[] cover;
        final List<String> bookIds = new ArrayList<>();
        final Set<String> collectors = new LinkedHashSet<>();

        BookList(int id, String owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    static final class Order {
        final String id, user;
        final Book book;
        final List<Chapter> chapters;

        Order(String id, String user, Book book, List<Chapter> chapters) {
            this.id = id;
            this.user = user;
            this.book = book;
            this.chapters = chapters;
        }

        int price() {
            int price = 0;
            for (Chapter chapter : chapters) {
                price += chapter.price;
            }
            return price;
        }
    }

    /** One synced item (shelf book, shelf category, bookmark, reading position, note, favourite article). */
    static final class Record {
        JsonObject data;
        long version;
        boolean deleted;
    }

    /** A user's synced tables; every change takes the next value of the user's sync version. */
    static final class UserData {
        long version;
        final Map<String, Record> shelf = new LinkedHashMap<>();
        final Map<String, Record> sorts = new LinkedHashMap<>();
        final Map<String, Record> marks = new LinkedHashMap<>();
        final Map<String, Record> positions = new LinkedHashMap<>();
        final Map<String, Record> notes = new LinkedHashMap<>();
        final Map<String, Record> favourites = new LinkedHashMap<>();

        Record put(Map<String, Record> table, String key, JsonObject data, boolean deleted) {
            Record record = table.computeIfAbsent(key, k -> new Record());
            record.data = data;
            record.deleted = deleted;
            record.version = ++version;
            return record;
        }

        /** The records changed after the client's version, each with its status under the given key. */
        static JsonArray since(Map<String, Record> table, long clientVersion, String statusKey, Object alive, Object deleted) {
            JsonArray changed = new JsonArray();
            for (Record record : table.values()) {
                if (record.version > clientVersion) {
                    JsonObject item = record.data.deepCopy();
                    item.add(statusKey, Call.element(record.deleted ? deleted : alive));
                    changed.add(item);
                }
            }
            return changed;
        }
    }

    final Map<String, Book> books = new LinkedHashMap<>();
    final List<Article> articles = new ArrayList<>();
    final Map<String, Membership> memberships = new LinkedHashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<Integer, BookList> bookLists = new LinkedHashMap<>();
    final Map<String, Order> orders = new HashMap<>();
    final Map<String, UserData> users = new HashMap<>();
    final Map<String, Integer> searches = new LinkedHashMap<>();
    final Map<String, Integer> counters = new LinkedHashMap<>();
    /** Coupon codes a test has issued (code to value in yuan), and each user's exchanged coupons. */
    final Map<String, Integer> couponCodes = new HashMap<>();
    final Map<String, List<JsonObject>> coupons = new HashMap<>();
    /** Every pay-centre request, by its method (billing.getPaymentMethod, billing.makePayment, ...). */
    final List<Map<String, String>> payRequests = new ArrayList<>();
    /** Every error report the reader has sent (Reports). */
    final List<JsonObject> reports = new ArrayList<>();
    /** Every request served, as its method and url ("POST /mobile/reader/bs/user/login"), oldest first. */
    final List<String> requests = new ArrayList<>();
    long events;
    private int nextId = 10000001;

    static Store load() throws IOException {
        Store store = new Store();
        JsonObject catalogue = JsonParser.parseString(text("catalogue.json")).getAsJsonObject();
        for (JsonElement element : catalogue.getAsJsonArray("books")) {
            JsonObject item = element.getAsJsonObject();
            Book book = new Book();
            book.id = item.get("id").getAsString();
            book.name = item.get("name").getAsString();
            book.author = item.get("author").getAsString();
            book.category = item.get("category").getAsString();
            book.summary = item.get("summary").getAsString();
            book.finished = item.get("finished").getAsBoolean();
            JsonArray chapters = item.getAsJsonArray("chapters");
            for (int i = 0; i < chapters.size(); i++) {
                Chapter chapter = new Chapter();
                chapter.order = i + 1;
                chapter.id = book.id + String.format("%03d", chapter.order);
                chapter.name = chapters.get(i).getAsJsonObject().get("name").getAsString();
                chapter.price = chapters.get(i).getAsJsonObject().get("price").getAsInt();
                chapter.cdate = chapters.get(i).getAsJsonObject().get("cdate").getAsString();
                chapter.text = text("books/" + book.id + "/" + chapter.order + ".txt");
                book.chapters.add(chapter);
            }
            store.books.put(book.id, book);
        }
        for (JsonElement element : catalogue.getAsJsonArray("articles")) {
            JsonObject item = element.getAsJsonObject();
            Article article = new Article();
            article.id = item.get("id").getAsString();
            article.title = item.get("title").getAsString();
            article.author = item.get("author").getAsString();
            article.userId = item.get("userId").getAsString();
            article.cdate = item.get("cdate").getAsString();
            article.sort = item.get("sort").getAsString();
            article.html = text("knowledge/" + article.id + ".html");
            try {
                article.time = new SimpleDateFormat(DATE).parse(article.cdate).getTime() / 1000;
            } catch (ParseException e) {
                throw new IOException("bad date in catalogue: " + article.cdate, e);
            }
            store.articles.add(article);
        }
        for (JsonElement element : catalogue.getAsJsonArray("memberships")) {
            JsonObject item = element.getAsJsonObject();
            Membership membership = new Membership();
            membership.pcode = item.get("pcode").getAsString();
            membership.type = item.get("type").getAsString();
            membership.name = item.get("name").getAsString();
            membership.price = item.get("price").getAsInt();
            store.memberships.put(membership.pcode, membership);
        }
        for (JsonElement element : catalogue.getAsJsonArray("accounts")) {
            JsonObject item = element.getAsJsonObject();
            Account account = store.newAccount();
            account.phone = item.get("phone").getAsString();
            account.password = item.get("password").getAsString();
            account.nickName = item.get("nickName").getAsString();
        }
        return store;
    }

    /** A data file's text: first from the class path (backend/NAME), else from the source tree. */
    static String text(String name) throws IOException {
        return new String(bytes(name), StandardCharsets.UTF_8).trim();
    }

    /** A data file: first from the class path (backend/NAME), else from the source tree. */
    static byte[] bytes(String name) throws IOException {
        InputStream in = Store.class.getClassLoader().getResourceAsStream("backend/" + name);
        if (in == null) {
            File file = new File("stubs/server/data/backend/" + name);
            if (!file.isFile()) {
                throw new FileNotFoundException("backend/" + name);
            }
            in = new FileInputStream(file);
        }
        try (InputStream stream = in) {
            return Call.readAll(stream);
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String now() {
        return new SimpleDateFormat(DATE).format(new java.util.Date());
    }

    String nextId() {
        return String.valueOf(nextId++);
    }

    Account newAccount() {
        Account account = new Account(nextId());
        accounts.put(account.id, account);
        return account;
    }

    Account account(String id) {
        return id == null ? null : accounts.get(id);
    }

    Account accountByPhone(String phone) {
        for (Account account : accounts.values()) {
            if (phone != null && phone.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    Account accountByInstall(String installId) {
        for (Account account : accounts.values()) {
            if (installId != null && installId.equals(account.installId)) {
                return account;
            }
        }
        return null;
    }

    String name(String userId) {
        Account account = account(userId);
        return account == null || account.nickName.isEmpty() ? "Reader " + userId : account.nickName;
    }

    UserData data(String user) {
        return users.computeIfAbsent(user, k -> new UserData());
    }

    Book book(String id) {
        return id == null ? null : books.get(id);
    }

    /** Position of a chapter in its book, or -1. */
    static int indexOf(Book book, String chapterId) {
        for (int i = 0; i < book.chapters.size(); i++) {
            if (book.chapters.get(i).id.equals(chapterId)) {
                return i;
            }
        }
        return -1;
    }

    Article article(String id) {
        for (Article article : articles) {
            if (article.id.equals(id)) {
                return article;
            }
        }
        return null;
    }

    List<Comment> comments(String bookId, String chapterId) {
        List<Comment> found = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment comment = comments.get(i);
            if (comment.bookId.equals(bookId) && (chapterId == null || chapterId.isEmpty() || chapterId.equals(comment.chapterId))) {
                found.add(comment);
            }
        }
        return found;
    }
}
