/*
 * Declares callbacks from the reader view. Each names its chapter by book timestamp and chapter
 * id.
 */
package com.belderix.iydreader.uireader;

import com.belderix.iydreader.reader.Bookmark;

/**
 * Where the reader view sends its bookmark and note requests; the reader screen turns them into
 * events.
 */
public interface BookmarkStore {

    /**
     * Deletes the bookmark with this id.
     */
    void deleteBookmark(long bookmarkId);

    /**
     * A highlighted note was touched at (x, y).
     */
    void onNoteSelected(long bookTimestamp, String chapterId, Bookmark bookmark, float x, float y);

    /**
     * Hands over a bookmark of the chapter together with the isHighlight flag, with no touch
     * position.
     */
    void onNoteBookmark(long bookTimestamp, String chapterId, Bookmark bookmark, boolean isHighlight);

    /**
     * Asks for the bookmarks of the chapter to be loaded again.
     */
    void requestBookmarkPosition(long bookTimestamp, String chapterId);
}
