/*
 * Binds an AdModel to an image or text view and runs the ad's action when it is tapped. showAd
 * starts an asynchronous image load whose AdImageLoadListener logs the "show" event once the
 * bitmap arrives. showTextAd logs "show" at once, since there is nothing to wait for. Both attach
 * a click listener that logs "click" and then calls handleAdAction. handleAdAction dispatches on
 * the action string: download an APK, open a URL inside the app through the event bus, open a web
 * URL in an outside browser, or do nothing. A null model hides the container, or the view itself
 * when no container is given.
 */
package com.belderix.iydcore.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.belderix.iydcore.IydResources.StringIds;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.webview.HanlerSpecialUrlActivity;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Md5Utils;

import java.io.File;

public class AdDisplayHelper {

    /**
     * Passed by both click listeners as the path argument of handleAdAction. No code in these
     * files assigns it.
     */
    static String path = null;
    /**
     * Shared load options for ad images: disk cache on, memory cache off, and decoding subsampled
     * by a whole-number factor to fit the view.
     */
    public static DisplayImageOptions defaultImageOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

    /**
     * Overload that always logs the show event once the image finishes loading.
     */
    public static void showAd(ImageView adImage, IydBaseApplication application,
                              Activity activity, FrameLayout ad_part, AdModel mAdModel,
                              String statEventPrefix, String ref) {
        showAd(adImage, application, activity, ad_part, mAdModel, statEventPrefix, ref, true);
    }

    public static void showAd(ImageView adImage, IydBaseApplication application,
                              Activity activity, FrameLayout ad_part, AdModel mAdModel,
                              String statEventPrefix, String ref, boolean needShowStat) {
        if (mAdModel != null) {
            String url = mAdModel.getAdUrl();
            // The show event is not sent here. It comes from the listener's onLoadingComplete, so
            // a failed or cancelled load is never counted. The listener gets only the prefix, so
            // its label has no ad id, unlike the click label.
            application.imageLoaderHolder.displayImage(url, adImage, defaultImageOptions, new AdImageLoadListener(needShowStat, activity, statEventPrefix));
            if (ad_part != null) {
                // adImage must not already have a parent, because addView throws
                // IllegalStateException for a view that is attached elsewhere.
                ad_part.addView(adImage);
            }
            // The listener keeps the model, activity and ref given here, so a later tap acts on
            // this binding.
            adImage.setOnClickListener(new AdClickListener(activity, statEventPrefix, mAdModel, application, ref));
        } else {
            // With a null model, the whole container is hidden when there is one, otherwise just
            // the image view. If the container is null, adImage must be non-null.
            if (ad_part != null) {
                ad_part.setVisibility(View.GONE);
            } else {
                adImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Text variant that shows the ad's description instead of an image. Whenever the model is
     * non-null, ad_part must be non-null, because its visibility is always set.
     */
    public static void showTextAd(TextView adTextView, IydBaseApplication application,
                                  Activity activity, View ad_part, AdModel mAdModel,
                                  String statEventPrefix, String ref) {
        if (mAdModel != null) {
            String url = mAdModel.getAdUrl();
            String description = mAdModel.getDescription();
            // A null or empty description hides the container and attaches no click listener, so
            // the ad is neither shown nor counted.
            if (TextUtils.isEmpty(description)) {
                ad_part.setVisibility(View.GONE);
            } else {
                ad_part.setVisibility(View.VISIBLE);
                Log.e("RechargeNewActivity", "displayText description = " + description);
                adTextView.setText(description);
                adTextView.setVisibility(View.VISIBLE);
                // Example: prefix "pay_" and ad id 7 log "show" with the label "pay_7", the same
                // label the click listener later uses.
                EventTracker.trackActivityEventFull(activity, "ad", "show", statEventPrefix + mAdModel.getAdId(), "1");

                adTextView.setOnClickListener(new AdTextClickListener(activity, statEventPrefix, mAdModel, application, ref));
            }
        } else {
            if (ad_part != null) {
                ad_part.setVisibility(View.GONE);
            } else {
                adTextView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * action must be non-null, since a switch on a null String throws NullPointerException. Any
     * value other than the four cases does nothing. activity is the class of the launching screen
     * and is forwarded with downloads and posted events.
     */
    public static void handleAdAction(IydBaseApplication application, Class activity,
                                      String action, String download_url, String name, int adId, String path,
                                      String target_url, String ref) {

        switch (action) {
            // The APK file name is the MD5 of the download URL, placed in the external storage
            // root. The same URL therefore always maps to the same file.
            case "download":
                // 下载安装APK
                String filepath = Environment.getExternalStorageDirectory().getPath() +
                        File.separator + Md5Utils.md5String(download_url) + ".apk";
                // If the file already exists, only a toast is shown; nothing is downloaded and the
                // installer is not opened.
                if (new File(filepath).exists()) {
                    ToastUtil.showShortToast(application, application.getString(StringIds.software1));
                } else {
                    ToastUtil.showShortToast(application, application.getString(StringIds.software2));

                    // ApkDownloadCallback writes to filepath and, on success, opens the downloaded
                    // file with the package installer.
                    application.getSettingsManager().download(download_url, activity, "bookshelf_download",
                            new ApkDownloadCallback(filepath, true, name, application));
                }

                break;
            // Display-only ads: the listener has already logged the click, and nothing else
            // happens.
            case "no_interaction":
                break;
            case "in_app":
                // A null or empty target URL does nothing. Otherwise the checks run in order: the
                // iyd: scheme, then the book-info shortcut, then a generic book-URL event. Each
                // earlier match returns before the later checks run.
                if (!TextUtils.isEmpty(target_url)) {
                    // iyd: URLs go to HanlerSpecialUrlActivity with url and ref in the extras. The
                    // activity is opened by posting an OpenActivityEvent to the event bus rather
                    // than being started directly.
                    if (target_url.startsWith("iyd:")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ref", ref);
                        bundle.putString("url", target_url);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        intent.setClass(application, HanlerSpecialUrlActivity.class);
                        application.getEventBus().post(new OpenActivityEvent(activity, intent));
                        return;
                    }
                    // This returns true only when a book launch was scheduled; in that case the
                    // generic event must not also be posted.
                    if (SpecialUrlHelper.handleBookInfoUrl(target_url, application, activity)) {
                        return;
                    }
                    // Fallback for any other URL: the event carries the caller's class, the URL
                    // and ref, and is flagged as coming from an ad.
                    BookUrlOpenEvent bookUrlOpenEvent = new BookUrlOpenEvent(activity, target_url, ref);
                    bookUrlOpenEvent.setFromAd(true);
                    application.getEventBus().post(bookUrlOpenEvent);
                }
                break;
            case "surfing":
                // Any exception is caught and printed, so the tap then does nothing. This includes
                // a NullPointerException from a null target_url and a failure to start a browser.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // NEW_TASK is needed because the intent is started from the application
                    // context, not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Only URLs beginning with http open, which includes https. Anything else is
                    // ignored.
                    if (target_url.startsWith("http")) {
                        Uri content_url = Uri.parse("".equals(target_url) ? download_url : target_url);
                        intent.setData(content_url);
                        application.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
