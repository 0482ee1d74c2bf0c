/*
 * Downloads a book from a list of URLs: the first URL goes through FirstDownloadCallback, then
 * later URLs go one at a time through ChapterDownloadCallback, and both callbacks advance the
 * shared index. Each later file is merged into firstFile by that file's extension. In packaged
 * mode the first download is a zip that is unzipped, and PdfDownloadCallback records the result.
 * Outcomes reach listeners as NetEvent objects on the app event bus, tagged 1 for success (sent
 * 500 ms late), 2 for failure, 5 for progress and 7 for already present. Call the setters before
 * start or startDownload.
 */
package com.belderix.iyd.download;

import android.text.TextUtils;
import android.util.Log;

import com.app.reader.R;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcartoonreader.utils.CartoonFileParser;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.download.BookDownloadEvent;
import com.belderix.iydcore.event.reader.LoadResultEvent;
import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iydreader.book.EpubModel;
import com.belderix.iydreader.book.TxtBookModel;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.app.NetEvent;
import com.belderix.iydtools.utils.IydLog;

import java.io.File;

public class BookDownloader {

    IydBaseApplication app;
    String[] urls;
    String bookId;
    private String downloadStatus;
    String chapterId;

    /**
     * The file that later chapters are merged into. It is set when the book file already exists,
     * or when the first download lands at the expected path.
     */
    File firstFile;
    String bookName;

    /**
     * When true, events are BookDownloadEvent instances, toasts are shown, and buildBookFilePath
     * gets this flag.
     */
    boolean notifyUser = false;
    /**
     * Zip mode: chapter callbacks do nothing, and the first download is unzipped instead of
     * merged.
     */
    boolean packaged = false;
    boolean postFinishEvent = true;

    /**
     * Must name a NetEvent subclass with a no-argument constructor. getNetEvent instantiates it
     * afresh for every event.
     */
    String eventClassName;
    Class<?> eventClass;

    //当下载到第i个文件时，index等于i
    int index = 0;

    public BookDownloader(IydBaseApplication application, String[] urls,
            Class<?> cls, String bookId, String chapterId, String eventClassName) {
        IydLog.d("kbn BookDownLoader:" + chapterId);
        this.app = application;
        this.urls = urls;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.eventClassName = eventClassName;
        this.eventClass = cls;
    }

    public void setPostFinishEvent(boolean postFinishEvent) {
        this.postFinishEvent = postFinishEvent;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
	}

    public void setNotifyUser(boolean notifyUser) {
        this.notifyUser = notifyUser;
    }

    public void setZipMode(boolean packaged, String downloadStatus) {
        this.packaged = packaged;
        this.downloadStatus = downloadStatus;
    }

    /**
     * Stops once index reaches urls.length. Each chapter goes to "<dir><bookId>chapter<index>", so
     * index 2 for book "b1" gives "<dir>b1chapter2". Any old file is deleted first.
     * ChapterDownloadCallback increments index and calls this again, which forms the sequential
     * chain.
     */
    final void downloadNextChapter() {
        if (urls == null || urls.length == 0 || index >= urls.length) {
            return;
        }
        String path = BookFilePathUtils.getBookDirectory(bookId) + bookId + "chapter" + index;
        deleteFile(path);
        app.getSettingsManager().download(urls[index], eventClass, bookId, new ChapterDownloadCallback(this, path));
    }

    public void start() {
        startDownload(false);
    }

    /**
     * sync only chooses the download overload that takes an extra null argument.
     */
    public void startDownload(boolean sync) {
        IydLog.logDebug("下载开始");

        if (this.urls == null || urls.length == 0) {
            sendFailEvent(0, null, 0);
            IydLog.logDebug("出错网址参数");
            return;
        }
        String firstUrl = urls[0];
        //第一个文件对应的下载目录
        Log.e("lark","firstUrl :" + firstUrl);
        String target = BookFilePathUtils.buildBookFilePath(bookId, firstUrl, notifyUser);
        File fileFirst = new File(target);
        // If the book file already exists, the first URL is downloaded to a chapter path instead.
        // FirstDownloadCallback then sees a path different from expectedFile and merges rather
        // than overwriting.
        if (!notifyUser && fileFirst.exists()) {
            firstFile = fileFirst;
            target = BookFilePathUtils.getBookDirectory(bookId) + bookId + "chapter"
                    + index;
            deleteFile(target);
        }
        // Zip mode overrides either target chosen above.
        if (packaged) {
            target = BookFilePathUtils.getBookDirectory(bookId) + bookId + ".zip";
            deleteFile(target);
        }

        // The default name appears in the download title and in toasts.
        if (TextUtils.isEmpty(bookName)) {
            bookName = "图书";
        }
        FirstDownloadCallback callback = new FirstDownloadCallback(this, target, false, "《" + bookName + "》",
                fileFirst);
        if (sync) {
            app.getSettingsManager().download(firstUrl, eventClass, bookId, null, callback);
        } else {
            app.getSettingsManager().download(firstUrl, eventClass, bookId, callback);
        }
    }

	/**
	 * Empty paths are ignored, and the result of delete is not checked.
	 */
	private void deleteFile(String path) {
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file != null && file.exists()) {
				file.delete();
			}
		}
	}

    /**
     * Only direct children are removed; non-empty subdirectories remain because File.delete fails
     * on them.
     */
    private void clearDir(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            f.delete();
        }
    }

    final void unzipFile(final File pdfFile) {
        if (!pdfFile.exists()) {
            sendFailEvent(0, null, 0);
            return;
        }

        // Extraction goes to "<dir><bookId>/", which is emptied so that PdfDownloadCallback only
        // sees files from this archive.
        final File unzipDir = new File(BookFilePathUtils.getBookDirectory(bookId) + bookId + File.separator);
        if (!unzipDir.exists()) {
            unzipDir.mkdirs();
        }
        clearDir(unzipDir);

        PdfDownloadCallback callback = new PdfDownloadCallback(this, unzipDir, pdfFile);
        // Exceptions thrown while starting the unzip are reported as a failure. The cast requires
        // app to be an IydVenusApp.
        try {
            ((IydVenusApp) app).getUnzipper().unzip(pdfFile, unzipDir, callback);
        } catch (Exception e) {
            e.printStackTrace();
            sendFailEvent(0, null, 0);
        }
    }

    /**
     * Returns false only for a null file. It returns true even when no book row matches, and then
     * nothing is stored. downloadStatus is whatever setZipMode set, or null.
     */
    final boolean markDownloaded(File file) {
        if (file == null) {
            return false;
        }
        IydBaseData data = ((IydVenusApp) app).getDataManager().getData(DataType.BOOK);
        Book book = (Book) data.querySingleData(BookDao.Properties.BookId.eq(bookId));
        if (book != null) {
            book.setDownloaded(true);
            book.setDownloadStatus(downloadStatus);
            book.setFilePath(file.getAbsolutePath());
            data.updateData(book);
        }
        return true;
    }

    final void handleDownloadedFile(File file)  {
        // The lock on IydLog.class is shared with mergeFiles and FirstDownloadCallback, so merges
        // from all downloaders run one at a time. Nothing happens while firstFile is null. A file
        // with any other extension is left where it is.
        synchronized (IydLog.class) {
            //已经下载完好一个文件后，进行merge。这样就不用等全部下载完以后才进行merge了
            if (firstFile != null && file != null) {
                String newfile = file.getAbsolutePath();
                String oldfile = firstFile.getAbsolutePath();
                if (oldfile.endsWith("iydt")) {
                    mergeFiles(firstFile, file);
                } else if (oldfile.endsWith("iyde")) {
                    EpubModel epubModel = new EpubModel(firstFile);
                    epubModel.importEpub(newfile);
                    file.delete();
                } else if (oldfile.endsWith("iydc")) {
                    CartoonFileParser parser = new CartoonFileParser(oldfile);
                    parser.mergeFromZip(newfile); // 解析并下载图片

                    // Chapter pages are saved only when the caller asked for LoadResultEvent.
                    if (LoadResultEvent.class.getName().equals(eventClassName)) {
                        parser.saveNewChapters(newfile);// 解析第一张图片
                    }
                    file.delete();
                }
            }
        }
    }

    /**
     * Imports the shorter file into the longer one, then gives the result the first file's path.
     * Example: first file 10 KB, chapter 40 KB; the chapter's model imports the first file, the
     * first file is deleted, and the chapter is renamed to the first file's path.
     */
    private void mergeFiles(File oldfile, File newfile) {
        synchronized (IydLog.class) {
            File target = oldfile;
            //把较短的文件合并进较长的文件，合并结果使用第一个文件的名字
            if (oldfile.length() > newfile.length()) {
                File temp = newfile;
                newfile = oldfile;
                oldfile = temp;
            }

            TxtBookModel txtBookModel = new TxtBookModel(newfile);
            txtBookModel.importBook(oldfile.getAbsolutePath());
            oldfile.delete();
            newfile.renameTo(target);
        }
    }

    final void postSuccessDelayed(int index, int total) {
        // The success event is sent 500 ms later on the main handler, as a SendSuccessTask.
        app.getMainHandler().postDelayed(new SendSuccessTask(this, index, total), 500);
    }

    /**
     * Nothing is posted if getNetEvent returns null. A null errorMsg becomes the down4 string
     * followed by "(606)".
     */
    final void sendFailEvent(int index, String errorMsg, int total) {
        IydLog.d("kbn BookDownLoader sendFail" + errorMsg);
        NetEvent event = getNetEvent(eventClassName, bookId, eventClass);
        if (event != null) {
            String defaultMsg = app.getString(R.string.down4) + "(606)";

            event.tag = 2;
            event.index = index;
            event.urlCount = (urls == null) ? 0 : urls.length;
            event.chapterId = this.chapterId;
            event.error = (errorMsg == null) ? defaultMsg : errorMsg;
            event.total = total;
            app.getEventBus().post(event);
        }
    }

    /**
     * With notifyUser set, eventClassName is ignored. Otherwise this returns null if the class is
     * missing, cannot be instantiated, or is not a NetEvent.
     */
    final NetEvent getNetEvent(String eventClassName, String bookId, Class<?> cls) {
        if (notifyUser) {
            BookDownloadEvent event = new BookDownloadEvent();
            event.activityClass = cls;
            event.id = bookId;
            return event;
        }

        try {
            Object object = Class.forName(eventClassName).newInstance();
            if (object instanceof NetEvent) {
                NetEvent event = (NetEvent) object;
                event.activityClass = cls;
                event.id = bookId;
                return event;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

}
