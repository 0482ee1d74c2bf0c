/*
 * Shows a native personal page. It inflates mine_layout, binds its views, fills cached balances
 * and red dots from Prefs, then attaches two click listeners. The header area is driven by Prefs:
 * refreshUserInfo reads the user id, logo, level, nickname, login flag and subscription flag, then
 * rewrites the views. It runs again on successful user-info, user-change and subscription events.
 * onResume posts a UserInfoRequestEvent, whose handler sends a request to v2UserInfoUrl when a
 * network is available. The MineLetterEvent posted after view creation requests the red-point URL.
 * PayEntryEvent tags show or dismiss the host's loading dialog.
 */
package cn.velvinor.maintab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.reader.app.R;
import com.belderix.iydcore.event.payment.PayEntryEvent;
import com.belderix.iydcore.event.payment.SubscribeChangedEvent;
import com.belderix.iydcore.event.g.ShelfResetEvent;
import com.belderix.iydcore.event.user.MineLetterEvent;
import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydcore.event.user.UserInfoRequestEvent;
import com.belderix.iydcore.event.account.UserChangeEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.StatisticConfig;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.IydLog;

public class NewMineFragment extends IydBaseFragment {

    // 用户信息
    TextView userLoginText;
    /**
     * These view fields are null until bindViews runs in onViewCreated. Any handler that touches
     * them depends on the view having been created.
     */
    TextView userLevelText;
    TextView userMemberText;
    TextView userIdText;
    TextView yuedianText;
    TextView jifenText;
    TextView liquanText;
    TextView jinquanText;
    TextView integralText;
    TextView memberSubText;
    // 图标
    ImageView headerImage;
    ImageView crownImage;
    ImageView settingsImage;
    ImageView letterImage;
    ImageView loginDot;
    ImageView memberDot;
    ImageView integralDot;
    ImageView letterDot;

    LinearLayout personLayout;
    LinearLayout jifenLayout;
    LinearLayout liquanLayout;
    LinearLayout jinquanLayout;
    LinearLayout memberLayout;
    LinearLayout positionLayout;
    LinearLayout orderLayout;
    LinearLayout bagLayout;
    LinearLayout signLayout;
    LinearLayout integralLayout;
    LinearLayout amusementLayout;
    LinearLayout contributeLayout;
    LinearLayout customLayout;
    LinearLayout evaluateLayout;
    RelativeLayout rechargeLayout;

    /**
     * A copy of the host taken in onActivityCreated. openActivity relies on it, so it is null
     * before that callback.
     */
    Activity mActivity;
    LinearLayout vipLayout;
    private int localFileCount = 0;

    /**
     * Keeps the host activity in mActivity so openActivity can build intents later.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching; the container handles attachment. Binding happens in
        // onViewCreated.
        return inflater.inflate(R.layout.mine_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first because refreshUserInfo writes to the fields it fills.
        // Listeners are attached last, once every field is set.
        bindViews(view);
        // The MineLetterEvent handler sends the red-point request only if the event reports
        // success.
        mEvent.post(new MineLetterEvent());
        refreshUserInfo();
        bindClickListeners(view);
    }

    private void bindViews(View view) {
        userLoginText = (TextView) view.findViewById(R.id.mine_userLogin);

        loginDot = (ImageView) view.findViewById(R.id.mine_userLogin_dot);
        // The login dot is shown when HD_LOGIN is true or unset and the user is not a logged-in
        // user. Otherwise it keeps its layout visibility.
        if (Prefs.getBoolean(SPKey.HD_LOGIN, true)
                && !Prefs.getBoolean(SPKey.IS_LOGIN_USER, false)) {
            loginDot.setVisibility(View.VISIBLE);
        }

        headerImage = (ImageView) view.findViewById(R.id.mine_header_img);
        userLevelText = (TextView) view.findViewById(R.id.mine_user_level);
        userMemberText = (TextView) view.findViewById(R.id.mine_user_member);
        vipLayout = (LinearLayout) view.findViewById(R.id.member_layout);
        crownImage = (ImageView) view.findViewById(R.id.mine_img_crown);
        userIdText = (TextView) view.findViewById(R.id.mine_userId);
        settingsImage = (ImageView) view.findViewById(R.id.image_set);
        letterImage = (ImageView) view.findViewById(R.id.image_letter);
        letterDot = (ImageView) view.findViewById(R.id.image_letter_dot);
        // The letter dot is shown unless MINE_IMAGElETTER_DOT has been stored as false; an unset
        // key counts as true.
        if (Prefs.getBoolean(SPKey.MINE_IMAGElETTER_DOT, true)) {
            letterDot.setVisibility(View.VISIBLE);
        }
        personLayout = (LinearLayout) view.findViewById(R.id.layout_person);
        rechargeLayout = (RelativeLayout) view.findViewById(R.id.layout_recharge);

        yuedianText = (TextView) view.findViewById(R.id.text_number);
        jifenLayout = (LinearLayout) view.findViewById(R.id.layout_jifen);
        liquanLayout = (LinearLayout) view.findViewById(R.id.layout_liquan);
        jinquanLayout = (LinearLayout) view.findViewById(R.id.layout_jinquan);
        //读币 积分 礼券 金券
        jifenText = (TextView) view.findViewById(R.id.num_jifen);
        liquanText = (TextView) view.findViewById(R.id.num_liquan);
        jinquanText = (TextView) view.findViewById(R.id.num_jinquan);
        // Cached balances fall back to "0" when unset. The same jifen string also feeds the
        // integral row below.
        String jifen = Prefs.getString(SPKey.USER_JIFEN, "0");// 积分
        String jinquan = Prefs.getString(SPKey.USER_JINQUAN, "0");
        String yuedian = Prefs.getString(SPKey.USER_YUEDIAN, "0");
        String liquan = Prefs.getString(SPKey.USER_LIQUAN, "0");
        // The member subtitle falls back to a fixed default when nothing is cached.
        String subText = Prefs.getString(SPKey.USER_SUBTEXT, "享更多特权"); //会员

        jifenText.setText(jifen);
        yuedianText.setText(yuedian);
        liquanText.setText(liquan);
        jinquanText.setText(jinquan);

        positionLayout = (LinearLayout) view.findViewById(R.id.mine_position);
        memberLayout = (LinearLayout) view.findViewById(R.id.mine_member);
        memberDot = (ImageView) view.findViewById(R.id.mine_member_dot);
        // Like the other dots, this one defaults to visible when its key has never been written.
        if (Prefs.getBoolean(SPKey.MINE_MEMBER_DOT, true)) {
            memberDot.setVisibility(View.VISIBLE);
        }
        memberSubText = (TextView) view.findViewById(R.id.mine_member_text2);
        memberSubText.setText(subText);
        orderLayout = (LinearLayout) view.findViewById(R.id.mine_order);
        bagLayout = (LinearLayout) view.findViewById(R.id.mine_bag);
        signLayout = (LinearLayout) view.findViewById(R.id.mine_sign);
        integralLayout = (LinearLayout) view.findViewById(R.id.mine_integral);
        integralDot = (ImageView) view.findViewById(R.id.mine_integral_dot);
        if (Prefs.getBoolean(SPKey.MINE_INTEGRAL_DOT, true)) {
            integralDot.setVisibility(View.VISIBLE);
        }
        integralText = (TextView) view.findViewById(R.id.mine_integral_jifen);
        // The integral row reuses the cached jifen value with a suffix appended. Example: a cached
        // "120" is shown as 120 followed by the suffix.
        integralText.setText(jifen + "积分");
        amusementLayout = (LinearLayout) view.findViewById(R.id.mine_amusement);
        contributeLayout = (LinearLayout) view.findViewById(R.id.mine_contribute);
        customLayout = (LinearLayout) view.findViewById(R.id.mine_custom);
        evaluateLayout = (LinearLayout) view.findViewById(R.id.mine_evaluate);

        // The VIP layout is made visible every time, whatever the subscription state.
        vipLayout.setVisibility(View.VISIBLE);

        // Registers each layout id with a string tag through putItemTag, in the order listed.
        putItemTag(R.id.mine_userLogin, "mine_userLogin");
        putItemTag(R.id.mine_header_img, "mine_header_img");
        putItemTag(R.id.mine_user_level, "mine_user_level");
        putItemTag(R.id.menu_userId, "menu_userId");
        putItemTag(R.id.layout_recharge, "layout_recharge");
        putItemTag(R.id.text_number, "text_number");
        putItemTag(R.id.layout_jifen, "layout_jifen");
        putItemTag(R.id.layout_liquan, "layout_liquan");
        putItemTag(R.id.layout_jinquan, "layout_jinquan");
        putItemTag(R.id.mine_position, "mine_position");
        putItemTag(R.id.mine_member, "mine_member");
        putItemTag(R.id.mine_order, "mine_order");
        putItemTag(R.id.mine_bag, "mine_bag");
        putItemTag(R.id.mine_sign, "mine_sign");
        putItemTag(R.id.mine_integral, "mine_integral");
        putItemTag(R.id.mine_amusement, "mine_amusement");
        putItemTag(R.id.mine_contribute, "mine_contribute");
        putItemTag(R.id.mine_custom, "mine_custom");
        putItemTag(R.id.mine_evaluate, "mine_evaluate");
    }

    /**
     * All the rows share one NewMineClickListener. The header image and user-id text use a
     * separate NewMineUserInfoClickListener. Each view here must already be bound, or
     * setOnClickListener throws NullPointerException.
     */
    private void bindClickListeners(View view) {
        NewMineClickListener clickListener = new NewMineClickListener(this);
        userLoginText.setOnClickListener(clickListener);
        settingsImage.setOnClickListener(clickListener);
        letterImage.setOnClickListener(clickListener);
        personLayout.setOnClickListener(clickListener);
        userLevelText.setOnClickListener(clickListener);
        userMemberText.setOnClickListener(clickListener);
        rechargeLayout.setOnClickListener(clickListener);
        jifenLayout.setOnClickListener(clickListener);
        liquanLayout.setOnClickListener(clickListener);
        jinquanLayout.setOnClickListener(clickListener);

        positionLayout.setOnClickListener(clickListener);
        memberLayout.setOnClickListener(clickListener);
        orderLayout.setOnClickListener(clickListener);
        bagLayout.setOnClickListener(clickListener);
        signLayout.setOnClickListener(clickListener);
        integralLayout.setOnClickListener(clickListener);
        amusementLayout.setOnClickListener(clickListener);
        contributeLayout.setOnClickListener(clickListener);
        customLayout.setOnClickListener(clickListener);
        evaluateLayout.setOnClickListener(clickListener);
        NewMineUserInfoClickListener userInfoListener = new NewMineUserInfoClickListener(this);
        headerImage.setOnClickListener(userInfoListener);
        userIdText.setOnClickListener(userInfoListener);
    }

    /**
     * A successful user-info event rebuilds the header from Prefs. Failed events leave the page
     * unchanged.
     */
    public void onEventMainThread(UserInfoEvent event) {
        if (event.isSuccess()) {
            refreshUserInfo();
        }
    }
    public void onEventMainThread(UserChangeEvent event) {
        if (event.isSuccess()) {
            refreshUserInfo();
        }
    }

    /**
     * A successful shelf reset hides the login dot. Nothing else on the page is updated.
     */
    public void onEventMainThread(ShelfResetEvent event) {
        if (event.isSuccess()) {
            loginDot.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a GET request to ApiUrls.redPointUrl through the settings manager. It uses the tag
     * GetMineLetterHDEvent and a PrivateMessageDotCallback holding this fragment.
     */
    public void onEventMainThread(MineLetterEvent event) {
        if (event.isSuccess()) {
            String url = ApiUrls.redPointUrl;
            app.getSettingsManager().get(url, getClass(), "GetMineLetterHDEvent", null, new PrivateMessageDotCallback(this));
        }
    }
    /**
     * Any successful subscription change re-reads Prefs, so the crown and member badge follow
     * MEMBER_IS_SUBSCRIPTION.
     */
    public void onEventMainThread(SubscribeChangedEvent event) {
        IydLog.i("Caojx","是否开通了会员="+event.isSuccess());
        if (event.isSuccess()) {
            refreshUserInfo();
        }
    }

    /**
     * Acts only when the event is a request. With no network it shows a short toast and sends
     * nothing. Otherwise it requests v2UserInfoUrl with a MyPageInfoCallback.
     */
    public void onEventMainThread(UserInfoRequestEvent event) {
        if (event.isRequest()) {
            if (!NetworkUtils.isNetworkAvailable(app)) {
                ToastUtil.showShortToast(app, getString(R.string.str_neterror_nonet));
            } else {
                app.getSettingsManager().get(ApiUrls.v2UserInfoUrl, getClass(), "mineUserInfo", null, new MyPageInfoCallback(this));
            }
        }
    }

    /**
     * Tag 0 shows the loading dialog only while the host is resumed, passing a new PayEntryEvent
     * built from the app ref and host class. Tags 1 and 2 both dismiss the dialog. Any other tag
     * is ignored.
     */
    public void onEventMainThread(PayEntryEvent event) {
        switch (event.tag) {
            case 0:
                if (activity.isHasResume()) {
                    activity.showLoadingDialog(getString(R.string.str_common_loading_wait), true, new PayEntryEvent(activity.getApp().getRef(),  activity.getThisClass(), true));
                }
                break;
            case 1:
                activity.dismissLoadingDialog();
                break;
            case 2:
                activity.dismissLoadingDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the header from Prefs alone. An empty or missing USER_ID puts the page in guest
     * state. Otherwise the id, nickname, login flag, cached logo, level and subscription flag
     * choose what is shown.
     */
    public void refreshUserInfo() {
        String userId = Prefs.getString(SPKey.USER_ID, "");

        if (TextUtils.isEmpty(userId)) {
            //用户为未登录状态
            headerImage.setImageResource(R.drawable.menu_header);
            userLoginText.setVisibility(View.VISIBLE);
            userLoginText.setText(getResources().getString(R.string.str_bookshelf_login));
            userLevelText.setVisibility(View.INVISIBLE);
            userMemberText.setVisibility(View.GONE);
            crownImage.setVisibility(View.GONE);
            userIdText.setText(getResources().getString(R.string.str_bookshelf_menu_youke));
        } else {
            String userLogo = Prefs.getString(SPKey.USER_LOGO, null);
            String userLevel = Prefs.getString(SPKey.USER_LEVEL, null);

            // b is true only when both the cached logo and the cached level start with the current
            // user id. This ties them to that user. Cached values from another id fall through to
            // the default header.
            boolean b = (userLogo != null && userLogo.startsWith(userId)) && (userLevel != null && userLevel.startsWith(userId));
            boolean bLoginUser = Prefs.getBoolean(SPKey.IS_LOGIN_USER, false);
            String name = Prefs.getString(SPKey.USER_NICK_NAME, "");
            // A logged-in user sees the nickname, or the raw id if the nickname is empty. Guests
            // see the guest label followed by the id.
            if (bLoginUser) {
                if (TextUtils.isEmpty(name)) {
                    userIdText.setText(userId);
                } else {
                    userIdText.setText(name + "");
                }
            } else {
                userIdText.setText(getResources().getString(R.string.str_bookshelf_menu_youke) + userId);
            }

            if (!bLoginUser) {
                userLoginText.setVisibility(View.VISIBLE);
            } else {
                userLoginText.setVisibility(View.GONE);
            }

            boolean loginHD = Prefs.getBoolean(SPKey.HD_LOGIN, true);

            // Same rule as in bindViews, but here the dot is also hidden when the rule fails.
            if (loginHD && !bLoginUser) {
                loginDot.setVisibility(View.VISIBLE);
            } else {
                loginDot.setVisibility(View.GONE);
            }

            boolean bSubscription = Prefs.getBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, false);
            if (b) {
                // Strips the user-id prefix from the cached strings. Example: userId "42" and
                // USER_LEVEL "42Lv3" give a level of "Lv3" after substring(2).
                int length = userId.length();
                String _userLogo = userLogo.substring(length);

                if (bLoginUser) {
                    if (TextUtils.isEmpty(name)) {
                        userIdText.setText(userId);
                    } else {
                        userIdText.setText(name + "");
                    }
                } else {
                    userIdText.setText(getResources().getString(R.string.str_bookshelf_menu_youke) + userId);
                }

                if (bLoginUser) {
                    String _userLevel = userLevel.substring(length);
                    userLevelText.setVisibility(View.VISIBLE);
                    userLevelText.setText(_userLevel);
                    userMemberText.setVisibility(View.VISIBLE);
                    // A subscribed user gets the crown background and the crown image. Others get
                    // the no-crown background and a hidden crown.
                    if (bSubscription) {
                        userMemberText.setBackgroundResource(R.drawable.mine_crown);
                    } else {
                        userMemberText.setBackgroundResource(R.drawable.mine_no_crown);
                    }
                    crownImage.setVisibility(bSubscription ? View.VISIBLE : View.GONE);
                    // Loads the stripped logo into the header through the app's image loader,
                    // using the app's shared display options.
                    app.imageLoaderHolder.displayImage(_userLogo,headerImage,app.displayOptions);
                } else {
                    // A guest with matching cache still gets the default header, with level,
                    // member badge and crown hidden.
                    userLevelText.setVisibility(View.INVISIBLE);
                    userMemberText.setVisibility(View.GONE);
                    crownImage.setVisibility(View.GONE);
                    headerImage.setImageResource(R.drawable.menu_header);
                }
            } else {
                // The cache is missing or belongs to another id, so the page falls back to the
                // default header and hides the level, member badge and crown.
                headerImage.setImageResource(R.drawable.menu_header);
                userLevelText.setVisibility(View.INVISIBLE);
                userMemberText.setVisibility(View.GONE);
                crownImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts cls from the activity captured in onActivityCreated. It needs that callback to have
     * run first.
     */
    void openActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(mActivity, cls);
        mActivity.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts a user-info request on every resume so the header can be refreshed from the
        // server. The handler acts only if the event reports a request.
        if (isResumed ()){
            mEvent.post(new UserInfoRequestEvent());
        }
    }
}
