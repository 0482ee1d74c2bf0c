/*
 * Builds and sends a WeChat image message for an image given by URL, run on a worker thread by
 * WxShare. It loads the image synchronously after passing the URL through ApiUrls.toHttpsUrl,
 * scales it to a 100×100 thumbnail and compresses it with the owner's bmpToByteArray. It then
 * sends the request using the owner's api and scene. Any exception along the way dispatches code
 * 1, and no request is sent.
 */
package com.belderix.iydtools.share.sharemgr;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belderix.iydtools.net.ApiUrls;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

class WeChatImageTask implements Runnable {

    final WxShare owner;

    final String imageUrl;
    final String title;
    final String description;

    WeChatImageTask(WxShare owner, String imageUrl, String title, String description) {
        this.owner = owner;
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
    }

    @Override
    public void run() {
        try {
            WXImageObject imgObj = new WXImageObject();
            imgObj.imagePath = imageUrl;
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            msg.title = title;
            msg.description = description;

            String httpsUrl = ApiUrls.toHttpsUrl(imageUrl);
            ImageLoader loader = ImageLoader.getInstance();
            Bitmap bmp = loader.loadImageSync(httpsUrl, owner.imageOptions);
            Bitmap thumb = Bitmap.createScaledBitmap(bmp, 100, 100, true);
            // createScaledBitmap can return the source itself when the size already matches;
            // recycling only a distinct source keeps the thumbnail intact for compression.
            if (thumb != bmp) bmp.recycle();
            msg.thumbData = owner.bmpToByteArray(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = owner.createTransaction("img");
            req.message = msg;
            req.scene = owner.scene;
            owner.api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            ShareResultNotifier.dispatch(1, ShareStrings.getMessage(1));
        }
    }
}
