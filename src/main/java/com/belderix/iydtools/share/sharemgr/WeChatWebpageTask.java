/*
 * Sends a WeChat webpage message with a square thumbnail; WxShare.shareLink runs it on a new
 * thread when the thumbnail address starts with "http". The thumbnail is loaded, scaled so its
 * shorter side is 100 pixels with the aspect ratio kept, then centre-cropped to 100×100 and
 * compressed by the owner. A failure in the thumbnail step is only printed, so the link is still
 * sent without thumbData. A failure elsewhere dispatches code 1.
 */
package com.belderix.iydtools.share.sharemgr;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belderix.iydtools.net.ApiUrls;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

class WeChatWebpageTask implements Runnable {

    final WxShare owner;
    final String url;
    final String title;
    final String description;
    final String thumbUrl;

    WeChatWebpageTask(WxShare owner, String url, String title,
                      String description, String thumbUrl) {
        this.owner = owner;
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumbUrl = thumbUrl;
    }

    @Override
    public void run() {
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            try {
                String httpsUrl = ApiUrls.toHttpsUrl(thumbUrl);
                ImageLoader loader = ImageLoader.getInstance();
                Bitmap bmp = loader.loadImageSync(httpsUrl, owner.imageOptions);
                int bWidth = bmp.getWidth();
                int bHeight = bmp.getHeight();

                int newWidth = 100;
                int newHeight = 100;
                // Example: a 400×200 source gives newWidth 100*400/200 = 200 and newHeight 100. A
                // square source takes the else branch and stays 100×100.
                if (bWidth > bHeight) {
                    // 宽度大于高度，将高度缩放到100
                    newWidth = 100 * bWidth / bHeight;
                } else {
                    // 高度大于宽度，将宽度缩放到100
                    newHeight = 100 * bHeight / bWidth;
                }
                Bitmap newBitmap = Bitmap.createScaledBitmap(bmp, newWidth, newHeight, true);

                // 将缩放好的bitmap进行裁剪
                int nWidth = 0;
                int nHeight = 0;
                // For 200×100, nWidth = (200-100)/2 = 50, so the 100-pixel crop covers x 50 to
                // 149, the horizontal middle; nHeight stays 0.
                if (newWidth > newHeight) {
                    nWidth = (newWidth - newHeight) / 2;
                } else {
                    nHeight = (newHeight - newWidth) / 2;
                }

                Bitmap cBitmap = Bitmap.createBitmap(newBitmap, nWidth, nHeight, 100, 100, null, false);
                // needRecycle is true, so cBitmap is recycled during compression.
                msg.thumbData = owner.bmpToByteArray(cBitmap, true);
                bmp.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = owner.createTransaction("webpage");
            req.message = msg;
            req.scene = owner.scene;
            owner.api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            ShareResultNotifier.dispatch(1, ShareStrings.getMessage(1));
        }
    }
}
