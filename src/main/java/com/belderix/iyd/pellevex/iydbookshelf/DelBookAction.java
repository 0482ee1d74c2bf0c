/*
 * Deletes books on a BookImportEvent whose tag is 0. The target list is the event's books, plus
 * the stored book whose file path equals bookPath if there is one. For each book it removes the
 * tracker entry, cover images, the book's directory, and for sdcard imports the source file or its
 * parent. It then removes bookmarks and, for some AddedFrom values, queues a "del" SyncBook
 * record. Afterwards it deletes all the Book rows in one transaction, posts event code 147 if any
 * sync record was queued, and replies with a BookImportEvent.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.sync.SyncBook;
import com.belderix.iydcore.event.g.BookImportEvent;
import com.belderix.iydcore.event.sync.EventCode;
import com.belderix.iydcore.event.sync.EventWrapper;
import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iyddata.DataCenter;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DelBookAction extends BaseAction {

    public DelBookAction(Context mContext) {
        super(mContext);
    }

    public void onEventBackgroundThread(BookImportEvent event) {
        if (event.tag == 0) {
            DataCenter dataCenter = ((IydVenusApp) mIydApp).getDataManager();
            IydBaseData data = dataCenter.getData(DataType.BOOK);
            IydBaseData bookmarkData = dataCenter.getData(DataType.BOOKMARK);
            IydBaseData syncBookData = dataCenter.getData(DataType.SYNC_BOOK);

            List<Book> booklist = event.books;
            String bookPath = event.bookPath;
            if (!TextUtils.isEmpty(bookPath)) {
                Book book = (Book) data.querySingleData(BookDao.Properties.FilePath.eq(bookPath));
                if (book != null) {
                    // When the event has a list, the found book is appended to that same list.
                    // When it has none, a new list is made, but the reply below passes
                    // event.books, so that book is not in the reply.
                    if (booklist == null) {
                        booklist = new ArrayList<Book>();
                    }
                    booklist.add(book);
                }
            }

            if (booklist != null) {
                int size = booklist.size();
                String filePath = null;
                int num = 0;
                for (int i = 0; i < size; i++) {
                    Book book = booklist.get(i);
                    filePath = book.getFilePath();

                    // The tracker entry is removed even when the book's file is already gone.
                    mIydApp.getBookTracker().removeBook(book.getBookId());

                    // 删除书籍
                    File file = null;
                    if (!TextUtils.isEmpty(filePath)) {
                        file = new File(filePath);
                    }

                    // File deletion happens only when the path exists; bookmark and sync cleanup
                    // below still run for missing files.
                    if (file != null && file.exists()) {
                        // 删除书籍封面
                        delBookCover(book);
                        // 1.删除当前阅读的book数据
                        File parentFile = new File(
                                BookFilePathUtils.getFileDirectory(file));
                        // Deletes the whole directory that getFileDirectory gives for the file. A
                        // failure is only printed, and the loop continues.
                        try {
                            org.zeroturnaround.zip.commons.FileUtils.deleteDirectory(parentFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if (event.fromSdcard) {
                            try {
                                String path = file.getPath();
                                IydLog.info("DelBookAction", "path=" + path);
                                // 如果是子书籍目录的文件则删除父目录
                                if (path.startsWith(StoragePaths.getBookDir())) {
                                    org.zeroturnaround.zip.commons.FileUtils.deleteQuietly(file.getParentFile());
                                } else {
                                    org.zeroturnaround.zip.commons.FileUtils.deleteQuietly(file);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    delBookMark(bookmarkData, book);
                    // The count adds up how many "del" sync records were queued.
                    num += delSyncBook(syncBookData, book);
                }

                // All the rows are deleted together after the loop, so the per-book cleanup above
                // runs before any Book row disappears.
                if (size > 0) {
                    data.deleteInTxData(booklist
                            .toArray(new Book[0]));
                }

                if (num > 0) {
                    mEventBus.post(new EventWrapper(new EventCode(147)));// 同步书架
                }
                mEventBus.post(new BookImportEvent(event.books, event.activityClass));
            } else {
                // With no list and no path match, the reply carries no books.
                mEventBus.post(new BookImportEvent(event.activityClass));
            }
        }
    }

    /**
     * The custom cover is deleted first. The plain cover is skipped when its URI equals the custom
     * one, so the same path is not deleted twice.
     */
    private void delBookCover(Book book) {
        boolean isDelSeconde = true;
        String customCover = book.getCustomCoverUri();
        String coverUrl = book.getCoverUri();

        if (!TextUtils.isEmpty(customCover)) {
            isDelSeconde = !customCover.equals(coverUrl);
            // 删除该书封面...区分是系统生成还是实际存在的文件
            delCover(customCover);
        }
        if (isDelSeconde && !TextUtils.isEmpty(coverUrl)) {
            // 删除该书封面...区分是系统生成还是实际存在的文件
            delCover(coverUrl);
        }
    }

    private void delCover(String path) {
        // 删除该书封面...区分是系统生成还是实际存在的文件
        if (path != null) {
            File file;
            file = mIydApp.imageLoaderHolder.imageLoader.getDiskCache()
                    .get(path);
            org.zeroturnaround.zip.commons.FileUtils.deleteQuietly(file);

            if (path.startsWith("file:///")) {
                String realPath = path.substring("file:///".length());
                file = new File(realPath);
                org.zeroturnaround.zip.commons.FileUtils.deleteQuietly(file);
            }

        }
    }

    /**
     * Collects the ids of the book's bookmarks and deletes them in one transaction. Exceptions are
     * logged, so a failure here does not stop the rest of the deletion.
     */
    private void delBookMark(IydBaseData bookmarkData,
                             Book book) {
        try {
            // 2.删除书籍相关联的bookmark数据
            List<Bookmark2> markList = book.getBookmarkList();
            if (markList != null) {
                int sizeMark = markList.size();
                Long[] args = new Long[sizeMark];
                for (int j = 0; j < sizeMark; j++) {
                    Bookmark2 markData = markList.get(j);
                    args[j] = markData.getId();
                }
                bookmarkData.deleteDataByKeyInTx(args);
            }
        } catch (Exception e) {
            IydLog.logException(e);
        }
    }

    /**
     * Returns 1 when a "del" record is queued and 0 otherwise. Only books whose AddedFrom is 0, 2
     * or 4 are queued.
     */
    private int delSyncBook(IydBaseData syncData,
                            Book book) {
        int num = 0;
        if (book.getAddedFrom() == 0 || book.getAddedFrom() == 2 || book.getAddedFrom() == 4) {
            // 添加删除标记
            SyncBook syncBook = new SyncBook();
            syncBook.setAct("del");
            syncBook.setResourceId(book.getBookId());
            syncBook.setResourceName(book.getBookName());

            syncData.insertData(syncBook);
            num = 1;
        }
        return num;
    }

}
