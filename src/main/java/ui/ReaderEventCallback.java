/*
 * Bookmark store for the reader that turns bookmark actions into events posted on the activity's
 * event bus, each carrying IydReaderActivity.class; note bookmarks are the exception and go
 * straight to the activity.
 */
package ui;

import com.belderix.iydcore.event.reader.BookmarkPositionEvent;
import com.belderix.iydcore.event.reader.DelBookmarkEvent;
import com.belderix.iydcore.event.reader.NoteSelectEvent;
import com.belderix.iydreader.reader.Bookmark;
import com.belderix.iydreader.uireader.BookmarkStore;

class ReaderEventCallback implements BookmarkStore {
    final IydReaderActivity activity;

    ReaderEventCallback(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deleteBookmark(long bookmarkId) {
        // The single bookmark id is wrapped in a one-element array.
        this.activity.mEvent.post(new DelBookmarkEvent(IydReaderActivity.class, 2, new Long[]{Long.valueOf(bookmarkId)}));
    }

    @Override
    public void onNoteSelected(long bookTimestamp, String chapterId, Bookmark bookmark, float x, float y) {
        // Only the bookmark's start and end positions are sent, together with the touch point x
        // and y.
        this.activity.mEvent.post(new NoteSelectEvent(bookTimestamp, chapterId, bookmark.getStartPos(), bookmark.getEndPos(), IydReaderActivity.class, x, y));
    }

    @Override
    public void onNoteBookmark(long bookTimestamp, String chapterId, Bookmark bookmark, boolean isHighlight) {
        // The book timestamp and chapter id are not used here; only the bookmark and the highlight
        // flag reach addNoteBookmark.
        this.activity.addNoteBookmark(bookmark, isHighlight);
    }

    @Override
    public void requestBookmarkPosition(long bookTimestamp, String chapterId) {
        this.activity.mEvent.post(new BookmarkPositionEvent(IydReaderActivity.class, bookTimestamp, chapterId, (byte) 2));
    }
}
