/*
 * Writes a book's chapter list to a chapterList file in its folder under the app root's .book
 * directory when a SaveChapterListEvent request arrives. The JSON goes first to a tmp file in the
 * same folder, then any existing chapterList is deleted and tmp is renamed onto it, so the old
 * list is removed only after a successful write.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.book.SaveChapterListEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.book.BookChapters;
import com.belderix.iydtools.book.BookChapterJson;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

public class SaveBookcityChapterAction extends BaseAction {

	public SaveBookcityChapterAction(Context mIydApp) {
		super(mIydApp);
	}

	public void onEventBackgroundThread(SaveChapterListEvent event) {
		if (event.isRequest()) {
			IydLog.e("SaveChapter", "SaveChapter 11111111");
			BookChapters bCityChapter = event.chapterListCache;
			// A null cache, an empty book id or an empty chapter list writes nothing.
			if ( bCityChapter != null && !TextUtils.isEmpty( bCityChapter.bookId ) && bCityChapter.chapterList != null && bCityChapter.chapterList.size() != 0 ) {
				String path = StoragePaths.getAppRoot() + ".book" + File.separator
						+ bCityChapter.bookId + File.separator + "chapterList";
				File file = new File(path);
				String temPath = file.getParent();
				FileUtil.createParentDirs(temPath);
				temPath = temPath + File.separator + "tmp";
				File temFile = new File(temPath);
				String comLatedText = BookChapterJson.toJson(bCityChapter);
				IydLog.e("SaveChapter", "SaveChapter 333333333");
				// An empty JSON string or a failed write leaves the existing chapter list in
				// place.
				if (!TextUtils.isEmpty(comLatedText)) {
					boolean success = FileUtil.writeBytesToFile( comLatedText.getBytes() , temPath, false);
					IydLog.e("SaveChapter", "SaveChapter 44444");
					if (success) {
						IydLog.e("SaveChapter", "SaveChapter 55555555");
						if (file.exists()) {
							file.delete();
						}
						temFile.renameTo(file);
					}
				}

			} else {
				IydLog.e("SaveChapter", "SaveChapter 2222222");
			}

		}
	}
	
	
}
