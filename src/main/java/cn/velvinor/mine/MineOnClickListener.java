/*
 * Shared click listener for several views on the mine screen that dispatches on the clicked view's
 * id. Most branches post a BookUrlOpenEvent or a LoginRequiredEvent through the activity's event
 * bus, while the settings id starts SettingActivity directly. Some branches first hide a badge
 * view on the fragment. Ids not listed here do nothing.
 */
package cn.velvinor.mine;

import android.content.Intent;
import android.view.View;

import cn.velvinor.maintab.TLMineFragment;

import com.reader.app.R;
import com.belderix.iyd.ui.activity.SettingActivity;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.login.LoginRequiredEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;

class MineOnClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Read on every click; with no stored id, the concatenations below produce "?who=null" and
        // "?user=null".
        String userId = Prefs.getString(SPKey.USER_ID, null);
        if (viewId == R.id.mine_userLogin) {
            activity.getEventBus().post(new LoginRequiredEvent(activity.getClass()));
            // HD_LOGIN defaults to true, so the first login tap while hdActivityIconView is
            // visible clears the flag and hides the icon; later taps leave it alone.
            if (fragment.hdActivityIconView.getVisibility() == View.VISIBLE && Prefs.getBoolean(SPKey.HD_LOGIN, true)) {
                Prefs.putBoolean(SPKey.HD_LOGIN, false);
                fragment.hdActivityIconView.setVisibility(View.GONE);
            }
        } else if (viewId == R.id.image_set) {
            Intent intent = new Intent(activity, SettingActivity.class);
            activity.startActivity(intent);
        } else if (viewId == R.id.image_letter) {
            fragment.helpIconView.setVisibility(View.GONE);

            String url = ApiUrls.messageUrl + "?who=" + userId;
            BookUrlOpenEvent event = new BookUrlOpenEvent(activity.getClass(), url, "image_letter");
            activity.getEventBus().post(event);
        } else if (viewId == R.id.layout_person) {
            // The badge is hidden before the login check, so it disappears even when the tap only
            // asks for login.
            fragment.noticeIconView.setVisibility(View.GONE);
            if (Prefs.getBoolean(SPKey.IS_LOGIN_USER, false)) {
                BookUrlOpenEvent event = new BookUrlOpenEvent(activity.getClass(), ApiUrls.myOutputUrl, "layout_person");
                activity.getEventBus().post(event);
            } else {
                activity.getEventBus().post(new LoginRequiredEvent(activity.getClass()));
            }
        } else if (viewId == R.id.mine_user_level) {
            String url = ApiUrls.growthLevelUrl + "?user=" + userId;
            BookUrlOpenEvent event = new BookUrlOpenEvent(activity.getClass(), url, "mine_user_level");
            activity.getEventBus().post(event);
        } else if (viewId == R.id.mine_user_member) {
            //包月用户/非包月用户
            String url = Prefs.getBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, false) ? ApiUrls.memberBookIndexUrl : ApiUrls.applyMemberUrl;
            BookUrlOpenEvent event = new BookUrlOpenEvent(activity.getClass(), url, "mine_user_member");
            activity.getEventBus().post(event);
        }

    }

    final IydBaseActivity activity;
    final TLMineFragment fragment;
    final UserInfoItem owner;

    MineOnClickListener(UserInfoItem owner, IydBaseActivity activity, TLMineFragment fragment) {
        this.owner = owner;
        this.activity = activity;
        this.fragment = fragment;
    }
}
