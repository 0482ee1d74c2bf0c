/*
 * Shows the open book in a custom view that draws page bitmaps from PageController, turns pages
 * with a page animation or an auto-scroller, and routes touches to gestures, long-press selection
 * or the scroller. Heavy work runs on a background looper: public calls post tasks to the UI
 * thread or send numbered messages to the ReaderViewRef handler, which opens the book and its
 * catalog, renders positions, applies bookmarks, searches chapters and refreshes slots. Opening a
 * book needs the page manager, which onSizeChanged creates once the view has a size and then wakes
 * the handler thread waiting on the handler's monitor. Drawing and slot updates share the view's
 * monitor, book loading and rendering hold the engine's monitor, and the busy, loadingBook,
 * updating and exiting flags make isBusy report true while work is in flight.
 */
package com.belderix.iydreader.uireader;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.reader.BookmarkPositionEvent;
import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iydcore.utils.BookUtils;
import com.belderix.iydreader.R;
import com.belderix.iydreader.app.ReaderApp;
import com.belderix.iydreader.book.BookDocument;
import com.belderix.iydreader.book.DocumentFactory;
import com.belderix.iydreader.reader.Bookmark;
import com.belderix.iydreader.reader.Engine;
import com.belderix.iydreader.reader.Properties;
import com.belderix.iydreader.reader.SearchResultInfo;
import com.belderix.iydreader.reader.Selection;
import com.belderix.iydreader.reader.autoscroll.AutoScroller;
import com.belderix.iydreader.reader.selectionmenu.SelectionMenu;
import com.belderix.iydreader.support.StateListener;
import com.belderix.iydreader.uireader.anim.CurlAnim;
import com.belderix.iydreader.uireader.anim.NoAnim;
import com.belderix.iydreader.uireader.anim.PageAnim;
import com.belderix.iydreader.uireader.anim.SlideAnim;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ui.IydReaderActivity;

@SuppressLint("ViewConstructor")
public class ReaderView extends View {
    /**
     * Lock object for the background handler: opening a book, opening a chapter slot and rendering
     * a position (messages 2, 3 and 110) run while holding its monitor.
     */
    final Engine mEngine;
    /**
     * Supplies the looper the handler runs on; the -100 message sent from onDetachedFromWindow
     * quits it.
     */
    private final BackgroundThread backgroundThread = new BackgroundThread();

    /**
     * Static, so it is shared by every instance. While set, the next size change is skipped and
     * the flag is cleared instead of laying pages out again; initViews and the open-book message
     * reset it to false.
     */
    public static boolean menuTouched = false;

    /**
     * Runs on the background thread, so all of ReaderViewRef.handleMessage happens off the UI
     * thread. The handler object is also the monitor that the open-book message waits on until
     * onSizeChanged creates the page manager and calls notifyAll.
     */
    final Handler handler = new ReaderViewRef(
            backgroundThread.getLooper());

    /**
     * Created in initViews during construction and holds the per-chapter PageRenderer slots that
     * findSlot looks up by chapter id.
     */
    ReaderPageSlots chapterManager;
    /**
     * Null until the view first gets a nonzero size in onSizeChanged or ensurePageManager creates
     * it; most methods return early or report busy while it is null.
     */
    PageController pageManager;
    Properties properties;

    Bitmap background;
    private Bitmap logo;
    Bitmap decorBitmap;
    PageAnim pageAnim;
    private AutoScroller scroller;
    private GestureDetector2 gestureHandler;
    /**
     * currentPosition is the position last delivered by message 2 or 3; savedPosition caches the
     * position last built by resolvePosition or message 115.
     */
    private PageInfo currentPosition, savedPosition;
    ChapterCallback callback;
    private Selection selection;
    public SelectionMenu selectionHandler;
    private StateListener listener;

    /**
     * True only while the handler's default refresh branch runs; isBusy includes it.
     */
    private boolean busy;

    /**
     * True while message 2 opens a book; resolvePosition returns null and selection calls show a
     * hint during that time.
     */
    boolean loadingBook;
    /**
     * startPercent is the page number where a selection began; lastPercent is the selection
     * percent seen by the previous getSelectedText call, used to detect that the selection has run
     * onto a later page.
     */
    private int startPercent, lastPercent;
    private int retryCount;
    /**
     * Wall-clock millis of the last onPageSelected report. Message 2 sets it to -1 so that, after
     * opening, maybeReportPosition only reports a first-page position.
     */
    private long lastSaveTime;

    /**
     * Static, so the loading flag and its text are shared by every instance; while set, isBusy is
     * true and onDraw paints the background and logo layers over the page.
     */
    private static boolean loadingVisible;
    private static String loadingText;
    BookDocument catalog;
    boolean verticalLayout;

    private int textColor;
    private int bgColor;

    private int bgAlpha;

    /**
     * True only while message 40 rotates the chapter slots, which keeps isBusy true during the
     * rotation.
     */
    private boolean updating;
    /**
     * Outcome of the last forced page turn. While true and no selection is active, onDraw paints
     * the current bitmap flat with no animation; message 110 clears it after rendering a position.
     */
    boolean nextPageReady;

    private boolean useImageBg;

    /**
     * hitPage is the slot under a long press and routes touches to the selection menu; selectPage
     * is the slot put in listen mode by startSelection and is what isSelecting tests. Either being
     * non-null changes how onDraw paints.
     */
    private PageRenderer hitPage, selectPage;
    int headerColor = 0xFF000000;

    boolean clickMode;
    private PageAnim.Anim anim;

    private List<BookDocument.ChapterInfo> chapterList;

    private List<BookDocument.ChapterInfo> allCatalogList;
    private String lastBookPath;
    /**
     * Checked between chapters by message 6; cancelSearch sets it and each new search clears it.
     */
    private boolean searchCancelled = false;
    /**
     * Non-null while search matches are highlighted; dispatchTouchEvent then swallows every touch.
     */
    PageRenderer searchPage;

    BookmarkStore bookmarkStore;
    /**
     * Name of the thread that constructed the view; isOnReaderThread compares the calling thread's
     * name against it.
     */
    private String threadName;

    private Paint bgPaint = new Paint();

    /**
     * Uptime of the last accepted simulated tap, used to drop taps that arrive less than 200 ms
     * apart.
     */
    private long startTime;

    private Paint logoPaint;
    private View parentView;

    /**
     * Set by finish and destroy; makes isBusy true and turns selection calls into a hint toast.
     */
    boolean exiting;
    /**
     * Set while a hardware-layer change is queued; the layer task clears it.
     */
    boolean layerPending;
    /**
     * Starts at -1 so the first real level always differs and triggers a redraw.
     */
    private float batteryLevel = -1;
    /**
     * Chooses whether onDraw pairs the current bitmap with the next page or the previous one;
     * startAutoScroll sets it forward.
     */
    boolean isForward = true;

    public ReaderView(Context context, Engine engine, View parentView,
                      ChapterCallback callback,
                      BookmarkStore bookmarkStore) {
        super(context);
        this.mEngine = engine;
        initViews();
        this.parentView = parentView;
        this.callback = callback;
        this.bookmarkStore = bookmarkStore;
        // new Handler() binds to the calling thread's looper, so the constructing thread must have
        // one; its thread name is kept for isOnReaderThread.
        threadName = new Handler().getLooper().getThread().getName();
    }

    public List<BookDocument.ChapterInfo> getAllCatalogList() {
        return null;

    }

    public void setAllCatalogList(
            List<BookDocument.ChapterInfo> allCatalogList) {
        this.allCatalogList = allCatalogList;
    }

    /**
     * The battery level (0 to 1) last reported; the page footer shows it, so the pages are drawn
     * again.
     */
    public void setBatteryLevel(float level) {
        if (level != batteryLevel) {
            batteryLevel = level;
            // refresh does nothing while a selection is active or there is no current page, so the
            // new level then shows only on a later redraw.
            refresh();
        }
    }

    public void setHeaderColor(int color) {
        this.headerColor = color;
    }

    void onError(String message) {
        callback.onError(message);
    }

    /**
     * Returns true when no thread name was recorded; otherwise it compares names, so two threads
     * with the same name count as the same thread.
     */
    private boolean isOnReaderThread() {
        if (threadName == null) {
            return true;
        }
        return Thread.currentThread().getName().equals(threadName);
    }

    public void onScrollProgress(float t) {
        // Redraws only when the whole-percent part changes, e.g. t of 0.456 gives 45 against -100
        // for the initial -1, and only when the view is not busy and no page animation is still
        // moving. Message 120 redraws slots only when a footer is shown.
        if ((int) (t * 100) != (int) (lastProgress * 100) && !isBusy()
                && (pageAnim == null || !pageAnim.computeScrollOffset())) {
            requestRedraw(120);
        }
    }

    /**
     * Returns false and leaves auto-scroll off when the page manager reports a next chapter;
     * otherwise switches the page manager to single-page mode and starts scrolling forward. The
     * scroller is created lazily, and isAutoScrolling only tests it for null.
     */
    public boolean startAutoScroll() {
        if (scroller == null) {
            scroller = new AutoScroller(this);
        }
        boolean isSucceed = true;
        if (pageManager != null && pageManager.hasNextChapter()) {
            stopAutoScroll();
            isSucceed = false;
        } else {
            if (pageManager != null) {
                pageManager.ensureSinglePage();
            }
            isForward = true;
            scroller.start();
        }
        return isSucceed;

    }

    public void resumeAutoScroll() {
        if (scroller != null) {
            scroller.restart();
        }
    }

    public void pauseAutoScroll() {
        if (scroller != null) {
            scroller.pause();
        }
    }

    /**
     * Pauses before changing the speed so the change applies from a stopped state; scrolling
     * resumes only when start is true, and nothing happens when auto-scroll is off.
     */
    public void setSpeed(int speed, boolean start) {
        if (scroller != null) {
            scroller.pause();
            scroller.setSpeed(speed);
            if (start) {
                scroller.restart();
            }
        }
    }

    public int getSpeedNum() {
        if (scroller != null) {
            return scroller.getSpeedNum();
        }
        // -1 signals that auto-scroll is not running.
        return -1;
    }

    public void stopAutoScroll() {
        if (scroller != null) {
            scroller.stop();
        }
        // Dropping the scroller is what ends auto-scroll mode, because isAutoScrolling, onDraw,
        // computeScroll and both touch handlers test it for null.
        scroller = null;
    }

    public boolean isAutoScrolling() {
        return scroller != null;
    }

    /**
     * Compared against new values in onScrollProgress; -1 makes the first progress value count as
     * a change.
     */
    float lastProgress = -1;

    public void reportProgress() {
        // Needs the page manager to exist; it reports the page manager's current page, not a
        // freshly resolved position.
        callback.onPageStart(pageManager.getCurrentPage());
    }

    public void reportBookmark() {
        callback.onPageReady(getBookmarkInternal());
    }

    /**
     * Returns true only when the press lands on an existing bookmark; a press on plain text starts
     * a selection drag and returns false. The current position must resolve and its chapter slot
     * must be rendered, otherwise any held slot is dropped and pull-to-bookmark is re-enabled
     * through clearHitPage.
     */
    final boolean onLongPress(MotionEvent event) {
        boolean handled = false;
        if (chapterManager == null) {
            return false;
        }
        PageInfo pos = getBookmarkInternal();
        if (pos == null) {
            return false;
        }
        ((IydReaderActivity) getContext()).pullBookmarkView.setIsReadyForPullStart(false);
        // Holding hitPage from here on routes all touches to the selection menu and makes onDraw
        // paint the menu overlay.
        hitPage = chapterManager.findSlot(pos.chapterId, false);

        if (hitPage != null && hitPage.isRendered()) {
            // The selection menu is created on the first long press and reused afterwards, sized
            // to the view's height at that moment.
            if (selectionHandler == null) {
                selectionHandler = new SelectionMenu(this,
                        parentView, getHeight());
            }
            setHardwareLayer(false);
            // Moves the slot to the visible page before hit-testing so getBookmarkAt uses that
            // page's layout.
            hitPage.goToPage(pos.pageNumber);
            Bookmark match = hitPage.getBookmarkAt(event.getX(), event.getY());
            ((IydReaderActivity) getContext()).vibrate(50);
            if (match == null) {
                // No bookmark under the finger: begin a new text selection and ask the handler,
                // through message 25, to repaint the slot with it.
                selectionHandler.startSelectionDrag(event);
                requestRedraw(25);
            } else {
                // A bookmark was hit: the menu is dragged instead of a selection, and the store is
                // told which note was touched and where.
                selectionHandler.startMenuDrag(event);
                bookmarkStore.onNoteSelected(pos.bookTimestamp,
                        pos.chapterId, match, event.getX(), event.getY());
                handled = true;
            }
        } else {
            clearHitPage();
        }
        return handled;
    }

    /**
     * Re-enables pull-to-bookmark on every call, but posts a repaint only when a slot was actually
     * held.
     */
    public void clearHitPage() {
        ((IydReaderActivity) getContext()).pullBookmarkView.setIsReadyForPullStart(true);
        if (hitPage != null) {
            hitPage = null;
            post(new ReaderRepaintTask(this));
        }
    }

    public void requestPageAnim() {
        // Skipped during a selection and while an animation is still scrolling, so a running turn
        // is not disturbed by a slot redraw.
        if (!isSelecting() && (pageAnim == null || !pageAnim.computeScrollOffset())) {
            requestRedraw(120);
        }
    }

    long getBookId() {
        // -1 until message 2 or 3 has delivered a position.
        return currentPosition != null ? currentPosition.bookTimestamp : -1;
    }

    /**
     * Runs from the constructor before parentView, callback and bookmarkStore are assigned, so
     * nothing here may use them; LayoutReadyTask is posted and runs later on the UI thread.
     */
    private void initViews() {
        menuTouched = false;
        gestureHandler = new GestureDetector2(getContext(),
                new ReaderGestureListener(this));
        chapterManager = new ReaderPageSlots(this);
        post(new LayoutReadyTask(this));

    }

    /**
     * Has no effect until createAnim has built an animation; createAnim re-applies the stored
     * click-mode preference afterwards.
     */
    public void setClickMode(boolean clickMode) {
        if (pageAnim != null) {
            pageAnim.setVertical(clickMode);
            this.clickMode = clickMode;
        }

    }

    public PageInfo getBookmarkInternal() {
        return getBookmarkSave();
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        // A null argument is ignored. The logo and decoration bitmaps are recoloured only when the
        // default font colour changes, because tinting replaces those bitmaps; the new properties
        // reach the chapter slots only when message 21 runs, for example through refresh.
        if (properties != null) {
            this.properties = properties;
            int newTextColor = getTextColor(properties);
            if (textColor != newTextColor) {
                textColor = newTextColor;
                tintLogo();
                tintDecor();
                if (logoPaint != null) {
                    logoPaint.setColor(textColor);
                }
            }
        }
    }

    /**
     * Drops any image background and decodes a resource instead; the old bitmap is recycled first.
     */
    public void setBackground(int resourceId) {
        useImageBg = false;
        if (background != null) {
            background.recycle();
        }
        // Throwable is caught so a failed decode, including running out of memory, only triggers a
        // collection instead of crashing the reader.
        try {
            background = BitmapFactory.decodeResource(getResources(),
                    resourceId);
        } catch (Throwable t) {
            System.gc();
            System.runFinalization();
        }
    }

    /**
     * Stored flags only; message 120 redraws slots only when hasFooter is set.
     */
    boolean hasHeader, hasFooter;

    public void setHeader(boolean isChecked) {
        hasHeader = isChecked;
    }

    public void setFooter(boolean isChecked) {
        hasFooter = isChecked;
    }

    public PageInfo getBookmarkSave() {
        // Loads chapters while building the position.
        return resolvePosition(true);
    }

    /**
     * Returns a copy, so callers can change it without touching savedPosition, and falls back to a
     * copy of currentPosition when the slots cannot build one. Returns null while a book is
     * loading or before both managers exist.
     */
    public PageInfo resolvePosition(boolean loadChapters) {
        if (loadingBook || chapterManager == null || pageManager == null) {
            return null;
        }
        savedPosition = chapterManager.buildPageInfo(
                pageManager.getCurrentPage(), loadChapters);
        if (savedPosition != null) {
            return savedPosition.copy();
        } else if (currentPosition != null) {
            return currentPosition.copy();
        }
        return null;
    }

    public void setLogo(int resourceId) {
        if (logo != null) {
            logo.recycle();
        }
        try {
            logo = BitmapFactory.decodeResource(getResources(), resourceId);
            tintLogo();
        } catch (Throwable t) {
            System.gc();
            System.runFinalization();
        }
    }

    /**
     * Image backgrounds are drawn over white, and drawBackground fades them by bgAlpha when a
     * custom file exists.
     */
    public void setImageBackground() {
        bgColor = Color.WHITE;
        useImageBg = true;
        loadBackgroundFile();
    }

    private void loadBackgroundFile() {
        if (background != null) {
            background.recycle();
        }

        try {
            // Only a custom background file in storage is loaded; without one, background stays as
            // it was.
            if (StoragePaths.hasCustomBgReader()) {
                background = BitmapFactory
                        .decodeFile(StoragePaths.getCustomBgReaderPath());
            }
        } catch (Throwable t) {
            System.gc();
            System.runFinalization();
        }
    }

    /**
     * Subtracted from 255 when a custom image background is drawn, so 0 is fully opaque and 255
     * invisible; e.g. 55 gives a paint alpha of 200.
     */
    public void setBgImgAlpha(int bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    /**
     * Loads the decoration bitmap from a resource and tints it to the current text colour,
     * replacing and recycling the previous one.
     */
    public void setMiGu(int resId) {
        if (decorBitmap != null) {
            decorBitmap.recycle();
        }
        try {
            decorBitmap = BitmapFactory.decodeResource(getResources(), resId);
            tintDecor();
        } catch (Throwable t) {
            System.gc();
            System.runFinalization();
        }
    }

    /**
     * Replaces decorBitmap with a copy tinted in the current text colour; a recycled bitmap is
     * skipped.
     */
    private void tintDecor() {
        if (decorBitmap != null && !decorBitmap.isRecycled()) {
            decorBitmap = BitmapTinter.tintBitmap(decorBitmap,
                    getTextColor(properties));
        }
    }

    /**
     * Same tinting as tintDecor for the logo, using the colour from the current properties.
     */
    private void tintLogo() {
        if (logo != null && !logo.isRecycled()) {
            logo = BitmapTinter.tintBitmap(logo, getTextColor(properties));
        }
    }

    /**
     * Overrides View.setBackgroundColor without calling super: the colour is only stored for
     * drawBackground, and any bitmap background is recycled and dropped.
     */
    @Override
    public void setBackgroundColor(int c) {
        useImageBg = false;
        if (background != null) {
            background.recycle();
        }
        background = null;
        bgColor = c;
    }

    public void refresh() {
        // Message 21 saves progress, marks every page dirty and re-applies the properties to the
        // chapter slots before refreshing them.
        if (!isSelecting() && pageManager != null
                && pageManager.getCurrentPage() != null) {
            requestRedraw(21);
        }
    }

    public void reopenIfNeeded() {
        // Reopens only when a current page exists but the page after it has no info yet, and never
        // during a selection.
        if (!isSelecting() && pageManager != null
                && pageManager.getCurrentPage() != null
                && pageManager.getNextPageInfo() == null) {
            reopenBook();
        }
    }

    public void reload() {
        postRefreshMessage(0);
    }

    /**
     * The delay travels with DelayedPageLoadTask; reload uses zero.
     */
    private void postRefreshMessage(int delay) {
        post(new DelayedPageLoadTask(this, delay));
    }

    private void sendChangeMessage(Integer arg1, int msg) {
        // Posting to the view hands the message to PostMessageTask on the UI thread rather than
        // sending it to the handler here.
        post(new PostMessageTask(this, msg, arg1));
    }

    private void requestRedraw(int what) {
        sendChangeMessage(null, what);
    }

    /**
     * exiting is set first so isBusy turns true before slots, page bitmaps and decoration bitmaps
     * are released.
     */
    private void destroy() {
        exiting = true;
        clearHitPage();
        setHardwareLayer(false);
        if (chapterManager != null) {
            chapterManager.destroy();
        }
        if (pageManager != null) {
            pageManager.destroy();
        }
        if (background != null) {
            background.recycle();
        }
        if (logo != null) {
            logo.recycle();
        }
        if (decorBitmap != null) {
            decorBitmap.recycle();
        }
    }

    void drawLayers(Canvas canvas) {
        // Background first, then the logo on top; this pair is the loading screen.
        drawBackground(canvas, background);
        drawLogo(canvas);
    }

    void drawBackground(Canvas canvas, Bitmap background) {
        // Fills with bgColor first so a missing bitmap and its transparent areas still show the
        // colour; the bitmap is then stretched over the whole canvas.
        canvas.drawColor(bgColor);
        if (background != null && !background.isRecycled()) {
            Rect bounds = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
            Rect bmpBounds = new Rect(0, 0, background.getWidth(),
                    background.getHeight());
            // The bgAlpha fade applies only to a custom image background; resource backgrounds are
            // drawn opaque.
            if (useImageBg && StoragePaths.hasCustomBgReader()) {
                bgPaint.setAlpha(255 - bgAlpha);
            } else {
                bgPaint.setAlpha(255);
            }
            canvas.drawBitmap(background, bmpBounds, bounds, bgPaint);
        }
    }

    private int getTextColor(Properties p) {
        // Falls back to 0x99989898 when no properties are set, and passes the same value as the
        // default when the key is absent.
        return (p != null ? p.getColor("font.color.default", 0x99989898)
                : 0x99989898);
    }

    /**
     * The logo is centred, and the loading text is centred horizontally with its baseline at
     * height/2 + logo height + 2 text sizes; e.g. a 1000 px canvas, 200 px logo and 36 px text
     * gives a baseline at 772. The paint is built on first use and exceptions are only printed.
     */
    private void drawLogo(Canvas canvas) {
        try {
            if (logo != null) {
                if (logoPaint == null) {
                    logoPaint = new Paint();
                    logoPaint.setAntiAlias(true);
                    logoPaint.setColor(getTextColor(properties));
                    float density = getResources().getDisplayMetrics().density;
                    logoPaint.setTextSize(18.f * density);
                    logoPaint.setTextAlign(Paint.Align.CENTER);
                    logoPaint.setAlpha(150);
                }
                int width = canvas.getWidth();
                int height = canvas.getHeight();
                // The subtraction and halving are integer operations, so an odd difference loses
                // half a pixel before conversion to float.
                float left = (width - logo.getWidth()) / 2;
                float top = (height - logo.getHeight()) / 2;
                canvas.drawBitmap(logo, left, top, logoPaint);
                if (loadingText != null) {
                    float y = (height / 2) + logo.getHeight()
                            + (logoPaint.getTextSize() * 2);
                    canvas.drawText(loadingText, width / 2, y, logoPaint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<BookDocument.ChapterInfo> getChapterList() {
        return chapterList;
    }

    public void openBook(PageInfo pageInfo) {
        // Only a position with a chapter file is opened, through a task posted to the UI thread;
        // anything else only logs a bookmark-parameter error.
        if (pageInfo != null && pageInfo.chapterFile != null) {
            IydLog.reportYueDuError("打开书本");
            post(new PostPageMessageTask(this, pageInfo));
        } else {
            IydLog.reportBookError("书签参数");
        }
    }

    private void showLoading(String s) {
        loadingVisible = true;
        loadingText = s;
        // postInvalidate lets this run from the background handler thread.
        postInvalidate();
    }

    private void dismissLoadingDialog() {
        loadingVisible = false;
        loadingText = null;
    }

    // Returns 0 on success, a negative error code otherwise.
    public int loadCatalog() {
        // Error codes: -3 no current position, -6 no chapter file, -5 the document could not be
        // created, -4 it has no chapters. An empty or unknown chapter id resolves to the first
        // chapter; e.g. with chapters c1, c2, c3 and id c9 nothing matches, index stays 0 and the
        // position becomes c1 at index 0.
        int ret = 0;
        if (currentPosition == null) {
            return -3;
        }
        if (TextUtils.isEmpty(currentPosition.chapterFile)) {
            return -6;
        }
        // An existing catalog is re-parsed rather than recreated; message 2 nulls it when a
        // different book file is opened, so it is reused only for the same file.
        if (catalog != null) {
            catalog.parseChapters();
        } else {
            catalog = DocumentFactory.createDocument(currentPosition.chapterFile);
        }
        if (catalog != null) {
            chapterList = catalog.getChapterList();
            if (chapterList != null && chapterList.size() > 0) {
                if (TextUtils.isEmpty(currentPosition.chapterId)) {
                    currentPosition.chapterId = chapterList.get(0).chapterId;
                }

                int index = 0;
                for (int i = 0; i < chapterList.size(); i++) {
                    if (chapterList.get(i).chapterId
                            .equals(currentPosition.chapterId)) {
                        index = i;
                        break;
                    }
                }
                currentPosition.chapterId = chapterList.get(index).chapterId;
                currentPosition.title = chapterList.get(index).title;
                currentPosition.chapterIndex = index;

            } else {
                ret = -4;
            }
        } else {
            ret = -5;
        }
        return ret;
    }

    public BookDocument.ChapterInfo getNextChapterId() {
        // Needs the page manager and its current page whenever a catalog exists.
        if (catalog != null) {
            PageInfo current = pageManager.getCurrentPage();
            return catalog.getNextChapter(current.chapterId);
        } else {
            return null;
        }
    }

    /**
     * Returns false until the page manager exists.
     */
    public boolean canTurnPage() {
        if (pageManager != null) {
            return pageManager.hasLastPage();
        }
        return false;
    }

    public BookDocument.ChapterInfo getPreviousChapterId() {
        if (catalog != null) {
            PageInfo current = pageManager.getCurrentPage();
            return catalog.getPreviousChapter(current.chapterId);
        } else {
            return null;
        }
    }

    public String getChapterName(String chapterId) {
        if (catalog != null) {
            return catalog.getChapterContent(chapterId);
        } else {
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // Nothing is painted while the view has no size; the page branches need both managers.
        if (width != 0 && height != 0 && pageManager != null
                && chapterManager != null) {
            canvas.clipRect(0, 0, width, height);
            Bitmap bmp = pageManager.getCurrentBitmap();
            // A missing or recycled current bitmap skips the whole frame, loading screen included.
            if (bmp == null || bmp.isRecycled()) {
                return;
            }

            // After a forced page turn the current bitmap is drawn flat with no animation. Drawing
            // holds the view's monitor, which the handler also holds while updating slot bitmaps,
            // so a bitmap is not redrawn mid-update.
            if (nextPageReady && !isSelecting()) {
                synchronized (this) {
                    canvas.drawBitmap(bmp, 0, 0, null);
                }
            } else if (hitPage != null || selectPage != null
                    || searchPage != null) {
                synchronized (this) {
                    try {
                        // While a long press, selection or search holds a slot the page is drawn
                        // without animation, and the menu overlay is added only for a long press.
                        canvas.drawBitmap(bmp, 0, 0, null);
                        if (hitPage != null) {
                            selectionHandler.drawOverlay(canvas, bmp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // The animation pairs the current bitmap with the next page when moving forward
                // and the previous page otherwise; the current bitmap stands in when the neighbour
                // is not ready.
                Bitmap next = isForward ? pageManager.getNextBitmap() : pageManager.getPrevBitmap();
                if (next == null || next.isRecycled()) {
                    next = bmp;
                }

                if (scroller != null) {
                    synchronized (this) {
                        scroller.drawPage(canvas, bmp, next);
                    }
                } else {
                    if (pageAnim != null) {
                        synchronized (this) {
                            pageAnim.drawPage(canvas, bmp, next);
                        }
                    }
                    // The loading screen is painted over the page while a book is loading;
                    // auto-scroll frames do not get it.
                    if (loadingVisible) {
                        drawLayers(canvas);
                    }
                }
            }
        } else if ((width != 0 && height != 0) && (loadingVisible)) {
            // Before the managers exist only the loading screen can be shown.
            drawLayers(canvas);
        }
    }

    void postPageMessage(PageInfo pos, int message) {
        post(new DispatchPageTask(this, message, pos));
    }

    final void postPageChanged() {
        post(new ShowMenuTask(this));
    }

    void requestPageRender(PageInfo pos) {
        // Message 110 renders the position in the background and reports it through
        // maybeReportPosition.
        postPageMessage(pos, 110);
    }

    private void postPositionMessage(PageInfo position, int message) {
        // RemoveMessageTask receives the position and code and runs on the UI thread.
        post(new RemoveMessageTask(this, position, message));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every ACTION_UP re-enables pull-to-bookmark, so a long press disables it only until the
        // finger lifts.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            ((IydReaderActivity) getContext()).pullBookmarkView.setIsReadyForPullStart(true);
        }
        // While search matches are highlighted every touch is swallowed. Otherwise the gesture
        // detector gets first pick unless a long-press slot or auto-scroll is active, and
        // unhandled events fall through to the normal dispatch and onTouchEvent.
        if (searchPage != null) {
            return true;
        } else if (gestureHandler != null && hitPage == null && scroller == null
                && gestureHandler.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same priority as dispatch: selection menu, then auto-scroller, then gestures. With
        // neither active, the detector sees the event again here after dispatchTouchEvent passed
        // it on.
        if (hitPage != null) {
            return selectionHandler.onTouchEvent(event);
        } else if (scroller != null) {
            return scroller.onTouchEvent(event);
        } else {
            gestureHandler.onTouchEvent(event);
            return super.onTouchEvent(event);
        }
    }

    final boolean isBusy() {
        // True while loading, before the page manager or animation exists, during a refresh, book
        // load or slot rotation, when pages still need counting, and after exit starts.
        return (loadingVisible || pageManager == null || pageAnim == null
                || busy || loadingBook || needsPaging() || exiting || updating);
    }

    /**
     * Returns true when there is no page manager, when the current page is missing, or when its
     * page count is still -2. A count of -2 first makes the page manager fill counts from the
     * chapter slots, so the check that follows may already succeed.
     */
    private boolean needsPaging() {
        boolean empty = true;
        if (pageManager != null) {
            if (chapterManager != null && pageManager.getCurrentPage() != null
                    && pageManager.getCurrentPage().getPageCount() == -2) {
                Map<String, Integer> counts = chapterManager
                        .getChapterPageCounts();
                pageManager.checkPageCounts(counts);
            }
            PageInfo pi = pageManager.getCurrentPage();
            if ((!pageManager.isCurrentMissing())
                    && (pi.getPageCount() != -2)) {
                empty = false;
            }
        }
        return empty;
    }

    @Override
    public void computeScroll() {
        // The auto-scroller takes precedence over the page animation; only one drives scrolling.
        if (scroller != null) {
            scroller.computeScroll();
        } else if (pageAnim != null) {
            pageAnim.computeScroll();
        }
        super.computeScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Resources are released first; -100 is then queued behind any pending messages, so the
        // background looper quits only after finishing them. GcTask runs two seconds later on the
        // UI thread.
        destroy();
        final Message msg = handler.obtainMessage();
        msg.what = -100;
        handler.sendMessage(msg);
        new Handler().postDelayed(new GcTask(this), 2000);
        super.onDetachedFromWindow();
    }

    public void onBookmarkEvent(BookmarkPositionEvent event) {
        // Converts stored bookmarks to reader bookmarks in the same order; a null list becomes a
        // null array and null entries stay null slots.
        List<Bookmark2> bookmarks2 = event.bookmarks;
        Bookmark[] bookmarks = null;

        if (bookmarks2 != null) {
            int l = bookmarks2.size();
            bookmarks = new Bookmark[l];
            for (int i = 0; i < l; i++) {
                Bookmark2 b = bookmarks2.get(i);
                if (b != null) {
                    // A missing percent counts as 0, and the float is truncated to int when
                    // stored.
                    float percent = 0;
                    if (b.getPercent() != null) {
                        percent = b.getPercent();
                    }
                    Bookmark mark = new Bookmark();
                    // Default comment colour, kept when the stored string is empty or
                    // Integer.valueOf cannot parse it as a decimal integer.
                    int color = 0xFFFB9114;
                    if (!TextUtils.isEmpty(b.getColorHex())) {
                        try {
                            color = Integer.valueOf(b.getColorHex());
                        } catch (NumberFormatException ne) {
                        }
                    }
                    mark.setCommentColor(color);
                    mark.setType(b.getType());
                    mark.setPosText(b.getContent());
                    mark.setStartPos(b.getSelectStartPos());
                    mark.setEndPos(b.getSelectEndPos());
                    mark.setPercent((int) percent);
                    mark.setCommentText(b.getRemark());
                    // The stored content fills both the position text and the title text.
                    mark.setTitleText(b.getContent());
                    bookmarks[i] = mark;
                }
            }
        }
        applyBookmarks(bookmarks, event.chapterId);
    }

    private void applyBookmarks(Bookmark[] bookmarks, String chapterId) {
        // Message 26 repaints only while a long-press slot is held; it re-applies bookmarks to
        // that slot and clears the menu's selection.
        chapterManager.applyBookmarks(bookmarks, chapterId);
        if (hitPage != null) {
            requestRedraw(26);
        }
    }

    public void updateSelection(Selection selection, boolean byMove) {
        // Message 28, sent while dragging, also posts a RenderTask after the repaint; 25 only
        // repaints. Without a held slot nothing happens.
        if (hitPage != null) {
            hitPage.updateSelection(selection);
            requestRedraw(byMove ? 28 : 25);
        }
    }

    public void clearSelection() {
        // Message 30 repaints the slot and then ends the long press through clearHitPage.
        if (hitPage != null) {
            hitPage.clearSelection();
            requestRedraw(30);
        }
    }

    public void saveBookmark(Bookmark match, boolean isHighligh) {
        // Needs a resolvable position; after storing, it asks the store again for the bookmark
        // positions of the current chapter.
        PageInfo pos = getBookmarkInternal();
        bookmarkStore.onNoteBookmark(pos.bookTimestamp, pos.chapterId,
                match, isHighligh);
        bookmarkStore.requestBookmarkPosition(pos.bookTimestamp, pos.chapterId);
    }

    public void removeBookmark(long bookmarkPos) {
        // Deletes by bookmark position, then re-requests positions for the chapter currently
        // shown.
        PageInfo pos = getBookmarkInternal();
        bookmarkStore.deleteBookmark(bookmarkPos);
        bookmarkStore.requestBookmarkPosition(pos.bookTimestamp, pos.chapterId);
    }

    public Bookmark[] getBookmarks() {
        // Null unless a long-press slot is held.
        return hitPage == null ? null : hitPage.getBookmarks();
    }

    public void finish() {
        // Only raises the flag; resources are released in onDetachedFromWindow.
        exiting = true;
    }

    public void updateHighlight(String bookId, String chapterId,
                                long bookmarkPos, String text, String comment, float x, float y) {
        // Shows note details only while a long-press slot and its menu exist.
        if (hitPage != null && selectionHandler != null) {
            selectionHandler.showNoteInfo(text, comment, bookmarkPos,
                    bookId, chapterId, x, y);
        }
    }

    public void setSelectionText(String text) {
        if (selectionHandler != null) {
            selectionHandler.saveComment(text);
        }
    }

    private void maybeReportPosition(PageInfo position) {
        // Reports only when a callback exists and either nothing was saved yet or at least 3 s
        // have passed. After a book opens (lastSaveTime -1) only a first page of a counted chapter
        // with no start position is reported; e.g. saved at 10000 ms, a call at 12000 is skipped
        // and one at 13000 reports.
        if (callback != null
                && (lastSaveTime <= 0 || (System.currentTimeMillis() - lastSaveTime) >= 3000)
                && (lastSaveTime >= 0 || (position.pageNumber == 0
                && position.getPageCount() > 0 && position.bookStartPos == null))) {
            lastSaveTime = System.currentTimeMillis();
            callback.onPageSelected(position);
        }
    }

    public void reopenBook() {
        // Errors are printed rather than rethrown, so reopening cannot crash the caller.
        try {
            IydLog.reportYueDuError("重新打开书本");
            if (pageManager != null) {
                pageManager.ensureBookmark();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Records whether the page manager could move on; an exception counts as not ready and skips
     * the page load and the menu task.
     */
    final boolean turnToNextPage() {
        try {
            nextPageReady = pageManager.turnToNextChapter();
            pageManager.requestPageLoad();
            postPageChanged();
        } catch (Exception e) {
            e.printStackTrace();
            nextPageReady = false;
            IydLog.reportBookError("toNextPage");
        }
        return nextPageReady;
    }

    /**
     * Null means slide. The running animation is aborted at once, but the new one is built only
     * when recreate is true; otherwise it waits for the next createAnim, for example from
     * onSizeChanged.
     */
    public void setAnim(PageAnim.Anim anim, boolean recreate) {
        if (anim == null) {
            anim = PageAnim.Anim.SLIDE;
        }
        if (pageAnim != null) {
            pageAnim.abortAnimation();
        }
        this.anim = anim;
        if (recreate) {
            createAnim();
        }
    }

    final void createAnim() {
        // Skipped until the view has a width; onSizeChanged calls it again once it does.
        if (getWidth() == 0) {
            return;
        }
        if (anim == null) {
            anim = PageAnim.Anim.SLIDE;
        }
        PageAnimListener listener = new PageAnimListener(this);
        switch (anim) {
            case NO_ANIM:
                setHardwareLayer(true);
                pageAnim = new NoAnim(this, listener);
                break;
            case SLIDE:
                setHardwareLayer(true);
                pageAnim = new SlideAnim(this, listener);
                break;
            // The curl animation gets a hardware layer only on Android 6.0 (API 23) and later;
            // slide and no-animation always get one.
            case CURL:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setHardwareLayer(true);
                } else {
                    setHardwareLayer(false);
                }
                pageAnim = new CurlAnim(this, listener);
                break;
        }
        // The stored click-mode preference, false by default, is applied to each newly built
        // animation.
        setClickMode(Prefs.getBoolean(SPKey.READ_MODE_CLICK,false));
    }

    final void refreshHardwareLayer() {
        // Repeats createAnim's layer choice without rebuilding the animation; anim must already be
        // set, since a switch on null throws.
        switch (anim) {
            case NO_ANIM:
                setHardwareLayer(true);
                break;
            case SLIDE:
                setHardwareLayer(true);
                break;
            case CURL:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setHardwareLayer(true);
                } else {
                    setHardwareLayer(false);
                }
                break;
        }
    }

    final void hideButton() {
        ((IydReaderActivity) getContext()).hideReaderButton(true);
    }

    public void tapNext() {
        // Click mode taps the bottom-right corner, otherwise the right edge just above mid-height,
        // 8 px inside the view; e.g. a 1080x1920 view gives (1072, 1912) or (1072, 952).
        if (clickMode) {
            simulateTap(this, getWidth() - 8, getHeight() - 8);
        } else {
            simulateTap(this, getWidth() - 8, getHeight() / 2 - 8);
        }

    }

    public void tapPrev() {
        // Mirror of tapNext on the left: the top-left corner in click mode, otherwise the left
        // edge at mid-height.
        if (clickMode) {
            simulateTap(this, 8, 8);
        } else {
            simulateTap(this, 8, getHeight() / 2 - 8);
        }
    }

    private void simulateTap(View v, float x, float y) {
        // Ignored during a selection and when the previous accepted tap was under 200 ms ago; e.g.
        // taps at uptime 1000 and 1150 ms drop the second.
        if (isSelecting()) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (now - startTime < 200) {
            return;
        }
        startTime = now;
        long later = now + 200;
        MotionEvent down = MotionEvent.obtain(now, now,
                MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(later, later,
                MotionEvent.ACTION_UP, x, y, 0);
        // Both events go straight to onTouchEvent, bypassing dispatchTouchEvent, and the up is
        // stamped 200 ms after the down.
        v.onTouchEvent(down);
        v.onTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    private void simulateSwipe(View v, float x, float y) {
        // Feeds down, a move 100 px up-left, a move 100 px down-right of the start and an up back
        // at the start, 100 ms apart, straight into onTouchEvent.
        if (isSelecting()) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now,
                MotionEvent.ACTION_DOWN, x, y, 0);
        now += 100;
        MotionEvent move = MotionEvent.obtain(now, now,
                MotionEvent.ACTION_MOVE, x - 100, y - 100, 0);
        now += 100;
        MotionEvent move2 = MotionEvent.obtain(now, now,
                MotionEvent.ACTION_MOVE, x + 100, y + 100, 0);
        MotionEvent up = MotionEvent.obtain(now + 100, now + 100,
                MotionEvent.ACTION_UP, x, y, 0);
        v.onTouchEvent(down);
        v.onTouchEvent(move);
        v.onTouchEvent(move2);
        v.onTouchEvent(up);
        down.recycle();
        up.recycle();
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setHardwareLayer(boolean enable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                synchronized (this) {
                    // The change is posted, so it is applied later on the UI thread and only on
                    // API 11 and later.
                    post(new HardwareLayerTask(this, enable));
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public boolean isLoadingBook() {
        return loadingBook;
    }

    public boolean isExiting() {
        return exiting;
    }

    void postStatusText(String statusText) {
        post(new PendingTextTask(this, statusText));
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        IydLog.i("wwwwwwwww" + width + "    h=" + height + "   oldW=" + oldw + "   oldH=" + oldh);
        // Only real changes to a nonzero size are handled; repeated equal sizes are ignored.
        if (width != 0 && height != 0 && (width != oldw || height != oldh)) {
            IydLog.i("wwwwwwwww=exit=" + exiting + "    menuTouch=" + menuTouched);
            // A pending menuTouched suppresses exactly one size change and is then cleared.
            if (!exiting && !menuTouched) {
                clearHitPage();
                if (pageManager != null) {
                    IydLog.i("wwwwwwwww(mPageManager != null)" + width + "    h=" + height + "   oldW=" + oldw + "   oldH=" + oldh);
                    // Existing manager: resize its bitmaps, rebuild the animation for the new size
                    // and reload pages.
                    pageManager.resizeBitmaps(width, height);
                    createAnim();
                    reload();
                } else {
                    IydLog.i("wwwwwwwww1111=w=" + width + "    h=" + height);
                    // First size: create the manager and animation, then wake the handler thread
                    // that may be waiting in message 2 for the manager.
                    createPageManager(width, height);
                    createAnim();
                    IydLog.i("wwwwwwwww2222=w=" + width + "    h=" + height);
                    synchronized (handler) {
                        handler.notifyAll();
                    }
                }
            } else {
                menuTouched = false;
            }

        }
    }

    final void createPageManager(int width, int height) {
        // Creates the manager at most once; it is called both from onSizeChanged on the UI thread
        // and from ensurePageManager on the handler thread.
        if (pageManager == null) {
            pageManager = new PageController(this, width, height);
        }
    }

    private void showOpenBookHint() {
        ToastUtil.showShortToast(
                (Application) getContext().getApplicationContext(),
                "请在书本打开后再使用此功能");
    }

    public void startSelection() {
        // Runs under the view's monitor. It needs both managers and a resolvable position, records
        // the start page and puts the current chapter slot in listen mode; an unrendered slot goes
        // to endSelection instead.
        synchronized (this) {
            if (chapterManager == null || pageManager == null) {
                return;
            }
            if (exiting || loadingBook) {
                showOpenBookHint();
                return;
            }
            PageInfo posi = getBookmarkInternal();
            if (posi == null) {
                return;
            }
            startPercent = posi.getPageNumber();
            selectPage = chapterManager.findSlot(posi.chapterId, false);
            if (selectPage != null && selectPage.isRendered()) {
                lastPercent = 0;
                selectPage.setListenMode(true);
            } else {
                endSelection();
            }
        }
    }

    /**
     * Advances the running selection one step and returns its text, turning pages as the selection
     * moves on. Returns null when selection has not started, when the view is loading or exiting,
     * or when a failed page turn ends it.
     */
    public String getSelectedText() {
        String text;

        if (exiting || loadingBook || selectPage == null) {
            showOpenBookHint();
            return null;
        }
        if (retryCount >= 2) {
            return null;
        }
        // An off-thread call is only logged; the work still runs.
        if (!isOnReaderThread()) {
            IydLog.logVerbose("非法线程使用");
        }
        boolean first = false;
        if (selection == null) {
            selection = new Selection();
            selection.startX = 0;
            selection.startY = 0;
            selection.endX = 0;
            selection.endY = 0;
            first = true;
        }

        // The first call starts the selection from the origin with command 131; later calls
        // advance it with 132.
        boolean result = selectPage.moveSelection(selection,
                first ? 131 : 132, 0);
        // A selection that lands before the start page is advanced once more.
        if (result && selection.percent < startPercent) {
            result = selectPage.moveSelection(selection,
                    132, 0);
        }
        if (result) {
            if (TextUtils.isEmpty(selection.text)) {
                selection.text = "";
            }
            int percent = selection.percent;
            // A percent higher than on the previous call means the selection has run onto a later
            // page, so the view turns to it.
            if (!first && percent > lastPercent) {
                forceNextPage();
            }
            synchronized (this) {
                pageManager.updatePage(selectPage, false);
            }
            lastPercent = percent;
            postInvalidate();
            retryCount = 0;
            text = selection.text;
            // A result that is only the closing quotation mark ” is skipped by reading the next
            // selection.
            if ("”".equals(text)) {
                text = getSelectedText();
                return text;
            }
            return text;
        } else {
            // When the slot cannot move further the page is turned: within the same chapter the
            // selection is read again there, after a chapter change an empty string is returned,
            // and a failed turn reports the position and returns null.
            String chapterId = getBookmarkInternal().chapterId;
            forceNextPage();
            if (nextPageReady) {
                if (chapterId.equals(getBookmarkInternal().chapterId)) {
                    text = getSelectedText();
                    return text;
                }
                text = "";
            } else {
                callback.onPageReady(getBookmarkInternal());
                text = null;
            }
            return text;
        }
    }

    public boolean isNextPageReady() {
        return nextPageReady;
    }

    public boolean forceNextPage() {
        if (!isOnReaderThread()) {
            IydLog.logVerbose("非法线程使用");
        }

        // Set before turning so onDraw shows the new page flat; turnToNextPage then overwrites it
        // with the real outcome.
        nextPageReady = true;
        synchronized (this) {
            return turnToNextPage();
        }
    }

    public boolean isSelecting() {
        return selectPage != null;
    }

    /**
     * Returns at once unless both a selection and a selected slot exist. Both the selected slot
     * and the slot of the previous page are taken out of listen mode and cleared, then the
     * animation is rebuilt and a synthetic swipe near the bottom-right corner is fed to
     * onTouchEvent.
     */
    public void endSelection() {
        if (!isOnReaderThread()) {
            IydLog.logVerbose("非法线程使用");
        }
        if (selection == null || selectPage == null) {
            return;
        }
        synchronized (this) {
            selectPage.setListenMode(false);
            selectPage.clearSelection();
            pageManager.updatePage(selectPage, false);
            PageInfo posi = pageManager.getPrevPage();
            if (posi != null) {
                // The previous page may lie in another chapter, so its slot is looked up
                // separately and repainted too.
                selectPage = chapterManager.findSlot(posi.chapterId, false);
                selectPage.setListenMode(false);
                selectPage.clearSelection();
                pageManager.updatePage(selectPage, true);
            }
            selection = null;
            selectPage = null;
        }
        createAnim();
        postInvalidate();
        simulateSwipe(this, getWidth() - 20, getHeight() - 20);
        postInvalidate();
    }

    /**
     * Runs on the handler thread through message 7. Returns true when the current chapter's slot
     * finds at least one match; the slot stays in search mode and searchPage blocks touches until
     * clearSearchHighlight.
     */
    private boolean highlightSearch(String searchString) {
        boolean result = false;
        if (isOnReaderThread()) {
            IydLog.logVerbose("非法线程使用");
        }
        synchronized (this) {
            PageInfo pi = getBookmarkInternal();
            if (pi != null && pageManager != null) {
                searchPage = chapterManager.findSlot(pi.chapterId, false);
                if (searchPage != null) {
                    searchPage.setSearchMode(true);
                    String[] texts = searchPage.searchText(searchString);
                    pageManager.updatePage(searchPage, false);
                    postInvalidate();
                    if (texts != null && texts.length > 0) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Runs through message 8; takes the slot out of search mode, repaints it, rebuilds the
     * animation and releases touches by clearing searchPage.
     */
    private void clearSearchHighlight() {
        if (isOnReaderThread()) {
            IydLog.logVerbose("非法线程使用");
        }
        synchronized (this) {
            if (searchPage != null) {
                searchPage.setSearchMode(false);
                searchPage.clearSelection();
                pageManager.updatePage(searchPage, false);
                createAnim();
                postInvalidate();
                searchPage = null;
            }
        }
    }

    /**
     * page is the chapter index to resume from; 0 starts a fresh search and clears earlier
     * results.
     */
    public void startSearch(String key, int page) {
        Message msg = Message.obtain();
        msg.obj = key;
        msg.arg1 = page;
        msg.what = 6;
        handler.sendMessage(msg);
    }

    public void cancelSearch() {
        // Takes effect between chapters; the chapter being searched is finished first.
        searchCancelled = true;
    }

    public void postHighlight(String searchString) {
        Message msg = Message.obtain();
        msg.obj = searchString;
        msg.what = 7;
        handler.sendMessage(msg);
    }

    public void postClearHighlight() {
        Message msg = Message.obtain();
        msg.what = 8;
        handler.sendMessage(msg);
    }

    /**
     * Builds one result per match snippet in a chapter, with the page's position inside the
     * chapter and inside the whole book. Each chapter counts as an equal share of the book: with
     * 10 chapters, chapter index 3 and page 5 of 20 give pagePercent 0.25 and percent (3 + 0.25) /
     * 10 = 0.325.
     */
    public List<SearchResultInfo> searchChapter(String key, String chapterId,
                                                PageRenderer searchRender, int currentIndex, int chapterSize) {
        List<SearchResultInfo> currentPageSearchResults = new ArrayList<SearchResultInfo>();
        float singleChapterPercent = 1 / (float) chapterSize;
        searchRender.openChapter(chapterId);
        String[] texts = searchRender.findText(key, 0, 0, 0);
        if (texts != null && texts.length > 0) {
            IydLog.d("findTextInBook", "" + texts.length);
            String currentText = "";
            int start = 0, itemCount = 0;
            int endIndex = 0, startIndex = 0;
            // Entries come as text/page pairs; further matches counted inside a snippet are skipped.
            for (int i = 0; i < texts.length - 1; i += 2 + (2 * itemCount)) {
                String text = texts[i];
                if (!currentText.equals(text)) {
                    start = 0;
                    itemCount = 0;
                }
                currentText = text;
                // start resets to 0 whenever a new snippet text appears, so repeated entries for
                // the same text search past the previous snippet.
                int findIndex = text.indexOf(key, start);
                startIndex = 0;

                // The snippet starts up to 20 characters before the match and spans at most 60;
                // e.g. a match at 35 in a 100-character text gives 15 to 75, a match at 10 gives 0
                // to 60.
                if (findIndex > 20) {
                    startIndex = findIndex - 20;
                }
                if (text.length() > startIndex + 60) {
                    endIndex = startIndex + 60;
                } else {
                    endIndex = text.length();
                }
                start = endIndex;
                SearchResultInfo searchResultInfo = new SearchResultInfo();
                searchResultInfo.contentText = text.substring(startIndex,
                        endIndex);
                searchResultInfo.chapterId = chapterId;
                float totalPageNum = searchRender.pageCount;
                searchResultInfo.pagePercent = Integer.parseInt(texts[i + 1])
                        / totalPageNum;
                searchResultInfo.percent = (currentIndex + searchResultInfo.pagePercent)
                        * singleChapterPercent;

                IydLog.d("lff0033664444 findTextInBook", searchRender
                        .getCurrentBookmark().getStartPos()
                        + "==>>>>>>"
                        + texts[i + 1]
                        + "/" + totalPageNum + "=" + searchResultInfo.pagePercent
                        + ";singleChapterPercent:" + singleChapterPercent);
                currentPageSearchResults.add(searchResultInfo);
                // Offset just past the first match inside the snippet, from which further matches
                // in the same snippet are counted into itemCount.
                startIndex = findIndex - startIndex;
                startIndex += key.length();

                while (true) {
                    int temp = searchResultInfo.contentText.indexOf(key,
                            startIndex);
                    if (temp > -1) {
                        itemCount++;
                        startIndex = temp + key.length();
                    } else {
                        break;
                    }
                }
                IydLog.d("findTextInBook", "count of item:" + itemCount);
            }
        }
        return currentPageSearchResults;
    }

    public void clear() {
        selectionHandler = null;
        hitPage = null;
    }

    public void openPositionAsync(PageInfo position, boolean needSuper) {
        // Only positions with a chapter file are queued; needSuper is not read.
        if (position != null && position.chapterFile != null) {
            post(new PendingPageTask(this, position));
        }
    }

    public void setInterface(StateListener listener) {
        // Receives onToggle(true) after message 13 reloads the slots.
        this.listener = listener;
    }

    public void postDelayedOnHandler(Runnable command, long delayTime) {
        // The command runs on the background handler thread, not the UI thread.
        handler.postDelayed(command, delayTime);
    }

    /**
     * True only on the last page of a chapter when bookIndex is 0. The hit box is the middle 60%
     * of the width and the bottom 40 dp of the comment image placed at the slot's position; e.g.
     * startY 800, a 300 px image and 40 dp as 120 px give a y range from 980 to 1100.
     */
    final boolean isClickCommentArea(PageInfo pi, float x, float y) {
        if (chapterManager == null) {
            return false;
        }
        if (pi == null) {
            return false;
        }
        if (pi.bookIndex == 0
                && (pi.getPageCount() - 1 == pi.getPageNumber())) {
            PageRenderer pr = chapterManager.findSlot(pi.getChapterId(), false);
            if (pr == null) {
                return false;
            }
            int startY = pr.getPosition();
            IydLog.e("isClickChapterCommentArea", "X=" + x + ",Y=" + y
                    + ",Bmp>>startY=" + startY);
            // A per-chapter comment image is preferred; default.png in the same folder is used
            // when it is absent.
            String path = BookFilePathUtils.getFileDirectoryIfExists(pi.chapterFile) + "chapter_comment/"
                    + pi.chapterId + ".png";
            if (!new File(path).exists()) {
                path = BookFilePathUtils.getFileDirectoryIfExists(pi.chapterFile) + "chapter_comment/"
                        + "default.png";
            }
            int height;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the bounds are decoded, so the image height is read without loading pixels;
                // an exception falls back to 226 dp.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                height = options.outHeight;
            } catch (Exception e) {
                height = DensityUtil.dpToPx(getContext(), 226);
            }

            if (x > getWidth() * .2f
                    && x < getWidth() * .8f
                    && y < startY + height
                    && y > (startY + height - DensityUtil.dpToPx(
                    getContext(), 40))) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Handler on the background looper that does the work behind the view's numbered messages; as
     * an inner class it reads and writes the view's fields directly.
     */
    class ReaderViewRef extends Handler {
        final ReaderView readerView = ReaderView.this;

        ReaderViewRef(Looper looper) {
            super(looper);
        }

        /**
         * Paints the position unless a selection is active, then reports it. During a selection
         * the empty synchronized block only waits until any thread holding the view's monitor
         * releases it.
         */
        private void applyPosition(PageInfo pi) {
            if (pageManager != null && chapterManager != null) {
                if (isSelecting()) {
                    synchronized (ReaderView.this) {
                    }
                } else {
                    pageManager.paintPage(pi, -1);
                }
                maybeReportPosition(pi);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IydLog.i("PullTo_RefreshScrollView", msg.what + "");
            // -100 quits the background looper; nothing else runs afterwards.
            if (msg.what == -100) {
                backgroundThread.quit();
                return;
            }

            // Only message 2 may run before both managers exist, because it waits for the page
            // manager itself.
            if (msg.what != 2) {
                if (pageManager == null || chapterManager == null) {
                    return;
                }
            }
            try {
                if (msg.what == 115) {
                    savedPosition = chapterManager.getPageInfo(pageManager
                            .getCurrentPage());
                } else if (msg.what == 22) {
                } else if (msg.what == 110) {
                    // Renders the given position under the engine lock, then clears nextPageReady
                    // so onDraw goes back to animated drawing.
                    if (msg.obj != null) {
                        synchronized (mEngine) {
                            applyPosition((PageInfo) msg.obj);
                        }
                        Thread.sleep(10);
                        if (nextPageReady) {
                            nextPageReady = false;
                        }

                        postInvalidate();
                    }
                } else if (msg.what == 3) {
                    synchronized (mEngine) {
                        // Opens the position's chapter in its slot and stores the resulting page
                        // count with the page manager.
                        currentPosition = (PageInfo) msg.obj;
                        PageRenderer pr = chapterManager.findSlot(currentPosition.chapterId,
                                false);
                        IydLog.i("ViewBmp-->chapterId="
                                + currentPosition.chapterId);
                        if (pr != null) {
                            int pageSize = pr.open(currentPosition.chapterId, null, -1.0F,
                                    4);
                            pageManager
                                    .updateChapterPageCount(
                                            currentPosition.chapterId, pageSize);
                        }
                    }
                } else if (msg.what == 2) {
                    synchronized (mEngine) {
                        // Opening a book: show loading, reset pages, load the catalog, wait for
                        // the page manager, then render the position and its neighbours.
                        loadingBook = true;
                        menuTouched = false;
                        currentPosition = (PageInfo) msg.obj;
                        showLoading(getResources().getString(R.string.str_loading));
                        IydReaderActivity.runGarbageCollection();
                        // Makes maybeReportPosition report only a first-page position until the
                        // first report sets a real time.
                        lastSaveTime = -1;
                        if (pageManager != null) {
                            pageManager.resetPages();
                        }
                        // Switching to a different book file drops the cached catalog and resets
                        // the chapter slots; reopening the same file keeps them.
                        if (lastBookPath != null
                                && !lastBookPath
                                .equals(currentPosition.chapterFile)) {
                            catalog = null;
                            chapterManager.resetSlots();
                        }
                        verticalLayout = BookUtils
                                .isFourValue(currentPosition.bookIndex);
                        lastBookPath = currentPosition.chapterFile;
                        int resultValue = loadCatalog();
                        if (resultValue == 0) {
                            if (pageManager == null) {
                                IydLog.i("wwwwwwwww=handle=---111--width="
                                        + getWidth() + "    height=" + getHeight()
                                        + "   exit=" + exiting + "  menuTouch="
                                        + menuTouched);
                                // Waits on the handler monitor up to 5 s for onSizeChanged to
                                // create the manager and call notifyAll; re-checking inside the
                                // lock avoids waiting when the manager already appeared.
                                synchronized (handler) {
                                    if (pageManager == null) {
                                        IydLog.logVerbose("mPageManager初始化延时一次");
                                        handler.wait(5000);
                                    }
                                }
                            }
                            // If the view has a width by now, the manager is created here on the
                            // handler thread.
                            if (pageManager == null && getWidth() > 0) {
                                IydLog.i("wwwwwwwww=handle=---222--width="
                                        + getWidth() + "    height="
                                        + getHeight() + "   exit=" + exiting
                                        + "  menuTouch=" + menuTouched);
                                ensurePageManager();
                            }
                            if (pageManager == null) {
                                IydLog.i("wwwwwwwww=handle=---333--width="
                                        + getWidth() + "    height="
                                        + getHeight() + "   exit=" + exiting
                                        + "  menuTouch=" + menuTouched);
                                // Second, longer wait of up to 30 s, with a toast telling the user
                                // it may take a while.
                                synchronized (handler) {
                                    if (pageManager == null) {
                                        IydLog.logVerbose("mPageManager初始化延时两次");
                                        ToastUtil
                                                .showShortToast((Application) getContext().getApplicationContext(),
                                                        "资源紧张，可能比较耗时，请稍候");
                                        handler.wait(30000);
                                    }
                                }
                            }
                            if (pageManager == null && getWidth() > 0) {
                                IydLog.i("wwwwwwwww=handle=--444---width="
                                        + getWidth() + "    height="
                                        + getHeight() + "   exit=" + exiting
                                        + "  menuTouch=" + menuTouched);
                                ensurePageManager();
                            }
                            if (pageManager == null) {
                                IydLog.i("wwwwwwwww=handle=---555--width="
                                        + getWidth() + "    height="
                                        + getHeight() + "   exit=" + exiting
                                        + "  menuTouch=" + menuTouched);
                                // Without a manager after both waits, the open is abandoned with
                                // an error through the callback.
                                callback.onError("资源紧张，请清理内存后重试");
                                return;
                            }
                            // Set the current page, seed its slot at the stored start position and
                            // percent and render it; then hide loading, fill the neighbouring
                            // chapter slots and render the next page ahead.
                            pageManager.setCurrentPage(currentPosition);
                            chapterManager
                                    .initPreviewSlot(currentPosition.chapterId, currentPosition.bookStartPos, currentPosition.percent);
                            applyPosition(currentPosition);
                            dismissLoadingDialog();
                            loadingBook = false;
                            Thread.sleep(10);
                            postInvalidate();
                            chapterManager.setNeighborChapters(
                                    getChapterList(),
                                    currentPosition.chapterId);
                            applyPosition(pageManager.getNextPageInfo());
                            pageManager.requestPageLoad();
                            Prefs.putLong(SPKey.CRASH_BOOK_ID, currentPosition.bookTimestamp);
                            post(new LayerTypeTask(this));
                        } else if (resultValue != -2
                                && getBookmarkSave() == null) {
                            // Errors are reported only when no fallback position can be resolved,
                            // and a result of -2 is not reported; loadCatalog returns -3 to -6,
                            // and -1 is mapped as well.
                            if (resultValue == -1) {
                                callback.onError("书签错误,请重新开启");
                            } else if (resultValue == -3) {
                                callback.onError("书签可能错误");
                            } else if (resultValue == -4) {
                                callback.onError("书籍文件可能损坏,可尝试删除重下");
                            } else if (resultValue == -5) {
                                callback.onError("书本文件丢失,可尝试重开或重下");
                            } else if (resultValue == -6) {
                                callback.onError("书籍不存在,可尝试删除重下");
                            }
                        }
                    }
                } else if (msg.what == 26) {
                    // Re-applies bookmarks to the long-press slot, repaints it and clears the
                    // menu's selection.
                    if (hitPage != null && selectionHandler != null) {
                        synchronized (ReaderView.this) {
                            hitPage.applyBookmarks();
                            pageManager.updatePage(hitPage, false);
                            selectionHandler.clearSelection();
                        }
                        postInvalidate();
                    }
                } else if (msg.what == 6) {
                    searchCancelled = false;
                    String searchKey = (String) msg.obj;
                    List<BookDocument.ChapterInfo> chapterList = getChapterList();
                    int chapterSize = chapterList.size();
                    int index = msg.arg1;
                    // Index 0 marks a fresh search, so earlier results on the activity are
                    // cleared.
                    if (index == 0) {
                        ((IydReaderActivity) getContext()).searchResults.clear();
                    }
                    // A fresh renderer, not one of the chapter slots, opens each searched chapter.
                    PageRenderer searchRender = new PageRenderer(
                            ReaderView.this);
                    int itemCount = 0;
                    int searchChapterIndex = index;
                    for (; index < chapterSize && !searchCancelled; index++) {
                        long startTime = System.currentTimeMillis();
                        Log.e("searchTakeTimeStart", index + "章:" + startTime);
                        List<SearchResultInfo> searchResults = searchChapter(
                                searchKey, chapterList.get(index).chapterId,
                                searchRender, index, chapterSize);
                        itemCount += searchResults.size();
                        searchChapterIndex = index;
                        ((IydReaderActivity) getContext()).searchResults
                                .addAll(searchResults);
                        // Stops after more than 20 results or at the last chapter; e.g. resuming
                        // at index 4 and finding 8, 9 and 6 results stops after index 6 with 23
                        // results.
                        if (itemCount > 20 || index == chapterSize - 1) {
                            break;
                        }
                        long endTime = System.currentTimeMillis();
                        Log.e("searchTakeTimeStart", index + "章:"
                                + endTime + ";take:" + (endTime - startTime));
                    }
                    // The next call resumes at the chapter after the last one searched; a
                    // ReaderApp event is then posted on the activity's bus.
                    searchChapterIndex++;
                    ((IydReaderActivity) getContext()).searchPageIndex = searchChapterIndex;
                    ((IydReaderActivity) getContext()).getEventBus()
                            .post(new ReaderApp());
                    return;
                } else if (msg.what == 7) {
                    String searchString = (String) msg.obj;
                    highlightSearch(searchString);
                } else if (msg.what == 8) {
                    clearSearchHighlight();
                } else if (msg.what == 25
                        || msg.what == 28
                        || msg.what == 30) {
                    // Repaints the long-press slot. For 25 and 28 it re-applies the menu's
                    // selection and restores its touch points; 28 then posts a RenderTask, while
                    // 30 ends the long press through clearHitPage.
                    if (hitPage != null && selectionHandler != null) {
                        synchronized (ReaderView.this) {
                            pageManager.updatePage(hitPage, false);
                            if (msg.what != 30) {
                                hitPage.updateSelection(selectionHandler
                                        .getSelection());
                                selectionHandler.restoreTouchPoints();
                                ReaderView.this.post(new SelectionReadyTask(selectionHandler));
                            }
                            if (msg.what == 28) {
                                post(new RenderTask(this));
                            } else if (msg.what == 30) {
                                clearHitPage();
                            }
                        }
                        postInvalidate();
                    }
                } else if (msg.what == 40) {
                    String chapterId = (String) msg.obj;
                    if (chapterId != null) {
                        // updating keeps isBusy true while the chapter slots are rotated around
                        // the given chapter.
                        updating = true;
                        chapterManager.rotateSlots(getChapterList(), chapterId);
                        updating = false;
                    }
                } else if (msg.what == 120) {
                    // Slots are redrawn only when a footer is shown.
                    if (hasFooter) {
                        pageManager.redrawSlots();
                    }
                } else {
                    // Every other code is a full refresh: set busy, stop the animation, sleep arg1
                    // ms when positive, save progress and mark pages dirty, apply the code's
                    // change (21 properties, 13 reload slots after a collection, 34 jump to page
                    // arg1), then refresh the slots.
                    busy = true;
                    if (pageAnim != null) {
                        pageAnim.abortAnimation();
                    }
                    if (msg.arg1 > 0) {
                        Thread.sleep(msg.arg1);
                    }
                    IydLog.i("qqqqqqqqqqqqqq---msg.what----------=" + msg.what);
                    pageManager.saveProgress(chapterManager);
                    pageManager.markAllDirty();
                    if (msg.what == 21) {
                        chapterManager.setProperties(properties);
                    } else if (msg.what == 13) {
                        IydReaderActivity.runGarbageCollection();
                        chapterManager.reloadSlots();
                    } else if (msg.what == 34) {
                        pageManager.gotoPage(msg.arg1);
                    }
                    pageManager.refreshSlots();
                    if (msg.what == 13) {
                        refresh();
                    }
                    // After invalidating, the sleep holds busy a little longer: 200 ms for 21 and
                    // 300 ms for 13.
                    if (msg.what == 21) {
                        postInvalidate();
                        Thread.sleep(200);
                    } else {
                        if (msg.what == 13) {
                            postInvalidate();
                            if (listener != null) {
                                listener.onToggle(true);
                            }
                            Thread.sleep(300);
                        }
                    }
                    busy = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Creates the manager from the handler thread when the view already has a width, waits up
         * to 2 s on the handler monitor, then posts NotifyTask to the UI thread.
         */
        private void ensurePageManager() throws InterruptedException {
            if (pageManager == null && getWidth() > 0) {
                createPageManager(getWidth(), getHeight());
                synchronized (handler) {
                    handler.wait(2000);
                }
                post(new NotifyTask(this));
            }
        }
    }
}
