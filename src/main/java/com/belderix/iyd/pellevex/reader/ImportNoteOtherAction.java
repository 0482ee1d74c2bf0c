/*
 * Builds the same note export as text in memory instead of in a file. It takes the TYPE 2
 * bookmarks for the request's book id, newest first by creation time. Each note is rendered as
 * time, quoted-text and remark lines with fixed Chinese labels, and the joined text is posted in
 * the reply.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.event.reader.ImportNoteOtherEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

import de.greenrobot.dao.query.WhereCondition;

import java.text.DateFormat;
import java.util.List;

public class ImportNoteOtherAction extends BaseAction {
    public ImportNoteOtherAction(Context iydApp) {
        super(iydApp);
    }

    public void onEventBackgroundThread(ImportNoteOtherEvent event) {
        if (event.isRequest()) {
            List<Bookmark2> bookmarkList = ((IydVenusApp)mIydApp).getDataManager().getData(DataType.BOOKMARK).queryDataByWhereOrderDesc(new WhereCondition.StringCondition("BOOK_ID = " + event.id + " AND TYPE = 2"), BookmarkDao.Properties.CreateTime);

            String noteText = "";

            // With no notes the reply carries an empty string; a note whose formatting throws is
            // skipped while text gathered before it is kept.
            for (Bookmark2 bookmarkBook : bookmarkList) {
                try {
                    String shortTime = DateFormat.getDateInstance(DateFormat.MEDIUM).format(bookmarkBook.getCreateTime());
                    String atrical = bookmarkBook.getContent();
                    String content = bookmarkBook.getRemark();
                    if (TextUtils.isEmpty(content)) {
                        content = "";
                    }
                    // Every note ends in a newline, so non-empty text always ends with one; a
                    // missing remark yields an empty note line.
                    noteText = (noteText + "笔记时间:" + shortTime + "\n") +
                            "原文：" + atrical + "\n" + "笔记：" + content + "\n";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ImportNoteOtherEvent reply = new ImportNoteOtherEvent(noteText);
            mEventBus.post(reply);
        }
    }
}
