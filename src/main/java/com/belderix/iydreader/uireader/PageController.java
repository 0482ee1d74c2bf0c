/*
 * Keeps a three-slot window of pages (previous, current and next) around the reader's position and
 * draws them into just two bitmaps. The current slot always draws into pageBitmap. backBitmap
 * belongs to slot 2 when turning forward and to slot 0 when turning backward, so a turn rotates
 * the slots and swaps the bitmaps instead of redrawing the page already shown. Neighbors are
 * derived from the current page through the chapter and catalog lists. Page counts are copied from
 * the chapter renderers found through readerView.chapterManager. Bitmap allocation, recycling and
 * swapping all lock on the reader view.
 */
package com.belderix.iydreader.uireader;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.belderix.iydcore.event.d.DownloadNextEvent;
import com.belderix.iydreader.book.BookDocument;
import com.belderix.iydtools.utils.IydLog;

import java.util.List;
import java.util.Map;

import ui.IydReaderActivity;

public class PageController {
    private final ReaderView readerView;
    /**
     * Index 0 holds the previous page, 1 the current page and 2 the next page; shifting rotates
     * the entries so the PageSlot objects are reused.
     */
    private PageSlot[] pageSlots = new PageSlot[3];
    private Bitmap pageBitmap;
    /**
     * Bitmap of the neighbor in the flip direction; PageSlot.getBitmap decides which slot that is.
     */
    private Bitmap backBitmap;
    /**
     * When true backBitmap belongs to slot 2, when false to slot 0.
     */
    private boolean isForward = true;
    private PageDrawer pageDrawer;

    PageController(ReaderView container, int w, int h) {
        readerView = container;
        // Because Throwable is caught, an out-of-memory error on the first allocation also leads
        // to a collection and one retry. A second failure is reported through onError, and the
        // controller is still built, possibly without bitmaps.
        try {
            allocateBitmaps(w, h);
        }
        catch (Throwable oom1) {
            IydReaderActivity.runGarbageCollection();
            try {
                allocateBitmaps(w, h);
            }
            catch (Throwable oom2) {
                readerView.onError("内存不足，请清理内存后重新打开");
            }
        }

        // The slots are created even when allocation failed, so later code can index all three.
        for (int i = 0; i < pageSlots.length; ++i) {
            if (pageSlots[i] == null) {
                pageSlots[i] = new PageSlot();
            }
        }

        pageDrawer = new PageDrawer(readerView);
    }

    private void allocateBitmaps(int w, int h) {
        // Collecting first lets old bitmaps be freed before new ones are requested.
        IydReaderActivity.runGarbageCollection();
        // Uses the same monitor as recycleBitmaps and swapBitmaps, so code holding that lock never
        // sees the pair half-replaced.
        synchronized (readerView) {
            pageBitmap = ensureBitmap(pageBitmap, w, h);
            backBitmap = ensureBitmap(backBitmap, w, h);
        }
    }

    private Bitmap ensureBitmap(Bitmap bitmap, int w, int h) {
        // A live bitmap of the requested size is returned as is. One of another size is recycled
        // before its replacement is created, so the old pixels are freed first.
        if (bitmap != null && !bitmap.isRecycled()) {
            if (bitmap.getWidth() == w && bitmap.getHeight() == h) {
                return bitmap;
            }
            bitmap.recycle();
        }
        // RGB_565 uses two bytes per pixel and has no alpha channel; the new bitmap starts out
        // with the view's layers drawn into it.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        drawToBitmap(bitmap);
        return bitmap;
    }

    /**
     * Each field is nulled after recycling, so a later ensureBitmap creates a fresh bitmap.
     */
    private void recycleBitmaps() {
        synchronized (readerView) {
            if (pageBitmap != null && !pageBitmap.isRecycled()) {
                pageBitmap.recycle();
                pageBitmap = null;
            }
            if (backBitmap != null && !backBitmap.isRecycled()) {
                backBitmap.recycle();
                backBitmap = null;
            }
        }
    }

    private void drawToBitmap(Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        readerView.drawLayers(canvas);
    }

    /**
     * Bitmaps of the same size stay, others are replaced, and a collection runs each time.
     */
    void resizeBitmaps(int w, int h) {
        allocateBitmaps(w, h);
    }

    /**
     * Draws the previous or the current page into that slot's bitmap; the previous slot has a
     * bitmap only while turning backward.
     */
    void updatePage(PageRenderer pageRender, boolean isPreviousPage) {
        if (pageRender != null) {
            final PageInfo chapterPage = isPreviousPage ? getPrevPage() : getCurrentPage();
            pageRender.drawPage(pageDrawer, isPreviousPage ? getPrevBitmap() : getCurrentBitmap(),
                    chapterPage.bookName, chapterPage.pageNumber, chapterPage.title, chapterPage.chapterIndex, chapterPage.getPageCount());
        }
    }

    void destroy() {
        if (pageSlots != null) {
            recycleBitmaps();
        }
    }

    /**
     * Rotates left, so [A, B, C] becomes [B, C, A]. The old next page becomes current, and the old
     * previous slot is reused as the next slot and marked for redraw. The swap hands the already
     * drawn next page over to pageBitmap.
     */
    private void shiftNext() {
        PageSlot temp = pageSlots[0];
        System.arraycopy(pageSlots, 1, pageSlots, 0, pageSlots.length - 1);
        pageSlots[pageSlots.length - 1] = temp;
        pageSlots[pageSlots.length - 1].needsRedraw = true;
        swapBitmaps();
    }

    /**
     * Rotates right, so [A, B, C] becomes [C, A, B]. The reused slot 0 is marked for redraw, and
     * the swap gives pageBitmap the backward neighbor drawn in backBitmap.
     */
    private void shiftPrevious() {
        PageSlot temp = pageSlots[pageSlots.length - 1];
        System.arraycopy(pageSlots, 0, pageSlots, 1, pageSlots.length - 1);
        pageSlots[0] = temp;
        pageSlots[0].needsRedraw = true;
        swapBitmaps();
    }

    /**
     * Reports the current page to the callback only when it is the first page of its chapter,
     * passing a copy rather than the slot's own object. Any exception is printed and swallowed.
     */
    void requestPageLoad() {
        try {
            if (pageSlots[1].chapterPage != null && pageSlots[1].chapterPage.pageNumber == 0) {
                readerView.callback.onPageLoaded(pageSlots[1].chapterPage.copy());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws a page into whichever slot already holds an equal PageInfo, or else into the slot at
     * slotIndex; a negative slotIndex means draw only into a matching slot.
     */
    void paintPage(PageInfo chapterPage, int slotIndex) {
        if (chapterPage != null) {
            // A page whose chapter has no renderer is skipped, and the slot flags stay unchanged.
            PageRenderer pageRender = readerView.chapterManager.findSlot(chapterPage.chapterId, false);
            if (pageRender != null && chapterPage.chapterId != null) {
                PageSlot pageSlot = findSlot(chapterPage);
                // A matching slot without a bitmap, such as slot 0 while turning forward, is
                // marked clean because it has nothing to show.
                if (pageSlot != null && pageSlot.getBitmap() == null) {
                    pageSlot.needsRedraw = false;
                }
                if (pageSlot == null || pageSlot.getBitmap() == null || pageSlot.getBitmap().isRecycled()) {
                    if (slotIndex < 0) {
                        return;
                    }
                    pageSlot = pageSlots[slotIndex];
                }
                // While the view is exiting, drawing is skipped but the slot is still marked
                // clean.
                if (!readerView.isExiting()) {
                    pageRender.drawChapterPage(pageDrawer, pageSlot.getBitmap(), chapterPage.bookName, chapterPage.chapterId,
                            chapterPage.pageNumber, chapterPage.title, chapterPage.chapterIndex, chapterPage.getPageCount());
                }
                pageSlot.needsRedraw = false;
            }
        }
    }

    /**
     * Forces forward turning, which hands backBitmap to slot 2.
     */
    void ensureSinglePage() {
        if (!isForward) {
            setFlipDirection(true);
        }
    }

    /**
     * Does nothing when the direction is unchanged. On a change, backBitmap is first repainted
     * with the base layers, which clears the old neighbor's page. Then the neighbor that now owns
     * it is queued for rendering.
     */
    void setFlipDirection(boolean isForward) {
        if (this.isForward != isForward) {
            this.isForward = isForward;
            drawToBitmap(backBitmap);
            if (this.isForward) {
                if (pageSlots[2] != null && pageSlots[2].chapterPage != null) {
                    readerView.requestPageRender(pageSlots[2].chapterPage);
                }
            } else {
                if (pageSlots[0] != null && pageSlots[0].chapterPage != null) {
                    readerView.requestPageRender(pageSlots[0].chapterPage);
                }
            }
        }
    }

    /**
     * Matches by PageInfo.equals and returns the first hit in slot order 0, 1, 2.
     */
    private PageSlot findSlot(PageInfo chapterPage) {
        for (PageSlot slot : pageSlots) {
            if (slot != null && slot.chapterPage != null && slot.chapterPage.equals(chapterPage)) {
                return slot;
            }
        }
        return null;
    }

    /**
     * Requires a current page. The next neighbor is derived before the previous one, and each gets
     * its page count filled while that count is -2.
     */
    private void loadNeighborChapters() {
        PageInfo currentPage = pageSlots[1].chapterPage;
        pageSlots[2].chapterPage = currentPage.nextPage(readerView.getChapterList(), readerView.getAllCatalogList());
        fillPageCount(pageSlots[2].chapterPage);
        pageSlots[0].chapterPage = currentPage.prevPage(readerView.getChapterList(), readerView.getAllCatalogList());
        fillPageCount(pageSlots[0].chapterPage);
    }

    private void fillPageCount(PageInfo chapterPage) {
        // Only a count of -2 is replaced, using the renderer's pageCount; other values, -5
        // included, are kept.
        if (chapterPage != null && chapterPage.getPageCount() == -2) {
            refreshChapterPageCount(readerView.chapterManager, chapterPage);
        }
    }

    /**
     * Forgets the pages of all three slots before another book is opened; each slot is drawn again
     * once it gets a page.
     */
    void resetPages() {
        for (PageSlot slot : pageSlots) {
            if (slot != null) {
                slot.chapterPage = null;
                slot.needsRedraw = true;
            }
        }
    }

    void markAllDirty() {
        for (PageSlot pageSlot : pageSlots) {
            if (pageSlot != null) {
                pageSlot.needsRedraw = true;
            }
        }
    }

    private PageSlot getSlot(int idx) {
        return idx >= 0 && idx <= pageSlots.length ? pageSlots[idx] : null;
    }

    Bitmap getCurrentBitmap() {
        return pageSlots[1].getBitmap();
    }

    /**
     * Null unless turning forward.
     */
    Bitmap getNextBitmap() {
        return pageSlots[2].getBitmap();
    }

    /**
     * Null unless turning backward.
     */
    Bitmap getPrevBitmap() {
        return pageSlots[0].getBitmap();
    }

    /**
     * Replaces only the current slot's page; the neighbors stay until something derives them
     * again, such as refreshSlots.
     */
    void setCurrentPage(PageInfo chapterPage) {
        PageSlot slot = getSlot(1);
        if (slot != null) {
            slot.chapterPage = chapterPage;
        }
    }

    /**
     * Page numbers are zero-based, so with a count of 10 page 9 is the last.
     */
    boolean isLastPage(PageInfo chapterPage) {
        return chapterPage.getPageNumber() == chapterPage.getPageCount() - 1;
    }

    /**
     * True when any slot, not only the current one, is on its chapter's last page.
     */
    boolean hasLastPage() {
        boolean lastPage = false;
        for (PageSlot slot : pageSlots) {
            if (slot != null && slot.chapterPage != null && slot.chapterPage.getPageNumber() == slot.chapterPage.getPageCount() - 1) {
                lastPage = true;
                break;
            }
        }
        return lastPage;
    }

    private void refreshChapterPageCount(ReaderPageSlots slots, PageInfo chapterPage) {
        PageRenderer pageRender = slots.findSlot(chapterPage.chapterId, false);
        if (pageRender != null) {
            chapterPage.setPageCount(pageRender.pageCount);
        }
    }

    /**
     * Updates every slot showing that chapter, which can be more than one when a neighbor shares
     * the current chapter.
     */
    void updateChapterPageCount(String chapterId, int pageCount) {
        for (PageSlot slot : pageSlots) {
            PageInfo chapterPage = slot.chapterPage;
            if (chapterPage != null && chapterPage.chapterId.equals(chapterId)) {
                chapterPage.setPageCount(pageCount);
            }
        }
    }

    /**
     * Order matters: the current slot is drawn first, the neighbors are then derived from it, and
     * only then are the next and previous slots drawn.
     */
    void refreshSlots() {
        refreshSlot(1);
        loadNeighborChapters();
        refreshSlot(2);
        refreshSlot(0);
    }

    /**
     * An empty slot is only marked clean. Otherwise the renderer is moved to the slot's page and
     * the page is drawn into that slot. The slot ends clean even when no renderer was found.
     */
    private void refreshSlot(int idx) {
        if (pageSlots[idx].chapterPage == null) {
            pageSlots[idx].needsRedraw = false;
            return;
        }
        PageRenderer pageRender = readerView.chapterManager.findSlot(pageSlots[idx].chapterPage.chapterId, false);
        if (pageRender != null) {
            pageRender.restorePosition(pageSlots[idx].chapterPage);
            paintPage(pageSlots[idx].chapterPage, idx);
        }
        pageSlots[idx].needsRedraw = false;
    }

    /**
     * Sets the current page's position from the given values, clears bookStartPos and rebuilds the
     * neighbors. When bookIndex is 0, a DownloadNextEvent for this chapter is posted on the app's
     * event bus before the page message.
     */
    void updateCurrentPage(int pageNumber, int pageCount) {
        PageInfo pageInfo = pageSlots[1].chapterPage;
        pageInfo.bookStartPos = null;
        pageInfo.setPageNumber(pageNumber);
        pageInfo.setPageCount(pageCount);
        loadNeighborChapters();
        if (pageInfo.bookIndex == 0) {
            ((IydReaderActivity) readerView.getContext()).getApp().getEventBus().post(
                    new DownloadNextEvent(pageInfo.bookStringId, pageInfo.chapterId, ((IydReaderActivity) readerView.getContext()).getThisClass()));
        }
        readerView.postPageMessage(pageInfo, 100);
    }

    PageInfo getNextPageInfo() {
        return pageSlots[2] != null && pageSlots[2].chapterPage != null ? pageSlots[2].chapterPage : null;
    }

    /**
     * The current slot goes first, so if it matches, missing neighbors are filled in before slots
     * 2 and 0 are checked themselves.
     */
    void updatePageCountForChapter(String chapterId, int pageCount) {
        applyChapterUpdate(pageSlots[1], chapterId, pageCount, true);
        applyChapterUpdate(pageSlots[2], chapterId, pageCount, false);
        applyChapterUpdate(pageSlots[0], chapterId, pageCount, false);
    }

    /**
     * Acts only on a slot that still needs a redraw and shows the given chapter: the count is
     * stored and a render is requested.
     */
    private void applyChapterUpdate(PageSlot slot, String chapterId, int pageCount, boolean isCurrent) {
        PageInfo info = slot.chapterPage;
        if (info != null && slot.needsRedraw && info.chapterId.equals(chapterId)) {
            info.setPageCount(pageCount);
            readerView.requestPageRender(info);
            if (isCurrent) {
                if (pageSlots[2].chapterPage == null) {
                    pageSlots[2].chapterPage = info.nextPage(readerView.getChapterList(), readerView.getAllCatalogList());
                }
                if (pageSlots[0].chapterPage == null) {
                    pageSlots[0].chapterPage = info.prevPage(readerView.getChapterList(), readerView.getAllCatalogList());
                }
            }
        }
    }

    /**
     * True when the next slot is empty, when the catalog lacks the current chapter or has nothing
     * after it, or when the next page's chapter is not the catalog's following one. False when the
     * next page is in the current chapter, is the following chapter, or the catalog is null or
     * empty. With catalog [c1, c2, c3] and current c1, a next page in c2 gives false and one in c3
     * gives true.
     */
    boolean hasNextChapter() {
        boolean has = false;
        if (pageSlots[2].chapterPage == null) {
            has = true;
        }
        else {
            String currentId = pageSlots[1].chapterPage.chapterId;
            String nextId = pageSlots[2].chapterPage.chapterId;
            if (!currentId.equals(nextId)) {
                List<BookDocument.ChapterInfo> itemList = readerView.getAllCatalogList();
                if (itemList != null && itemList.size() > 0) {
                    String chapterId = null;
                    for (int i = 0; i < itemList.size(); i++) {
                        if (currentId.equals(itemList.get(i).chapterId)) {
                            if (i < itemList.size() - 1) {
                                chapterId = itemList.get(i + 1).chapterId;
                            }
                            break;
                        }
                    }
                    if (chapterId == null) {
                        has = true;
                    }
                    else {
                        has = !chapterId.equals(nextId);
                    }
                }
            }
        }
        return has;
    }

    /**
     * True only when the current page exists, its count is neither -2 nor -5, and it is the last
     * page; with a count of 12, page 11 qualifies.
     */
    boolean isChapterEnd() {
        boolean isChapterEnd = true;
        if (pageSlots[1].chapterPage == null || pageSlots[1].chapterPage.getPageCount() == -2 || pageSlots[1].chapterPage.getPageCount() == -5) {
            // 未加载完全
            isChapterEnd = false;
        }
        else if (pageSlots[1].chapterPage.pageNumber + 1 != pageSlots[1].chapterPage.getPageCount()) {
            // 不是最后一页
            isChapterEnd = false;
        }
        return isChapterEnd;
    }

    /**
     * Mirrors hasNextChapter for slot 0. The catalog is scanned from the end, so the last entry
     * matching the current chapter is used. An empty previous slot gives true, and a previous page
     * in the current chapter gives false.
     */
    boolean hasPreviousChapter() {
        boolean has = false;
        if (pageSlots[0].chapterPage == null) {
            has = true;
        }
        else {
            String currentId = pageSlots[1].chapterPage.chapterId;
            String previousId = pageSlots[0].chapterPage.chapterId;
            if (currentId.equals(previousId)) {
                has = false;
            }
            else {
                List<BookDocument.ChapterInfo> itemList = readerView.getAllCatalogList();
                if (itemList != null && itemList.size() > 0) {
                    String chapterId = null;
                    for (int i = itemList.size() - 1; i >= 0; i--) {
                        if (currentId.equals(itemList.get(i).chapterId)) {
                            if (i > 0) {
                                chapterId = itemList.get(i - 1).chapterId;
                            }
                            break;
                        }
                    }
                    if (chapterId == null) {
                        has = true;
                    }
                    else {
                        has = !chapterId.equals(previousId);
                    }
                }
            }
        }
        return has;
    }

    boolean isCurrentMissing() {
        return pageSlots[1].chapterPage == null;
    }

    /**
     * Only a current page with a chapter id is saved; its percent is updated before it goes to the
     * chapter manager.
     */
    void saveProgress(ReaderPageSlots chapterManager) {
        PageInfo info = pageSlots[1].chapterPage;
        if (info != null && info.chapterId != null) {
            info.updatePercent();
            chapterManager.getPageInfo(info);
        }
    }

    /**
     * Repaints the footer strip of the current, next and previous slots in that order, then
     * requests a redraw through postInvalidate, which may be called from any thread.
     */
    void redrawSlots() {
        drawSlot(1);
        drawSlot(2);
        drawSlot(0);
        readerView.postInvalidate();
    }

    private void drawSlot(int idx) {
        PageSlot slot = pageSlots[idx];
        if (slot == null || slot.getBitmap() == null || slot.getBitmap().isRecycled()) {
            return;
        }
        Bitmap bitmap = slot.getBitmap();
        // When both top corners are opaque black, the bitmap is left untouched.
        int topColor = bitmap.getPixel(0, 0);
        int rightColor = bitmap.getPixel(bitmap.getWidth() - 1, 0);
        if (topColor == 0xFF000000 && rightColor == 0xFF000000) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        float baseY = canvas.getHeight();
        float mwidth = canvas.getWidth();
        // The bottom margin property is parsed as a float, truncated to an int and scaled by 0.8,
        // so a value of 30.5 gives 30 and an offset of 24.
        float pageMarginOffset = (int) Float.parseFloat(readerView.properties.getProperty("crengine.page.margin.bottom", "0")) * 0.8f;
        // Only the left half of that bottom strip is cleared and redrawn.
        canvas.clipRect(0, baseY - pageMarginOffset, mwidth / 2, baseY);
        readerView.drawBackground(canvas, readerView.background);

        // This test looks at the current slot's page for every slot: battery and time are skipped
        // only while the current page is the last of its chapter.
        if (pageSlots[1].chapterPage == null || pageSlots[1].chapterPage.getPageNumber() != pageSlots[1].chapterPage.getPageCount() - 1) {
            pageDrawer.drawBatteryAndTime(canvas, readerView.headerColor);
        }
    }

    /**
     * Reopens the book at the bookmark when the current page is loaded but no next page was
     * derived.
     */
    void ensureBookmark() {
        if (isCurrentLoaded() && pageSlots[2].chapterPage == null) {
            readerView.openBook(readerView.getBookmarkInternal());
        }
    }

    /**
     * Needs a next page and a loaded current page; otherwise nothing moves and false is returned.
     * If the next page's count is not -2, the page after it becomes the new next page, and the
     * result is whether one exists. With count -2 no such page is derived and the result is true.
     * The slots then rotate, the status text for the new current chapter is posted, and the new
     * next page, possibly null, is queued for rendering.
     */
    boolean turnToNextChapter() {
        boolean loaded = false;
        PageInfo afterNext = null;
        PageInfo nextPage = pageSlots[2].chapterPage;
        if (nextPage != null && isCurrentLoaded()) {
            if (nextPage.getPageCount() != -2) {
                afterNext = nextPage.nextPage(readerView.getChapterList(), readerView.getAllCatalogList());
                if (afterNext != null) {
                    loaded = true;
                }
                fillPageCount(afterNext);
            }
            else {
                loaded = true;
            }
            shiftNext();
            pageSlots[2].chapterPage = afterNext;
            readerView.postStatusText(pageSlots[1].chapterPage.chapterId);
            readerView.requestPageRender(afterNext);
        }
        return loaded;
    }

    /**
     * Mirrors turnToNextChapter in the backward direction: the page before the previous one
     * becomes the new slot 0.
     */
    boolean turnToPreviousChapter() {
        boolean loaded = false;
        PageInfo beforePrev = null;
        PageInfo prevPage = pageSlots[0].chapterPage;
        if (prevPage != null && isCurrentLoaded()) {
            // A previous page from book index 0 that sits on its chapter's last page also posts a
            // DownloadNextEvent for that chapter.
            if (prevPage.bookIndex == 0 && isLastPage(prevPage)) {
                IydLog.i("Linyu", "往前一章，发送获取数据的post");
                ((IydReaderActivity) readerView.getContext()).getApp().getEventBus().post(
                        new DownloadNextEvent(prevPage.bookStringId, prevPage.chapterId, ((IydReaderActivity) readerView.getContext()).getThisClass()));
            }
            if (prevPage.getPageCount() != -2) {
                beforePrev = prevPage.prevPage(readerView.getChapterList(), readerView.getAllCatalogList());
                loaded = beforePrev != null;
                fillPageCount(beforePrev);
            }
            else {
                loaded = true;
            }
            shiftPrevious();
            pageSlots[0].chapterPage = beforePrev;
            readerView.postStatusText(pageSlots[1].chapterPage.chapterId);
            readerView.requestPageRender(beforePrev);
        }
        return loaded;
    }

    /**
     * A current page with count -2 is treated as not loaded.
     */
    private boolean isCurrentLoaded() {
        return pageSlots[1].chapterPage != null && pageSlots[1].chapterPage.getPageCount() != -2;
    }

    /**
     * Only numbers from 0 to count - 1 are accepted, so a count of 5 allows 0 through 4;
     * out-of-range numbers are ignored. The percent is then updated and all slots are redrawn.
     */
    public void gotoPage(int pageNo) {
        PageInfo chapterPage = pageSlots[1].chapterPage;
        if (chapterPage != null && chapterPage.getPageCount() != -2) {
            if (pageNo >= 0 && pageNo < chapterPage.getPageCount()) {
                chapterPage.pageNumber = pageNo;
                chapterPage.updatePercent();
                refreshSlots();
            }
        }
    }

    void markDirty() {
        for (PageSlot pageSlot : pageSlots) {
            if (pageSlot != null) {
                pageSlot.needsRedraw = true;
            }
        }
    }

    PageInfo getCurrentPage() {
        return pageSlots[1].chapterPage;
    }

    PageInfo getPrevPage() {
        return pageSlots[0].chapterPage;
    }

    /**
     * Locks the same monitor as allocation, so both fields change together.
     */
    private void swapBitmaps() {
        synchronized (readerView) {
            Bitmap temp = pageBitmap;
            pageBitmap = backBitmap;
            backBitmap = temp;
        }
    }

    /**
     * A slot holds no bitmap itself. It picks one from its position in pageSlots and the flip
     * direction, so a rotated slot takes the bitmap of its new position.
     */
    private class PageSlot {

        /**
         * Set when the slot's page must be drawn again; cleared after drawing or when there is
         * nothing to draw.
         */
        private boolean needsRedraw = true;
        private PageInfo chapterPage;

        private Bitmap getBitmap() {
            Bitmap bitmap = null;
            if (this == pageSlots[1]) {
                bitmap = pageBitmap != null && !pageBitmap.isRecycled() ? pageBitmap : null;
            }
            else {
                if (backBitmap != null && !backBitmap.isRecycled()) {
                    if (isForward) {
                        bitmap = this == pageSlots[2] ? backBitmap : null;
                    }
                    else {
                        bitmap = this == pageSlots[0] ? backBitmap : null;
                    }
                }
            }
            return bitmap;
        }

        /**
         * Equality and hash follow the held PageInfo, so slots holding equal pages are equal.
         */
        @Override
        public int hashCode() {
            return chapterPage.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            return this == o || o != null && getClass() == o.getClass() && chapterPage.equals(((PageSlot) o).chapterPage);
        }

    }

    /**
     * Applies the map's counts to the previous, next and current slots, in that order.
     */
    public void checkPageCounts(Map<String, Integer> chapterIdAndPageCountMap) {
        checkPageCount(0, chapterIdAndPageCountMap);
        checkPageCount(2, chapterIdAndPageCountMap);
        checkPageCount(1, chapterIdAndPageCountMap);
    }

    private void checkPageCount(int index, Map<String, Integer> chapterIdAndPageCountMap) {
        if (pageSlots[index] != null && pageSlots[index].chapterPage != null) {
            PageInfo slotPage = pageSlots[index].chapterPage;

            // Only slots with a chapter id and a count of 0 or more are updated, so -2 and -5
            // stay. Map values of 0 or less are ignored.
            if (slotPage.chapterId != null && slotPage.getPageCount() >= 0) {
                if (chapterIdAndPageCountMap.containsKey(slotPage.chapterId)) {
                    int pageCount = chapterIdAndPageCountMap.get(slotPage.chapterId);
                    if (pageCount > 0) {
                        IydLog.i("77777777checkPageCountpageCount=" + pageCount + "  tempBm.chapterId=" + slotPage.chapterId + " id=" + index);
                        slotPage.setPageCount(pageCount);
                    }
                }
            }
        }
    }
}
