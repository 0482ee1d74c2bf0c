/*
 * Runnable whose constructor flag picks what it does. True shows a short toast with the
 * last-chapter message, using the activity's application object as context. False posts an
 * OpenLocalBookEndPageEvent on the activity's event bus, with IydReaderActivity as its source.
 */
package ui;

import com.belderix.iydcore.event.bookcity.OpenLocalBookEndPageEvent;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.ToastUtil;

/**
 * Either shows the last-chapter toast or opens the book's end page, depending on
 * showLastChapterTip.
 */
class ReaderChapterNavigationRunnable implements Runnable{
        final IydReaderActivity activity;
        final boolean showLastChapterTip;

        ReaderChapterNavigationRunnable(IydReaderActivity activity, boolean showLastChapterTip){
        this.activity = activity;
        this.showLastChapterTip = showLastChapterTip;
        }

@Override
public void run() {
        if (showLastChapterTip) {
        ToastUtil.showShortToast(activity.mApp, activity.getString(ResourceIds.String.str_reader_last_chapter));
        } else {
        OpenLocalBookEndPageEvent openBookEvent = new OpenLocalBookEndPageEvent();
        // The event carries the activity's mId, so the end page is opened for the book being read.
        openBookEvent.id = activity.mId;
        openBookEvent.fromClass = IydReaderActivity.class;
        activity.mEvent.post(openBookEvent);
        }
        }
        }
