/*
 * Extends the Universal Image Loader unlimited disk cache so that a URI ending in "$<dir>" is
 * stored in a named subfolder of the cache directory, with its file name generated from the URL
 * part alone. getFile is the one mapping that get and both save methods go through, so the
 * downloader and the cache agree on paths as long as every caller passes the same suffixed URI.
 * Both save methods write to a ".tmp" sibling and rename it into place, so a half-written image is
 * never left under the final name.
 */
package com.belderix.iydcartoonreader.utils;

import android.graphics.Bitmap;

import com.belderix.iydtools.utils.IydLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CartoonDiskCache extends com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache {

    public CartoonDiskCache(File cacheDir) {
        super(cacheDir);
    }

    @Override
    public File get(String imageUri) {
        // Returns the mapped path whether or not a file exists there; getFile only makes the
        // parent folder, not the image.
        return getFile(imageUri);
    }

    @Override
    protected File getFile(String imageUri) {
        File mParentDir = null;
        // uri of the form "<url>$<dir>" is cached under the sub directory <dir>
        int i=imageUri.lastIndexOf("$");
        if (i!=-1) {
            String imgUrl=imageUri.substring(0, i);
            // The name depends only on the URL, so the same image requested with two different
            // suffixes is stored twice, once in each folder.
            String fileName= fileNameGenerator.generate(imgUrl);
            String dirName=imageUri.substring(i + 1);
            File subDir=new File(cacheDir.getAbsolutePath() + File.separator + dirName);
            // A suffix such as "../x" would resolve outside cacheDir; such URIs fall back to the
            // base mapping of the whole string, suffix included.
            if (!isInsideDir(cacheDir, subDir)) {
                return super.getFile(imageUri);
            }
            IydLog.d("ABC IydUnlimitedDiskCache", "getFile:dir=" + subDir);
            boolean isDir= subDir.exists();
            if (!isDir) {
                isDir = subDir.mkdirs();
                if (!isDir) {
                    // reserveCacheDir comes from the base class; when the subfolder cannot be made
                    // the image goes into the reserve folder's root, and if that also fails the
                    // uncreated subfolder path is still returned.
                    if (reserveCacheDir != null && (reserveCacheDir.exists() || reserveCacheDir.mkdirs())) {
                        subDir = reserveCacheDir;
                        IydLog.d("ABC IydUnlimitedDiskCache", "creat dir success getFile:" + subDir);
                    }
                }
            }
            mParentDir = subDir;
            IydLog.d("ABC IydUnlimitedDiskCache", "creat dir fail,dir:" + mParentDir);
            return new File(mParentDir, fileName);

        } else {
            // Without a "$" the base class maps the full URI to a file directly in cacheDir.
            mParentDir = super.getFile(imageUri);
            return mParentDir;
        }

    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing, and the trailing separator
     * stops "/cache2" from counting as inside "/cache"; an I/O error while resolving counts as
     * outside.
     */
    private static boolean isInsideDir(File baseDir, File target) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.equals(basePath) || targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean save(String imageUri, InputStream imageStream, com.nostra13.universalimageloader.utils.IoUtils.CopyListener listener) throws IOException {
        File imageFile = getFile(imageUri);
        // The temp file sits beside the target, so renameTo stays within one directory.
        File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
        boolean loaded = false;
        IydLog.d("ABC IydUnlimitedDiskCache", "IO save:" + imageFile.getAbsolutePath());
        try {
            OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
            try {
                loaded = com.nostra13.universalimageloader.utils.IoUtils.copyStream(imageStream, os, listener, bufferSize);
            } finally {
                com.nostra13.universalimageloader.utils.IoUtils.closeSilently(os);
            }
        } finally {
            // This runs even when copyStream throws: loaded is still false, the temp file is
            // deleted and the exception carries on to the caller.
            if (loaded && !tmpFile.renameTo(imageFile)) {
                loaded = false;
            }
            if (!loaded) {
                tmpFile.delete();
            }
        }
        return loaded;
    }

    @Override
    public boolean save(String imageUri, Bitmap bmp) throws IOException {
        File imageFile = getFile(imageUri);
        File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
        OutputStream os = null;
        boolean savedSuccessfully = false;
        IydLog.d("ABC IydUnlimitedDiskCache", "bitmap save:" + imageFile.getAbsolutePath());
        // The stream is opened outside the try, so if opening fails nothing is cleaned up and the
        // bitmap is not recycled.
        os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
        try {
            // compressFormat and compressQuality are inherited settings of the base cache.
            savedSuccessfully = bmp.compress(compressFormat, compressQuality, os);
        } finally {
            com.nostra13.universalimageloader.utils.IoUtils.closeSilently(os);
            if (savedSuccessfully && !tmpFile.renameTo(imageFile)) {
                savedSuccessfully = false;
            }
            if (!savedSuccessfully) {
                tmpFile.delete();
            }
        }
        // Recycling happens on both success and a false result, so the caller must not draw this
        // bitmap after saving it.
        bmp.recycle();
        return savedSuccessfully;
    }
}
