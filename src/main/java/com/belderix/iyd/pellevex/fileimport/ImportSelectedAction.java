/*
 * Imports the files a user selected onto the bookshelf and reports the outcome through the event
 * bus. Each selected path is first looked up in the BOOK data, and files already shelved are only
 * counted. The rest are converted into Book records, sorted by extension, and inserted, with cover
 * or meta extraction for EPUB and MOBI. Progress events and, when requested, one open request per
 * book are posted along the way. Per-extension counts go to the event tracker, and a final
 * ImportSelectedResultEvent carries the new, failed and already-present totals.
 */
package com.belderix.iyd.pellevex.fileimport;

import android.content.Context;
import android.util.Log;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.fileimport.ImportEmptyEvent;
import com.belderix.iydcore.event.fileimport.ImportProgressEvent;
import com.belderix.iydcore.event.fileimport.ImportSelectedResultEvent;
import com.belderix.iydcore.event.fileimport.ImportSelectedStartEvent;
import com.belderix.iydcore.event.fileimport.OpenBookAfterImportEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydcore.utils.BookUtils;
import com.belderix.iyddata.DataCenter;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydfileimport.IydFileImportActivity;
import com.belderix.iydfileimport.IydFileImportResultActivity;
import com.belderix.iydreader.book.BookHelper;
import com.belderix.iydreader.book.CoverExtractor;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.List;

public class ImportSelectedAction extends BaseAction {

    public ImportSelectedAction(Context context) {
        super(context);
    }

    /**
     * Runs off the main thread because it queries and inserts into the book store once per file.
     */
    public void onEventBackgroundThread(ImportSelectedStartEvent event) {
        List<ImportFile> selectedFiles = event.files;
        boolean isNetDrive = event.netDrive;

        // A null or empty selection skips all work and ends in the ImportEmptyEvent at the bottom.
        if (selectedFiles != null && selectedFiles.size() > 0) {

            DataCenter dataCenter = ((IydVenusApp) mIydApp).getDataManager();
            int exist = 0;
            int len = selectedFiles.size();
            IydBaseData iydBaseData = dataCenter.getData(DataType.BOOK);
            List<ImportFile> newFiles = new ArrayList<ImportFile>();

            for (int i = 0; i < len; i++) {
                // Lookup is by exact file path. Two identical paths in one selection that are not
                // yet shelved both land in newFiles.
                Book shelvedBook = (Book) iydBaseData.querySingleData(BookDao.Properties.FilePath.eq(selectedFiles.get(i).path));
                if (shelvedBook != null) {
                    exist++;
                } else {
                    newFiles.add(selectedFiles.get(i));
                }
            }
            int existFiles = exist;
            // If every selected file is already shelved, nothing is converted and the result
            // reports zero new, zero failed and all as existing, e.g. (0, 0, 3) for three shelved
            // files.
            if (existFiles == len) {
                ImportSelectedResultEvent resultEvent = new ImportSelectedResultEvent(0, 0, existFiles);
                mEventBus.post(resultEvent);
                return;
            }

            // Conversion can yield null entries; those are counted as failures in the loop below.
            Book[] books = BookUtils.toBooks(newFiles.toArray(new ImportFile[newFiles.size()]));

            // A null or empty conversion result is treated the same as an empty selection.
            if (books == null || books.length == 0) {
                ImportEmptyEvent emptyEvent = new ImportEmptyEvent();
                mEventBus.post(emptyEvent);
                return;
            } else {
                // A single progress event object is reused, and its percent field is overwritten
                // before each post.
                ImportProgressEvent progressEvent = new ImportProgressEvent(0);
                int result = 0;

                // Pixel target size for covers, used only by the EPUB and MOBI branches.
                int coverWidth = DensityUtil.dip2px(mIydApp, 90);
                int coverHeight = DensityUtil.dip2px(mIydApp, 120);

                int bookCount = books.length;
                int t = 0;

                int txtNum = 0;
                int epubNum = 0;
                int pdfNum = 0;
                int umdNum = 0;
                int docNum = 0;
                int docxNum = 0;
                int xlsNum = 0;
                int xlsxNum = 0;
                int pptNum = 0;
                int pptxNum = 0;
                int csvNum = 0;
                int mobiNum = 0;

                // t counts every entry, null or not, so progress reflects position in the whole
                // array.
                for (Book book : books) {
                    t++;
                    // A null conversion result is counted as a failure and gets no progress post
                    // or open request.
                    if (book == null) {
                        result++;
                    } else {
                        // Netdrive imports tag the record with added-from value 3 before
                        // insertion; local imports keep whatever toBooks set.
                        if (isNetDrive) {
                            book.setAddedFrom((byte) 3);
                        }

                        // The branches below match only these exact upper-case strings. A book
                        // whose extension matches none of them is not inserted, but it still gets
                        // a progress post and, if requested, an open request.
                        String suffix = FileUtil.getFileExtension(book.getFilePath());

                        if ("TXT".equals(suffix)) {
                            txtNum++;
                            iydBaseData.insertData(book);
                        } else if ("EPUB".equals(suffix)) {
                            // An EPUB cover failure is only logged, and the book is still counted
                            // and inserted.
                            try {
                                CoverExtractor.extractCover(book, coverWidth, coverHeight);
                            } catch (Exception e) {
                                Log.e("EpubBookUtil", "EpubBookUtil Fail");
                            }
                            epubNum++;
                            iydBaseData.insertData(book);
                        } else if ("PDF".equals(suffix)) {
                            pdfNum++;
                            iydBaseData.insertData(book);
                        } else if ("UMD".equals(suffix)) {
                            umdNum++;
                            iydBaseData.insertData(book);
                        } else if ("DOC".equals(suffix)) {
                            docNum++;
                            iydBaseData.insertData(book);
                        } else if ("DOCX".equals(suffix)) {
                            docxNum++;
                            iydBaseData.insertData(book);
                        } else if ("XLS".equals(suffix)) {
                            xlsNum++;
                            iydBaseData.insertData(book);
                        } else if ("XLSX".equals(suffix)) {
                            xlsxNum++;
                            iydBaseData.insertData(book);
                        } else if ("PPT".equals(suffix)) {
                            pptNum++;
                            iydBaseData.insertData(book);
                        } else if ("PPTX".equals(suffix)) {
                            pptxNum++;
                            iydBaseData.insertData(book);
                        } else if ("CSV".equals(suffix)) {
                            csvNum++;
                            iydBaseData.insertData(book);
                        } else if ("MOBI".equals(suffix)) {
                            // Unlike the EPUB branch, this call is not wrapped in try, so an
                            // exception here leaves the handler before the final result event is
                            // posted.
                            BookHelper.loadBookMeta(book, coverWidth, coverHeight);
                            mobiNum++;
                            iydBaseData.insertData(book);
                        }

                        // The percentage is taken from float division and then truncated. For
                        // example, the 3rd of 4 books gives (3/4)*100 = 75.
                        int progres = (int) ((float) t / bookCount * 100);
                        progressEvent.percent = progres;
                        mEventBus.post(progressEvent);

                        // When set, an open request is posted for each non-null book.
                        // SearchBookDaoAction then resolves the path back to a stored Book.
                        boolean openBook = event.openBook;
                        IydLog.i("jsmith", "openBook==" + openBook);
                        if (openBook) {
                            OpenBookAfterImportEvent openEvent = new OpenBookAfterImportEvent(event.tag, book.getFilePath());
                            mEventBus.post(openEvent);
                        }
                    }
                }

                // The tracker gets the result screen and a source label that both depend on
                // whether the import came from netdrive.
                Class resultClass;
                if (isNetDrive) {
                    resultClass = IydFileImportResultActivity.class;
                } else {
                    resultClass = IydFileImportActivity.class;
                }

                String action;
                if (isNetDrive) {
                    action = "netdrive.import";
                } else {
                    action = "local.import";
                }

                // Exactly one tracking call is made for each extension with a non-zero count,
                // carrying that count.
                if (txtNum > 0) {
                    EventTracker.trackBookshelfEvent(resultClass, action, ".txt", txtNum);
                }

                if (epubNum > 0) {
                    EventTracker.trackBookshelfEvent(resultClass, action, ".epub", epubNum);
                }

                if (pdfNum > 0) {
                    EventTracker.trackBookshelfEvent(resultClass, action, ".pdf", pdfNum);
                }

                if (umdNum > 0) {
                    EventTracker.trackBookshelfEvent(resultClass, action, ".umd", umdNum);
                }

                if (docNum > 0) {
                    EventTracker.trackBookshelfEvent(resultClass, action, ".doc", docNum);
                }

                if (docxNum > 0) {
                    EventTracker.trackBookshelfEvent(resultClass, action, ".docx", docxNum);
                }

                if (xlsNum > 0) {
                    EventTracker.trackBookshelfEvent(resultClass, action, ".xls", xlsNum);
                }

                if (xlsxNum > 0) {
                    EventTracker.trackBookshelfEvent(resultClass, action, ".xlsx", xlsxNum);
                }

                if (pptNum > 0) {
                    EventTracker.trackBookshelfEvent(resultClass, action, ".ppt", pptNum);
                }

                if (pptxNum > 0) {
                    EventTracker.trackBookshelfEvent(resultClass, action, ".pptx", pptxNum);
                }

                if (csvNum > 0) {
                    EventTracker.trackBookshelfEvent(resultClass, action, ".csv", csvNum);
                }

                if (mobiNum > 0) {
                    EventTracker.trackBookshelfEvent(resultClass, action, ".mobi", mobiNum);
                }

                // The first value is new files minus null conversions. For example, 5 selected, 2
                // shelved, 3 new with 1 null gives (2, 1, 2).
                ImportSelectedResultEvent resultEvent = new ImportSelectedResultEvent(newFiles.size() - result, result, existFiles);
                mEventBus.post(resultEvent);
            }
        } else {
            ImportEmptyEvent emptyEvent = new ImportEmptyEvent();
            mEventBus.post(emptyEvent);
        }
    }
}
