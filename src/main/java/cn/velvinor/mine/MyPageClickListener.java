/*
 * Handles a tap on a "my page" row. It first hides that row's dot and, for ids 158 and 159, clears
 * the Prefs flag that makes MyPageItem show the dot again. Items of type "url" are opened through
 * a BookUrlOpenEvent; id 158 instead posts a LoginRequiredEvent when the user is not logged in.
 * Among non-url items, only id 123 reacts, by posting an AmusementEntryEvent.
 */
package cn.velvinor.mine;

import android.view.View;
import android.widget.ImageView;

import com.belderix.iydcore.event.login.LoginRequiredEvent;
import com.belderix.iydcore.event.amusement.AmusementEntryEvent;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;

import java.net.MalformedURLException;
import java.net.URL;

class MyPageClickListener implements View.OnClickListener {
    final MyPageItem item;
    final IydBaseActivity activity;
    final ImageView iconView;

    MyPageClickListener(MyPageItem myPageItem, ImageView dotIv, IydBaseActivity activity) {
        this.item = myPageItem;
        this.iconView = dotIv;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // iconView is the dot ImageView that MyPageItem passes in, not the row icon.
        iconView.setVisibility(View.GONE);
        // 根据id 确定流程
        if (item.myPageId == 158 && Prefs.getBoolean(SPKey.MINE_INTEGRAL_DOT, true)) {
            Prefs.putBoolean(SPKey.MINE_INTEGRAL_DOT, false);
        }
        if (item.myPageId == 159 && Prefs.getBoolean(SPKey.MINE_MEMBER_DOT, true)) {
            Prefs.putBoolean(SPKey.MINE_MEMBER_DOT, false);
        }
        if (item.myPageUrlType.equals("url")) {
            // 调试模式下把url的host替换为调试host
            if (IydLog.getDebug()) {
                try {

                    IydLog.i("MINE_HOST00000", item.myPageUrl);

                    URL muUrl = new URL(item.myPageUrl);
                    int lenght = item.myPageUrl.indexOf(muUrl.getHost());
                    int length = muUrl.getHost().length() + lenght;
                    item.myPageUrl = ApiUrls.serverBase + item.myPageUrl.substring(length);

                    IydLog.i("MINE_HOST2222", item.myPageUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
            // Item 158 needs a logged-in user; the login event carries targetUrl so the page can
            // be opened after login.
            if (item.myPageId == 158) {
                if (!Prefs.getBoolean(SPKey.IS_LOGIN_USER, false)) {
                    LoginRequiredEvent event = new LoginRequiredEvent(activity.getClass());
                    event.targetUrl = item.myPageUrl;
                    activity.getEventBus().post(event);
                } else {
                    BookUrlOpenEvent event = new BookUrlOpenEvent(activity.getClass(), item.myPageUrl, "mine_custom");
                    event.setShowTitle(item.showTitle);
                    activity.getEventBus().post(event);
                }
            } else {
                BookUrlOpenEvent event = new BookUrlOpenEvent(activity.getClass(), item.myPageUrl, "mine_custom");
                event.setShowTitle(item.showTitle);
                activity.getEventBus().post(event);
            }

        } else {
            if (item.myPageId == 123) {
                AmusementEntryEvent entryEvent = new AmusementEntryEvent();
                activity.getEventBus().post(entryEvent);
            }
        }
    }
}
