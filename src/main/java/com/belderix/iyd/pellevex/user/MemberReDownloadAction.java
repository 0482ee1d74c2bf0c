/*
 * After a successful book-removal event, deletes the book's local file and asks for the book again
 * over the event bus. The stored file extension picks the route: PDF files get a plain download
 * request, and every other format gets a chapter purchase request that starts at the reading
 * bookmark's chapter.
 */
package com.belderix.iyd.pellevex.user;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.download.BookDownloadEvent;
import com.belderix.iydcore.event.download.BookTarget;
import com.belderix.iydcore.event.order.ChapterBuyEvent;
import com.belderix.iydcore.event.order.DownloadRequestEvent2;
import com.belderix.iydcore.event.user.BookRemoveRequestEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.FileUtil;

import de.greenrobot.dao.query.WhereCondition;

import java.io.File;

/**
 * 重新下载书籍
 */
public class MemberReDownloadAction extends BaseAction {


    public MemberReDownloadAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BookRemoveRequestEvent event) {
        if (event.isSuccess() && !TextUtils.isEmpty(event.bookId)) {
            IydBaseData bookmarkData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOKMARK);
            Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK)
                    .querySingleData(BookDao.Properties.BookId.eq(event.bookId));
            if (book != null) {
                // The path is read before deletion because its extension later decides which
                // request is posted; a null path skips deletion and is still passed on to
                // getFileExtension.
                String filePath = book.getFilePath();
                if (filePath != null) {
					File f = new File(filePath);
					if (f != null && f.exists()) {
						f.delete();
					}
                }
                // The bookmark is matched by the book's row id, not its book id, and by type 0;
                // when none exists, the purchase request carries a null chapter id.
                Bookmark2 bookmark2 = (Bookmark2) bookmarkData.querySingleData(new WhereCondition.StringCondition("BOOK_ID = " + book.getId() + " AND TYPE = 0"));
                String chapterId = (bookmark2 != null) ? bookmark2.getChapterId() : null;

                String format = FileUtil.getFileExtension(filePath);

				String callerClassName = VenusActivity.class.getName();
				// The extension is compared case-sensitively against upper-case PDF.
				if ("PDF".equals(format)) {
					String pdfCallback = BookDownloadEvent.class.getName();

					DownloadRequestEvent2 downloadEvent = new DownloadRequestEvent2(event.bookId, "download", callerClassName, pdfCallback);
					mEventBus.post(downloadEvent);
				} else{
					String buyCallback = BookTarget.class.getName();
					// 请求下载
					ChapterBuyEvent buyEvent = new ChapterBuyEvent(event.bookId, chapterId, callerClassName, buyCallback);
					// Records this class's simple name as the request's position.
					buyEvent.setPosition(MemberReDownloadAction.class.getSimpleName());
					mEventBus.post(buyEvent);
				}
            }
        }
    }
}
