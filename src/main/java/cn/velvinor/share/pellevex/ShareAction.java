package cn.velvinor.share.pellevex;

import android.content.Context;
import android.content.Intent;
import cn.velvinor.share.NewShareActivity;
import cn.velvinor.share.ShareReadActivity;
import com.belderix.iydcore.dao.comment.NewShareData;
import com.belderix.iydcore.event.share.ShareBookEvent;
import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.utils.JsonUtil;

/**
 * Opens the share picker for a screen's share request: each platform's share data goes to
 * NewShareActivity as JSON under the extra that platform is read from.
 */
public class ShareAction extends BaseAction {

    public ShareAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ShareEvent event) {
        if (event.isRequest() && event.shareData != null) {
            NewShareData data = event.shareData;
            Intent intent = shareIntent(data);
            intent.putExtra("defaultDrawable", data.getDefaultDrawable());
            intent.setClass(mIydApp, NewShareActivity.class);
            mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
        }
    }

    /**
     * A book's share with its cover (the order-cancel page's share to unlock) opens the reading
     * share sheet, which reads the cover under bookCoverUrl and hands the share result back.
     */
    public void onEventBackgroundThread(ShareBookEvent event) {
        if (event.isRequest() && event.data != null) {
            Intent intent = shareIntent(event.data);
            intent.putExtra("bookCoverUrl", event.coverUrl);
            intent.setClass(mIydApp, ShareReadActivity.class);
            mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
        }
    }

    /** The share data of every target, as both share screens read it. */
    private Intent shareIntent(NewShareData data) {
        Intent intent = new Intent();
        intent.putExtra("WeiBo", JsonUtil.toJson2(data.getWeiBoShareData()));
        intent.putExtra("WeChat", JsonUtil.toJson2(data.getWeChatShareData()));
        intent.putExtra("WechatFriends", JsonUtil.toJson2(data.getWeChatFriendsShareData()));
        intent.putExtra("QQ", JsonUtil.toJson2(data.getQqShareData()));
        intent.putExtra("Qzone", JsonUtil.toJson2(data.getQzoneShareData()));
        intent.putExtra("actionId", data.getActionId());
        intent.putExtra("ref", mIydApp.getRef());
        intent.putExtra("subject", data.getSubject());
        intent.putExtra("id", data.getId());
        return intent;
    }
}
