/*
 * Acts as a thin front for a Universal Image Loader ImageLoader, where each method rewrites the
 * URI and then calls the loader method of matching shape. The displayImage and loadImage methods
 * start an asynchronous load and return at once. loadBitmap instead uses loadImageSync and blocks
 * the calling thread until the bitmap is ready or loading fails.
 */
package com.belderix.iydtools.app;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.belderix.iydtools.net.ApiUrls;

/**
 * Every URI is first passed through ApiUrls.toHttpsUrl. All calls are no-ops, or return null,
 * until imageLoader is assigned.
 */
public class ImageLoaderHelper {

   /**
    * Nothing in this class assigns this field, so setup code elsewhere must set it before any
    * image can load.
    */
   public ImageLoader imageLoader;

   public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
      uri = ApiUrls.toHttpsUrl(uri);
      if (imageLoader != null) {
         imageLoader.displayImage(uri, imageView, options);
      }
   }

   public void displayImage(String uri, ImageView imageView, ImageLoadingListener listener) {
      uri = ApiUrls.toHttpsUrl(uri);
      if (imageLoader != null) {
         imageLoader.displayImage(uri, imageView, listener);
      }
   }

   public void displayImage(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
      uri = ApiUrls.toHttpsUrl(uri);
      if (imageLoader != null) {
         // This overload wraps the view in an ImageViewAware, the ImageAware form the loader
         // accepts together with options and a listener.
         imageLoader.displayImage(uri, new ImageViewAware(imageView), options, listener);
      }
   }

   public void displayImage(String uri, ImageView imageView) {
      uri = ApiUrls.toHttpsUrl(uri);
      if (imageLoader != null) {
         imageLoader.displayImage(uri, imageView);
      }
   }

   public void loadImage(String uri, ImageLoadingListener listener) {
      uri = ApiUrls.toHttpsUrl(uri);
      if (imageLoader != null) {
         imageLoader.loadImage(uri, listener);
      }
   }

   public com.nostra13.universalimageloader.cache.memory.MemoryCache getMemoryCache() {
      if (imageLoader != null) {
         return imageLoader.getMemoryCache();
      } else {
         return null;
      }
   }

   public Bitmap loadBitmap(String uri, DisplayImageOptions options) {
      uri = ApiUrls.toHttpsUrl(uri);
      if (imageLoader != null) {
         // Returns null also when the loader fails to produce a bitmap, so callers must check the
         // result even when imageLoader is set.
         return imageLoader.loadImageSync(uri, options);
      } else {
         return null;
      }
   }

}
