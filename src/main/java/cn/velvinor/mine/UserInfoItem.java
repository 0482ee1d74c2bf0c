/*
 * Builds the user header of the mine page from a "UserInfoBlockObj" block. parse stores counts
 * from blockProperty. createView inflates the header for the "userInfoNew" style, and also for
 * "userInfoNew_no_vip", which first sets hideCrown on the fragment. It then runs bindLoginViews
 * and bindCountViews in that order. Both store many child views into TLMineFragment fields and
 * attach click listeners, so the fragment can update the header later. The counts shown at build
 * time come from cached Prefs strings, not from this object.
 */
package cn.velvinor.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvinor.maintab.TLMineFragment;
import cn.velvinor.mine.block.BlockItem;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONObject;

public class UserInfoItem implements BlockItem {
    int fan;
    String gradeName;// 身份名称
    int gradeLv;
    int attention;// 关注数量
    int privateMessage;
    int customPMCount;

    public UserInfoItem(JSONObject jsonObject) {
        parse(jsonObject);
    }

    /**
     * Reads from the top level of blockProperty, with no nested properties; a missing key becomes
     * 0 or "".
     */
    public void parse(JSONObject jsonObject) {
        fan = jsonObject.optInt("fan");
        gradeName = jsonObject.optString("gradeName");
        gradeLv = jsonObject.optInt("gradeLv");
        attention = jsonObject.optInt("attention");

        privateMessage = jsonObject.optInt("privateMessage");
        customPMCount = jsonObject.optInt("customPMCount");
    }

    @Override
    public View createView(IydBaseActivity activity, Object outsideObj, String style, boolean isBottom) {
        View view = null;
        switch (style) {
            // This case has no break: after setting hideCrown it runs into "userInfoNew" to build
            // the same view.
            case "userInfoNew_no_vip":
                // The instanceof check guards only this flag; the createView call that follows
                // casts outsideObj to TLMineFragment unconditionally.
                if (outsideObj instanceof TLMineFragment) {
                    ((TLMineFragment) outsideObj).hideCrown = true;
                }
                // 继续按 userInfoNew 创建view
            case "userInfoNew":
                view = createView(activity, outsideObj, isBottom);

                break;
            default:
                break;
        }
        return view;
    }

    /**
     * 3.1 创建view
     *
     * @param activity
     * @param outsideObj
     * @param isBottom
     * @return
     */
    private View createView(IydBaseActivity activity, Object outsideObj, boolean isBottom) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_mine_userinfo_new_style, null);
        // 从视图 找控件
        bindLoginViews(view, activity, outsideObj);

        bindCountViews(view, activity, outsideObj);
        return view;
    }

    /**
     * 3.1登录相关的view
     *
     * @param rootView
     * @param activity
     * @param outsideObj 外界传入的参数
     */
    private void bindLoginViews(View rootView, IydBaseActivity activity, Object outsideObj) {
        TLMineFragment fragment = (TLMineFragment) outsideObj;
        fragment.loginTipView = (TextView) rootView.findViewById(R.id.mine_userLogin);
        fragment.hdActivityIconView = (ImageView) rootView.findViewById(R.id.mine_userLogin_dot);
        // The login dot shows only when HD_LOGIN is true (default true) and IS_LOGIN_USER is false
        // (default false). With neither key stored, for example, both defaults apply and the dot
        // is visible.
        if (Prefs.getBoolean(SPKey.HD_LOGIN, true)) {
            if (!Prefs.getBoolean(SPKey.IS_LOGIN_USER, false)) {
                fragment.hdActivityIconView.setVisibility(View.VISIBLE);
            }
        }
        fragment.avatarView = (ImageView) rootView.findViewById(R.id.mine_header_img);
        fragment.levelView = (TextView) rootView.findViewById(R.id.mine_user_level);
        fragment.crownView = (TextView) rootView.findViewById(R.id.mine_user_member);
        fragment.vipBadgeView = (ImageView) rootView.findViewById(R.id.mine_img_crown);
        fragment.nickNameView = (TextView) rootView.findViewById(R.id.mine_userId);

        fragment.bookIconView = (ImageView) rootView.findViewById(R.id.image_set);
        fragment.orderIconView = (ImageView) rootView.findViewById(R.id.image_letter);
        fragment.helpIconView = (ImageView) rootView.findViewById(R.id.image_letter_dot);
        fragment.rechargeLayout = (LinearLayout) rootView.findViewById(R.id.layout_person);
        fragment.noticeIconView = (ImageView) rootView.findViewById(R.id.fan_dot);

        // One listener instance is shared by the six views below, and it is also given this item
        // and the fragment.
        MineOnClickListener listener = new MineOnClickListener(this, activity, fragment);
        fragment.loginTipView.setOnClickListener(listener);
        fragment.bookIconView.setOnClickListener(listener);
        fragment.orderIconView.setOnClickListener(listener);
        fragment.levelView.setOnClickListener(listener);
        fragment.rechargeLayout.setOnClickListener(listener);
        fragment.crownView.setOnClickListener(listener);
        // 头像与昵称
        UserInfoClickListener ui_listener = new UserInfoClickListener(this, activity, fragment);
        fragment.avatarView.setOnClickListener(ui_listener);
        fragment.nickNameView.setOnClickListener(ui_listener);
    }

    /**
     * 3.2个数 扩展的view。
     *
     * @param rootView
     * @param activity
     * @param fragment
     */
    private void bindCountViews(View rootView, IydBaseActivity activity, Object fragment) {
        TLMineFragment outsideObj = (TLMineFragment) fragment;
        outsideObj.headerLayout = (RelativeLayout) rootView.findViewById(R.id.layout_recharge);
        // Tapping the header layout goes to RechargeClickListener.
        outsideObj.headerLayout.setOnClickListener(new RechargeClickListener(this, activity));

        // 阅点数量
        outsideObj.subTextView = (TextView) rootView.findViewById(R.id.text_number);

        // 积分、礼券、金券
        outsideObj.jifenLayout = (LinearLayout) rootView.findViewById(R.id.layout_jifen);
        outsideObj.liquanLayout = (LinearLayout) rootView.findViewById(R.id.layout_liquan);
        outsideObj.jinquanLayout = (LinearLayout) rootView.findViewById(R.id.layout_jinquan);
        // num_jifen  num_liquan  num_jinquan
        outsideObj.presentPointView = (TextView) rootView.findViewById(R.id.num_jifen);
        outsideObj.defPointView = (TextView) rootView.findViewById(R.id.num_liquan);
        outsideObj.ticketSumView = (TextView) rootView.findViewById(R.id.num_jinquan);
        // 从SharedPreferences中获取
        String reading_point = Prefs.getString(SPKey.USER_YUEDIAN, "0");
        String jifen = Prefs.getString(SPKey.USER_JIFEN, "0");
        IydLog.e("TLMINE", "jifen=" + jifen);
        String liquan = Prefs.getString(SPKey.USER_LIQUAN, "0");
        String jinquan = Prefs.getString(SPKey.USER_JINQUAN, "0");

        // The fragment keeps references to these TextViews, so it can overwrite the cached values
        // later.
        outsideObj.subTextView.setText(reading_point);
        outsideObj.presentPointView.setText(jifen);
        outsideObj.defPointView.setText(liquan);
        outsideObj.ticketSumView.setText(jinquan);

        // 各种点击的监听
        outsideObj.jifenLayout.setOnClickListener(new JifenClickListener(this, activity));
        outsideObj.liquanLayout.setOnClickListener(new LiquanClickListener(this, activity));
        outsideObj.jinquanLayout.setOnClickListener(new MineEventClickListener(this, activity));
    }
}
