/*
 * Loads image files into ImageViews off the main thread and keeps the decoded bitmaps in a memory
 * cache limited by bytes. display first checks the cache; on a miss, enqueue pushes a request onto
 * a stack, and dispatchNext sends at most one request at a time to a handler on the image_loader
 * thread. LoaderHandler decodes and downsamples the file, caches the bitmap and posts it to
 * MainThreadHandler. MainThreadHandler pops the matching request from loadingRequests, applies the
 * bitmap if the view's tag still names that url, marks the worker idle and calls dispatchNext
 * again, so requests flow one at a time.
 */
package com.belderix.iydcore.image.mgrcrop.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.belderix.iydtools.utils.Md5Utils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Stack;

public class ImageLoader {

    private static ImageLoader instance;

    /**
     * Handler on the image_loader thread; null until the first dispatchNext creates the thread.
     */
    Handler workerHandler;

    /**
     * Waiting requests; a stack, so the most recently requested view is served first.
     */
    private Stack<LoadRequest> pendingRequests = new Stack<LoadRequest>();

    public LruCache<String, Bitmap> memoryCache;

    /**
     * Requests already sent to the worker, in send order; only one is in flight at a time, so the
     * head always belongs to the next result message.
     */
    Queue<LoadRequest> loadingRequests = new LinkedList<LoadRequest>();

    /**
     * True when no request is in flight; dispatchNext clears it and MainThreadHandler sets it
     * again after each result.
     */
    boolean workerIdle = true;

    private Handler mainHandler;

    static Context mContext;

    /**
     * Makes the next applied bitmap fade in; the worker sets it after scaling a bitmap and
     * MainThreadHandler clears it after applying one.
     */
    boolean firstLoad = true;

    private ImageLoader(final Context mContext) {
        mainHandler = new MainThreadHandler(this, Looper.getMainLooper());
        final ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        int mc = am.getMemoryClass();
        if (mc > 32) {
            mc = 32;
        }
        // The memory class is in megabytes and capped at 32, and the cache gets an eighth of it in
        // bytes: a 64 MB class is capped to 32 and gives 4194304 bytes.
        final int cacheSize = 1024 * 1024 * mc / 8;
        memoryCache = new BitmapCache(this, cacheSize);
    }

    public static ImageLoader getInstance(Context context) {
        // Creation must happen on the main thread because MainThreadHandler and the request queues
        // are driven from it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Cannot instantiate outside UI thread.");
        }
        mContext = context.getApplicationContext();
        if (instance == null) {
            instance = new ImageLoader(mContext);
        }
        return instance;
    }

    public void display(ImageView imageView, String url, int resId, int width, int height) {
        if (imageView != null) {
            // A non-negative resId sets a placeholder background (only if none is set) and clears
            // the current image, so a reused view does not keep its old picture while loading.
            if (resId >= 0) {
                if (imageView.getBackground() == null) {
                    imageView.setBackgroundResource(resId);
                }
                imageView.setImageDrawable(null);
            }
            if (url != null && !url.equals("")) {
                // The tag records which url the view now wants; MainThreadHandler discards results
                // whose url no longer matches it.
                imageView.setTag(url);
                // 从内存缓存中取
                Bitmap bitmap = memoryCache.get(url + width + height);
                if (bitmap != null) {
                    setBitmap(imageView, bitmap, false);
                } else {
                    String localPath = getCachePath(url);
                    // A url with no extension has no cache path, so no request is made for it.
                    if (localPath != null) {
                        enqueue(new LoadRequest(imageView, url, localPath, resId, width, height));
                    }
                }
            }
        }
    }

    /**
     * Drops any waiting request for the same view before pushing the new one, so only the latest
     * url per view loads; a request already sent to the worker is not affected.
     */
    public void enqueue(LoadRequest request) {
        Iterator<ImageLoader.LoadRequest> iter = pendingRequests.iterator();
        while (iter.hasNext()) {
            LoadRequest req = iter.next();
            if (req.view == request.view) {
                iter.remove();
            }
        }
        pendingRequests.push(request);
        dispatchNext();
    }

    /**
     * Starts the worker thread on first use, then sends the top pending request only if the worker
     * is idle; otherwise the request waits until MainThreadHandler calls back here.
     */
    final void dispatchNext() {
        if (workerHandler == null) {
            HandlerThread loaderThread = new HandlerThread("image_loader");
            loaderThread.start();
            workerHandler = new LoaderHandler(loaderThread.getLooper());
        }
        if (workerIdle) {
            if (pendingRequests.size() > 0) {
                LoadRequest request = pendingRequests.pop();
                Message msg = workerHandler.obtainMessage(1, request);
                workerHandler.sendMessage(msg);
                workerIdle = false;
                loadingRequests.add(request);
            }
        }
    }

    /**
     * With fade, a 300 ms cross-fade runs from a transparent drawable to the bitmap; without it
     * the bitmap is set directly.
     */
    final void setBitmap(ImageView imageView, Bitmap bitmap, boolean fade) {
        if (fade) {
            BitmapDrawable bmd = new BitmapDrawable(bitmap);
            Drawable[] array = new Drawable[] { new ColorDrawable(android.R.color.transparent), bmd };
            TransitionDrawable transitionDrawable = new TransitionDrawable(array);
            transitionDrawable.setCrossFadeEnabled(true);
            imageView.setImageDrawable(transitionDrawable);
            transitionDrawable.startTransition(300);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Builds the cache directory plus md5 of the url plus the text from the url's last dot, e.g. a
     * url ending in x.png maps to <cacheDir>/<md5>.png; with no dot the result is null.
     */
    public String getCachePath(String url) {
        String scacheFile = null;
        int idx = url.lastIndexOf('.');
        if (idx == -1) {
            scacheFile = null;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(mContext.getCacheDir().toString()).append('/');
            sb.append(Md5Utils.md5String(url)).append(url.substring(idx));
            scacheFile = sb.toString();
        }
        return scacheFile;
    }

    /**
     * Discards waiting requests only; a request already in flight still completes and is
     * delivered.
     */
    public void stop() {
        pendingRequests.clear();
    }

    /**
     * A zero width or height means the bitmap is kept at its decoded size, and its cache key is
     * then the url alone.
     */
    class LoadRequest {

        int width = 0;
        int height = 0;
        ImageView view;
        String url;
        String filePath;
        int placeholderRes;

        LoadRequest(ImageView view, String url, String filePath, int placeholderRes, int width, int height) {
            this.view = view;
            this.url = url;
            this.filePath = filePath;
            this.placeholderRes = placeholderRes;
            this.width = width;
            this.height = height;
        }
    }

    class LoaderHandler extends Handler {

        public LoaderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                Bitmap bm = null;
                switch (msg.what) {
                case 1:
                    if (msg.obj != null && msg.obj instanceof ImageLoader.LoadRequest) {
                        LoadRequest req = (LoadRequest) msg.obj;
                        // The url string is both the decode path and the cache key prefix, which
                        // keeps the stored keys equal to those display looks up.
                        String filePath = req.url;
                        if (filePath == null) {
                            break;
                        }
                        // 防止OOM
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inSampleSize = 1;
                        // The bounds-only pass fills outWidth and outHeight without allocating
                        // pixels.
                        opts.inJustDecodeBounds = true;

                        BitmapFactory.decodeFile(filePath, opts);
                        // Sample size is the image size at 4 bytes per pixel divided by 2000000,
                        // e.g. 2000x1500 gives 12000000 / 2000000 = 6; under 500000 pixels it is
                        // 0, which the decoder treats as no subsampling.
                        opts.inSampleSize = opts.outHeight * opts.outWidth * 4 / (1000 * 1000 * 2);
                        opts.inJustDecodeBounds = false;

                        try {
                            bm = BitmapFactory.decodeFile(filePath, opts);
                        } catch (OutOfMemoryError e) {
                        }
                        if (req.width != 0 && req.height != 0 && bm != null) {
                            // Crops and scales to exactly width by height, recycling the larger
                            // decoded bitmap.
                            bm = ThumbnailUtils.extractThumbnail(bm, req.width, req.height,
                                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                            firstLoad = true;
                        }
                        if (bm != null) {
                            if (req.height == 0 || req.width == 0) {
                                // An existing cache entry is kept rather than replaced.
                                if (memoryCache.get(filePath) == null) {
                                    memoryCache.put(filePath, bm);
                                }
                            } else {
                                if (memoryCache.get(filePath + req.width + req.height) == null) {
                                    memoryCache.put(filePath + req.width + req.height, bm);
                                }
                            }
                        }
                    }
                    // Sent even when decoding failed, because MainThreadHandler needs one message
                    // per request to pop loadingRequests and reset workerIdle.
                    if (mainHandler != null) {
                        Message message = mainHandler.obtainMessage(2, bm);
                        mainHandler.sendMessage(message);
                    }
                    break;
                case 3:
                    Looper.myLooper().quit();
                    break;
                }
            }
        }
    }
}
