/*
 * Writes a rendered chapter comment bitmap to the book's chapter_comment folder as chapterKey.png,
 * then decides how the open reader picks it up. It compares the new bitmap's height with the
 * height of the image saved before, or of default.png if none existed. A taller bitmap makes the
 * reader reopen its current position, first deleting the chapter file and its _T2 copy when
 * default.png was used; an equal or shorter one only refreshes, and only if a page can turn.
 * Nothing is redrawn while speaking or while a book is loading.
 */
package ui;

import android.graphics.Bitmap;

import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iydtools.utils.IydLog;

import java.io.File;

class SaveCommentBitmapTask implements Runnable {
    final IydReaderActivity activity;
    final Bitmap bitmap;
    final String chapterKey;
    /**
     * Passed unchanged to openPositionAsync when the reader reopens.
     */
    final boolean bookmarkFlag;

    SaveCommentBitmapTask(IydReaderActivity activity, Bitmap bitmap, String chapterKey, boolean bookmarkFlag) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.chapterKey = chapterKey;
        this.bookmarkFlag = bookmarkFlag;
    }

    public void run() {
        if(this.bitmap != null) {
            int bitmapHeight = this.bitmap.getHeight();
            String commentImagePath = BookFilePathUtils.getFileDirectoryIfExists(this.activity.bookPath) + "chapter_comment/" + this.chapterKey + ".png";
            // The old height is read before saving, because after the file is overwritten it would
            // hold the new bitmap's height.
            int imageHeight = 0;
            boolean isDefaultImage = false;
            if(new File(commentImagePath).exists()) {
                imageHeight = this.activity.getImageHeight(commentImagePath);
            }
            else{
                // With no saved image for this chapter, default.png's height is used for the
                // comparison instead.
                isDefaultImage = true;
                String defaultImagePath = BookFilePathUtils.getFileDirectoryIfExists(this.activity.bookPath) + "chapter_comment/default.png";
                imageHeight = this.activity.getImageHeight(defaultImagePath);
            }

            IydReaderActivity.saveBitmap(this.bitmap, commentImagePath, Bitmap.CompressFormat.PNG);
            // The bitmap is recycled right after saving, so the caller must not use it afterwards.
            this.bitmap.recycle();
            if(!this.activity.isSpeaking() && !this.activity.readerView.isLoadingBook()) {
                // Example: an old image 300 px tall and a new bitmap 420 px tall trigger a reopen;
                // a new bitmap 300 px tall only refreshes.
                if(bitmapHeight > imageHeight) {
                    IydLog.d("ViewBmp-->", "openBook");
                    String chapterPath = this.activity.readerView.getChapterName(this.chapterKey);
                    File chapterFile = new File(chapterPath);
                    String t2Path = null;
                    if(chapterPath.contains(".")) {
                        // The suffix goes before the last dot: book/ch12.txt becomes
                        // book/ch12_T2.txt. A path with no dot just gets _T2 added at the end.
                        t2Path = chapterPath.substring(0, chapterPath.lastIndexOf(".")) + "_T2" + chapterPath.substring(chapterPath.lastIndexOf("."));
                    }
                    else{
                        t2Path = chapterPath + "_T2";
                    }

                    IydLog.d("ViewBmp-->", "delete00:" + t2Path);
                    File t2File = new File(t2Path);
                    // The files are deleted only when the comparison used default.png, meaning the
                    // chapter had no comment image of its own yet.
                    if(isDefaultImage) {
                        if(chapterFile.exists()) {
                            chapterFile.delete();
                        }

                        if(t2File.exists()) {
                            IydLog.d("ViewBmp-->", "delete11:" + t2File.getPath());
                            t2File.delete();
                        }
                    }

                    // The reader reopens at its current internal bookmark.
                    this.activity.readerView.openPositionAsync(this.activity.readerView.getBookmarkInternal(), this.bookmarkFlag);
                }
                else if(this.activity.readerView.canTurnPage()) {
                    IydLog.d("ViewBmp-->", "refresh");
                    this.activity.readerView.refresh();
                }

                return;
            }
        }
    }
}
