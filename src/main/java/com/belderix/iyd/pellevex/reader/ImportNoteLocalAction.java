/*
 * Exports a book's notes to a text file in the notebook folder under the app root and posts the
 * file path as the reply. Notes are bookmarks of TYPE 2 for the request id, newest first by
 * creation time. The Book is looked up by that same id to name the file: the book name plus the
 * note label resource and .txt. Any existing file is deleted first, so the appends that follow
 * build the file from scratch.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;
import android.text.TextUtils;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.event.reader.ImportNoteLocalEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import de.greenrobot.dao.query.WhereCondition;

import java.io.File;
import java.text.DateFormat;
import java.util.List;

public class ImportNoteLocalAction extends BaseAction {
    public ImportNoteLocalAction(Context iydApp) {
        super(iydApp);
    }

    public void onEventBackgroundThread(ImportNoteLocalEvent event) {
        if (event.isRequest()) {
            printLog("onEventBackgroundThread 1111111");
            // The request id is matched against BOOK_ID here and against the Book's Id property
            // below.
            List<Bookmark2> bookmarkList = ((IydVenusApp)mIydApp).getDataManager().getData(DataType.BOOKMARK).queryDataByWhereOrderDesc(new WhereCondition.StringCondition("BOOK_ID = " + event.id + " AND TYPE = 2"), BookmarkDao.Properties.CreateTime);

            Book book = (Book) ((IydVenusApp)mIydApp).getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.Id.eq(event.id));

            String filePath = StoragePaths.getAppRoot() + "notebook" + File.separator + book.getBookName() + mIydApp.getResources().getString(R.string.str_booknote_list_note) + ".txt";
            printLog("onEventBackgroundThread filePath=" + filePath);
            File f = new File(filePath);
            // Without this delete, each export would append its notes after those of the previous
            // one.
            if (f.exists()) {
                f.delete();
            }

            printLog("onEventBackgroundThread bookmarkList size=" + bookmarkList.size());
            // Each note appends three lines: the time label with a medium-format date, the article
            // label with the quoted text, and the note label with the remark, which is empty when
            // missing. A note that throws is skipped and the remaining notes are still written.
            for (Bookmark2 bookmarkBook : bookmarkList) {
                try {
                    String shortTime = DateFormat.getDateInstance(DateFormat.MEDIUM).format(bookmarkBook.getCreateTime());
                    String atrical = bookmarkBook.getContent();
                    String content = bookmarkBook.getRemark();
                    if (TextUtils.isEmpty(content)) {
                        content = "";
                    }

                    String time = mIydApp.getResources().getString(R.string.str_booknote_time) + shortTime + "\n";
                    String atricalStr = mIydApp.getResources().getString(R.string.str_booknote_atrical) + atrical + "\n";
                    String resultStr = mIydApp.getResources().getString(R.string.str_booknote_list_note) + content + "\n";
                    FileUtil.appendStringToFile(time + atricalStr + resultStr, filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            printLog("onEventBackgroundThread 222222");
            // The path is posted even when there are no notes; in that case nothing was appended
            // after the delete.
            ImportNoteLocalEvent reply = new ImportNoteLocalEvent(filePath);
            mEventBus.post(reply);
        }
    }

    private void printLog(String message) {
        IydLog.i("INLA", message);
    }
}
