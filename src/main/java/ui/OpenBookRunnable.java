/*
 * Opens a chapter in the reader view after checking that the engine is initialised, and warns when
 * no fonts are present and the default font is chosen. After opening, it saves a bookmark and
 * schedules the catalog load half a second later through StartReaderRunnable.
 */
package ui;

import com.belderix.iydreader.reader.Engine;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydreader.uireader.PageInfo;
import com.belderix.iydcore.font.FontManager;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.IydLog;

class OpenBookRunnable implements Runnable {

    final IydReaderActivity activity;
    final PageInfo chapter;

    OpenBookRunnable(IydReaderActivity activity, PageInfo chapter) {
        this.activity = activity;
        this.chapter = chapter;
    }

    @Override
    public void run() {
        IydLog.i("ttt openbook----" + chapter);
        if (activity.readerView != null) {
            try {
                // An uninitialised engine ends the activity, and the return skips opening the
                // book.
                if (!Engine.hasInit()) {
                    ToastUtil.showShortToast(activity.mApp, activity.getResources().getString(ResourceIds.String.str_app_error));
                    activity.finish();
                    return;
                }
                if (!Engine.hasFonts()) {
                    String fontId = Prefs.getString(SPKey.READER_FONT_ID, FontManager.DEFAULT_FONT_ID);
                    if (fontId.equals(FontManager.DEFAULT_FONT_ID)) {
                        ToastUtil.showShortToast(activity.mApp, "没有显示文字?\n请点击屏幕中部,在'阅读设置'中选择'自定义'字体");
                        IydLog.reportBookError("字体缺失");
                    }
                }
                if (chapter != null) {
                    IydLog.i("readerTH", "openBook------name---" + chapter.chapterFile + "  cId=" + chapter.chapterId + "  cName=" + chapter.title + "  time=" + System.currentTimeMillis());
                }
            } catch (Throwable e) {
                IydLog.i("readerTH", "openBook------Throwable=" + e);
            }
            activity.saveBookmark(null, 0);
            activity.readerView.openBook(chapter);
            // Catalog loading is deferred by 500 ms instead of running inline with openBook.
            activity.mHandler.postDelayed(new StartReaderRunnable(this), 500);

        }
    }
}
