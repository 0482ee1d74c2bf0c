/*
 * Callback for files downloaded from a push message: when a download finishes, it builds an
 * ACTION_VIEW intent for the saved file. It then shows a "download complete, tap to open"
 * notification through the host activity's settings manager. Failures are ignored.
 */
package cn.velvinor.service.xingepush;

import android.content.Intent;
import android.net.Uri;

import com.belderix.iydtools.net.FileDownloadCallback;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.SystemFileOpener;

import java.io.File;

import okhttp3.Headers;

/**
 * 非本应用的下载回调对象
 */
class AppDownloadCallback extends FileDownloadCallback {

    private final TransferActivity hostActivity;

    AppDownloadCallback(TransferActivity hostActivity,String path, boolean breakpointsResume) {
        super(path, breakpointsResume);

        this.hostActivity = hostActivity;
    }

    @Override
    public void onSuccess(int requestCode, Headers response, File file) {
        // 下载成功，通知点击打开文件
        Intent intent = new Intent();
        String path = file.getAbsolutePath();
        String fileType = FileUtil.getFileExtension(path);
        intent.setAction(Intent.ACTION_VIEW);
        // Only an extension exactly equal to "APK" gets the package-archive MIME type; any other
        // extension is mapped through SystemFileOpener.getMimeType.
        if (fileType.equals("APK")) {
            intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
        } else {
            SystemFileOpener fileOpener = new SystemFileOpener();
            String type = fileOpener.getMimeType(fileType);
            intent.setDataAndType(Uri.parse("file://" + path), type);
        }
        // The id is the hash of a fixed string, so every completion notification uses the same id.
        hostActivity.mApp.getSettingsManager().showNotification("TYPE_DOWNLOAD_APP".hashCode(),
                "下载完成,点击打开", 100, intent);
    }


    @Override
    public void onFailure(int requestCode, String url, Throwable e) {
    }
}
