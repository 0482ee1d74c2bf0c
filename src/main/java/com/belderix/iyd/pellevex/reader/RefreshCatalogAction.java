/*
 * Loads a book's chapter catalog from a cache file or from the network in response to
 * BookCacheEvent requests. The request's cache path is kept in a field that the helpers read, so
 * it is set before either runs; an empty path, an empty URL, or a network request that is
 * unavailable or already running is answered with an empty BookCacheEvent. Cached text is posted
 * back with its path and URL, while network replies go to CatalogRequestCallback with a temporary
 * file beside the cache file.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.reader.BookCacheEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class RefreshCatalogAction extends BaseAction {

    public RefreshCatalogAction(Context mIydApp) {
        super(mIydApp);
    }

    /**
     * Set from each request before the helpers are called; both helpers and writeCacheFile read
     * it.
     */
    String cachePath;

    public void onEventAsync(BookCacheEvent event) {
        if (event.isRequest()) {
            cachePath = event.cachePath;
            if (TextUtils.isEmpty(cachePath)) {
                mEventBus.post(new BookCacheEvent());
                return;
            }
            // autoDownload reads the cache file only; otherwise a network fetch is made, and when
            // offline nothing is posted.
            if (event.autoDownload) {
                getCacheCatalogData(event.url);
            } else {
                if (NetworkUtils.isNetworkAvailable(mIydApp))
                    getNetCatalogData(event.url);
            }

        }
    }

    private boolean writeCacheFile(String content) {
        if (!TextUtils.isEmpty(cachePath))
            return FileUtil.writeBytesToFile(content.getBytes(), cachePath, false);
        return false;
    }

    private void getNetCatalogData(String url) {
        if (TextUtils.isEmpty(url)) {
            mEventBus.post(new BookCacheEvent());
            return;
        }
        // The key is checked with isRequesting below so a second request for the same URL is not
        // started while one is running.
        String cacheKey = "GET_CHAPTER_" + url;
        File file = new File(cachePath);
        String path = file.getParent();
        FileUtil.createParentDirs(path);
        // The temporary file sits in the same folder as the cache file, named tmp.
        final String tmpPath = path + File.separator + "tmp";
        final File tmpFile = new File(tmpPath);
        Map<String, String> params = new HashMap<String, String>();
        params.put("resourceId", url);
        if (NetworkUtils.isNetworkAvailable(mIydApp) && !mIydApp.getSettingsManager().isRequesting(cacheKey))
            mIydApp.getSettingsManager().get(ApiUrls.bookChaptersUrl, BookCacheEvent.class, cacheKey, params,
                    new CatalogRequestCallback(this, tmpPath, file, tmpFile, url));
        else
            mEventBus.post(new BookCacheEvent());
    }

    private void getCacheCatalogData(String url) {
        File cacheFile = new File(cachePath);
        if (cacheFile.exists()) {
            String cache = null;
            try {
                cache = org.zeroturnaround.zip.commons.FileUtils.readFileToString(cacheFile);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            // A read that throws IOException or runs out of memory leaves cache null, so an empty
            // or unreadable file posts nothing.
            if (!TextUtils.isEmpty(cache))
                mEventBus.post(new BookCacheEvent(true, cachePath, url, cache));
        }

    }

}
