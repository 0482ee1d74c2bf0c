/*
 * Holds three PageRenderer slots for a ReaderView: index 0 for the previous chapter, 1 for the
 * current one and 2 for the next. initPreviewSlot and setNeighborChapters fill the slots first.
 * When the current chapter changes, rotateSlots moves renderers that already hold a needed chapter
 * into place and reopens only the rest. The other methods either act on every non-null slot
 * (properties, reload, bookmarks, reset, destroy) or find a slot by chapter id to build page info
 * or collect page counts.
 */
package com.belderix.iydreader.uireader;

import android.text.TextUtils;

import com.belderix.iydreader.book.BookDocument;
import com.belderix.iydreader.reader.Bookmark;
import com.belderix.iydreader.reader.Properties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReaderPageSlots {

    private ReaderView reader;
    /**
     * Scratch list of the old slot indexes, stored as strings, that no position has claimed yet
     * during a rotateSlots call.
     */
    private List<String> unassignedSlots = new ArrayList<String>();
    private PageRenderer[] slots = new PageRenderer[3];

    ReaderPageSlots(ReaderView reader) {
        this.reader = reader;
    }

    void setProperties(Properties props) {
        for (PageRenderer slot : slots) {
            if (slot != null) {
                slot.setProperties(props);
            }
        }
    }

    /**
     * Only slots bound to a chapter are reloaded; empty slots and those cleared by resetSlots are
     * skipped.
     */
    void reloadSlots() {
        for (PageRenderer slot : slots) {
            if (slot != null && !TextUtils.isEmpty(slot.getChapterId())) {
                slot.reload();
            }
        }
    }

    /**
     * With isPending true the match is made against pendingPath instead of the current chapter id;
     * a null chapterId or no match returns null, and on duplicates the lowest index wins.
     */
    PageRenderer findSlot(String chapterId, boolean isPending) {
        if (chapterId != null) {
            for (PageRenderer slot : slots) {
                if (slot != null) {
                    String route = isPending ? slot.pendingPath : slot.getChapterId();
                    if (chapterId.equals(route)) {
                        return slot;
                    }
                }
            }
        }
        return null;
    }

    /**
     * chapterId must be non-null, and every slot bound to that chapter receives the bookmarks.
     */
    void applyBookmarks(Bookmark[] bookmarks, String chapterId) {
        for (PageRenderer slot : slots) {
            if (slot != null && chapterId.equals(slot.getChapterId())) {
                slot.setBookmarks(bookmarks);
            }
        }
    }

    /**
     * Returns -1 for a null id, so rotateSlots treats a missing neighbour at the start or end of
     * the book as not held.
     */
    private int indexOfSlot(String chapterId) {
        if (chapterId != null) {
            for (int i = 0; i < slots.length; i++) {
                if (slots[i] != null && chapterId.equals(slots[i].getChapterId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns a copy of src with bookStartPos and text taken from the matching renderer for
     * src.pageNumber, keeping src's value wherever the renderer returns null. The result is null
     * when src is null, has no chapter id, or no slot holds that chapter. With updlen set and a
     * start position found, the page count is set to -2.
     */
    PageInfo buildPageInfo(PageInfo src, boolean updlen) {
        for (PageRenderer slot : slots) {
            if (slot != null && src != null && !TextUtils.isEmpty(src.chapterId) && src.chapterId.equals(slot.getChapterId())) {
                PageInfo nfo = src.copy();
                String startpos = slot.getPageStartPos(nfo.pageNumber);
                String txt = slot.getPageText(nfo.pageNumber);
                if (startpos != null) {
                    nfo.bookStartPos = startpos;
                    if (updlen) {
                        nfo.setPageCount(-2);
                    }
                }
                if (txt != null) {
                    nfo.text = txt;
                }
                return nfo;
            }
        }
        return null;
    }

    void initPreviewSlot(String packageName, String chapterId, float fallbackTOC) {
        // Slot 1 holds the current chapter; a new renderer replaces whatever was there.
        slots[1] = new PageRenderer(reader);
        slots[1].open(packageName, chapterId, fallbackTOC, 3);
    }

    /**
     * Neighbours follow the order of the chapter list; slots 0 and 2 always get new renderers,
     * which stay unopened when the current chapter is the first or the last.
     */
    void setNeighborChapters(List<BookDocument.ChapterInfo> chapters, String chapterId) {
        ChapterNeighbors neighbors = findNeighbors(chapters, chapterId);
        final String nextChapterId = neighbors.nextChapterId;
        final String prevChapterId = neighbors.prevChapterId;
        slots[2] = new PageRenderer(reader);
        if (nextChapterId != null) {
            slots[2].openChapter(nextChapterId);
        }
        slots[0] = new PageRenderer(reader);
        if (prevChapterId != null) {
            slots[0].openChapter(prevChapterId);
        }
    }

    // Keeps slots that already hold the previous, current or next chapter and reopens the others
    void rotateSlots(List<BookDocument.ChapterInfo> chapters, String chapterId) {
        ChapterNeighbors neighbors = findNeighbors(chapters, chapterId);
        if (neighbors == null) {
            return;
        }
        final String nextChapterId = neighbors.nextChapterId;
        final String prevChapterId = neighbors.prevChapterId;
        // The indexes are strings so that List.remove takes its Object overload and removes by
        // value, not by position.
        unassignedSlots.clear();
        unassignedSlots.add("0");
        unassignedSlots.add("1");
        unassignedSlots.add("2");
        int currIndex = indexOfSlot(chapterId);
        int nextIndex = indexOfSlot(nextChapterId);
        int prevIndex = indexOfSlot(prevChapterId);
        PageRenderer[] newSlots = new PageRenderer[3];
        // Renderers that already hold the current, next or previous chapter move to positions 1, 2
        // and 0 unchanged.
        if (currIndex > -1) {
            newSlots[1] = slots[currIndex];
            unassignedSlots.remove(String.valueOf(currIndex));
        }
        if (nextIndex > -1) {
            newSlots[2] = slots[nextIndex];
            unassignedSlots.remove(String.valueOf(nextIndex));
        }
        if (prevIndex > -1) {
            newSlots[0] = slots[prevIndex];
            unassignedSlots.remove(String.valueOf(prevIndex));
        }
        // Each position still empty takes the lowest unclaimed old index and reopens that
        // renderer. Example: old slots [A,B,C] and a move to C, whose neighbours are B and D: C
        // goes to 1, B to 0, and old slot 0 (A) is reopened as D in position 2.
        if (newSlots[0] == null && unassignedSlots.size() > 0) {
            int index = Integer.parseInt(unassignedSlots.get(0));
            unassignedSlots.remove(0);
            newSlots[0] = slots[index];
            if (newSlots[0] != null) {
                newSlots[0].openChapter(prevChapterId);
            }
        }
        if (newSlots[1] == null && unassignedSlots.size() > 0) {
            int index = Integer.parseInt(unassignedSlots.get(0));
            unassignedSlots.remove(0);
            newSlots[1] = slots[index];
            if (newSlots[1] != null) {
                newSlots[1].openChapter(chapterId);
            }
        }
        if (newSlots[2] == null && unassignedSlots.size() > 0) {
            int index = Integer.parseInt(unassignedSlots.get(0));
            unassignedSlots.remove(0);
            newSlots[2] = slots[index];
            if (newSlots[2] != null) {
                newSlots[2].openChapter(nextChapterId);
            }
        }
        // A position whose source slot was null stays null.
        slots = newSlots;
    }

    void destroy() {
        for (PageRenderer slot : slots) {
            if (slot != null) {
                slot.destroy();
            }
        }
    }

    /**
     * Scans for the first chapter with that id; when none matches, both neighbours stay null.
     * Every chapter id in the list must be non-null, since equals is called on it.
     */
    private ChapterNeighbors findNeighbors(List<BookDocument.ChapterInfo> chapters, String chapterId) {
        String prevChapterId = null;
        String nextChapterId = null;

        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).chapterId.equals(chapterId)) {
                if (i > 0) {
                    prevChapterId = chapters.get(i - 1).chapterId;
                }
                if (i < chapters.size() - 1) {
                    nextChapterId = chapters.get(i + 1).chapterId;
                }
                break;
            }
        }

        ChapterNeighbors neighbors = new ChapterNeighbors();
        neighbors.nextChapterId = nextChapterId;
        neighbors.prevChapterId = prevChapterId;
        return neighbors;
    }

    private static class ChapterNeighbors {

        String nextChapterId;
        String prevChapterId;

    }

    /**
     * Clears the chapter ids but keeps the renderers, so lookups stop matching and reloadSlots
     * skips these slots until they are reopened.
     */
    void resetSlots() {
        for (PageRenderer slot : slots) {
            if (slot != null) {
                slot.clearChapterId();
            }
        }
    }

    /**
     * Same as buildPageInfo with the page count reset requested.
     */
    public PageInfo getPageInfo(PageInfo src) {
        return buildPageInfo(src, true);
    }

    /**
     * Maps chapter id to page count for bound slots whose count is positive; if two slots share an
     * id, the later index overwrites the earlier.
     */
    Map<String, Integer> getChapterPageCounts() {
        Map<String, Integer> counts = new HashMap<String, Integer>();
        for (PageRenderer slot : slots) {
            if (slot != null && slot.pageCount > 0 && !TextUtils.isEmpty(slot.getChapterId())) {
                counts.put(slot.getChapterId(), slot.pageCount);
            }
        }
        return counts;
    }

}
