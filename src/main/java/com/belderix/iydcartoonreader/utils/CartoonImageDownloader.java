/*
 * Universal Image Loader downloader that, for http and https URIs, strips the "$<dir>" suffix that
 * CartoonDiskCache uses to choose a cache subfolder, passes the bare URL through ApiUrls.host and
 * fetches the result. Other schemes go to the base downloader unchanged, and the cache key still
 * carries the suffix because only the network request drops it.
 */
package com.belderix.iydcartoonreader.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.belderix.iydtools.utils.IydLog;

import java.io.IOException;
import java.io.InputStream;

public class CartoonImageDownloader extends BaseImageDownloader {
    public CartoonImageDownloader(Context context) {
        super(context);
    }

    @Override
    public InputStream getStream(String imageUri, Object extra) throws IOException {
        IydLog.d("ABC IydImageDownloader", " getStream:" + imageUri);
        InputStream stream;
        switch (ImageDownloader.Scheme.ofUri(imageUri)) {

            case HTTP:
            case HTTPS:
                // strip the "$<dir>" suffix before requesting the image
                int i = imageUri.lastIndexOf("$");
                if (i != -1) {
                    imageUri = imageUri.substring(0, i);
                }
                IydLog.d("ABC IydImageDownloader", "getStream: Url=" + imageUri);
                // The string sent to the base downloader is whatever ApiUrls.host returns for the
                // bare URL, not the URL as given.
                stream = super.getStream(com.belderix.iydtools.net.ApiUrls.host(imageUri), extra);
                break;
            default:
                stream = super.getStream(imageUri, extra);
                break;
        }

        return stream;
    }
}
