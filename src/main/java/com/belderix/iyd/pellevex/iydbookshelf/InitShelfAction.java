/*
 * Prepares the bookshelf when a shelf-state request arrives. It starts the engine, migrates data,
 * seeds bundled books from assets, optionally installs channel HTML pages, copies the default
 * icon, and then posts ShelfStateEvent(true). Each step catches its own failure, so one failing
 * step does not stop the later ones, and the completion event is posted regardless. Seeding reads
 * a JSON book list from assets, copies each book file and cover into storage, and inserts new Book
 * rows ordered by the saved gender choice. It also moves the three most recently read existing
 * books ahead in read-date order. A stored version number gates seeding until it has been recorded
 * as 33.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.download.DataTransfer;
import com.belderix.iydtools.utils.ZipTool;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.g.ShelfStateEvent;
import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.data.ChannelDataLoader;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.zeroturnaround.zip.commons.IOUtils;

public class InitShelfAction extends BaseAction {

    public InitShelfAction(Context context) {
        super(context);
    }

    /**
     * Only request events run the initialisation sequence.
     */
    public void onEventBackgroundThread(ShelfStateEvent event) {
        if (event.isRequest()) {
            System.currentTimeMillis();

            try {
                ((IydVenusApp) mIydApp).initEngine();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                DataTransfer dataTransfer = new DataTransfer();
                dataTransfer.migrate(mIydApp);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                initBuiltBook();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // The three default channel HTML sets are installed only when file logging is enabled.
            // Each one is attempted independently.
            if (IydLog.getFileLogEnabled()) {
                Log.e("yuanxzh", "init shelf addDefaultPublicHtml");
                try {
                    ChannelDataLoader.addDefaultPublicHtml(mIydApp);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                Log.e("yuanxzh", "init shelf addDefaultBoyHtml");
                try {
                    ChannelDataLoader.addDefaultBoyHtml(mIydApp);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                Log.e("yuanxzh", "init shelf addDefaultGirlHtml");
                try {
                    ChannelDataLoader.addDefaultGirlHtml(mIydApp);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            copyIcon();

            // Posted after every step, whether or not the steps succeeded.
            mEventBus.post(new ShelfStateEvent(true));


        }
    }

    /**
     * Seeds bundled books while BUILT_BOOK_VERSION is below 33. The version is written only after
     * a non-empty list parses. A missing or empty asset, or invalid JSON, therefore leaves the
     * version unchanged, and seeding is tried again on the next init.
     */
    private void initBuiltBook() {
        int built = Prefs.getInt(SPKey.BUILT_BOOK_VERSION, 0);
        if (built < 33) {
            boolean isNewUser = Prefs.getBoolean(SPKey.IS_NEW_USER, false);
            IydLog.error("InitBuildBook", "isNewUser=" + isNewUser);
            String bookListFile;
            // New users read a different bundled list from existing users.
            if (isNewUser) {
                bookListFile = "newuserbook/bookList";
            } else {
                bookListFile = "book/bookList";
            }
            String bookListStr = getAssetsTxt(mIydApp.getAssets(), bookListFile);
            if (!TextUtils.isEmpty(bookListStr)) {
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(bookListStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Returning here skips the version write, so the parse is retried on the next
                    // run.
                    return;
                }

                IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
                Date date = new Date(System.currentTimeMillis());
                // Existing books, most recently read first. Only the first few are used below.
                List<Book> oldBookList = bookData.queryDataOrderDesc(BookDao.Properties.LastReadDate);
                int iniSize;
                int shiftSize;
                if (oldBookList == null) {
                    iniSize = 0;
                } else {
                    iniSize = oldBookList.size();
                }
                // shiftSize is min(iniSize, 3). For example, 5 books give 3, 2 books give 2, and a
                // null list gives 0, so the loop below never reads from a null list.
                if (iniSize < 3) {
                    shiftSize = iniSize;
                } else {
                    shiftSize = 3;
                }
                //重排了已添加的书籍时间
                Long timeLong = System.currentTimeMillis() + 200;
                // The top books get LastReadDate values of now+200, now+199 and now+198 ms. This
                // keeps their relative order and places them 200 ms after the time at which this
                // step ran.
                Book[] shiftedBooks = new Book[shiftSize];
                for (int i = 0; i < shiftSize; i++) {
                    Book oldBook = oldBookList.get(i);
                    oldBook.setLastReadDate(new Date(timeLong - i));
                    shiftedBooks[i] = oldBook;
                }
                //加入新添加的书籍
                List<Book> list = getInitBookList(jsonArray);
                if (list.size() > 0) {
                    // New books are inserted in one transaction, and only when at least one was
                    // built.
                    bookData.insertInTxData(list.toArray(new Book[list.size()]));
                }
                if (shiftedBooks.length > 0) {
                    // Shifted dates are written after the inserts, also in one transaction.
                    bookData.updateDataInTx(shiftedBooks);
                }
                // Recording 33 stops this block from running again.
                Prefs.putInt(SPKey.BUILT_BOOK_VERSION, 33);
            }
        }
    }

    /**
     * Turns the JSON entries into new Book objects. Entries with an empty id are skipped. Entries
     * whose BookId already exists only have ExtLongA reset to 0 and are updated in place, so no
     * duplicate is created. New books are grouped by type and returned in an order set by
     * CHOICE_MALE_FEAMEL.
     */
    private List<Book> getInitBookList(JSONArray jsonArray) {
        List<Book> bookList = new ArrayList<Book>();
        if (jsonArray != null && jsonArray.length() != 0) {
            int length = jsonArray.length();

            IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
            AssetManager assetManager = mIydApp.getAssets();

            Date date = new Date(System.currentTimeMillis());

            List<Book> boyBookList = new ArrayList<Book>();
            List<Book> girlBookList = new ArrayList<Book>();
            List<Book> otherBookList = new ArrayList<Book>();

            // An unset value reads as "none", which takes the boy-first ordering below.
            String choiceFemaleMale = Prefs.getString(SPKey.CHOICE_MALE_FEAMEL, "none");

            for (int i = 0; i < length; i++) {

                JSONObject jsObj = null;
                try {
                    jsObj = jsonArray.getJSONObject(i);
                    if (jsObj != null) {
                        String type = jsObj.optString("type");

                        Book sBook = new Book();

                        String bookId = jsObj.optString("id");

                        if (!TextUtils.isEmpty(bookId)) {
                            // A book already in the database is updated, not re-added, and the
                            // loop moves to the next entry.
                            Book oldBook = (Book) bookData.querySingleData(BookDao.Properties.BookId.eq(bookId));
                            if (oldBook != null) {
                                oldBook.setExtLongA(Long.valueOf(0L));
                                bookData.updateData(oldBook);
                                continue;
                            }
                        } else {
                            continue;
                        }

                        sBook.setBookId(bookId);
                        sBook.setBookName(jsObj.optString("name"));
                        sBook.setCustomName(jsObj.optString("name"));
                        sBook.setAuthor(jsObj.optString("author"));
                        // AddedFrom is 1 only when the log tag prefix equals this literal.
                        // Otherwise it is 0.
                        if ("HaiWai".equals(IydLog.getTagPrefix())) {
                            sBook.setAddedFrom((byte) 1);
                        } else {
                            sBook.setAddedFrom((byte) 0);
                        }
                        sBook.setCustomCoverUri(jsObj.optString("picUrl"));
                        sBook.setCoverUri(jsObj.optString("picUrl"));
                        sBook.setFirstLetter("a");
                        // The cover is copied into the cover directory under a name derived from
                        // picUrl. The returned path is not used, and the cover fields stay set to
                        // picUrl.
                        copyAssetsCoverFile(jsObj.optString("picUrl"), assetManager, StoragePaths.getCoverDir(), jsObj.optString("picJpg"));
                        String uri = BookFilePathUtils.getBookDirectory(bookId);
                        // The book file is copied into that book's directory. FilePath and
                        // Downloaded are set only when the copy returns a path, so a failed copy
                        // leaves the book marked as not downloaded.
                        String path = copyAssetsFile(assetManager, uri, jsObj.optString("path"));
                        if (!TextUtils.isEmpty(path)) {
                            sBook.setFilePath(path);
                            sBook.setDownloaded(true);
                        }
                        sBook.setAddedDate(date);
                        sBook.setLastReadDate(date);
                        sBook.setExtLongA(Long.valueOf(0L));

                        if ("boy".equals(type)) {
                            boyBookList.add(sBook);
                        } else if ("girl".equals(type)) {
                            girlBookList.add(sBook);
                        } else {
                            otherBookList.add(sBook);
                        }
                    }

                } catch (Exception e) {
                    // A malformed entry, or any exception while building one book, is logged and
                    // skipped. The remaining entries are still processed.
                    e.printStackTrace();
                    continue;
                }

            }
            // "female" puts girl books first. Any other value puts boy books first. Books of any
            // other type always come last.
            if ("female".equals(choiceFemaleMale)) {
                bookList.addAll(girlBookList);
                bookList.addAll(boyBookList);
                bookList.addAll(otherBookList);

            } else {
                bookList.addAll(boyBookList);
                bookList.addAll(girlBookList);
                bookList.addAll(otherBookList);
            }
        }
        return bookList;
    }

    /**
     * Returns the whole asset decoded as UTF-8, or null when the path is empty or reading fails.
     * The stream is closed in finally on every path.
     */
    private String getAssetsTxt(AssetManager assetManager, String assetpath) {

        if (TextUtils.isEmpty(assetpath)) {
            return null;
        }

        InputStream in = null;
        String txt = null;

        try {
            in = assetManager.open(assetpath);

            txt = IOUtils.toString(in, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(in);
        }

        return txt;
    }


    /**
     * Copies an asset cover to saveDir followed by streamUri.hashCode(), joined without a
     * separator, so saveDir must already end in one. For example, a hash of 123 gives saveDir +
     * "123". Returns the saved path, or null for an empty directory or asset path or a failed
     * copy.
     */
    private String copyAssetsCoverFile(String streamUri, AssetManager assetManager, String saveDir, String assetCoverPath) {

        String filePath = null;

        if (TextUtils.isEmpty(saveDir)) {
            return filePath;
        }

        if (TextUtils.isEmpty(assetCoverPath)) {
            return filePath;
        }

        File dir = new File(saveDir);

        if (!dir.exists()) {
            // The directory is created on demand. The mkdirs result is not checked, so a failure
            // shows up as an IOException during the copy.
            dir.mkdirs();
        }

        File saveFile = new File(saveDir + streamUri.hashCode());
        try {
            org.zeroturnaround.zip.commons.FileUtils.copy(assetManager.open(assetCoverPath), saveFile);
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        }

        filePath = saveFile.getPath();
        return filePath;
    }


    /**
     * Copies an asset into saveDir under the asset's own file name, as returned by
     * FileUtil.getFileName, again joined without a separator. Returns the saved path, or null when
     * an argument is empty or the copy fails.
     */
    private String copyAssetsFile(AssetManager assetManager, String saveDir, String assetPath) {

        String filePath = null;

        if (TextUtils.isEmpty(saveDir)) {
            return filePath;
        }

        if (TextUtils.isEmpty(assetPath)) {
            return filePath;
        }

        File dir = new File(saveDir);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        String fileEName = FileUtil.getFileName(assetPath);

        File saveFile = new File(saveDir + fileEName);
        try {
            org.zeroturnaround.zip.commons.FileUtils.copy(assetManager.open(assetPath), saveFile);
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        }

        filePath = saveFile.getPath();
        return filePath;

    }

    /**
     * Unpacks the bundled HTML archive into the web directory when the index page is missing or
     * CHOICE_VERSION is below 1. The version is set to 1 only after the unzip succeeds, so any
     * exception leaves it unset and the next call tries again.
     */
    public void addDefaultHtml() {

        String savePath = StoragePaths.getWebDir() + "mobile/webview/bookIndex/recommand_index.html";
        File file = new File(savePath);

        int version = Prefs.getInt(SPKey.CHOICE_VERSION, 0);

        if (!file.exists() || version < 1) {
            AssetManager assetManager = mIydApp.getAssets();
            try {
                File zip = new File(StoragePaths.getWebDir() + "html.zip");
                // The archive is copied into the web directory, and the unzip step reads it from
                // webDir + "html.zip". It is deleted after extraction.
                copyAssetsFile(assetManager, StoragePaths.getWebDir(), "html/html.zip");
                ZipTool.unzipFile(StoragePaths.getWebDir() + "html.zip", StoragePaths.getWebDir());
                zip.delete();

                Prefs.putInt(SPKey.CHOICE_VERSION, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Copies the default book icon into the icon directory on every shelf init. Failures are
     * logged and ignored.
     */
    private void copyIcon() {
        AssetManager assets = mIydApp.getAssets();
        try {
            copyAssetsFile(assets, StoragePaths.getIconDir(), "icon/default_book.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
