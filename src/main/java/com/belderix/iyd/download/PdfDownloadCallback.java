/*
 * Receives the end of an unzip started by unzipFile. The first file in the extraction directory is
 * recorded on the book and reported as success if it is non-empty. An empty file or an empty
 * directory is reported as a failure. The zip is deleted either way, and with notifyUser set the
 * down3 toast is shown whatever the outcome.
 */
package com.belderix.iyd.download;

import com.app.reader.R;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.unzip.UnzipListener;
import com.belderix.iydtools.utils.IydLog;

import java.io.File;

class PdfDownloadCallback implements UnzipListener {

    final BookDownloader downloader;
    final File unzipDir;
    final File pdfFile;

    PdfDownloadCallback(BookDownloader downloader, File dir, File pdf) {
        this.downloader = downloader;
        this.unzipDir = dir;
        this.pdfFile = pdf;
    }

    @Override
    public void onUnzipped(String newPath) {
        File[] files = unzipDir.listFiles();
        if (files != null && files.length > 0) {
            // Only the first listed entry is used; unzipFile emptied the directory, so entries
            // come from this archive.
            File file = files[0] ;
            if (file.exists() && file.length() > 0) {
                downloader.markDownloaded(file);
                // A zip counts as one part, so success is sent with index 0 and total 1.
                downloader.postSuccessDelayed(0, 1);
            } else {
                IydLog.i("file=" + pdfFile.length());
                IydLog.i("pdfFile=" + file.length());
                IydLog.reportBookError("PDF文件长度不对");
                downloader.sendFailEvent(0, null, 0);
            }
        }
        else {
            downloader.sendFailEvent(0, null, 0);
        }
        pdfFile.delete();
        if (downloader.notifyUser)
            ToastUtil.showShortToast(downloader.app, "《" + downloader.bookName + "》"
                    + downloader.app.getString(R.string.down3));
    }

}
