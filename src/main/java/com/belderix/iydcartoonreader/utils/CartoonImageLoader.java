/*
 * Extends Universal Image Loader to preload a cartoon chapter's images into a disk cache inside
 * the book's own directory. The constructor runs init once to configure the loader. preloadChapter
 * then rewrites each picture URL to the shrink service and queues it at screen size, remembering
 * chapters it has already started. getCachedBitmap looks up a decoded image in the memory cache by
 * key prefix, and destroy tears down the base loader only when init succeeded.
 */
package com.belderix.iydcartoonreader.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.DensityUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartoonImageLoader extends ImageLoader {

    private String bookPath;
    private final int threadPoolSize = 8;
    /**
     * Ten is Java's maximum thread priority.
     */
    private final int threadPriority = 10;

    private ImageSize imageSize;
    private final String baseUrl = "http://image-proxy.example/shrink/";
    private int shrinkWidth = 720;
    private DisplayImageOptions displayOptions;
    /**
     * Chapter ids whose preload has started; the value is always 0, and only the key matters.
     */
    private Map<String, Integer> preloadedChapters = new HashMap<String, Integer>();

    private IydBaseActivity activity;

    public CartoonImageLoader(IydBaseActivity activity, String bookPath) {
        this.activity = activity;
        this.bookPath = bookPath;
        init();

    }

    /**
     * Any exception here is swallowed, which leaves the loader uninitialised, so preloadChapter
     * then does nothing and destroy skips the base loader's teardown.
     */
    private void init() {
        try {
            String baseDirectory = BookFilePathUtils.getFileDirectoryIfExists(this.bookPath);
            File cacheDir = new File(baseDirectory);
            // The memory cache's capacity and its configured size are both one eighth of the heap
            // limit.
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
                    activity)
                    .diskCache(new CartoonDiskCache(cacheDir))
                    .threadPoolSize(threadPoolSize).threadPriority(threadPriority)
                    .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(
                            (int) (Runtime.getRuntime().maxMemory() / 8)))
                    .memoryCacheSize((int) (Runtime.getRuntime().maxMemory() / 8))
                    .imageDownloader(new CartoonImageDownloader(activity)).build();
            // Preloaded images are cached on disk but not in memory, decoded as RGB_565 with
            // power-of-two subsampling.
            displayOptions =
                    new DisplayImageOptions.Builder().cacheInMemory(false)
                            .cacheOnDisk(true)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                            .build();
            init(configuration);

            int width = DensityUtil.getScreenWidth(activity);
            int height = DensityUtil.getScreenHeight(activity);

            // Same width buckets as CartoonDownloader, so a 600-pixel screen again gives 720.
            if (width <= 320) {
                shrinkWidth = 320;
            } else if (width <= 480) {
                shrinkWidth = 480;
            } else if (width <= 540) {
                shrinkWidth = 540;
            } else if (width <= 720) {
                shrinkWidth = 720;
            } else if (width <= 1080) {
                shrinkWidth = 1080;
            } else if (width <= 1440) {
                shrinkWidth = 1440;
            } else {
                shrinkWidth = 1440;
            }

            // The full screen size is the target decode size for every preload.
            imageSize = new ImageSize(width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        if (isInited()) {
            super.destroy();
        }
        preloadedChapters.clear();
    }

    /**
     * Returns the first non-recycled bitmap whose cache key starts with id, or null when none
     * matches or there is no memory cache; the scan is linear over all keys.
     */
    public Bitmap getCachedBitmap(String id) {
        com.nostra13.universalimageloader.cache.memory.MemoryCache memoryCache = getMemoryCache();
        if (memoryCache != null) {
            for (String key : memoryCache.keys()) {
                if (key.startsWith(id)) {
                    Bitmap bitmap = memoryCache.get(key);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        return bitmap;
                    }
                }
            }
        }
        return null;
    }

    public void preloadChapter(CartoonChapter chapter) {
        List<String> urls = null;
        if (chapter != null) {
            urls = chapter.getPicUrls();
        }

        if (urls == null || urls.size() == 0) {
            return;
        }

        String chapterId = chapter.getChapterId();
        // The init check comes after the membership test but before the put, so a chapter skipped
        // because init failed is not marked and can be tried again.
        if (!preloadedChapters.containsKey(chapterId)) {
            if (!isInited()) {
                return;
            }
            preloadedChapters.put(chapterId, 0);
            for (String url : urls) {
                url = buildShrinkUrl(url, chapterId);
                // The listener is null, so the loaded image is only kept in the caches.
                loadImage(url, imageSize, displayOptions, null);
            }
        }
    }

    public String buildShrinkUrl(String picUrl, String chapterId) {
        if (picUrl != null && picUrl.startsWith("http://")) {
            StringBuilder builder = new StringBuilder(baseUrl);
            builder.append(shrinkWidth).append("x1000000/");
            builder.append(picUrl.substring(7));
            builder.append("$").append(chapterId);
            return builder.toString();
        }

        return picUrl;
    }

}
