/*
 * Drives one document view for the currently open chapter: loading the chapter file, tracking its
 * page count and current page, and drawing pages into bitmaps. open resets state and calls doOpen,
 * which loads through loadChapter and then either jumps to a stored position or fraction or
 * reports the new page count to the page controller. loadChapter creates the document view on
 * first use or reload, may swap in a traditional-Chinese copy of the file, and waits briefly on
 * this object for bookmarks that setBookmarks delivers. A class-wide lock serializes page moves
 * and drawing, since both change the document view's current page.
 */
package com.belderix.iydreader.uireader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.belderix.iydreader.reader.Bookmark;
import com.belderix.iydreader.reader.DocView;
import com.belderix.iydreader.reader.Engine;
import com.belderix.iydreader.reader.PositionProperties;
import com.belderix.iydreader.reader.Properties;
import com.belderix.iydreader.reader.ReaderCommand;
import com.belderix.iydreader.reader.Selection;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.zqc.opencc.android.lib.ChineseConverter;
import com.zqc.opencc.android.lib.ConversionType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

class PageRenderer {
    private final ReaderView reader;
    private PageController pager;
    private DocView docView;
    private String chapterId;
    private int pageNumber;
    /**
     * -2 until the loaded chapter reports a count; drawing and start-position lookups treat -2 as
     * not ready.
     */
    int pageCount = -2;
    /**
     * Set by open for doOpen's jump: a position string and a fraction of the chapter.
     */
    private String jumpPos;
    private double jumpPercent;
    private Bookmark[] bookmarks;
    /**
     * Chapter file most recently requested through open.
     */
    String pendingPath;
    /**
     * True when the last open used what 3; only then does loadChapter report errors to the
     * callback.
     */
    boolean jumpMode;

    PageRenderer(ReaderView reader) {
        this.reader = reader;
        this.pager = reader.pageManager;
    }

    String getChapterId() {
        return this.chapterId;
    }

    /**
     * Moves the document view to the page as a side effect, then returns that page's bookmark
     * start; null if nothing is loaded, the move fails or no bookmark comes back.
     */
    String getPageStartPos(int pageNum) {
        if (this.isRendered() && this.goToPage(pageNum)) {
            Bookmark bm = this.docView.getCurrentPageBookmark();
            if (bm != null) {
                return bm.getStartPos();
            }
        }

        return null;
    }

    /**
     * With a known count it resolves the page's start and moves there first; with count -2 it
     * passes a null position to the document view. Returns null when no document view exists or no
     * position properties come back.
     */
    String getPageText(int pageNum) {
        String txt = null;
        if (this.isRendered()) {
            String pos = null;
            if (this.pageCount != -2) {
                pos = this.getPageStartPos(pageNum);
            }

            this.docView.goToPosition(pos, false);
            PositionProperties props = this.docView.getPositionProps(pos);
            if (props != null) {
                txt = props.pageText;
            }
        }

        return txt;
    }

    /**
     * Records the page even if the command fails; because drawPage holds the same class lock
     * across its move and image grab, no other thread can move the view in between.
     */
    boolean goToPage(int page) {
        synchronized (PageRenderer.class) {
            this.pageNumber = page;
            return this.docView.doCommand(ReaderCommand.DCMD_GO_PAGE.nativeId, page);
        }
    }

    boolean isRendered() {
        return this.docView != null;
    }

    void drawChapterPage(PageDrawer drawer, Bitmap bmp, String title, String chapterId, int pageNumber, String pageText, int startIndex, int sizeBeforeChapter) {
        // The reader's lock before the class's (taken in drawPage), as the callers of updatePage hold them.
        synchronized (this.reader) {
            // Skips an unknown count, a chapter other than the loaded one and a negative page such
            // as the -5 marker, so stale requests draw nothing.
            if (this.pageCount != -2 && chapterId.equals(this.chapterId) && pageNumber >= 0) {
                this.drawPage(drawer, bmp, title, pageNumber, pageText, startIndex, sizeBeforeChapter);
            }

        }
    }

    void drawPage(PageDrawer drawer, Bitmap bmp, String title, int pageNumber, String pageText, int index, int sizeBeforeChapter) {
        synchronized (PageRenderer.class) {
            // A recycled bitmap cannot be drawn into, so it is skipped, as is a renderer with no
            // document view.
            if (bmp != null && !bmp.isRecycled() && this.isRendered()) {
                this.goToPage(pageNumber);
                synchronized (this.reader) {
                    Canvas canvas = new Canvas(bmp);
                    this.reader.drawBackground(canvas, this.reader.background);
                    // No header on the chapter's first page.
                    if (this.reader.hasHeader && pageNumber != 0) {
                        drawer.drawHeader(canvas, title, pageText, this.reader.headerColor);
                    }

                    if (this.reader.hasFooter) {
                        // The footer shows index as passed by the caller, not pageNumber.
                        drawer.drawPageNumber(canvas, index, this.reader.headerColor);
                    }

                    // Order matters: background, header and footer first, then the engine draws
                    // the page into the same bitmap.
                    this.docView.getPageImage(bmp);
                }
            }
        }
    }

    /**
     * Saves the current page's start before applying settings, then reads the count and page
     * number at that start, so the same text stays current after a re-layout; page 4 of 10 might
     * become page 7 of 18.
     */
    void setProperties(Properties props) {
        if (this.isRendered()) {
            String pageStart = null;
            if (this.pageCount != -2) {
                pageStart = this.getPageStartPos(this.pageNumber);
            }

            this.docView.applySettings(props);
            PositionProperties pagePos = this.docView.getPositionProps(pageStart);
            if (pagePos != null) {
                this.pageCount = pagePos.pageCount;
                // The page number is re-read only when a start was known; with count -2 it stays
                // as it was.
                if (pageStart != null) {
                    this.pageNumber = pagePos.pageNumber;
                }
            }
        }

    }

    /**
     * Sets the engine flag to 1 or 0 on the reader's properties and reapplies them; does nothing
     * until a document is rendered.
     */
    void setListenMode(boolean isListenMode) {
        if (this.docView != null && this.docView.isRendered()) {
            Properties props = this.reader.getProperties();
            props.setProperty("crengine.listenbook.mode", isListenMode ? "1" : "0");
            this.docView.applySettings(props);
        }

    }

    /**
     * Same pattern as setListenMode, for the search flag.
     */
    void setSearchMode(boolean isSearchMode) {
        if (this.docView != null && this.docView.isRendered()) {
            Properties props = this.reader.getProperties();
            props.setProperty("crengine.search.mode", isSearchMode ? "1" : "0");
            this.docView.applySettings(props);
        }

    }

    /**
     * Places the view at pageInfo's saved start when present, copying count and page into pageInfo
     * and clearing the start so it applies once; otherwise takes only the count. A pending percent
     * then overrides the page: 0.5 of 20 pages gives 10, and 1.0 gives 20, clamped to 19. The
     * result also becomes this renderer's page.
     */
    void restorePosition(PageInfo pageInfo) {
        if (pageInfo.bookStartPos != null) {
            this.docView.goToPosition(pageInfo.bookStartPos, false);
            PositionProperties props = this.docView.getPositionProps(pageInfo.bookStartPos);
            if (props == null) {
                // No properties for the saved start: pageInfo and the renderer's page are left as
                // they were.
                return;
            }

            this.pageCount = props.pageCount;
            pageInfo.setPageCount(this.pageCount);
            pageInfo.pageNumber = props.pageNumber;
            pageInfo.bookStartPos = null;
        } else {
            PositionProperties props = this.docView.getPositionProps(null);
            if (props != null) {
                this.pageCount = props.pageCount;
                pageInfo.setPageCount(this.pageCount);
            }
        }

        if (pageInfo.percent >= 0.0F) {
            pageInfo.pageNumber = Math.round(pageInfo.percent * (float) pageInfo.getPageCount());
            if (pageInfo.pageNumber > pageInfo.getPageCount() - 1) {
                pageInfo.pageNumber = pageInfo.getPageCount() - 1;
            }

            pageInfo.percent = -1.0F;
        }

        this.pageNumber = pageInfo.pageNumber;
    }

    /**
     * Returns -2 without loading when the file is null, or when it is the loaded chapter and what
     * is neither 3 nor 4. Otherwise resets count and chapter id, stores the jump target and
     * returns doOpen's page count.
     */
    int open(String chapterFile, String startPos, float percent, int what) {
        if (chapterFile == null) {
            return -2;
        } else if (chapterFile.equals(this.chapterId) && what != 3 && what != 4) {
            return -2;
        } else {
            this.jumpMode = what == 3;
            this.pageCount = -2;
            // Clearing the id makes doOpen's same-file check fail for any non-empty name, so the
            // chapter is loaded again.
            this.chapterId = "";
            this.pendingPath = chapterFile;
            this.jumpPos = startPos;
            this.jumpPercent = (double) percent;
            IydLog.i("ViewBmp-->what=" + what);
            return this.doOpen(chapterFile, what);
        }

    }

    /**
     * forceReload builds a new document view before reloading the current chapter.
     */
    void reload() {
        this.loadChapter(this.chapterId, true);
    }

    void openChapter(String chapterFile) {
        this.open(chapterFile, null, -1.0F, 1);
    }

    /**
     * Passing null keeps the stored bookmarks but wakes any thread in loadChapter's timed wait.
     */
    public void destroy() {
        this.setBookmarks(null);
    }

    void clearChapterId() {
        this.chapterId = "";
    }

    void applyBookmarks() {
        if (this.bookmarks != null && this.isRendered()) {
            this.docView.hilightBookmarks(this.bookmarks);
        }

    }

    public Bookmark[] getBookmarks() {
        return this.bookmarks;
    }

    /**
     * notifyAll ends loadChapter's timed wait early so highlighting need not wait the full delay;
     * a null array leaves the current bookmarks in place.
     */
    void setBookmarks(Bookmark[] bookmarks) {
        synchronized (this) {
            if (bookmarks != null) {
                this.bookmarks = bookmarks;
            }

            this.notifyAll();
        }
    }

    void updateSelection(Selection selection) {
        if (this.isRendered()) {
            this.docView.updateSelection(selection);
        }

    }

    String[] searchText(String pattern) {
        return this.isRendered() ? this.docView.findText(pattern, 0, 0, 0) : null;
    }

    void clearSelection() {
        if (this.isRendered()) {
            this.docView.clearSelection();
        }

    }

    /**
     * Coordinates are truncated to whole pixels.
     */
    Bookmark getBookmarkAt(float x, float y) {
        return this.isRendered() ? this.docView.checkBookmark((int) x, (int) y) : null;
    }

    Bookmark getCurrentBookmark() {
        return !this.isRendered() ? null : this.docView.getCurrentPageBookmark();
    }

    /**
     * Loads the chapter, then for what 3 moves to jumpPos and to jumpPercent of the count, the
     * percent winning when both are set: 30 pages at 0.25 gives (int)(7.5 + 0.5) = 8. The percent
     * is cleared after use and the controller gets page and count; other modes only report the
     * count. Exceptions are printed and swallowed, and the result is the count, -2 if loading gave
     * none.
     */
    private int doOpen(String chapterFile, int what) {
        try {
            if (!chapterFile.equals(this.chapterId) || what == 4) {
                this.loadChapter(chapterFile, false);
            }

            if (what == 3) {
                if (!TextUtils.isEmpty(this.jumpPos)) {
                    this.docView.goToPosition(this.jumpPos, false);
                    this.pageNumber = this.docView.getPositionProps(this.jumpPos).pageNumber;
                    IydLog.d("jump crEngine startpos", this.jumpPos + ";" + this.pageNumber);
                }

                if (this.jumpPercent > 0.0D) {
                    this.docView.goToPosition("", false);
                    this.pageNumber = (int) ((double) this.pageCount * this.jumpPercent + 0.5D);
                    IydLog.d("jump crEngine percent", this.jumpPos + ";" + this.pageNumber);
                }

                this.jumpPercent = 0.0D;
                this.pager.updateCurrentPage(this.pageNumber, this.pageCount);
            } else {
                this.pager.updatePageCountForChapter(this.chapterId, this.pageCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this.pageCount;
    }

    /**
     * Makes a new document view when there is none or on reload and configures it from the
     * reader's properties and view size, then loads the chapter's content path. On success it
     * records count and chapter id, requests a render and asks for this chapter's bookmarks.
     */
    private void loadChapter(String chapterFile, boolean forceReload) {
        int viewWidth = this.reader.getWidth();
        int viewHeight = this.reader.getHeight();
        Engine engine = this.reader.mEngine;
        String chapterFilePath;
        if (this.docView == null || forceReload) {
            this.docView = new DocView(this.reader);
            this.docView.setReaderCallback(new EngineCallback(engine));
            this.docView.create();
            // Without properties it returns before loading anything, so chapterId stays empty and
            // the count stays -2; the error goes to the callback only in jump mode.
            if (this.reader.properties == null) {
                if (this.jumpMode) {
                    this.reader.callback.onError("初始化意外出错");
                }

                return;
            }

            Properties settings = this.reader.properties;
            this.docView.applySettings(settings);
            this.docView.doCommand(ReaderCommand.DCMD_SET_INTERNAL_STYLES.nativeId, 1);
            this.docView.doCommand(ReaderCommand.DCMD_SET_TEXT_FORMAT.nativeId, 1);
            this.docView.doCommand(ReaderCommand.DCMD_TOGGLE_TEXT_AUTOFORMAT.nativeId, 1);
            this.docView.resize(viewWidth, viewHeight);
        }
        chapterFilePath = this.reader.catalog.getChapterContent(chapterFile);
        // When the simplified-Chinese preference is off (it defaults to on), the
        // traditional-Chinese copy is loaded instead.
        if (!Prefs.getBoolean(SPKey.READER_FONT_ZH_CN, true)) {
            chapterFilePath = this.convertToTraditional(chapterFilePath);
        }

        IydLog.i("ViewBmp-->chapterFilePath=" + chapterFilePath);
        if (this.docView.loadDocument(chapterFilePath)) {
            PositionProperties pointPos = this.docView.getPositionProps(null);
            if (pointPos != null) {
                this.pageCount = pointPos.pageCount;
            }

            this.chapterId = chapterFile;
            this.docView.requestRender();
            synchronized (this) {
                try {
                    this.reader.bookmarkStore.requestBookmarkPosition(this.reader.getBookId(), chapterFile);
                    // Waits at most 700 ms; setBookmarks ends the wait sooner, and the highlight
                    // then uses whatever bookmarks are held at that point.
                    this.wait(700L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                this.applyBookmarks();
            }
        } else if (this.jumpMode) {
            this.reader.callback.onError("可尝试删除本书重下");
        }

    }

    boolean moveSelection(Selection sel, int cmd, int longStepHint) {
        return this.docView.moveSelection(sel, cmd, longStepHint);
    }

    String[] findText(String pattern, int origin, int reverse, int caseInsensitive) {
        return this.docView.findText(pattern, origin, reverse, caseInsensitive);
    }

    /**
     * Builds a sibling path with _T2 before the last extension (ch1.txt becomes ch1_T2.txt, ch1
     * becomes ch1_T2) and, only when that file does not yet exist, writes it line by line through
     * OpenCC's simplified-to-traditional (Taiwan) conversion. Existing copies are reused, and the
     * path is returned even if the conversion threw.
     */
    private String convertToTraditional(String chapterFilePath) {
        File file = new File(chapterFilePath);
        String fName = file.getName();
        String chapterName;
        if (fName.contains(".")) {
            String extension = fName.substring(fName.lastIndexOf("."));
            String originName = fName.substring(0, fName.lastIndexOf("."));
            chapterName = originName + "_T2" + extension;
        } else {
            chapterName = fName + "_T2";
        }

        String traditionalFilePath = file.getParent() + File.separator + chapterName;
        File traditionalFile = new File(traditionalFilePath);
        String line;
        if (!traditionalFile.exists()) {
            try {
                BufferedReader bufReader = new BufferedReader(new FileReader(file));

                while ((line = bufReader.readLine()) != null) {
                    String traditionalLine = ChineseConverter.convert(line, ConversionType.S2TW, this.reader.getContext());
                    FileUtil.appendStringToFile(traditionalLine, traditionalFilePath);
                }

                bufReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return traditionalFilePath;
    }

    int getPosition() {
        return this.docView.position;
    }
}
