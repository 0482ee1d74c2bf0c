package ui;

import com.belderix.iydcore.event.reader.BookmarkPositionEvent;
import com.belderix.iydcore.event.reader.ChapterDownloadEvent;
import com.belderix.iydcore.event.reader.NoteSelectEvent;
import com.belderix.iydreader.reader.Bookmark;
import com.belderix.iydreader.uireader.BookmarkStore;

/**
 * Turns reader callbacks into events posted on mEvent. Only note bookmarks go straight to the
 * activity.
 */
class ReaderEventCallback implements BookmarkStore {
    final IydReaderActivity activity;

    ReaderEventCallback(IydReaderActivity paramIydReaderActivity) {
        this.activity = paramIydReaderActivity;
    }

    @Override
    public void requestChapterDownload(long paramLong) {
        // The single chapter id is wrapped in a one-element array.
        ChapterDownloadEvent localChapterDownloadEvent = new ChapterDownloadEvent(IydReaderActivity.class, 2, new Long[]{Long.valueOf(paramLong)});
        this.activity.mEvent.post(localChapterDownloadEvent);
    }

    @Override
    public void onNoteSelected(long paramLong1, String paramString, Bookmark paramBookmark, float paramFloat1, float paramFloat2) {
        // Carries the bookmark's start and end positions. The two float values are passed through
        // unchanged.
        NoteSelectEvent localNoteSelectEvent = new NoteSelectEvent(paramLong1, paramString, paramBookmark.getStartPos(), paramBookmark.getEndPos(), IydReaderActivity.class, paramFloat1, paramFloat2);
        this.activity.mEvent.post(localNoteSelectEvent);
    }

    @Override
    public void onNoteBookmark(long paramLong, String paramString, Bookmark paramBookmark, boolean paramBoolean) {
        // No event is sent for this callback. The activity adds the bookmark directly.
        this.activity.addNoteBookmark(paramBookmark, paramBoolean);
    }

    @Override
    public void requestBookmarkPosition(long paramLong, String paramString) {
        BookmarkPositionEvent localBookmarkPositionEvent = new BookmarkPositionEvent(IydReaderActivity.class, paramLong, paramString, (byte) 2);
        this.activity.mEvent.post(localBookmarkPositionEvent);
    }
}
