/*
 * Handles the book-manager menu actions for BookShelfFragment. Each action reads the current
 * selection from the fragment's shelfAdapter and sends it to a confirm dialog, the share or upload
 * flow, SortShelfActivity, the info dialog or an event-bus post. Every handler first rejects a
 * null or empty selection with the same "select a book" toast. Upload, share and info act only
 * when exactly one book is selected and do nothing for two or more, while delete, move and
 * booklist work on the whole selection. All state used here lives on the fragment passed to the
 * constructor.
 */
package com.belderix.iydbookshelf.fragment;

import android.content.Intent;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.activity.SortShelfActivity;
import com.belderix.iydbookshelf.dialog.BookInfoDialog;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.book.GetBookInfoEvent;
import com.belderix.iydcore.event.e.ActivityPathsEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.List;

class BookShelfMenuHandler implements BookManagerMenu.BookManagerMenuListener{

    final BookShelfFragment shelfFragment;
    BookShelfMenuHandler(BookShelfFragment shelfFragment){this.shelfFragment = shelfFragment;}

    @Override
    public void onUploadClick() {
        List<Book> books = shelfFragment.shelfAdapter.getBookList();
        if (books == null || books.size() == 0) {
            ToastUtil.showShortToast(shelfFragment.app, shelfFragment.getString(R.string.str_bookshelf_do_select));
            return;
        }
        // With two or more books selected nothing happens. A single book can be uploaded only when
        // its getAddedFrom() is 1; otherwise a toast says only local books qualify.
        if (books.size() == 1) {
            if (books.get(0).getAddedFrom() == 1) {
                shelfFragment.showUploadConfirm(books);
            } else {
                ToastUtil.showShortToast(shelfFragment.app, shelfFragment.getString(R.string.str_bookshelf_only_local));
            }
        }
    }

    @Override
    public void onShareClick() {
        List<Book> books = shelfFragment.shelfAdapter.getBookList();
        if (books == null || books.size() == 0) {
            ToastUtil.showShortToast(shelfFragment.app, shelfFragment.getString(R.string.str_bookshelf_do_select));
            return;
        }
        if (books.size() == 1) {
            Book book = books.get(0);
            // The book's text sample is cached in its directory under StoragePaths.getBookDir().
            // When that file exists, its text is loaded into the Book as the incipit before
            // sharing, so no network call is needed.
            String path = StoragePaths.getBookDir() + book.getBookId() + File.separator + "incript.txt";
            File file = new File(path);
            if (file.exists()) {
                String incipit = FileUtil.readFileToString(path);
                book.setIncipit(incipit);
                IydLog.e("--devincript", incipit);
                shelfFragment.shareBook(book);
            } else {
                // Without the cached file, the book info is requested through a GetBookInfoEvent
                // tagged "share_book" with the current activity class, so the share continues
                // wherever that event is answered. When offline, only a toast is shown.
                if (NetworkUtils.isNetworkAvailable(shelfFragment.getContext())) {
                    IydLog.e("--devNet", "net");
                    shelfFragment.mEvent.post(new GetBookInfoEvent(book.getBookId(), "share_book", shelfFragment.getActivity().getClass()));
                } else
                    ToastUtil.showShortToast(shelfFragment.app, shelfFragment.getString(R.string.no_network));
            }

        }
    }

    @Override
    public void onDeleteClick() {
        List<Book> books = shelfFragment.shelfAdapter.getBookList();
        if (books == null || books.size() == 0) {
            ToastUtil.showShortToast(shelfFragment.app, shelfFragment.getString(R.string.str_bookshelf_do_select));
            return;
        }
        shelfFragment.showDeleteConfirm(books);
    }

    @Override
    public void onMoveClick() {
        List<Book> books = shelfFragment.shelfAdapter.getBookList();
        if (books == null || books.size() == 0) {
            ToastUtil.showShortToast(shelfFragment.app, shelfFragment.getString(R.string.str_bookshelf_do_select));
            return;
        }
        // SortShelfActivity receives the selection as an array of numeric getId() values in
        // selection order, not the string getBookId() values.
        long[] selectedIds = new long[books.size()];
        for (int i = 0; i < selectedIds.length; i++) {
            selectedIds[i] = books.get(i).getId();
        }
        Intent intent = new Intent(shelfFragment.activity, SortShelfActivity.class);
        intent.putExtra("book_list", selectedIds);
        shelfFragment.startActivity(intent);
    }

    @Override
    public void onInfoClick() {
        List<Book> books = shelfFragment.shelfAdapter.getBookList();
        if (books == null || books.size() == 0) {
            ToastUtil.showShortToast(shelfFragment.app, shelfFragment.getString(R.string.str_bookshelf_do_select));
            return;
        }
        if (books.size() == 1) {
            Book book = books.get(0);
            // The dialog is created lazily and kept on the fragment, so repeated taps reuse one
            // instance. bindBook runs after show, so the dialog already on screen is refilled with
            // the newly selected book.
            if (shelfFragment.bookInfoDialog == null) {
                shelfFragment.bookInfoDialog = new BookInfoDialog(shelfFragment.activity);
            }
            shelfFragment.bookInfoDialog.show();
            shelfFragment.bookInfoDialog.bindBook(book);
        }
    }

    @Override
    public void onAddBooklistClick() {
        List<Book> bookList = shelfFragment.shelfAdapter.getBookList();
        int leb = bookList.size();
        String[] bookIds;
        if (bookList == null || bookList.size() == 0) {
            ToastUtil.showShortToast(shelfFragment.app, shelfFragment.getString(R.string.str_bookshelf_do_select));
            return;
        }
        // drop books added from source 1 or 3
        for (int i = bookList.size() - 1; i >= 0; i--) {
            // Walking from the end lets remove(i) shift only entries that have already been
            // checked. The removal happens on the list returned by getBookList.
            if (bookList.get(i).getAddedFrom() == 1 || bookList.get(i).getAddedFrom() == 3) {
                bookList.remove(i);
            }
        }
        // Example: getAddedFrom() values 0, 1, 2 leave two books, so bookIds holds their two
        // getBookId() strings.
        bookIds = new String[bookList.size()];
        for (int i = 0; i < bookList.size(); i++) {
            bookIds[i] = bookList.get(i).getBookId();
        }

        // If every selected book was filtered out, a str_add_local toast is shown instead.
        // Otherwise an ActivityPathsEvent carrying the current activity and the ids is posted.
        if (bookIds.length == 0) {
            ToastUtil.showShortToast(shelfFragment.app, shelfFragment.getString(R.string.str_add_local));
        } else {
            IydLog.e("--bookIds", bookIds.length + "");

            if (bookIds.length > 0) {
                ActivityPathsEvent mActivityPathsEvent = new ActivityPathsEvent((IydBaseActivity) shelfFragment.getActivity(), bookIds);
                shelfFragment.mEvent.post(mActivityPathsEvent);
            }
        }
    }
}
