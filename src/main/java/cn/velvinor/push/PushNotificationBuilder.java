/*
 * Turns one PushItemData into a system notification. handlePushData parses msgContent by msgType
 * into the instance fields, then either starts an image load for picUrl or calls showNotification
 * at once. showNotification builds a custom RemoteViews layout from those fields and, when a
 * scheme address exists, adds a tap action that broadcasts to IydPushMessageReceiver with the
 * address as its "url" extra. Fields are never cleared, so a value set by an earlier item survives
 * on the same instance when a later item lacks it.
 */
package cn.velvinor.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.belderix.iydcore.event.push.PushUtils;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.push.PushItemData;
import com.belderix.resources.AppResources;

import org.json.JSONObject;

public class PushNotificationBuilder {

    /**
     * These fields are written by handlePushData and read by showNotification, possibly later from
     * an image loader callback.
     */
    private String title;
    private String mContent;
    private String picUrl;
    private String description;
    private String notifyType;
    private String schemeAddress;

    /**
     * A null item or empty msgContent only logs and shows nothing.
     */
    public void handlePushData(final IydBaseApplication application, PushItemData iydPushItemData) {
        PushUtils.printLog("IydPushNotification handlerData 1111111 iydPushItemData=" + iydPushItemData);

        if (iydPushItemData!=null && !TextUtils.isEmpty(iydPushItemData.msgContent)) {

            try {
                JSONObject jsonObject = new JSONObject(iydPushItemData.msgContent);

                // "news" fills title, picUrl, description and schemeAddress; "text" fills only
                // mContent and schemeAddress.
                if ("news".equals(iydPushItemData.msgType)) {
                    title = jsonObject.optString("title");
                    picUrl = jsonObject.optString("picurl");
                    description = jsonObject.optString("description");
                    schemeAddress = jsonObject.optString("scheme_address");

                    if (!TextUtils.isEmpty(schemeAddress)) {
                        // Appends a ref tag unless the address already contains "ref" as a
                        // substring. "page?id=5" becomes "page?id=5&ref=pushSocket_" and "page"
                        // becomes "page?ref=pushSocket_".
                        if (!schemeAddress.contains("ref")) {
                            if (schemeAddress.contains("?")){
                                schemeAddress += "&ref=pushSocket_";
                            } else {
                                schemeAddress += "?ref=pushSocket_";
                            }
                        }

                    }
                }

                else if ("text".equals(iydPushItemData.msgType)) {
                    mContent = jsonObject.optString("content");
                    schemeAddress = jsonObject.optString("scheme_address");
                }
            } catch (Exception e) {
                // A parse error leaves the fields partly set, and processing still continues to
                // show a notification.
                e.printStackTrace();
            }

            // notifyType holds the item's sound value, which showNotification compares with
            // "default".
            notifyType = iydPushItemData.sound;

            // With a picUrl the notification waits until the load ends; without one it is shown at
            // once on the calling thread.
            if (!TextUtils.isEmpty(picUrl)) {
                application.imageLoaderHolder.loadImage(picUrl, new PushImageLoadListener(this, application));
            } else {
                showNotification(application, null);
            }
        } else {
            PushUtils.printLog("IydPushNotification handlerData 2222222");
        }
    }

	/**
	 * Must run after handlePushData has set the fields; each call posts a new notification built
	 * from their current values.
	 */
	void showNotification(IydBaseApplication application, Bitmap bitmap) {
		PushUtils.printLog("IydPushNotification pushNotification ");
		RemoteViews remoteViews =
				new RemoteViews(application.getPackageName(),
						AppResources.LayoutIds.iyd_push_notification_layout);
		if (!TextUtils.isEmpty(title)) {
			remoteViews.setViewVisibility(AppResources.ViewIds.pushTitleTextView, View.VISIBLE);
			remoteViews.setTextViewText(AppResources.ViewIds.pushTitleTextView, title);
		} else {
			remoteViews.setViewVisibility(AppResources.ViewIds.pushTitleTextView, View.GONE);

		}
		if (!TextUtils.isEmpty(description)) {
			remoteViews.setViewVisibility(AppResources.ViewIds.pushContentView, View.VISIBLE);
			remoteViews.setTextViewText(AppResources.ViewIds.pushContentView, description);
		} else {
			remoteViews.setViewVisibility(AppResources.ViewIds.pushContentView, View.GONE);
		}

		// Description takes precedence over mContent; when both are empty the content view is
		// hidden.
		if (!TextUtils.isEmpty(description)) {
			remoteViews.setViewVisibility(AppResources.ViewIds.pushContentView, View.VISIBLE);
			remoteViews.setTextViewText(AppResources.ViewIds.pushContentView, description);
		} else if (!TextUtils.isEmpty(mContent)) {
			remoteViews.setViewVisibility(AppResources.ViewIds.pushContentView, View.VISIBLE);
			remoteViews.setTextViewText(AppResources.ViewIds.pushContentView, mContent);
		} else {
			remoteViews.setViewVisibility(AppResources.ViewIds.pushContentView, View.GONE);
		}

		// The icon view is made visible whenever picUrl is set, even when the bitmap is null after
		// a cancelled or failed load; the image is set only for a non-null bitmap.
		if (!TextUtils.isEmpty(picUrl)) {
			remoteViews.setViewVisibility(AppResources.ViewIds.pushIconImageView, View.VISIBLE);
			if (bitmap != null) {
				remoteViews.setImageViewBitmap(AppResources.ViewIds.pushIconImageView, bitmap);
			}
		}

		// A fresh id per notification keeps earlier push notifications from being replaced. It
		// also serves as the PendingIntent request code, so each notification's intent stays
		// distinct.
		int notificationId = PushUtils.nextNotificationId();

		PendingIntent pendingIntent = null;
		if(!TextUtils.isEmpty(schemeAddress)) {
			// The explicit receiver class plus setPackage limit delivery to IydPushMessageReceiver
			// in this app.
			Intent intent = new Intent(application, IydPushMessageReceiver.class);
			intent.setPackage(application.getPackageName());

			Bundle bundle = new Bundle();
			bundle.putString("url", schemeAddress);
			intent.putExtras(bundle);
			// FLAG_CANCEL_CURRENT replaces any existing PendingIntent with the same request code,
			// so the tap carries this call's url.
			pendingIntent = PendingIntent.getBroadcast(application, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		}

		NotificationCompat.Builder mBuilder = null;
		mBuilder = new NotificationCompat.Builder(application)
			.setAutoCancel(true)
			.setPriority(Notification.PRIORITY_HIGH)
			.setSmallIcon(AppResources.DrawableIds.icon_push_small)
			.setContent(remoteViews)
			.setWhen(System.currentTimeMillis());

		if (!TextUtils.isEmpty(title)) {
			mBuilder.setTicker(title);
		}

		if ("default".equals(notifyType)) {
			mBuilder.setPriority(Notification.PRIORITY_HIGH);
		}
		// Without a scheme address the notification has no tap action.
		if (pendingIntent != null) {
			mBuilder.setContentIntent(pendingIntent);
		}

		Notification notification = mBuilder.build();

		NotificationManager notificationManage = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
		// FLAG_AUTO_CANCEL on the built notification dismisses it when tapped, in line with
		// setAutoCancel(true).
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManage.notify(notificationId, notification);
		PushUtils.printLog("IydPushNotification pushNotification end");
	}
}
