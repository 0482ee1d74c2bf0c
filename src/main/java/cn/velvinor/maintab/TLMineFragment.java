/*
 * Builds the mine page, made of a user header plus server-defined blocks. Once the view exists, a
 * MineInfoEvent is posted. Its handler requests the layout through MineInfoCallback, which stores
 * account values in prefs via saveAccountInfo. renderBlocks replaces a parent's children with the
 * views of each BlockInfo. Header fields are filled from prefs by refreshUserInfo, which is rerun
 * on login, user-change and subscription events. MineUserInfoEvent and MineLetterHdEvent fetch
 * user info and red-point data, and refreshMineData posts them again while the fragment is
 * resumed. A missing network or failed request shows an error view inflated on first use.
 */
package cn.velvinor.maintab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvinor.mine.block.BlockInfo;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydcore.event.g.ShelfResetEvent;
import com.belderix.iydcore.event.payment.PayEntryEvent;
import com.belderix.iydcore.event.payment.SubscribeChangedEvent;
import com.belderix.iydcore.event.user.MineInfoEvent;
import com.belderix.iydcore.event.user.MineLetterHdEvent;
import com.belderix.iydcore.event.user.MineUserInfoEvent;
import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydcore.event.account.UserChangeEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.StatisticConfig;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.control.pull.PullToRefreshScrollView;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.IydLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TLMineFragment extends IydBaseFragment {

    protected ViewStub errorViewStub;
    protected View errorView;
    private PullToRefreshScrollView refreshScrollView;

    /**
     * Parent of the block views; MineNetworkCheckTask is posted on it.
     */
    LinearLayout contentLayout;
    IydBaseActivity hostActivity;

    public TextView nickNameView;
    public ImageView avatarView;
    public ImageView vipBadgeView;
    public TextView loginTipView;
    public TextView subTextView;
    public TextView presentPointView;
    public TextView defPointView;
    public TextView ticketSumView;
    public TextView levelView;
    public TextView crownView;
    public boolean hideCrown = false;//只显示vip徽标，不显示皇冠

    public ImageView hdActivityIconView;//活动图标
    public ImageView helpIconView;

    public ImageView bookIconView;
    public ImageView orderIconView;
    public ImageView giftIconView;
    public ImageView couponIconView;
    public TextView integralView;
    public TextView noticeView;
    public ImageView noticeIconView;

    public LinearLayout rechargeLayout;
    public LinearLayout jifenLayout;
    public LinearLayout liquanLayout;
    public LinearLayout jinquanLayout;

    public RelativeLayout headerLayout;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // hostActivity is only set here, so renderBlocks must not run before
        // onActivityCreated.
        hostActivity = (IydBaseActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.mine_new_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshScrollView = (PullToRefreshScrollView)view.findViewById(R.id.mine_new_scrollview);
        contentLayout = (LinearLayout)view.findViewById(R.id.mine_new_content);
        errorViewStub = (ViewStub)view.findViewById(R.id.view_error_stub);

        // The mine-info request is posted once per view creation; the handler below acts only on
        // request events.
        mEvent.post(new MineInfoEvent());
        putItemTags();

        // View.post queues MineNetworkCheckTask on the UI thread, to run once the view is
        // attached.
        contentLayout.post(new MineNetworkCheckTask(this));

        refreshScrollView.setOnRefreshListener(new MineRefreshListener(this));
    }

    /**
     * 显示加载失败页
     * Show loading error page
     */
    final void showErrorView() {
        // A ViewStub can be inflated only once, so the first call keeps the inflated view and
        // attaches its click listener, while later calls only make it visible. The loading dialog
        // is dismissed in both cases.
        if (errorView == null) {
            errorView = errorViewStub.inflate();
            errorView.setOnClickListener(new MineLoadingClickListener(this));
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
        ((IydBaseActivity)getActivity()).dismissLoadingDialog();
    }

    /**
     * 条目标签
     */
    private void putItemTags() {
        // Registers a fixed tag string for each header and account item id.
        putItemTag(R.id.mine_userLogin, "mine_userLogin");//用户登录
        putItemTag(R.id.mine_header_img, "mine_header_img");//用户头像区域
        putItemTag(R.id.mine_user_level, "mine_user_level");//用户等级
        putItemTag(R.id.mine_userId, "mine_userId");//用户ID

        putItemTag(R.id.layout_recharge, "layout_recharge");//充值
        putItemTag(R.id.text_number, "text_number");
        putItemTag(R.id.layout_jifen, "layout_jifen");

        putItemTag(R.id.layout_liquan, "layout_liquan");
        putItemTag(R.id.layout_jinquan, "layout_jinquan");
    }

    /**
     * 登录更新信息
     */
    public void onEventMainThread(UserInfoEvent event) {
        // The header is refreshed from prefs at once, and then MineUserInfoEvent asks the server
        // for newer user info.
        if (event.isSuccess()) {
            refreshUserInfo();
                mEvent.post(new MineUserInfoEvent());
        }
    }

    /**
     * 用户信息更新
     */
    public void onEventMainThread(UserChangeEvent event) {
        if (event.isSuccess()) {
            refreshUserInfo();
        }
    }

    /**
     * 活动按钮
     */
    public void onEventMainThread(ShelfResetEvent event) {
        if (event.isSuccess()) {
            hdActivityIconView.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(MineLetterHdEvent event) {
        if (event.isSuccess()) {
            String url = ApiUrls.redPointUrl;
            // Red-point data is requested from ApiUrls.redPointUrl; the request is tagged with
            // this class and "GetMineLetterHDEvent", and the reply goes to MineRedPointCallback.
            app.getSettingsManager().get(url, getClass(), "GetMineLetterHDEvent", null, new MineRedPointCallback(this));
        }
    }
    /**
     * 是否开通了会员
     */
    public void onEventMainThread(SubscribeChangedEvent event) {
        IydLog.i("TLMineFragment", "是否开通了会员=" + event.isSuccess());
        if (event.isSuccess()) {
            refreshUserInfo();
        }
    }

    public void onEventMainThread(MineUserInfoEvent event) {
        if (event.isRequest()) {
            if (NetworkUtils.isNetworkAvailable(app)) {
                // A running pull-to-refresh is ended before the user-info request is sent. Without
                // network only a toast is shown, and the refresh state is left as is.
                if (refreshScrollView.isRefreshing()) {
                    refreshScrollView.onRefreshComplete();
                }
                app.getSettingsManager().get(ApiUrls.v2UserInfoUrl, getClass(), "mineUserInfo", null, new MineInfoCallback2(this));
            } else {
                ToastUtil.showShortToast(app, getString(R.string.str_neterror_nonet));
            }
        }
    }

    public void onEventMainThread(MineInfoEvent event) {
        if (event.isRequest()) {
            // Unlike the user-info request, a missing network here also shows the error view,
            // since the page content comes from this request.
            if (NetworkUtils.isNetworkAvailable(app)) {
            	app.getSettingsManager().get(ApiUrls.myTabUrl, getClass(), "mineInfo", null, new MineInfoCallback(this));
            } else {
                ToastUtil.showShortToast(app, getString(R.string.str_neterror_nonet));
                showErrorView();
            }
        }
    }

    public void onEventMainThread(PayEntryEvent event) {
        // Tag 0 shows the loading dialog only while the activity is resumed, with a new
        // PayEntryEvent built from the app ref and activity class. Tags 1 and 2 dismiss it, and
        // other tags are ignored.
        switch (event.tag) {
            case 0:
                if (activity.isHasResume()) {
                    ((IydBaseActivity)getActivity()).showLoadingDialog(getString(R.string.str_common_loading_wait), true, new PayEntryEvent(((IydBaseActivity)getActivity()).getApp().getRef(), ((IydBaseActivity)getActivity()).getThisClass(), true));
                }
                break;
            case 1:
                ((IydBaseActivity)getActivity()).dismissLoadingDialog();
                break;
            case 2:
                ((IydBaseActivity)getActivity()).dismissLoadingDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 保存账号信息
     * @param jsonObject
     */
    void saveAccountInfo(JSONObject jsonObject){
        try {
            // A missing accountInfo throws JSONException, which is printed and stores nothing.
            // Each other field is stored only when non-empty.
            JSONObject jsonObjectStr2 = jsonObject.getJSONObject("accountInfo");
            String jifen = jsonObjectStr2.optString("integral");
            IydLog.e("TLMINE", "jifen=" + jifen);
            IydLog.e("TLMINE", "birthday=" + jsonObjectStr2.optString("birthday"));
            // ticketSum is read as an int, so a missing value becomes "0", which is not empty and
            // is still stored.
            String jinquan = "" + jsonObjectStr2.optInt("ticketSum");
            String yuedian = jsonObjectStr2.optString("defPoint");
            String liquan = jsonObjectStr2.optString("presentPoint");
            String subtext = jsonObjectStr2.optString("subText");
            if (!TextUtils.isEmpty(jinquan)) {
                Prefs.putString(SPKey.USER_JINQUAN, jinquan);
            }
            if (!TextUtils.isEmpty(yuedian)) {
                Prefs.putString(SPKey.USER_YUEDIAN, yuedian);
            }
            if (!TextUtils.isEmpty(liquan)) {
                Prefs.putString(SPKey.USER_LIQUAN, liquan);
            }
            if (!TextUtils.isEmpty(subtext)) {
                Prefs.putString(SPKey.USER_SUBTEXT, subtext);
            }
            if (!TextUtils.isEmpty(jifen)) {
                Prefs.putString(SPKey.USER_JIFEN, jifen);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void refreshUserInfo() {
        // Returns without change while nickNameView is null; the header views are public fields.
        if (null != this.nickNameView) {
            String userId = Prefs.getString(SPKey.USER_ID,"");

            // Without a user ID the header shows the guest state: default avatar, login tip, guest
            // nickname and no level, crown or badge.
            if (TextUtils.isEmpty(userId)) {
                this.avatarView.setImageResource(R.drawable.menu_header);
                this.loginTipView.setVisibility(View.VISIBLE);
                this.loginTipView.setText(getResources().getString(R.string.str_bookshelf_login));
                this.levelView.setVisibility(View.INVISIBLE);
                this.crownView.setVisibility(View.GONE);
                this.vipBadgeView.setVisibility(View.GONE);
                this.nickNameView.setText(getResources().getString(R.string.str_bookshelf_menu_youke));
            } else {
                String avater = Prefs.getString(SPKey.USER_LOGO,null);
                String level = Prefs.getString(SPKey.USER_LEVEL,null);
                boolean bUserInfo = false;
                // Logo and level are stored prefixed with the user ID and are used only when both
                // start with the current ID. For example, user "42" with level "427" gives level
                // "7", and logo "42abc" gives image id "abc".
                if (avater != null && avater.startsWith(userId) && (level != null && level.startsWith(userId))) {
                    bUserInfo = true;
                }

                boolean isLogin = Prefs.getBoolean(SPKey.IS_LOGIN_USER, false);
                String nickName = Prefs.getString(SPKey.USER_NICK_NAME, "");//用户昵称

                if(isLogin){
                    if(TextUtils.isEmpty(nickName)){//用户昵称
                        nickNameView.setText(userId);
                    }else{
                        nickNameView.setText(nickName);
                    }
                }else {
                    nickNameView.setText(getResources().getString(R.string.str_bookshelf_menu_youke) + userId);
                }
                //检查用户已经登录就不显示登录提示
                loginTipView.setVisibility(isLogin ? View.GONE:View.VISIBLE);
                // The activity icon shows only for users who are not logged in while HD_LOGIN is
                // set; HD_LOGIN defaults to true.
                boolean isShowAvtiveBtn = Prefs.getBoolean(SPKey.HD_LOGIN, true) && !isLogin;
                hdActivityIconView.setVisibility(isShowAvtiveBtn ? View.VISIBLE : View.GONE);

                boolean bMamberShip = Prefs.getBoolean(SPKey.MEMBER_IS_SUBSCRIPTION,false);//是否是会员;

                if(bUserInfo) {
                    String userLogoId = avater.substring(userId.length());
                    if(isLogin){
                        if(TextUtils.isEmpty(nickName)){//用户昵称
                            nickNameView.setText(userId);
                        }else{
                            nickNameView.setText(nickName);
                        }
                    }else {
                        nickNameView.setText(getResources().getString(R.string.str_bookshelf_menu_youke) + userId);
                    }

                    if(isLogin) {
                        String levelValue = level.substring(userId.length());
                        levelView.setVisibility(View.VISIBLE);

                        levelView.setText(levelValue);
                        crownView.setVisibility(View.VISIBLE);

                        if (bMamberShip) {//代表是否是会员
                            crownView.setBackgroundResource(R.drawable.mine_crown);
                        } else {
                            crownView.setBackgroundResource(R.drawable.mine_no_crown);
                        }
                        // Crown and badge visibility follow membership; the hideCrown check below
                        // comes last, so it wins over membership for the crown.
                        crownView.setVisibility(bMamberShip ? View.VISIBLE : View.GONE);
                        vipBadgeView.setVisibility(bMamberShip ? View.VISIBLE : View.GONE);

                        app.imageLoaderHolder.displayImage(userLogoId, avatarView, app.displayOptions);
                        if (hideCrown) {
                            crownView.setVisibility(View.GONE);
                        }
                    }else{
                        levelView.setVisibility(View.INVISIBLE);
                        crownView.setVisibility(View.GONE);
                        vipBadgeView.setVisibility(View.GONE);
                        avatarView.setImageResource(R.drawable.menu_header);
                    }
                }else {
                    this.avatarView.setImageResource(R.drawable.menu_header);
                    this.levelView.setVisibility(View.INVISIBLE);
                    this.crownView.setVisibility(View.GONE);
                    this.vipBadgeView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void refreshMineData() {
        // Runs only while resumed. Page content is refetched only when the error view is showing,
        // while user info and red-point data are requested every time.
        if (isResumed()) {
            IydLog.e("TLNewMineFragment", "mErrorView:");
            if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
                mEvent.post(new MineInfoEvent());
            }
            mEvent.post(new MineUserInfoEvent());
            mEvent.post(new MineLetterHdEvent());
        }
    }

    void renderBlocks(ViewGroup parentView, List<BlockInfo> blockList) {
        // Clearing first makes a repeated render replace the blocks instead of appending; each
        // block adds its own views, with null passed as the third argument.
        parentView.removeAllViews();

        for(BlockInfo blockInfo : blockList) {
            blockInfo.addViews(hostActivity, parentView, null, this);
        }
    }
}
