/*
 * On a NoticeRequestEvent, requests the notice list from ApiUrls.noticeUrl with no parameters
 * through the settings manager and passes a NoticeCallback bound to this action. handlerNotice
 * then stores each notice as JSON under the preference key for its position.
 */
package com.belderix.iyd.pellevex.app;

import android.content.Context;

import com.belderix.iydcore.event.notice.NoticeRequestEvent;
import com.belderix.iydcore.notice.NoticeData;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.JsonUtil;

import java.util.List;

public class GetNoticeAction extends BaseAction {

    public GetNoticeAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(NoticeRequestEvent event) {
        if (event.isValid()) {
            mIydApp.getSettingsManager().get(ApiUrls.noticeUrl,
                    NoticeRequestEvent.class,
                    GetNoticeAction.class.getName(), null,
                    new NoticeCallback(this));
        }
    }

    /**
     * A null list changes nothing, and notices with any other position are skipped. If two notices
     * share a position, the later one overwrites the earlier in preferences.
     */
    final void handlerNotice(List<NoticeData> list) {
        if (list != null) {
            for (NoticeData data : list) {
                String value = JsonUtil.toJson2(data);
                if ("order_buzu".equals(data.position)) {
                    Prefs.putString(SPKey.ORDER_BUZU, value);
                } else if ("wode_chongzhi".equals(data.position)) {
                    Prefs.putString(SPKey.WODE_CHONGZHI, value);
                } else if ("tip_order_confirm".equals(data.position)) {
                    Prefs.putString(SPKey.TIP_ORDER_CONFIRM, value);
                } else if ("tip_order_balance_top".equals(data.position)) {
                    Prefs.putString(SPKey.TIP_ORDER_BALANCE_TOP, value);
                }
            }
        }
    }
}
