package com.belderix.iyd.pellevex.fileimport;

import android.content.Context;
import android.os.Environment;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.fileimport.ImportAllResultEvent;
import com.belderix.iydcore.event.fileimport.ImportAllStartEvent;
import com.belderix.iydcore.event.fileimport.ImportMessageEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydcore.utils.BookUtils;
import com.belderix.iyddata.util.FileScanner;
import com.belderix.iyddata.DataCenter;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydreader.book.BookFormatChecker;
import com.belderix.iydreader.reader.Engine;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImportAllAction extends BaseAction {

    public ImportAllAction(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public void onEventBackgroundThread(ImportAllStartEvent event) {
        File res = new File(Environment.getExternalStorageDirectory() + "/ebook");
        DataCenter dataCenter = ((IydVenusApp) mIydApp).getDataManager();
        List<ImportFile> files = FileScanner.scanFiles(res, "txt", "epub", "umd", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "csv", "mobi");
        // A null or empty scan result only posts a "no books" message; nothing is queried or
        // inserted.
        if (files == null || files.size() == 0) {
            ImportMessageEvent messageEvent = new ImportMessageEvent(mIydApp.getString(R.string.str_importbooks_no_one));
            mEventBus.post(messageEvent);
        } else {
            List mImportFiles = new ArrayList();

            int counts = 0;
            int fileCount = files.size();

            IydBaseData iydBaseData = dataCenter.getData(DataType.BOOK);

            // Splits scanned files by path: already-shelved ones are counted, the rest are
            // collected for import.
            for (int i = 0; i < fileCount; i++) {
                Book shelvedBook = (Book) iydBaseData.querySingleData(BookDao.Properties.FilePath.eq(files.get(i).path));
                if (shelvedBook != null) {
                    counts++;
                } else {
                    mImportFiles.add(files.get(i));
                }
            }
            Book[] result = BookUtils.toBooks(((ImportFile[]) mImportFiles.toArray(new ImportFile[mImportFiles.size()])));

            // If every scanned file is already shelved (counts == fileCount), or conversion returns
            // null, only the shelf message is posted.
            if (result == null || counts == fileCount) {
                String shelfMsg = mIydApp.getString(R.string.str_main_import_shelf);
                ImportMessageEvent messageEvent = new ImportMessageEvent(shelfMsg);
                mEventBus.post(messageEvent);
            } else {
                // 90x120 dp sizes are converted to pixels and passed as the cover dimensions.
                int screenWidth = DensityUtil.dip2px(mIydApp, 90);
                int screenHeight = DensityUtil.dip2px(mIydApp, 120);

                // Null entries are skipped here but still passed to insertData in the loop below.
                for (Book importBook : result) {
                    if (importBook == null)
                        continue;
                    BookFormatChecker.isEpub((Engine) ((IydVenusApp) mIydApp).getReaderEngine(), importBook, screenWidth, screenHeight);
                }

                for (Book mb : result) {
                    iydBaseData.insertData(mb);
                }

                // The result event carries the files queued for import, not the converted books.
                ImportAllResultEvent resultEvent = new ImportAllResultEvent(mImportFiles);
                mEventBus.post(resultEvent);
            }
        }
    }
}
