/*
 * Routes each click on the new mine page by view id. Most targets post a BookUrlOpenEvent with a
 * page URL and a source key; others post login, payment, coupon or amusement events or open the
 * settings screen. Several entries also clear a red-dot preference and hide the dot on the first
 * click. Login-gated targets check the IS_LOGIN_USER preference and post a LoginRequiredEvent
 * instead when it is false. After the branch, every click, matched or not, is reported to the
 * tracker with the item tag registered for its view id.
 */
package cn.velvinor.maintab;

import android.view.View;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iyd.ui.activity.SettingActivity;
import com.belderix.iydcore.event.amusement.AmusementEntryEvent;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.recharge.CouponEvent;
import com.belderix.iydcore.event.payment.PayEntryEvent;
import com.belderix.iydcore.event.login.LoginRequiredEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

class NewMineClickListener implements View.OnClickListener {
    final NewMineFragment fragment;

    NewMineClickListener(NewMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BookUrlOpenEvent bookUrlOpenEvent;
        int id = v.getId();
        // These are read once per click. Only the letter and level branches put the user id into
        // their URLs, and isSubscription chooses the page for both member entries.
        String userId = Prefs.getString(SPKey.USER_ID, null);
        boolean isSubscription = Prefs.getBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, false);
        if (id == R.id.mine_userLogin) {
            this.fragment.mEvent.post(new LoginRequiredEvent(this.fragment.mActivity.getClass()));
            // The login dot is cleared only if it is showing and its preference still holds the
            // default true. After that, the preference reads false.
            if (this.fragment.loginDot.getVisibility() == View.VISIBLE && Prefs.getBoolean(SPKey.HD_LOGIN, true)) {
                Prefs.putBoolean(SPKey.HD_LOGIN, false);
                this.fragment.loginDot.setVisibility(View.GONE);
            }
        } else if (id == R.id.image_set) {
            this.fragment.openActivity(SettingActivity.class);
        } else if (id == R.id.image_letter) {
            // The letter dot preference is set to false, and the dot is hidden whatever the
            // preference held.
            if (Prefs.getBoolean(SPKey.MINE_IMAGElETTER_DOT, true)) {
                Prefs.putBoolean(SPKey.MINE_IMAGElETTER_DOT, false);
            }
            this.fragment.letterDot.setVisibility(View.GONE);
            // The message page receives the user id as the who parameter, so a user id of 42 gives
            // messageUrl followed by "?who=42".
            bookUrlOpenEvent = new BookUrlOpenEvent(this.fragment.mActivity.getClass(), ApiUrls.messageUrl + "?who=" + userId, "image_letter");
            this.fragment.mEvent.post(bookUrlOpenEvent);
        } else if (id == R.id.layout_person) {
            // Without the logged-in flag, the personal page is not opened and login is requested
            // instead. Unlike the points entries, this request carries no target URL.
            if (Prefs.getBoolean(SPKey.IS_LOGIN_USER, false)) {
                bookUrlOpenEvent = new BookUrlOpenEvent(this.fragment.mActivity.getClass(), ApiUrls.myOutputUrl, "layout_person");
                this.fragment.mEvent.post(bookUrlOpenEvent);
            } else {
                this.fragment.mEvent.post(new LoginRequiredEvent(this.fragment.mActivity.getClass()));
            }
        } else if (id == R.id.mine_user_level) {
            bookUrlOpenEvent = new BookUrlOpenEvent(this.fragment.mActivity.getClass(), ApiUrls.growthLevelUrl + "?user=" + userId, "mine_user_level");
            this.fragment.mEvent.post(bookUrlOpenEvent);
        } else if (id == R.id.mine_user_member) {
            // Subscribers go to the member book index, and everyone else to the apply-member page.
            bookUrlOpenEvent = new BookUrlOpenEvent(this.fragment.mActivity.getClass(), isSubscription ? ApiUrls.memberBookIndexUrl : ApiUrls.applyMemberUrl, "mine_user_member");
            this.fragment.mEvent.post(bookUrlOpenEvent);
        } else if (id == R.id.layout_recharge) {
            PayEntryEvent payEntryEvent = new PayEntryEvent("layout_recharge", this.fragment.mActivity.getClass(), false);
            this.fragment.mEvent.post(payEntryEvent);
        } else if (id == R.id.layout_jifen) {
            if (Prefs.getBoolean(SPKey.IS_LOGIN_USER, false)) {
                bookUrlOpenEvent = new BookUrlOpenEvent(this.fragment.mActivity.getClass(), ApiUrls.integralUrl, "layout_jifen");
                this.fragment.mEvent.post(bookUrlOpenEvent);
            } else {
                // Open the points page once the user has logged in
                LoginRequiredEvent event = new LoginRequiredEvent(this.fragment.mActivity.getClass());
                event.targetUrl = ApiUrls.integralUrl;
                this.fragment.mEvent.post(event);
            }
        } else if (id == R.id.layout_liquan) {
            bookUrlOpenEvent = new BookUrlOpenEvent(this.fragment.mActivity.getClass(), ApiUrls.giftVoucherUrl, "layout_liquan");
            this.fragment.mEvent.post(bookUrlOpenEvent);
        } else if (id == R.id.layout_jinquan) {
            // The coupon event takes its class from activity.getThisClass(), rather than from
            // mActivity.getClass() as the other branches do.
            CouponEvent couponEvent = new CouponEvent(this.fragment.activity.getThisClass());
            this.fragment.mEvent.post(couponEvent);
        } else if (id == R.id.mine_position) {
            bookUrlOpenEvent = new BookUrlOpenEvent(this.fragment.mActivity.getClass(), "https://jumpluna.58.com/i/LpVyLE7a1luDwQM", "mine_position");
            this.fragment.mEvent.post(bookUrlOpenEvent);
        } else if (id == R.id.mine_member) {
            // The member dot is hidden only while its preference is still the default true, that
            // is on the first click.
            if (Prefs.getBoolean(SPKey.MINE_MEMBER_DOT, true)) {
                Prefs.putBoolean(SPKey.MINE_MEMBER_DOT, false);
                this.fragment.memberDot.setVisibility(View.GONE);
            }
            bookUrlOpenEvent = new BookUrlOpenEvent(this.fragment.mActivity.getClass(), isSubscription ? ApiUrls.memberBookIndexUrl : ApiUrls.applyMemberUrl, "mine_member");
            this.fragment.mEvent.post(bookUrlOpenEvent);
        } else if (id == R.id.mine_order) {
            bookUrlOpenEvent = new BookUrlOpenEvent(this.fragment.mActivity.getClass(), ApiUrls.consumeLogUrl, "mine_order");
            this.fragment.mEvent.post(bookUrlOpenEvent);
        } else if (id == R.id.mine_bag) {
            bookUrlOpenEvent = new BookUrlOpenEvent(this.fragment.mActivity.getClass(), ApiUrls.myBagUrl, "mine_bag");
            this.fragment.mEvent.post(bookUrlOpenEvent);
        } else if (id == R.id.mine_sign) {
            bookUrlOpenEvent = new BookUrlOpenEvent(this.fragment.mActivity.getClass(), ApiUrls.SIGN_URL, "mine_sign");
            this.fragment.mEvent.post(bookUrlOpenEvent);
        } else if (id == R.id.mine_integral) {
            // The integral dot follows the same first-click rule. This entry then behaves like the
            // points layout, reusing its login check, its target URL and the layout_jifen source
            // key.
            if (Prefs.getBoolean(SPKey.MINE_INTEGRAL_DOT, true)) {
                Prefs.putBoolean(SPKey.MINE_INTEGRAL_DOT, false);
                this.fragment.integralDot.setVisibility(View.GONE);
            }
            if (Prefs.getBoolean(SPKey.IS_LOGIN_USER, false)) {
                bookUrlOpenEvent = new BookUrlOpenEvent(this.fragment.mActivity.getClass(), ApiUrls.integralUrl, "layout_jifen");
                this.fragment.mEvent.post(bookUrlOpenEvent);
            } else {
                LoginRequiredEvent loginRequiredEvent = new LoginRequiredEvent(this.fragment.mActivity.getClass());
                loginRequiredEvent.targetUrl = ApiUrls.integralUrl;
                this.fragment.mEvent.post(loginRequiredEvent);
            }
        } else if (id == R.id.mine_amusement) {
            AmusementEntryEvent amusementEvent = new AmusementEntryEvent();
            this.fragment.mEvent.post(amusementEvent);
        } else if (id == R.id.mine_contribute) {
            bookUrlOpenEvent = new BookUrlOpenEvent(this.fragment.mActivity.getClass(), ApiUrls.contributionsUrl, "mine_contribute");
            this.fragment.mEvent.post(bookUrlOpenEvent);
        } else if (id == R.id.mine_custom) {
            // The help-page address is passed through ApiUrls.host, and its result is used as the
            // URL.
            bookUrlOpenEvent = new BookUrlOpenEvent(this.fragment.mActivity.getClass(), ApiUrls.host("http://chat.support.bookapp.example/common_problem"), "mine_custom");
            this.fragment.mEvent.post(bookUrlOpenEvent);
        } else if (id == R.id.mine_evaluate) {
            // The evaluate entry only logs; no event is posted.
            IydLog.i("MineLog", "评价吧");
        }
        // Runs after every branch, including ids not matched above, so each click is tracked with
        // the tag stored for its view id.
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(v.getId())));
    }
}
