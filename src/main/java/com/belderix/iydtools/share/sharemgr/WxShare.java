/*
 * Sends text, links and images to WeChat through an IWXAPI built from the app id and the shared
 * context, targeting the scene chosen by the two-argument constructor. Text goes out at once.
 * Links and images whose address starts with "http" go to WeChatWebpageTask or WeChatImageTask on
 * a new thread, while other addresses are loaded synchronously on the calling thread. Those tasks
 * read this object's api, scene, imageOptions, createTransaction and bmpToByteArray, so these
 * members are package-visible. Only bad input and thumbnail failures are dispatched here, always
 * with code 1.
 */
package com.belderix.iydtools.share.sharemgr;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class WxShare extends ShareResultNotifier {

    IWXAPI api;
    /**
     * The one-argument constructor sets neither this nor imageOptions, so scene stays 0 and
     * imageOptions stays null.
     */
    int scene = 0;

    DisplayImageOptions imageOptions;

    public WxShare(String appId) {
        api = WXAPIFactory.createWXAPI(ShareManager.mContext, appId, false);
    }

    /**
     * true 发送到会话，false 发送到朋友圈
     */
    public WxShare(String appId, boolean session) {
        api = WXAPIFactory.createWXAPI(ShareManager.mContext, appId, false);
        if (session) {
            scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        // Loaded thumbnails are cached in memory and on disk, decoded with power-of-two
        // downsampling, and rotated according to EXIF data.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .build();
    }

    public void shareText(String title, String text) {

        IydLog.i("xxxxx", "arg022222+shareText");
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;
        msg.title = title;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("text");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }


    public void shareLink(final String title, final String description, final String webpageUrl, final String thumbUrl) {

        // A null or empty link fails with code 1 before any message is built.
        if (webpageUrl == null || webpageUrl.equals("")) {
            dispatch(1, "链接地址为空");
            return;
        }
        // There are three paths: no thumbnail sends the plain link immediately; an "http"
        // thumbnail goes to a background task; any other address is loaded here through
        // toHttpsUrl.
        if (TextUtils.isEmpty(thumbUrl)) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = createTransaction("webpage");
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);
        } else if (thumbUrl.startsWith("http")) {
            new Thread(new WeChatWebpageTask(this, webpageUrl, title, description, thumbUrl)).start();
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;

            try {
                String httpsUrl = ApiUrls.toHttpsUrl(thumbUrl);
                ImageLoader loader = ImageLoader.getInstance();
                Bitmap bmp = loader.loadImageSync(httpsUrl, imageOptions);
                Bitmap thumb = Bitmap.createScaledBitmap(bmp, 100, 100, true);
                if (thumb != bmp) bmp.recycle();
                msg.thumbData = bmpToByteArray(thumb, true);
            } catch (Exception e) {
                e.printStackTrace();
                dispatch(1, ShareStrings.getMessage(1));
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = createTransaction("webpage");
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);
        }
    }

    public void shareImage(final String imagePath, final String title, final String description) {

        // Only null is rejected here; an empty path falls through to the file check.
        if (imagePath == null) {
            dispatch(1, "图片地址为空");
            return;
        }
        if (imagePath.startsWith("http")) {
            new Thread(new WeChatImageTask(this, imagePath, title, description)).start();
        } else {
            File fileJpg = new File(imagePath);
            // A missing local file dispatches code 1 and sends nothing.
            if (!fileJpg.exists()) {
                dispatch(1, "文件不存在");
                return;
            }
            WXImageObject imgObj = new WXImageObject();
            imgObj.setImagePath(imagePath);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            msg.title = title;
            msg.description = description;

            try {
                Log.e("WxEntryActivity", "shareImage 11111111" + "file://" + imagePath);
                IydLog.i("xxxxx", "imagePath==" + imagePath);
                ImageLoader loader = ImageLoader.getInstance();
                Bitmap bmp = loader.loadImageSync("file://" + imagePath, imageOptions);
                Bitmap thumb = Bitmap.createScaledBitmap(bmp, 100, 100, true);
                msg.thumbData = bmpToByteArray(thumb, true);
                // This recycles the source bitmap; bmpToByteArray has already recycled the
                // thumbnail.
                bmp.recycle();
            } catch (Exception e) {
                Log.e("WxEntryActivity", "shareImage 2222222");
                e.printStackTrace();
                dispatch(1, ShareStrings.getMessage(1));
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = createTransaction("img");
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);
        }
    }

    public boolean isWXAppInstalled() {
        return api.isWXAppInstalled();
    }

    /**
     * The type prefix is followed by the current millisecond time, e.g. "img" at 1000 ms gives
     * "img1000"; a null type gives only the digits.
     */
    final String createTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes as JPEG at quality 100, then keeps re-encoding at lower quality until the result is
     * no more than 32 KB by integer kilobytes.
     */
    public byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        int options = 100;
        // The first retry re-encodes at 100 again, then at 95, 90 and so on. Integer division lets
        // up to 33791 bytes pass, since 33791/1024 = 32.
        while (output.toByteArray().length / 1024 > 32) {
            output.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, output);
            options -= 5;
        }
        // Callers here pass true, so the bitmap must not be used after this call.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
