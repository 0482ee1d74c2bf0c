package ui;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydreader.menu.AutoReaderMenuFragment;
import com.belderix.iydreader.menu.MenuFragment;
import com.belderix.iydcore.event.d.DownloadNextEvent;
import com.belderix.iydreader.book.BookDocument;
import com.belderix.iydreader.uireader.ChapterCallback;
import com.belderix.iydreader.uireader.PageInfo;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;
import com.belderix.iydcore.utils.BookUtils;
import com.belderix.iydtools.utils.NetUtil;

import java.io.File;
import java.util.List;

class ReaderEventListener implements ChapterCallback {

    final IydReaderActivity activity;

    ReaderEventListener(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStart(PageInfo chapter) {
        // Rapid repeated taps are ignored. During auto scroll the auto-reading menu opens instead
        // of the normal one.
        if (!NetUtil.isFastClick()) {
            if (activity.readerView.isAutoScrolling()) {
                activity.addFragment(AutoReaderMenuFragment.class.getName(), AutoReaderMenuFragment.class, null, android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                // While speech is playing, the tap pauses it and opens the listen settings; the
                // return keeps the main menu and the font-tip dismissal from running.
                if (activity.speechSynthesizer != null && activity.isSpeaking()) {
                    activity.pauseSpeaking();
                    activity.addFragment(ListenBookSettingFragment.class.getName(), ListenBookSettingFragment.class, null, android.R.anim.fade_in, android.R.anim.fade_out);
                    return;
                }
                activity.dismissFontTip();
                activity.addFragment(MenuFragment.class.getName(), MenuFragment.class, null, android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }

    @Override
    public void onPageReady(PageInfo chapter) {
        activity.logListenEvent("lastBookPage");
        activity.postChapterLoad(chapter, false);
    }

    @Override
    public void onPageUpdate(PageInfo chapter) {
        activity.logListenEvent("lastChapterPage");
        // The flags are tested in order and only the first one set counts, so RE_INADD_ZHIKE takes
        // precedence over every other provider.
        if (Prefs.getBoolean(SPKey.RE_INADD_ZHIKE, false)) {
            IydLog.i("Caojx", "readerchaping");
            String bookName = chapter.bookName;
            activity.mHandler.postDelayed(new ChapterAdRunnable(this, chapter, bookName), 50);
        } else if (Prefs.getBoolean(SPKey.RE_INADD_ADVIEW, false)) {
            // the other ad providers show nothing here
        } else if (Prefs.getBoolean(SPKey.RE_INADD_SHENMI, false)) {
        } else if (Prefs.getBoolean(SPKey.RE_INADD_BAIDU, false)) {
        } else if (Prefs.getBoolean(SPKey.RE_INADD_GOOGLE, false)) {
        } else if (Prefs.getBoolean(SPKey.RE_INADD_ONLINE, false)) {
        } else if (Prefs.getBoolean(SPKey.RE_INADD_TOUTIAO, false)) {
        }
    }

    @Override
    public void onPageLoaded(PageInfo chapter) {
        // A null chapter is ignored entirely, leaving chapterLoaded unchanged.
        if (chapter != null) {
            activity.chapterLoaded = true;
            IydLog.i("Caojx7", "onReadNewChapter新的章节发送post+mBookId="
                    + activity.bookStringId + "   bookmarkInternal=" +chapter.chapterId);
            activity.logListenEvent("onNewChapter");
            // The listen UI refresh is posted 100 ms later on the app's main handler when speech
            // is active.
            if (activity.speechSynthesizer != null) {
                if (activity.isSpeaking()) {
                    activity.logListenEvent("listenMode and startSpeaking");
                    activity.mApp.getMainHandler().postDelayed(new ListenResumeRunnable(this), 100);
                }
            }

            if (activity.readStatus == 0) {
                if (activity.bagBookIds != null) {
                    if (activity.bagBookIds.size() > 0) {
                        if (!activity.bagBookIds.contains(chapter.chapterId)) {
                            activity.runOnUiThread(new BookBagTipRunnable(this, chapter));
                        }
                    }
                }
            } else if (activity.readStatus == -1) {
                activity.runOnUiThread(new BookBagCopyrightTask(this));
            }

            // Only chapters with bookIndex 0 trigger preloading and a DownloadNextEvent carrying
            // the book id, chapter id and activity class.
            if (chapter.bookIndex == 0) {
                activity.preloadNextChapters(chapter);
                activity.mEvent.post(new DownloadNextEvent(activity.bookStringId, chapter.chapterId, activity.getThisClass()));
            }
        }
    }

    @Override
    public void onPageFinish(PageInfo chapter) {
        activity.loadPreviousChapter(chapter);
    }

    @Override
    public void onPageRendered(PageInfo chapter) {
        activity.runOnUiThread(new ReaderOpenRefreshTask(this, chapter));
    }

    @Override
    public void onError(String message) {
        try {
            ToastUtil.showShortToast(activity.mApp, activity.getString(ResourceIds.String.str_reader_open_error) + message);
            IydLog.i("reader", message);
            File file = new File(StoragePaths.getAppRoot());
            // Errors are reported only for zero-valued book origins and only when the app root
            // directory is writable. The activity finishes either way, unless an exception is
            // thrown first, in which case it is printed and swallowed.
            if (BookUtils.isZeroValue(activity.bookOrigin) && file.canWrite()) {
                IydLog.reportYueDuError(message);
            }
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageSelected(PageInfo chapter) {
        String publicChapterId = null;
        // For bookIndex 4 the public id is the catalog entry's bookcityChapterId. The loop does
        // not break, so the last matching entry wins, and no match leaves the id null.
        if (chapter.bookIndex == 4) {
            List<BookDocument.ChapterInfo> chapterInfoList = activity.catalogManager.getChapters();
            for (int i = 0; i < chapterInfoList.size(); i++) {
                BookDocument.ChapterInfo info = chapterInfoList.get(i);
                if (chapter.chapterId.equals(info.chapterId)) {
                    publicChapterId = info.bookcityChapterId;
                }
            }
        } else {
            publicChapterId = chapter.chapterId;
        }
        String bookPath = null;
        // The tracked path falls back to chapterFile when bookPath is null.
        if (chapter.bookPath != null) {
            bookPath = chapter.bookPath;
        } else {
            bookPath = chapter.chapterFile;
        }
        activity.mApp.setRef(activity.getClass().getName());
        // isFirstLaunch is passed once and then cleared, so only the first selected page is
        // flagged.
        EventTracker.trackActivityEventFlagged(activity, "book", "read", chapter.bookName, null, bookPath, publicChapterId, activity.isFirstLaunch);
        activity.isFirstLaunch = false;
    }
}
