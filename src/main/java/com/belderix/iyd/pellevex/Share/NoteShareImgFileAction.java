/*
 * Writes the bitmap from a start ShareImageEvent as a JPEG under a ".noteShare" folder in the app
 * root, then posts a new ShareImageEvent for the book and shelf info. That reply carries the saved
 * file's path, or the path of a downscaled copy for wide images. When the write fails or leaves an
 * empty file, the reply carries no path. saveBitmap writes both the original and the scaled copy.
 */
package com.belderix.iyd.pellevex.Share;

import android.content.Context;
import android.graphics.Bitmap;

import com.belderix.iydcore.event.image.ShareImageEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.BitmapUtils;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;

import org.zeroturnaround.zip.commons.IOUtils;

public class NoteShareImgFileAction extends BaseAction {
    public NoteShareImgFileAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ShareImageEvent event) {
        if (event.isStart()) {
            Bitmap noteBitmap = event.bitmap;
            // The millisecond timestamp prefix gives each share its own name, e.g.
            // 1700000000000share.jpg, so earlier shares are not overwritten.
            String noteImgFileName = System.currentTimeMillis() + "share.jpg";
            String noteImgFilePath = StoragePaths.getAppRoot() + ".noteShare"
                    + File.separator;

            // mkdirs creates any missing parent folders too; if it fails, the save below fails and
            // the path-less reply is posted.
            File httpFile = new File(noteImgFilePath);
            if (!httpFile.exists()) {
                httpFile.mkdirs();
            }
            File noteFile = new File(noteImgFilePath + noteImgFileName);
            if (!saveBitmap(noteBitmap, noteFile)) {
                ShareImageEvent shareImageEvent = new ShareImageEvent(event.book, event.bookshelfInfo);
                mEventBus.post(shareImageEvent);
            } else {
                // A true result from saveBitmap is checked again on disk: a missing or zero-length
                // file still gets the reply without a path.
                if (!noteFile.exists() || noteFile.length() <= 0) {
                    ShareImageEvent shareImageEvent = new ShareImageEvent(event.book, event.bookshelfInfo);
                    mEventBus.post(shareImageEvent);
                } else {
                    int width = noteBitmap.getWidth();
                    int height = noteBitmap.getHeight();
                    // wide images are scaled down to 600px width, keeping the aspect ratio
                    int tempWidth = 600;
                    // Integer arithmetic: a 1200x1800 bitmap gives tempHeight 600*1800/1200 = 900.
                    int tempHeight = tempWidth * height / width;

                    // An image exactly 600 wide also takes the re-decode branch; narrower images
                    // share the original file unchanged.
                    if (width >= 600) {
                        Bitmap bitmap = BitmapUtils.decodeSampledFile(noteFile.getAbsolutePath(), tempWidth, tempHeight);
                        // The scaled copy is written beside the original, with the same name plus
                        // ".temp", and its absolute path is posted.
                        File tempFile = new File(noteImgFilePath + noteImgFileName + ".temp");
                        saveBitmap(bitmap, tempFile);
                        ShareImageEvent shareImageEvent = new ShareImageEvent(event.book, event.bookshelfInfo, tempFile.getAbsolutePath());
                        mEventBus.post(shareImageEvent);
                    } else {
                        ShareImageEvent shareImageEvent = new ShareImageEvent(event.book, event.bookshelfInfo, noteFile.getAbsolutePath());
                        mEventBus.post(shareImageEvent);
                    }
                }
            }
        }
    }

    /**
     * Opens the stream first, then compresses at JPEG quality 80, recycles the bitmap and closes
     * the stream. It returns false only when the stream can't be opened or the bitmap is null, and
     * true otherwise. The recycled bitmap can't be drawn after a true result.
     */
    private boolean saveBitmap(Bitmap bitmap, File file) {
        boolean boolValue = false;
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            // The stream is already open, so a null bitmap leaves an empty file behind after this
            // close.
            if (bitmap == null) {
                IOUtils.closeQuietly(fos);
                return boolValue;
            }
        } catch (Exception e) {
            return boolValue;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        bitmap.recycle();
        IOUtils.closeQuietly(fos);
        return true;
    }
}
