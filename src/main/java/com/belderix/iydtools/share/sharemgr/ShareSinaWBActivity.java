/*
 * Activity that performs one Weibo share. It reads the share details and app credentials from its
 * launch extras, registers with the Weibo share SDK and sends a multi-part message. A fresh start
 * hands off to a ShareSinaWBPreparer thread, while a recreated instance passes its intent to the
 * SDK's response handler. Results arrive through onNewIntent and onResponse, which map Weibo codes
 * to shared result codes and finish, or through onActivityResult, which posts a delayed
 * ShareSinaWBResultRunnable.
 */
package com.belderix.iydtools.share.sharemgr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.resources.AppResources;
import com.belderix.iydtools.utils.IydLog;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.utils.Utility;

import java.io.ByteArrayOutputStream;

public class ShareSinaWBActivity extends IydBaseActivity implements IWeiboHandler.Response {

    /**
     * appKey, redirectUrl and scope come from the launch extras; appKey creates weiboApi, and all
     * three build the AuthInfo in sendMultiMessage.
     */
    private String appKey;
    private String redirectUrl;
    private String scope;
    private String title;
    private String description;
    private String imagePath;
    /**
     * A non-empty mUrl makes the share a webpage message, taking priority over imagePath.
     */
    private String mUrl;
    private DisplayImageOptions imageOptions;

    /**
     * Created only when the launch intent has extras; onActivityResult posts its delayed task
     * here.
     */
    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IydLog.e("WeiBo", "ShareSinaWBActivity  onCreate 1111111");
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Without extras no field is set and no share is sent.
        if (bundle != null) {
            mHandler = new Handler();
            imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheOnDisc(true).considerExifParams(true).build();

            appKey = bundle.getString("appkey");
            redirectUrl = bundle.getString("redirectUrl");
            scope = bundle.getString("scope");
            title = bundle.getString("title");
            description = bundle.getString("description");
            imagePath = bundle.getString("image");
            mUrl = bundle.getString("url");
            IydLog.e("WeiBo",
                    "ShareSinaWBActivity  mTitle =" + title + " mDescription=" + description + " mImagePath=" + imagePath + " mUrl=" + mUrl);
            IydLog.e("WeiBo", "ShareSinaWBActivity  mImagePath =" + imagePath);

            weiboApi = WeiboShareSDK.createWeiboAPI(this, appKey);
            weiboApi.registerApp();

            // A non-null saved state means the activity was recreated, so the intent goes to the
            // SDK's response handler instead of starting the preparer thread.
            if (savedInstanceState != null) {
                weiboApi.handleWeiboResponse(getIntent(), this);
            } else {
                new Thread(new ShareSinaWBPreparer(this)).start();
            }
        }
    }

    /**
     * Combines three parts. The text is the description. The image is the default drawable when
     * imagePath is empty, or else the loaded and possibly scaled bitmap. The webpage part carries
     * the title, the link and the default thumbnail.
     */
    private WeiboMultiMessage buildWebpageMessage() {
        IydLog.e("WeiBo", "getWebpageObj  11111");
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        TextObject textObject = new TextObject();
        textObject.text = description;
        weiboMessage.textObject = textObject;

        ImageObject imageObject = new ImageObject();
        try {
            if (TextUtils.isEmpty(imagePath)) {
                imageObject.setImageObject(BitmapFactory.decodeResource(getResources(), AppResources.DrawableIds.default_image_small));
            } else {
                IydLog.e("WeiBo", "getWebpageObj  22222");
                Bitmap bitmap = mApp.imageLoaderHolder.loadBitmap(imagePath, imageOptions);

                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Encoded at quality 100 only to measure its size; these bytes are not what gets
                // sent.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                int byteCount = out.toByteArray().length;
                // 超过 32KB 时按面积比例缩小图片
                if (byteCount > 32 * 1024) {
                    // Dividing each side by the square root of the size ratio shrinks the area,
                    // and roughly the JPEG size, to about 32 KB. For example, 131072 bytes gives
                    // ratio 4 and divisor 2, so 800x600 becomes 400x300.
                    double divisor = Math.sqrt(byteCount * 1.0 / (32 * 1024));
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / divisor),
                            (int) (bitmap.getHeight() / divisor), true);
                    imageObject.setImageObject(scaledBitmap);
                } else {
                    imageObject.setImageObject(bitmap);
                }
            }
        } catch (Exception e) {
            // A failure while loading or scaling leaves the image part without a bitmap; the rest
            // of the message is still built.
            IydLog.e("WeiBo ", "getWebpageObj  3333333");
            e.printStackTrace();
        }
        weiboMessage.imageObject = imageObject;

        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.actionUrl = mUrl;
        // Only the title and link carry content; the default text and description stay empty.
        mediaObject.defaultText = "";
        mediaObject.description = "";
        try {
            mediaObject.setThumbImage(BitmapFactory.decodeResource(getResources(), AppResources.DrawableIds.default_image_small));
        } catch (Exception e) {
            e.printStackTrace();
        }
        IydLog.e("WeiBo", "getWebpageObj  mediaObject=" + mediaObject);
        weiboMessage.mediaObject = mediaObject;

        return weiboMessage;
    }

    private WeiboMultiMessage buildTextMessage() {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = description;
        textObject.description = "";
        weiboMessage.textObject = textObject;
        return weiboMessage;
    }

    /**
     * Hands imagePath to the SDK as a file path, unlike buildWebpageMessage, which loads a bitmap;
     * the description also serves as the text.
     */
    private WeiboMultiMessage buildImageMessage() {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        ImageObject imageObject = new ImageObject();
        imageObject.title = title;
        imageObject.description = description;
        imageObject.imagePath = imagePath;
        weiboMessage.imageObject = imageObject;
        TextObject textObject = new TextObject();
        textObject.text = description;
        weiboMessage.textObject = textObject;
        return weiboMessage;
    }

    IWeiboShareAPI weiboApi;

    /**
     * A non-empty mUrl gives a webpage message. Otherwise a non-empty imagePath gives an image
     * message, and otherwise the message is text only. So a link plus an image still sends a
     * webpage message with that image attached.
     */
    final void sendMultiMessage() {
        IydLog.e("WeiBo", "ShareSinWBActivity sendMultiMessage ");
        WeiboMultiMessage weiboMessage = null;
        if (!TextUtils.isEmpty(mUrl)) {
            IydLog.e("WeiBo", "ShareSinWBActivity sendMultiMessage 111111111");

            weiboMessage = buildWebpageMessage();
        } else if (!TextUtils.isEmpty(imagePath)) {
            IydLog.e("WeiBo", "ShareSinWBActivity sendMultiMessage 2222222222222");
            weiboMessage = buildImageMessage();
        } else {
            IydLog.e("WeiBo", "ShareSinWBActivity sendMultiMessage 3333333");
            weiboMessage = buildTextMessage();
        }
        IydLog.e("WeiBo", "ShareSinWBActivity sendMultiMessage 44444 ");
        SendMultiMessageToWeiboRequest sendMultiMessageToWeiboRequest = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the transaction id.
        sendMultiMessageToWeiboRequest.transaction = String.valueOf(System.currentTimeMillis());
        sendMultiMessageToWeiboRequest.multiMessage = weiboMessage;

        AuthInfo authInfo = new AuthInfo(this, appKey, redirectUrl, scope);
        Oauth2AccessToken accessToken = ShareTokenStore.readAccessToken(getApplicationContext());

        // Without a stored token, an empty string is sent in its place.
        String token = "";
        if (accessToken != null) {
            IydLog.e("WeiBo", "ShareSinWBActivity sendMultiMessage 555555555 ");
            token = accessToken.getToken();
        }
        weiboApi.sendRequest(this, sendMultiMessageToWeiboRequest, authInfo, token, new ShareSinaWBRequestListener(this));
    }

    /**
     * 处理微博客户端返回的分享结果。
     *
     * @param intent
     *            微博返回数据Intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        IydLog.e("WeiBo", "ShareSinWBActivity onNewIntent ");
        super.onNewIntent(intent);
        // weiboApi exists only when onCreate found extras.
        if (weiboApi != null) {
            boolean onNewIntent = weiboApi.handleWeiboResponse(intent, this);
            System.out.println("onNewIntent:" + onNewIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IydLog.e("WeiBo", "ShareSinWBActivity onActivityResult ");

        System.out.println("onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // The result is handled one second later on mHandler by a ShareSinaWBResultRunnable.
        mHandler.postDelayed(new ShareSinaWBResultRunnable(this), 1000);
    }

    /**
     * 接收微博客户端返回的分享结果。
     *
     * @param baseResp
     *            微博返回数据对象
     * @see {@link IWeiboHandler.Response}
     */
    @Override
    public void onResponse(BaseResponse baseResp) {
        IydLog.e("WeiBo", "ShareSinWBActivity onResponse ");
        // Weibo's 0 (success) stays 0, its 1 (cancel) becomes 2 and its 2 (fail) becomes 1,
        // matching QqShare's codes. Each handled case finishes the activity; any other code
        // dispatches nothing and leaves it open.
        switch (baseResp.errCode) {
            case 0: // ERR_OK
                IydLog.e("WeiBo", "onResponse  ERR_OK");
                ShareNotifier.dispatch(0, ShareStrings.getMessage(0));
                System.out.println("ERR_OK");
                finish();
                break;
            case 1: // ERR_CANCEL
                IydLog.e("WeiBo", "onResponse  ERR_CANCEL");
                ShareNotifier.dispatch(2, ShareStrings.getMessage(2));
                System.out.println("ERR_CANCEL");
                finish();
                break;
            case 2: // ERR_FAIL
                IydLog.e("WeiBo", "onResponse  ERR_FAIL");
                ShareNotifier.dispatch(1, ShareStrings.getMessage(1));
                finish();
                break;
        }
        System.out.println(baseResp.errMsg);
    }
}
