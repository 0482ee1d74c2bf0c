// Stands in for the app's own backend server (not reachable from here): the pages the book detail's rows open (ApiUrls.authorBookUrl, praiseListUrl, bookshopSubjectUrl, copyrightBookListUrl, userHomeUrl), the pages past a book's last chapter (ApiUrls.localBookTailUrl, bookRecommendUrl), the cartoon reader's comment list and the shelf's page of a base book (ApiUrls.shelfJidiBookInfoUrl).
package com.velvinor.backend;

import com.google.gson.JsonArray;
import com.velvinor.backend.Call.Answer;
import com.velvinor.backend.Store.Book;
import com.velvinor.backend.Store.Comment;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import static com.velvinor.backend.Call.escape;
import static com.velvinor.backend.Call.json;

/**
 * Each page shows its title, the reader it was opened for (the "user" the web view adds) and a list
 * computed from what the stand-in holds; a page about something it holds nothing of lists nothing.
 */
final class BookPages {
    /** The one copyright holder of the catalogue's books, as the book detail names it (copyright_id, copyright_name). */
    static final int PRESS_ID = 1;
    static final String PRESS = "Stand-in Press";

    private final Store store;

    BookPages(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route(this::author, "/mobile/reader/bs/author/book");
        server.route(this::praised, "/mobile/reader/bs/book/praiseList");
        server.route(this::subject, "/mobile/reader/bs/bookshop/subject");
        server.route(this::copyright, "/mobile/reader/bs/copyright/book/list");
        server.route(this::userHome, "/mobile/reader/bs/user/home");
        server.route(this::localTail, "/mobile/reader/bs/local/book/tail");
        server.route(this::recommend, "/mobile/reader/bs/book/recommend");
        server.route(this::comments, "/v2/Comment/CommentList");
        server.route(this::baseBook, "/mobile/reader/bs/jidi/bookInfo");
    }

    /** The subjects are the catalogue's categories in name order; subject_id is the 1-based place of one. */
    private static List<String> subjectNames(Store store) {
        TreeSet<String> categories = new TreeSet<>();
        for (Book book : store.books.values()) {
            categories.add(book.category);
        }
        return new ArrayList<>(categories);
    }

    /** The book detail's subject row: the subject of the book's category (id, title, desc, pic, size). */
    static JsonArray subjects(Call call, Store store, Book book) {
        List<Book> books = category(store, book.category);
        StringBuilder names = new StringBuilder();
        for (Book other : books) {
            names.append(names.length() > 0 ? ", " : "").append(other.name);
        }
        JsonArray subjects = new JsonArray();
        subjects.add(json("id", subjectNames(store).indexOf(book.category) + 1, "title", book.category, "desc", names.toString(),
                "pic", Books.cover(call, books.get(0)), "size", books.size()));
        return subjects;
    }

    private static List<Book> category(Store store, String category) {
        List<Book> books = new ArrayList<>();
        for (Book book : store.books.values()) {
            if (book.category.equals(category)) {
                books.add(book);
            }
        }
        return books;
    }

    /** The page: its title, its reader and the list items (UserPages.page). */
    private Answer page(Call call, String title, List<String> items) {
        return UserPages.page(store, call, title, items);
    }

    /** A list item for a book: its name, linked to its page, and its author. */
    private static String item(Call call, Book book) {
        return "<a href=\"" + escape(call.link("/mobile/reader/bs/book/bookInfo?book_id=" + book.id)) + "\">" + escape(book.name) + "</a> "
                + escape(book.author);
    }

    private List<String> items(Call call, List<Book> books) {
        List<String> items = new ArrayList<>();
        for (Book book : books) {
            items.add(item(call, book));
        }
        return items;
    }

    /** ApiUrls.authorBookUrl: every book of the author of book_id. */
    private Answer author(Call call) {
        Book book = store.book(call.get("book_id"));
        List<Book> books = new ArrayList<>();
        for (Book other : store.books.values()) {
            if (book != null && other.author.equals(book.author)) {
                books.add(other);
            }
        }
        return page(call, book == null ? "Books by the author of " + call.get("book_id") : "Books by " + book.author, items(call, books));
    }

    /** ApiUrls.praiseListUrl: the praised books, most praised first, with their praises and whether the reader gave one. */
    private Answer praised(Call call) {
        List<Book> books = new ArrayList<>();
        for (Book book : store.books.values()) {
            if (praises(book) > 0) {
                books.add(book);
            }
        }
        books.sort((a, b) -> praises(b) - praises(a));
        List<String> items = new ArrayList<>();
        for (Book book : books) {
            boolean mine = store.counters.containsKey("praise:book:" + book.id + ":" + call.get("user"));
            items.add(item(call, book) + " &middot; " + praises(book) + (praises(book) == 1 ? " praise" : " praises") + (mine ? " &middot; praised by you" : ""));
        }
        return page(call, "Most praised books", items);
    }

    private int praises(Book book) {
        return store.counters.getOrDefault("praise:book:" + book.id, 0);
    }

    /** ApiUrls.bookshopSubjectUrl: the books of the subject subject_id. */
    private Answer subject(Call call) {
        List<String> subjects = subjectNames(store);
        int id = call.number("subject_id", 0);
        if (id < 1 || id > subjects.size()) {
            return page(call, "Subject " + call.get("subject_id"), new ArrayList<>());
        }
        return page(call, "Subject: " + subjects.get(id - 1), items(call, category(store, subjects.get(id - 1))));
    }

    /** ApiUrls.copyrightBookListUrl: the books of the copyright holder copyright_id. */
    private Answer copyright(Call call) {
        if (call.number("copyright_id", 0) != PRESS_ID) {
            return page(call, "Books of copyright holder " + call.get("copyright_id"), new ArrayList<>());
        }
        return page(call, "Books of " + PRESS, items(call, new ArrayList<>(store.books.values())));
    }

    /** ApiUrls.userHomeUrl: the comments user_id has written, newest first. */
    private Answer userHome(Call call) {
        String userId = call.get("user_id");
        List<String> items = new ArrayList<>();
        for (int i = store.comments.size() - 1; i >= 0; i--) {
            Comment comment = store.comments.get(i);
            Book book = store.book(comment.bookId);
            if (comment.userId != null && comment.userId.equals(userId) && book != null) {
                items.add(item(call, book) + "<br>" + escape(comment.content));
            }
        }
        return page(call, store.name(userId) + "'s page", items);
    }

    /**
     * ApiUrls.localBookTailUrl: past the last page of a local book, whose keyWord is base64 of
     * "name;author" (its "+" arrive as spaces, as the app does not encode them): the catalogue's
     * other books by that author.
     */
    private Answer localTail(Call call) {
        String keyWord = Call.decode64(call.get("keyWord").replace(' ', '+'));
        String[] words = keyWord == null ? new String[0] : keyWord.split(";", 2);
        String name = words.length > 0 ? words[0] : "";
        String author = words.length > 1 ? words[1] : "";
        List<Book> books = new ArrayList<>();
        for (Book book : store.books.values()) {
            if (!author.isEmpty() && book.author.equals(author) && !book.name.equals(name)) {
                books.add(book);
            }
        }
        return page(call, name.isEmpty() ? "Finished reading" : "Finished: " + name, items(call, books));
    }

    /** ApiUrls.bookRecommendUrl: past the last chapter of book_id, the other books of its author, then of its category. */
    private Answer recommend(Call call) {
        Book book = store.book(call.get("book_id"));
        List<Book> books = new ArrayList<>();
        for (Book other : store.books.values()) {
            if (book != null && other != book && other.author.equals(book.author)) {
                books.add(other);
            }
        }
        for (Book other : store.books.values()) {
            if (book != null && other != book && !books.contains(other) && other.category.equals(book.category)) {
                books.add(other);
            }
        }
        return page(call, book == null ? "After book " + call.get("book_id") : "After " + book.name, items(call, books));
    }

    /** The cartoon reader's comment list (/v2/Comment/CommentList): the comments on book_id, newest first. */
    private Answer comments(Call call) {
        Book book = store.book(call.get("book_id"));
        List<String> items = new ArrayList<>();
        for (Comment comment : book == null ? new ArrayList<Comment>() : store.comments(book.id, null)) {
            items.add("<b>" + escape(store.name(comment.userId)) + "</b> " + escape(comment.content));
        }
        return page(call, "Comments on " + (book == null ? "book " + call.get("book_id") : book.name), items);
    }

    /** ApiUrls.shelfJidiBookInfoUrl, the shelf's page of a base book: the book book_id when the catalogue holds it. */
    private Answer baseBook(Call call) {
        Book book = store.book(call.get("book_id"));
        List<Book> books = new ArrayList<>();
        if (book != null) {
            books.add(book);
        }
        return page(call, book == null ? "Book " + call.get("book_id") : book.name, items(call, books));
    }
}
