/*
 * Builds and shows a chapter ad fragment labelled with the current chapter's title, the next
 * chapter's title and the book name. onPageUpdate posts it with a 50 ms delay when the matching ad
 * preference is on. It reads the activity's ad model, book origin and catalog, and adds the
 * fragment only when the network is reachable.
 */
package ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydreader.menu.AdReaderFragment;
import com.belderix.iydreader.uireader.PageInfo;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydreader.book.BookDocument;

import java.util.List;

class ChapterAdRunnable implements Runnable {

    final ReaderEventListener listener;
    final PageInfo chapter;
    final String bookName;

    ChapterAdRunnable(ReaderEventListener listener, PageInfo chapter, String bookName) {
        this.listener = listener;
        this.chapter = chapter;
        this.bookName = bookName;
    }

    @Override
    public void run() {
        IydLog.i("Caojx", "admodel_chaping123456=" + listener.activity.bottomAdModel);
        // No ad is shown without an ad model, and never for books whose origin is 1 or 4.
        if (listener.activity.bottomAdModel != null && 1 != listener.activity.bookOrigin && 4 != listener.activity.bookOrigin) {
            List<BookDocument.ChapterInfo> infoList = listener.activity.getChapterListForCatalog();
            String chapterId = chapter.chapterId;
            if (!TextUtils.isEmpty(chapterId)) {
                String title1 = "";
                String title2 = "";

                int listSize = infoList.size();
                // title of the current chapter and of the one after it
                for (int i = 0; i < listSize; i++) {
                    BookDocument.ChapterInfo chapterInfo = infoList.get(i);
                    if (!chapterId.equals(chapterInfo.chapterId)) {
                        continue;
                    }
                    title1 = chapterInfo.title;
                    if ((i + 1) < listSize) {
                        title2 = infoList.get(i + 1).title;
                    } else {
                        // The last chapter has no successor, so the second title becomes "End";
                        // with three chapters and the third one current, title2 is "End".
                        title2 = "End";
                    }
                    break;
                }

                // If the chapter id is not in the catalog, title1 stays empty and nothing is
                // shown.
                if (!TextUtils.isEmpty(title1) && !TextUtils.isEmpty(title2)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title1", title1);
                    bundle.putString("title2", title2);
                    bundle.putString("bookName", bookName);
                    if (NetworkUtils.isNetworkAvailable(listener.activity)) {
                        listener.activity.addFragment(AdReaderFragment.class.getName(), AdReaderFragment.class, bundle, -1, -1);
                    }
                }
            }
        }
    }
}
