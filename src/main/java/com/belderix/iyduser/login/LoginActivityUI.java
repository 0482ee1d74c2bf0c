/*
 * Runs a login screen that signs the user in either with a phone number and an SMS code or with a
 * member ID and a password, chosen by loginMode. onCreate inflates the layout, finds the views,
 * hands this activity to separate click-listener classes, registers an SMS receiver that fills in
 * the code, and applies the skin. requestVeriCode starts a one-second countdown on the get-code
 * button through CountDownHandler and asks the server for a code, while login sends either a GET
 * carrying the code or a POST carrying the password. handleLoginResponse turns a response body
 * into either a stored user id plus a posted event or an error toast. When a UserInfoEvent or
 * AccountResultEvent later reports success, onLoginSuccess opens followUpUrl if set, resets push
 * prefs, deletes a book list draft and finishes; loginMode and mCancel are shared by the handler,
 * the receiver, validation and these event paths.
 */
package com.belderix.iyduser.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.event.push.PushShowEvent;
import com.belderix.iydcore.event.account.AccountResultEvent;
import com.belderix.iydcore.event.user.LoginEvent;
import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iyduser.AppResources;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.SkinManager;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.event.CloseActivityEvent;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivityUI extends IydBaseActivity {

    private LinearLayout waysLayout;//登陆方式
    private LinearLayout otherWaysLayout;//其他方式登陆
    private LinearLayout qqLoginLayout;//QQ登陆layout
    private LinearLayout wxLoginLayout;//微信登录layout
    private LinearLayout weiboLoginLayout; // 微博
    private LinearLayout iydLoginLayout;
    private LinearLayout xiaomiLoginLayout; // 小米
    private RelativeLayout headerLayout;


    private TextView titleView;
    private ImageView backButton;
    private ImageView homeButton;
    private ImageView searchButton;

    /**
     * Package-private, so other classes in this package can reach it directly.
     */
    EditText phoneEdit;
    private EditText codeEdit;
    private TextView getCodeButton;
    private View dividerView;
    private TextView loginButton;
    private TextView forgotPasswordView;
    private SmsReceiver smsReceiver;

    private String followUpUrl;
    private Bundle intentExtras;

    /**
     * Selects the branch taken by switchMode, validateInput, login, the SMS receiver and the
     * UserInfoEvent handler; it starts at MODE_CODE (0) and is package-private.
     */
    int loginMode = 0;
    private final int MODE_CODE = 0;
    private final int MODE_PASSWORD = 1;
    private final int MODE_THIRD_PARTY = 2;

    private SkinManager skinHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before applySkin, which runs at the end of onCreate and reads it.
        skinHelper = getApp().getDialogHelper();

        // When absent this stays null and onLoginSuccess opens no page after login.
        followUpUrl = getIntent().getStringExtra("followUpUrl");

        // The layout must be set before initView, because every findViewById there looks inside
        // it.
        setContentView(AppResources.Layouts.activity_login_layout);
        intentExtras = getIntent().getBundleExtra("extra");
        initView();

        // Runs after initView because it dereferences the view fields that initView fills.
        bindClickListeners();

        smsReceiver = new SmsReceiver();
        // The receiver is registered here and unregistered in onDestroy; the two calls must stay
        // paired for the life of the activity.
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, filter);

        // Last step, since it writes to views found by initView.
        applySkin();
    }

    private void initView() {
        View headView = findViewById(AppResources.Ids.login_head);

        TextView loginFunctionTip = (TextView) findViewById(AppResources.Ids.login_tip_textview);

        //特殊情况下特殊处理
        if ("AiXiaoShuo".equals(IydLog.getTagPrefix())) {

            loginFunctionTip.setText(com.belderix.iyduser.AppResources.StringIds.login_function_tip2);

        } else if (IydLog.getTagPrefix().contains("readingjoykl") || "52yuedu".equals(IydLog.getTagPrefix())) {

            loginFunctionTip.setText(com.belderix.iyduser.AppResources.StringIds.login_function_tip2);

        } else if ("swsw".equals(IydLog.getTagPrefix())) {

            loginFunctionTip.setText(com.belderix.iyduser.AppResources.StringIds.login_function_tip2);

        } else {

            loginFunctionTip.setText(com.belderix.iyduser.AppResources.StringIds.login_function_tip);
        }

        titleView = (TextView) findViewById(AppResources.Ids.iyd_custom_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getString(com.belderix.iyduser.AppResources.StringIds.login));

        backButton = (ImageView) headView.findViewById(AppResources.Ids.iyd_custom_back_image_btn);
        homeButton = (ImageView) headView.findViewById(AppResources.Ids.iyd_home_btn);
        searchButton = (ImageView) headView.findViewById(AppResources.Ids.search_btn);

        phoneEdit = (EditText) findViewById(AppResources.Ids.login_number_edit);
        codeEdit = (EditText) findViewById(AppResources.Ids.login_vericode_edit);
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        getCodeButton = (TextView) findViewById(AppResources.Ids.login_get_validation_code);
        dividerView = findViewById(AppResources.Ids.login_devide_passwd);
        loginButton = (TextView) findViewById(AppResources.Ids.login_btn);
        forgotPasswordView = (TextView) findViewById(AppResources.Ids.login_lose_passwd);

        otherWaysLayout = (LinearLayout) findViewById(AppResources.Ids.login_use_other_ways_lly);
        waysLayout = (LinearLayout) findViewById(AppResources.Ids.login_ways_lly);
        qqLoginLayout = (LinearLayout) findViewById(AppResources.Ids.login_byQQ_lly);
        wxLoginLayout = (LinearLayout) findViewById(AppResources.Ids.login_bywx_lly);
        weiboLoginLayout = (LinearLayout) findViewById(AppResources.Ids.login_bywb_lly);
        iydLoginLayout = (LinearLayout) findViewById(AppResources.Ids.login_byiyd_lly);
        xiaomiLoginLayout = (LinearLayout) findViewById(AppResources.Ids.login_by_xiaomi);
        headerLayout = (RelativeLayout) findViewById(AppResources.Ids.iyd_head_relativelayout);

        // Both calls read the layout fields, so they must come after the lookups above.
        updateXiaomiVisibility();
        updateLoginWaysVisibility();
    }

    /**
     * Uses exact, case-sensitive equals on Build.MANUFACTURER, so any other spelling of the
     * manufacturer hides this layout.
     */
    private void updateXiaomiVisibility() {
        IydLog.d("xxll", "Build.MANUFACTURER==" + Build.MANUFACTURER);
        if (Build.MANUFACTURER.equals("Xiaomi")) {
            xiaomiLoginLayout.setVisibility(View.VISIBLE);
        } else {
            xiaomiLoginLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The middle branch uses contains, so any prefix holding "readingjoykl" matches; that branch
     * leaves wxLoginLayout as the layout declares it rather than setting it.
     */
    private void updateLoginWaysVisibility() {
        if ("swsw".equals(IydLog.getTagPrefix())) {
            qqLoginLayout.setVisibility(View.GONE);
            wxLoginLayout.setVisibility(View.GONE);
            weiboLoginLayout.setVisibility(View.GONE);
        } else if (IydLog.getTagPrefix().contains("readingjoykl")) {
            qqLoginLayout.setVisibility(View.GONE);
            weiboLoginLayout.setVisibility(View.GONE);
        } else if ("52yuedu".equals(IydLog.getTagPrefix())) {
            qqLoginLayout.setVisibility(View.GONE);
            wxLoginLayout.setVisibility(View.GONE);
            weiboLoginLayout.setVisibility(View.GONE);
        } else {
            qqLoginLayout.setVisibility(View.VISIBLE);
            wxLoginLayout.setVisibility(View.VISIBLE);
            weiboLoginLayout.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Only MODE_CODE and MODE_PASSWORD change the views; other values do nothing. The code branch
     * leaves phoneEdit and the two other-ways layouts as they are.
     */
    final void switchMode() {
        if (loginMode == MODE_CODE) {
            dividerView.setVisibility(View.VISIBLE);
            getCodeButton.setVisibility(View.VISIBLE);
            forgotPasswordView.setVisibility(View.GONE);

            codeEdit.getText().clear();
            codeEdit.setHint(com.belderix.iyduser.AppResources.StringIds.validation_code);
            codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

        } else if (MODE_PASSWORD == loginMode) {

            // The same field is reused for a member ID in password mode, so its old phone text and
            // hint are replaced.
            phoneEdit.getText().clear();
            phoneEdit.setHint(com.belderix.iyduser.AppResources.StringIds.member_ID);

            codeEdit.getText().clear();
            codeEdit.setHint(com.belderix.iyduser.AppResources.StringIds.password);
            // The password variation masks what is typed, unlike the plain number input used for
            // codes.
            codeEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            forgotPasswordView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.GONE);
            getCodeButton.setVisibility(View.GONE);

            otherWaysLayout.setVisibility(View.GONE);
            waysLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every listener receives this activity, so the listeners act through its package-visible
     * methods and fields.
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(new BackClickListener(this));
        homeButton.setOnClickListener(new CloseClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));
        getCodeButton.setOnClickListener(new SendCodeClickListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        forgotPasswordView.setOnClickListener(new LoginLosePasswordListener(this));
        qqLoginLayout.setOnClickListener(new QQLoginClickListener(this));
        wxLoginLayout.setOnClickListener(new WeChatLoginClickListener(this));
        weiboLoginLayout.setOnClickListener(new WeiboLoginClickListener(this));
        xiaomiLoginLayout.setOnClickListener(new XiaomiClickListener(this));
        iydLoginLayout.setOnClickListener(new IydLoginClickListener(this));
    }

    /**
     * Each MSG_COUNT_DOWN shows the remaining seconds and reposts itself one second later;
     * starting from 60 it shows 60, 59 … 1, then the message after countDown reaches 0 re-enables
     * the button. Setting mCancel true ends the chain at the next tick.
     */
    class CountDownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (MSG_COUNT_DOWN == msg.what) {
                if (!mCancel && countDown > 0) {
                    getCodeButton.setText(getString(com.belderix.iyduser.AppResources.StringIds.veri_code_sended_again, countDown));
                    countDown--;
                    countDownHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000L);
                } else {
                    getCodeButton.setEnabled(true);
                    getCodeButton.setText(com.belderix.iyduser.AppResources.StringIds.get_validation_code);
                    mCancel = true;
                }
            } else if (MSG_FINISH == msg.what) {
                finish();
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is where its messages are handled.
     */
    private CountDownHandler countDownHandler = new CountDownHandler();

    private int countDown = 60;

    /**
     * Checks run in order and the first failure shows a toast and returns false. In code mode the
     * trimmed phone text must be exactly 11 characters, so "138 0013 8000" (13 characters with
     * inner spaces) is rejected; other modes only need it non-empty. The code or password must be
     * non-empty, and then the network must be available.
     */
    final boolean validateInput() {
        boolean ok = false;
        String phoneStr = phoneEdit.getText().toString().trim();
        if (loginMode == MODE_CODE) {
            if (phoneStr == null || phoneStr.length() != 11) {
                ToastUtil.showShortToast(getApp(), getString(com.belderix.iyduser.AppResources.StringIds.input_phone_number));
                return ok;
            }
        } else {
            if (phoneStr == null || phoneStr.length() == 0) {
                ToastUtil.showShortToast(getApp(), getString(com.belderix.iyduser.AppResources.StringIds.input_phone_member_ID));
                return ok;
            }
        }
        String verCode = codeEdit.getText().toString().trim();
        if (verCode == null || verCode.length() == 0) {
            if (loginMode == MODE_CODE) {
                ToastUtil.showShortToast(getApp(), getString(com.belderix.iyduser.AppResources.StringIds.input_veri_code));
            } else {
                ToastUtil.showShortToast(getApp(), getString(com.belderix.iyduser.AppResources.StringIds.input_password));
            }
            return ok;
        }
        if (!NetworkUtils.isNetworkAvailable(mApp)) {
            ToastUtil.showShortToast(getApp(), getString(com.belderix.iyduser.AppResources.StringIds.connect_net));
        } else {
            ok = true;
        }
        return ok;
    }

    final void requestVeriCode() {
        // The counter and flag are reset before the first message so the handler starts at 60 and
        // does not stop at once.
        countDown = 60;
        mCancel = false;
        countDownHandler.sendEmptyMessage(MSG_COUNT_DOWN);
        // The button stays disabled until the handler's final branch re-enables it, so repeated
        // taps cannot start a second countdown chain.
        getCodeButton.setEnabled(false);
        String userId = Prefs.getString(SPKey.USER_ID, "");
        // who is the stored user id, or an empty string when none is stored; both values go
        // through encodeParam so characters such as & or + cannot break the query.
        String getCodeUrl = ApiUrls.captchaUrl + "?type=4&who=" + encodeParam(userId) + "&mobile=" + encodeParam(phoneEdit.getText().toString().trim());
        getApp().getSettingsManager().get(getCodeUrl, getClass(), "getVeriCode",
                null, new VerifyCodeCallback(this));
    }

    /**
     * Shows the loading dialog before sending; it is dismissed by the failure paths of
     * handleLoginResponse or by the UserInfoEvent handler. Modes other than code and password send
     * no request.
     */
    final void login() {
        showLoadingDialog(getResources().getString(com.belderix.iyduser.AppResources.StringIds.str_logining), false);
        if (loginMode == MODE_CODE) {
            loginByCode();
        } else if (loginMode == MODE_PASSWORD) {
            loginByPassword();
        }
    }

    private void loginByCode() {
        String loginPhone = phoneEdit.getText().toString().trim();
        String verCode = codeEdit.getText().toString().trim();
        // Code login is a GET whose query carries action=login, mode=captcha, an empty operation,
        // and the encoded phone and code.
        String loginUrl = ApiUrls.mobileLoginUrl + "?" + "action=login&mode=captcha&operation=&phone="
                + encodeParam(loginPhone) + "&captcha=" + encodeParam(verCode);
        getApp().getSettingsManager().get(loginUrl, getClass(), "loginbycode",
                null, new LoginResponseCallback1(this));
    }

    private void loginByPassword() {
        String loginPhone = phoneEdit.getText().toString().trim();
        String password = codeEdit.getText().toString().trim();

        // The password goes in the form body of a POST, not in the url.
        Map<String, String> params = new HashMap<String, String>();
        params.put("channel_id", "website");
        params.put("loginId", loginPhone);
        params.put("password", password);
        getApp().getSettingsManager().getWithoutCache(ApiUrls.userLoginUrl, getClass(), "loginbypassword",
                params, new LoginResponseCallback2(this));
    }

    /**
     * Returns an empty string for null. UTF-8 is a charset every Java platform must support, so
     * the catch branch returns the raw value only in that theoretical case.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * An empty body fails at once. A parsed body with flag 1 passes loginUid on to saveLoginUser;
     * any other flag, including a missing one since optInt then yields 0, shows the server's msg
     * and keeps the screen open. For example {"flag":0,"msg":"wrong code"} toasts "wrong code".
     */
    final void handleLoginResponse(String content) {
        if (TextUtils.isEmpty(content)) {
            onLoginFailed();
        } else {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(content);
            } catch (JSONException e) {
                e.printStackTrace();
                onLoginFailed();
            }
            if (jsonObject == null) {
                onLoginFailed();
            } else {
                if (jsonObject.optInt("flag") == 1) {
                    saveLoginUser(jsonObject.optString("loginUid"));
                } else {
                    dismissLoadingDialog();
                    String tipInfo = jsonObject.optString("msg");
                    ToastUtil.showShortToast(getApplication(), tipInfo);
                }
            }
        }
    }

    /**
     * Unlike a server message with a non-1 flag, this path closes the login screen.
     */
    private void onLoginFailed() {
        dismissLoadingDialog();
        ToastUtil.showShortToast(getApplication(), getResources().getString(com.belderix.iyduser.AppResources.StringIds.str_logining_faild));
        LoginActivityUI.this.finish();
    }

    /**
     * An empty uid toasts failure and closes the screen. A uid different from the stored one is
     * saved, the login flag is set and a LoginEvent is posted; the same uid only sets the flag and
     * posts a UserInfoEvent. The loading dialog stays open in both cases until the UserInfoEvent
     * handler dismisses it.
     */
    private void saveLoginUser(String loginUser) {
        if (TextUtils.isEmpty(loginUser)) {
            ToastUtil.showShortToast(getApplication(), getResources().getString(com.belderix.iyduser.AppResources.StringIds.str_logining_faild));
            dismissLoadingDialog();
            finish();
        } else {
            String userId = Prefs.getString(SPKey.USER_ID, null);
            if (!loginUser.equals(userId)) {
                Prefs.putString(SPKey.USER_ID, loginUser);
                userId = Prefs.getString(SPKey.USER_ID, null);
                Prefs.putBoolean(SPKey.IS_LOGIN_USER, true);
                mEvent.post(new LoginEvent(loginUser, true));
            } else {
                Prefs.putBoolean(SPKey.IS_LOGIN_USER, true);
                mEvent.post(new UserInfoEvent());
            }
        }

    }

    /**
     * True means no countdown is running; requestVeriCode sets it false, and SMS receipt,
     * onDestroy and the countdown's end set it true.
     */
    boolean mCancel = true;

    /**
     * Looks through the PDUs in the broadcast and stops at the first message from one fixed sender
     * address.
     */
    class SmsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Object[] pdus = null;
            if (bundle != null) {
                pdus = (Object[]) bundle.get("pdus");
            }
            if (pdus != null) {
                SmsMessage[] message = new SmsMessage[pdus.length];
                for (int i = 0; i < pdus.length; i++) {
                    byte[] pdu = (byte[]) pdus[i];
                    message[i] = SmsMessage.createFromPdu(pdu);
                    if ("1069018780111117".equals(message[i].getOriginatingAddress())) {
                        String code = message[i].getMessageBody();
                        // Every non-digit is removed, so all digits in the body are joined: "code
                        // 4821, valid 5 minutes" becomes "48215".
                        Pattern continuousNumberPattern = Pattern.compile("[^0-9]");
                        String codeNumber = continuousNumberPattern.matcher(code)
                                .replaceAll("").trim().toString();
                        if (codeNumber != null) {
                            // The code field is filled only in code mode, because in password mode
                            // it holds the password.
                            if (loginMode == MODE_CODE) {
                                codeEdit.setText(codeNumber);
                            }
                        }
                        // Stops the countdown, so the handler's next tick re-enables the get-code
                        // button.
                        mCancel = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Message ids shared by CountDownHandler and the code that sends to it.
     */
    private final int MSG_COUNT_DOWN = 10;
    private final int MSG_FINISH = 11;

    /**
     * Skipped when in MODE_THIRD_PARTY or already handled; otherwise the dialog is dismissed
     * whether or not the event reports success, and only success finishes the login.
     */
    public void onEventMainThread(UserInfoEvent event) {
        if (loginMode != MODE_THIRD_PARTY && !event.isHandled()) {
            dismissLoadingDialog();
            if (event.isSuccess()) {
                onLoginSuccess();
            }
        }
    }

    /**
     * Unlike the UserInfoEvent handler, this one ignores loginMode and does not dismiss the dialog
     * itself.
     */
    public void onEventMainThread(AccountResultEvent event) {
        if (!event.isHandled()) {
            if (event.isSuccess()) {
                onLoginSuccess();
            }
        }
    }


    private void onLoginSuccess() {
        // The follow-up page is opened through an OpenActivityEvent carrying a web view intent
        // with the url and OpenMode "Normal".
        if (followUpUrl != null) {
            IydLog.e("loginui", "usrLogin" + isHasResume());
            String url = followUpUrl;
            Intent intent = new Intent(getApp(), CustomWebviewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("OpenMode", "Normal");
            OpenActivityEvent openActivityEvent = new OpenActivityEvent(getClass(), intent);
            mEvent.post(openActivityEvent);
        }

        // The open id is cleared to an empty string and the award time set to -1 before a
        // PushShowEvent(true) is posted.
        Prefs.putString(SPKey.USER_OPEN_ID, "");
        Prefs.putLong(SPKey.PUSH_NEW_USER_AWARD_TIME, -1L);
        PushShowEvent pushNewUserAwardEvent = new PushShowEvent(true);
        mEvent.post(pushNewUserAwardEvent);
        clearBookListDraft();

        // Closes the login screen only after the events and draft cleanup above.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running countdown at its next tick, and the receiver registered in onCreate is
        // released here.
        mCancel = true;
        dismissLoadingDialog();
        unregisterReceiver(smsReceiver);
    }

    //用户登录成功后清除可能存在的草稿箱箱书单数据信息
    public void clearBookListDraft() {
        // Deletes root plus "booklistdraft/booklist" only when the file exists and is non-empty;
        // an empty or absent file is left alone.
        String path = StoragePaths.getAppRoot() + "booklistdraft" + File.separator;
        String filePath = path + "booklist";
        File file = new File(filePath);
        if (file.exists() && file.length() > 0) {
            file.delete();
        }
    }

    /**
     * Takes no action, so a CloseActivityEvent leaves this screen open.
     */
    public void onEventMainThread(CloseActivityEvent event) {
    }


    public void applySkin() {

        // Each view gets the skin resource looked up by name, with the bundled resource id as the
        // fallback value.
        titleView.setTextColor(skinHelper.getSkinColor("skin_webview_header_title_color", IydResources.ColorIds.skin_webview_header_title_color));
        headerLayout.setBackgroundDrawable(skinHelper.getSkinDrawable("skin_webview_header_bg1", IydResources.DrawableIds.skin_webview_header_bg1));
        backButton.setImageDrawable(skinHelper.getSkinDrawable("skin_shelf_back_select", IydResources.DrawableIds.skin_shelf_back_select));
        homeButton.setImageDrawable(skinHelper.getSkinDrawable("skin_go_home", IydResources.DrawableIds.skin_go_home));
        searchButton.setImageDrawable(skinHelper.getSkinDrawable("skin_webview_search_select", IydResources.DrawableIds.skin_bookshelf_search_select));
    }
}
