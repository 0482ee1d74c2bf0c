/*
 * Shows the signed-in user's profile and lets them edit it: avatar, nickname, gender, birthday,
 * self-introduction, phone, password, exchange code, device and mailing address. Initial values
 * come from Prefs, and each edit goes to the server through the app's settings manager with a
 * callback object that receives this activity. Every tap goes through onClick, which opens a local
 * editor (edit dialog, date picker, gender toggle, photo sheet) or posts a BookUrlOpenEvent to
 * open a web page. When titleFlag is 2, the screen becomes a completion form with a disabled save
 * button, and checkAward compares current Prefs against the infoIncomplete flag captured once in
 * onCreate. Opening phone binding sets waitingForRefresh, so the next onResume re-fetches the
 * user's info.
 */
package com.belderix.iyduser;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.image.GetPhoneImgEvent;
import com.belderix.iydcore.permission.PermissionHelper;
import com.belderix.iydcore.permission.PermissionUtils;
import com.belderix.iydcore.newsearch.NewSearchActivity;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.SkinManager;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.event.CloseActivityEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ByteConverter;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the click listener for every tappable view; the touch listener, runnables, dialog
 * listeners and network callbacks created here are all handed this instance.
 */
public class UserInfoActivity extends IydBaseActivity implements View.OnClickListener {
    TextView saveText;
    TextView phoneText;
    TextView nicknameText;
    TextView birthdayText;
    TextView briefingText;
    ImageView logoImage;
    /**
     * Set by showEditDialog to a name for the dialog kind just opened; an id matching none of its
     * three branches leaves the previous value in place.
     */
    String dialogTag;
    RelativeLayout saveLayout;
    LinearLayout bottomList;
    /**
     * Read once when the activity object is built, defaulting to an empty string; later changes to
     * the stored id are not seen by this instance.
     */
    String userId = Prefs.getString(SPKey.USER_ID, "");

    private RelativeLayout headLayout;
    private ImageView backImage;
    private TextView titleText;
    private ImageView searchImage;
    private ImageView homeImage;
    private RelativeLayout userIdLayout;
    private TextView userIdText;

    private RelativeLayout changeLogoLayout;
    private RelativeLayout addressLayout;
    private RelativeLayout nicknameLayout;
    private RelativeLayout briefingLayout;
    private RelativeLayout sexLayout;
    private TextView sexText;
    private RelativeLayout sexSelectLayout;
    private ImageView maleImage;
    private ImageView femaleImage;
    private RelativeLayout birthdayLayout;
    private ImageView birthdayTipImage;

    private RelativeLayout phoneLayout;

    private RelativeLayout setPasswordLayout;
    private RelativeLayout exchangeLayout;
    private RelativeLayout integralLayout;
    private TextView integralText;
    private RelativeLayout deviceLayout;
    private TextView cameraText;
    private TextView photoText;
    private TextView cancelText;

    /**
     * Comes from the "titleFlag" intent extra with default 1; only the value 2 changes behaviour,
     * and any other value acts like 1.
     */
    private int titleFlag = 1;
    /**
     * Captured before any edit, so checkAward reacts only when the profile started out incomplete;
     * a user whose data was already complete gets neither the enabled save nor the award toast.
     */
    private boolean infoIncomplete = false;

    private SkinManager skinResources;

    private PermissionHelper permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before applySkin runs, because applySkin reads every colour and
        // drawable through it.
        skinResources = getApp().getDialogHelper();
        setContentView(AppResources.LayoutIds.user_info_layout);

        // Read before initView because initView decides on this value which rows to hide and
        // whether the save button exists.
        titleFlag = getIntent().getIntExtra("titleFlag", 1);

        initView();

        //判断用户信息是否完整
        if (TextUtils.isEmpty(Prefs.getString(SPKey.USER_BIRTHDAY, ""))
                || TextUtils.isEmpty(Prefs.getString(SPKey.USER_GENDER, ""))
                || Prefs.getString(SPKey.USER_GENDER, "").equalsIgnoreCase("unkown")
                || Prefs.getString(SPKey.USER_SIGN, "").equalsIgnoreCase("")
                || Prefs.getString(SPKey.USER_SIGN, "").equalsIgnoreCase(getString(AppResources.StringIds.str_user_briefing_title))) {
            // Any one gap is enough. Example: birthday set, gender "male", sign empty gives true.
            // Gender "unkown" in any letter case or a sign equal to the briefing title string also
            // counts as missing.
            infoIncomplete = true;
        }

        // Has to follow initView, since it touches the title, header, back, home and search views
        // found there.
        applySkin();
        // Created last; openCameraOrPhoto and onActivityResult use it without a null check, while
        // onRequestPermissionsResult checks for null.
        permissionHelper = new PermissionHelper(this);
    }

    private void initView() {

        backImage = (ImageView) findViewById(AppResources.ViewIds.iyd_custom_back_image_btn);
        backImage.setOnClickListener(this);
        findViewById(AppResources.ViewIds.iyd_home_btn).setOnClickListener(this);
        titleText = (TextView) findViewById(AppResources.ViewIds.iyd_custom_title);
        titleText.setVisibility(View.VISIBLE);
        searchImage = (ImageView) findViewById(AppResources.ViewIds.search_btn);
        homeImage = (ImageView) findViewById(AppResources.ViewIds.iyd_home_btn);
        headLayout = (RelativeLayout) findViewById(AppResources.ViewIds.iyd_head_relativelayout);
        searchImage.setOnClickListener(this);
        userIdLayout = (RelativeLayout) findViewById(AppResources.ViewIds.user_id_layout);
        userIdText = (TextView) findViewById(AppResources.ViewIds.user_id);
        userIdText.setText(userId);

        changeLogoLayout = (RelativeLayout) findViewById(AppResources.ViewIds.user_change_logo_layout);
        addressLayout = (RelativeLayout)findViewById(AppResources.ViewIds.user_address_layout);
        changeLogoLayout.setOnClickListener(this);
        logoImage = (ImageView) findViewById(AppResources.ViewIds.user_change_logo_img);

        String logoPath = Prefs.getString(SPKey.USER_LOGO, "");
        if (!TextUtils.isEmpty(logoPath)) {
            // The stored logo may carry the user id as a prefix, which is cut off before loading.
            // Example: userId "123" and stored "123/img/a.png" give "/img/a.png". With an empty
            // userId, startsWith is true and substring(0) leaves the path unchanged.
            if (logoPath.startsWith(userId)) {
                logoPath = logoPath.substring(userId.length());
            }
            mApp.imageLoaderHolder.displayImage(logoPath, logoImage);
        }

        nicknameLayout = (RelativeLayout) findViewById(AppResources.ViewIds.user_nickname_layout);
        nicknameLayout.setOnClickListener(this);
        nicknameText = (TextView) findViewById(AppResources.ViewIds.user_nickname_text);

        // The default covers a missing key, and the isEmpty check below covers a stored empty
        // string; both end up as the fixed prefix followed by the user id.
        String userNickName = Prefs.getString(SPKey.USER_NICK_NAME, "书友-" + userId);
        if (TextUtils.isEmpty(userNickName)) {
            userNickName = "书友-" + userId;
        }
        nicknameText.setText(userNickName);

        sexLayout = (RelativeLayout) findViewById(AppResources.ViewIds.user_sex_layout);
        sexLayout.setOnClickListener(this);
        sexText = (TextView) findViewById(AppResources.ViewIds.user_sex_text);
        sexSelectLayout = (RelativeLayout) findViewById(AppResources.ViewIds.user_sexselect_layout);
        maleImage = (ImageView) findViewById(AppResources.ViewIds.user_male_choose);
        maleImage.setOnClickListener(this);
        femaleImage = (ImageView) findViewById(AppResources.ViewIds.user_female_choose);
        femaleImage.setOnClickListener(this);

        refreshGender();

        birthdayLayout = (RelativeLayout) findViewById(AppResources.ViewIds.user_birthday_layout);
        birthdayLayout.setOnClickListener(this);
        birthdayText = (TextView) findViewById(AppResources.ViewIds.user_birthday_text);

        // Same pattern as the nickname: both a missing and an empty value show the "unset" text.
        String userBirthday = Prefs.getString(SPKey.USER_BIRTHDAY, getString(AppResources.StringIds.str_user_info_unset));
        IydLog.d("birthday", "userBirthday==" + userBirthday);
        if (TextUtils.isEmpty(userBirthday)) {
            userBirthday = getString(AppResources.StringIds.str_user_info_unset);
        }
        birthdayText.setText(userBirthday);

        birthdayTipImage = (ImageView) findViewById(AppResources.ViewIds.user_birthday_tip_img);

        briefingLayout = (RelativeLayout) findViewById(AppResources.ViewIds.user_briefing_layout);
        briefingLayout.setOnClickListener(this);
        briefingText = (TextView) findViewById(AppResources.ViewIds.user_briefing_text);

        // A missing or empty sign shows the "unset" text; onClick turns that text back into an
        // empty string before editing.
        String userSign = Prefs.getString(SPKey.USER_SIGN, getString(AppResources.StringIds.str_user_info_unset));
        if (TextUtils.isEmpty(userSign)) {
            userSign = getString(AppResources.StringIds.str_user_info_unset);
        }
        briefingText.setText(userSign);

        phoneLayout = (RelativeLayout) findViewById(AppResources.ViewIds.user_phone_layout);
        phoneLayout.setOnClickListener(this);
        phoneText = (TextView) findViewById(AppResources.ViewIds.user_phone_text);

        // Both a missing and an empty phone show the "unknown number" text; the phone branch of
        // onClick reads Prefs again rather than this label.
        String userPhone = Prefs.getString(SPKey.USER_PHONE, getString(AppResources.StringIds.str_user_phone_number_unknow));
        if (TextUtils.isEmpty(userPhone)) {
            userPhone = getString(AppResources.StringIds.str_user_phone_number_unknow);
        }

        phoneText.setText(userPhone);

        setPasswordLayout = (RelativeLayout) findViewById(AppResources.ViewIds.user_set_password_layout);
        setPasswordLayout.setOnClickListener(this);
        exchangeLayout = (RelativeLayout) findViewById(AppResources.ViewIds.str_user_exchange);
        exchangeLayout.setOnClickListener(this);
        integralLayout = (RelativeLayout) findViewById(AppResources.ViewIds.str_user_integral);
        integralText = (TextView) findViewById(AppResources.ViewIds.user_integral_text);
        // Shown exactly as stored, and blank when nothing was saved.
        integralText.setText(Prefs.getString(SPKey.USER_INTEGRAl, ""));
        deviceLayout = (RelativeLayout) findViewById(AppResources.ViewIds.str_device_layout);
        deviceLayout.setOnClickListener(this);

        // Completion mode hides the id, phone, password, exchange, points and device rows.
        // saveLayout and saveText are only looked up here, so outside this mode they stay null;
        // checkAward tests titleFlag first and only then touches saveText.
        if (titleFlag == 2) {
            titleText.setText(AppResources.StringIds.str_reset_user_info_title);

            userIdLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            setPasswordLayout.setVisibility(View.GONE);
            exchangeLayout.setVisibility(View.GONE);
            integralLayout.setVisibility(View.GONE);
            deviceLayout.setVisibility(View.GONE);
            findViewById(AppResources.ViewIds.user_device_tip_layout).setVisibility(View.GONE);
            saveLayout = (RelativeLayout) findViewById(AppResources.ViewIds.user_save_layout);
            saveLayout.setVisibility(View.VISIBLE);
            saveLayout.setOnClickListener(this);
            saveText = (TextView) findViewById(AppResources.ViewIds.user_save_text);
            // Both the text and its layout start disabled. In the shown code, checkAward is the
            // only place that looks at this state again.
            saveText.setEnabled(false);
            saveLayout.setEnabled(false);
        } else {
            titleText.setText(AppResources.StringIds.str_user_info_title);
        }

        bottomList = (LinearLayout) findViewById(AppResources.ViewIds.user_info_bottom_list);
        // Touches on the photo bottom sheet go to HideViewTouchListener, which receives this
        // activity.
        bottomList.setOnTouchListener(new HideViewTouchListener(this));

        cameraText = (TextView) findViewById(AppResources.ViewIds.user_info_bottom_list_camera);
        photoText = (TextView) findViewById(AppResources.ViewIds.user_info_bottom_list_photo);
        cancelText = (TextView) findViewById(AppResources.ViewIds.user_info_bottom_list_cancel);
        cameraText.setOnClickListener(this);
        photoText.setOnClickListener(this);
        cancelText.setOnClickListener(this);


        addressLayout.setOnClickListener(this);

        // Registers a name for each tracked view id; onClick passes getItemTag of the tapped id to
        // EventTracker. Back, home, search and save get no name here.
        putItemTag(AppResources.ViewIds.user_change_logo_layout, "user_change_logo_layout");
        putItemTag(AppResources.ViewIds.user_nickname_layout, "user_nickname_layout");
        putItemTag(AppResources.ViewIds.user_sex_layout, "user_sex_layout");
        putItemTag(AppResources.ViewIds.user_male_choose, "user_male_choose");
        putItemTag(AppResources.ViewIds.user_female_choose, "user_female_choose");
        putItemTag(AppResources.ViewIds.user_birthday_layout, "user_birthday_layout");
        putItemTag(AppResources.ViewIds.user_briefing_layout, "user_briefing_layout");
        putItemTag(AppResources.ViewIds.user_phone_layout, "user_phone_layout");
        putItemTag(AppResources.ViewIds.str_user_exchange, "user_str_user_exchange");
        putItemTag(AppResources.ViewIds.user_set_password_layout, "user_set_password_layout");
        putItemTag(AppResources.ViewIds.str_device_layout, "str_device_layout");
        putItemTag(AppResources.ViewIds.user_info_bottom_list_camera, "user_info_bottom_list_camera");
        putItemTag(AppResources.ViewIds.user_info_bottom_list_photo, "user_info_bottom_list_photo");
        putItemTag(AppResources.ViewIds.user_info_bottom_list_cancel, "user_info_bottom_list_cancel");
        putItemTag(AppResources.ViewIds.user_address_layout,"user_address_layout");
    }


    @Override
    public void onClick(View v) {
        // One chain of id comparisons; the tracking call at the end runs after every branch,
        // including the ones that call finish.
        int i = v.getId();

        if (i == AppResources.ViewIds.iyd_custom_back_image_btn) {
            finish();

        } else if (i == AppResources.ViewIds.iyd_home_btn) {
            finish();

        } else if (i == AppResources.ViewIds.search_btn) {
            startActivity(new Intent(UserInfoActivity.this, NewSearchActivity.class));

        } else if (i == AppResources.ViewIds.user_change_logo_layout) {
            bottomList.setVisibility(View.VISIBLE);

        } else if (i == AppResources.ViewIds.user_nickname_layout) {
            // Uses the displayed text as the starting content, so the fixed-prefix default
            // nickname is prefilled when none is stored.
            String nickName = nicknameText.getText().toString();
            showEditDialog(getString(AppResources.StringIds.str_user_nickname_title), nickName, v.getId());

        } else if (i == AppResources.ViewIds.user_sex_layout) {
            // Toggles the gender chooser: it is hidden if currently shown, otherwise made visible.
            sexSelectLayout.setVisibility(sexSelectLayout.isShown() ? View.GONE : View.VISIBLE);

        } else if (i == AppResources.ViewIds.user_male_choose) {
            // The selection and label change at once, before the server answers; updateGender
            // sends "male" for true.
            maleImage.setSelected(true);
            femaleImage.setSelected(false);
            sexText.setText(getString(AppResources.StringIds.str_user_man));
            updateGender(true);

        } else if (i == AppResources.ViewIds.user_female_choose) {
            maleImage.setSelected(false);
            femaleImage.setSelected(true);
            sexText.setText(getString(AppResources.StringIds.str_user_woman));
            updateGender(false);
        } else if (i == AppResources.ViewIds.user_birthday_layout) {
            showBirthdayPicker();
        } else if (i == AppResources.ViewIds.user_briefing_layout) {
            String sign = briefingText.getText().toString();
            // Turns the "unset" placeholder into an empty string so the dialog shows its hint
            // instead of that text.
            if (getString(AppResources.StringIds.str_user_info_unset).equals(sign)) {
                sign = "";
            }
            showEditDialog(getString(AppResources.StringIds.str_user_briefing_title), sign, v.getId());

        } else if (i == AppResources.ViewIds.user_phone_layout) {
            String phone = Prefs.getString(SPKey.USER_PHONE, "");
            String method = "bind";
            // The action is "bind" when no phone is stored, otherwise "update". Example: stored
            // phone present and userId "123" gives bindMobileUrl + "?action=update&user=123".
            if (phone.length() != 0) {
                method = "update";
            }
            String bindMobilePhoneUrl = ApiUrls.bindMobileUrl + "?action=" + method + "&user=" + userId;

            BookUrlOpenEvent bookUrlOpenEvent = new BookUrlOpenEvent(UserInfoActivity.class, bindMobilePhoneUrl, getApp().getRef());
            mEvent.post(bookUrlOpenEvent);
            // Set after posting so that the onResume following the web page re-fetches user info,
            // picking up a newly bound number.
            waitingForRefresh = true;
        } else if (i == AppResources.ViewIds.user_set_password_layout) {
            String updatePassword = ApiUrls.updatePasswordUrl;

            BookUrlOpenEvent bookUrlOpenEvent = new BookUrlOpenEvent(UserInfoActivity.class, updatePassword, getApp().getRef());
            mEvent.post(bookUrlOpenEvent);
        } else if (i == AppResources.ViewIds.str_user_exchange) {
            // The exchange dialog always starts empty.
            showEditDialog(getString(AppResources.StringIds.str_user_exchange), "", AppResources.ViewIds.str_user_exchange);
        } else if (i == AppResources.ViewIds.str_device_layout) {
            // The user id is appended directly to the end of bindDeviceUrl.
            String bindDevice = ApiUrls.bindDeviceUrl + userId;
            BookUrlOpenEvent bookUrlOpenEvent = new BookUrlOpenEvent(UserInfoActivity.class, bindDevice, getApp().getRef());
            mEvent.post(bookUrlOpenEvent);
        } else if (i == AppResources.ViewIds.user_info_bottom_list_camera) {
            openCameraOrPhoto();

        } else if (i == AppResources.ViewIds.user_info_bottom_list_photo) {
            // Requests a picture from the picker for this class; the result comes back through
            // onEventMainThread(GetPhoneImgEvent). The sheet is hidden straight away, without
            // waiting for the pick.
            GetPhoneImgEvent imageEvent = new GetPhoneImgEvent(UserInfoActivity.class, null, 2);
            imageEvent.enabled = true;
            mEvent.post(imageEvent);
            bottomList.setVisibility(View.GONE);

        } else if (i == AppResources.ViewIds.user_info_bottom_list_cancel) {
            bottomList.setVisibility(View.GONE);

        } else if (i == AppResources.ViewIds.user_save_layout) {
            // Returns RESULT_OK with isRefreshParentScreen set to true to whatever started this
            // screen, then closes it.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRefreshParentScreen", true);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }else if (i == AppResources.ViewIds.user_address_layout) {
            openAddressPage();
        }

        EventTracker.trackActivityClick(this, getItemTag(v.getId()));
    }

    /**
     * Both runnables are replaced on every call and set before any request, so they are in place
     * when the permission result arrives. If the camera permission is already held, the granted
     * runnable is posted through runOnUiThread; otherwise only the camera permission is requested.
     * Also re-entered from onActivityResult.
     */
    private void openCameraOrPhoto() {
        ShowEventRunnable cameraPermissionRunnable = new ShowEventRunnable(this);
        HideViewRunnable denyRunnable = new HideViewRunnable(this);
        permissionHelper.setGrantedRunnable(cameraPermissionRunnable);
        permissionHelper.setDismissRunnable(denyRunnable);
        if (!PermissionUtils.isPermissionMissing(Manifest.permission.CAMERA, getApp())) {
            runOnUiThread(cameraPermissionRunnable);
        } else {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.CAMERA);
            permissionHelper.requestPermissions(permissions);
        }
    }

    /**
     * Opens the mailing-address page with setOpenInNewPage(false), using this activity's class as
     * the source.
     */
    private void openAddressPage(){
        BookUrlOpenEvent openEvent = new BookUrlOpenEvent(getClass(),ApiUrls.mailAddressUrl,mApp.getRef());
        openEvent.setOpenInNewPage(false);
        mEvent.post(openEvent);
    }

    /**
     * Only the exact lowercase "male" or "female" selects an image; anything else, including
     * "unkown", shows the "unset" text. It only sets a selection and never clears one.
     */
    final void refreshGender() {
        String userGender = Prefs.getString(SPKey.USER_GENDER, getString(AppResources.StringIds.str_user_info_unset));
        String gender = getString(AppResources.StringIds.str_user_info_unset);
        if ("male".equals(userGender)) {
            maleImage.setSelected(true);
            gender = getString(AppResources.StringIds.str_user_man);
        } else if ("female".equals(userGender)) {
            femaleImage.setSelected(true);
            gender = getString(AppResources.StringIds.str_user_woman);
        }
        sexText.setText(gender);
    }

    /**
     * The picker always opens on today's date, not on the stored birthday. Calendar.MONTH is
     * zero-based, which is what DatePickerDialog expects; the chosen date goes to
     * BirthdayDateSetListener.
     */
    private void showBirthdayPicker() {
        DatePickerDialog.OnDateSetListener odsListener = new BirthdayDateSetListener(this);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int _year = calendar.get(Calendar.YEAR);
        int _month = calendar.get(Calendar.MONTH);
        int _day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                UserInfoActivity.this, AppResources.StyleIds.date_picker_dialog, odsListener, _year, _month, _day);
        datePickerDialog.show();
    }

    /**
     * The dialog is shown first and configured afterwards. For the briefing, an empty content
     * shows a fixed hint and switches to multi-line input. For the exchange code it shows a hint
     * and exchange mode. For the nickname, input is capped at 15 characters.
     */
    private void showEditDialog(String title, String content, int id) {
        EditTextDalog editTextDalog = new EditTextDalog(UserInfoActivity.this);
        editTextDalog.show();
        editTextDalog.setTitle(title);
        if (AppResources.ViewIds.user_briefing_layout == id) {
            if (TextUtils.isEmpty(content)) {
                editTextDalog.setHint("介绍一下自己吧");
            } else {
                editTextDalog.setContent(content);
            }
            editTextDalog.setMultiLine(true);
            dialogTag = "user_breief_dialog";
        } else if (AppResources.ViewIds.str_user_exchange == id) {
            String subtitle = getString(AppResources.StringIds.str_user_exchange_hint);
            editTextDalog.setHint(subtitle);
            editTextDalog.setExchangeMode();
            dialogTag = "user_exchange_dialog";
        } else if (AppResources.ViewIds.user_nickname_layout == id) {
            if (!TextUtils.isEmpty(content)) {
                editTextDalog.setContent(content);
            }
            editTextDalog.setMaxLength(15);
            dialogTag = "user_nickname_dialog";
        }
        // Runs for every kind after the branch, so the field always ends up holding the passed
        // content, which is an empty string for the exchange dialog.
        editTextDalog.setContent(content);
        // The confirm listener gets the dialog and the view id, and the cancel listener gets the
        // dialog; both also receive this activity.
        editTextDalog.setOnConfirmListener(
                new DialogEnsureClickListener(this, editTextDalog, id));
        editTextDalog.setOnCancelListener(
                new DialogCancelListener(this, editTextDalog));
    }

    /**
     * Only the picker's picture is taken. This screen's own request (idle, which isCancelled()
     * answers too) and failed or cancelled picks are passed over; the screen stays open.
     */
    public void onEventMainThread(GetPhoneImgEvent event) {
        if (event.isSuccess()) {
            IydLog.e("UserInfoActivity", "GetPhoneImgEvent:" + event.filePath);
            if (event.isCancelled()) {
                return;
            } else {
                try {
                    JSONObject data = new JSONObject();
                    data.put("imagePath", event.filePath);
                    String path = event.filePath;
                    // The file path goes to uploadUserLogo together with the JSON text. If
                    // building the JSON throws, the trace is printed and no upload starts.
                    uploadUserLogo(path, data.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows a cancelable loading dialog and then posts the file as a multipart upload to
     * ApiUrls.URL. fileId is the MD5 of the absolute path, so picking the same path again gives
     * the same id; LogoUploadCallback handles the reply.
     */
    private void uploadUserLogo(final String path, final String data) {
        showLoadingDialog(getString(AppResources.StringIds.str_user_img_uploading), true);
        File file = new File(path);
        IydLog.e("UserInfoActivity", "uploadUserLogo" + file.length());
        Map<String, String> params = new HashMap<String, String>();
        params.put("tag", "170");
        params.put("fileId", Md5Utils.md5String(file.getAbsolutePath()));
        mApp.getSettingsManager().postUpload(ApiUrls.URL, getClass(), "TAG_UOLOAD_USERLOGO", params, file, true, new LogoUploadCallback(this));
    }

    /**
     * The nickname is appended to updateNickNameUrl as given, with a loading dialog shown until
     * NicknameUpdateCallback, which also receives the name.
     */
    final void updateNickname(String _nickname) {
        showLoadingDialog(getString(AppResources.StringIds.str_user_img_changing), true);
        String url = ApiUrls.updateNickNameUrl + _nickname;
        mApp.getSettingsManager().get(url, UserInfoActivity.class, "updateNickname", null, new NicknameUpdateCallback(this, _nickname));
    }

    /**
     * true maps to "male" and false to "female"; the chosen string is appended to the URL and also
     * handed to GenderUpdateCallback.
     */
    private void updateGender(boolean choose) {
        showLoadingDialog(getString(AppResources.StringIds.str_user_img_changing), true);
        String _gender = choose ? "male" : "female";
        String url = ApiUrls.updateGenderUrl + _gender;
        mApp.getSettingsManager().get(url, UserInfoActivity.class, "updateGender", null, new GenderUpdateCallback(this,_gender));
    }

    /**
     * The date string built by the picker listener is appended to updateBirthdayUrl and passed to
     * BirthdayUpdateCallback.
     */
    final void updateBirthday(String _birthday) {
        showLoadingDialog(getString(AppResources.StringIds.str_user_img_changing), true);
        String url = ApiUrls.updateBirthdayUrl + _birthday;
        mApp.getSettingsManager().get(url, UserInfoActivity.class, "updateBirthday", null, new BirthdayUpdateCallback(this,_birthday));
    }

    /**
     * Unlike the other edits, the sign travels as a "sign" parameter, Base64-encoded with NO_WRAP
     * so the value has no line breaks, and the request bypasses the cache. The raw text goes to
     * SignUpdateCallback.
     */
    final void updateSign(String _sign) {
        showLoadingDialog(getString(AppResources.StringIds.str_user_img_changing), true);
        String url = ApiUrls.modifySignUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("sign", ByteConverter.encodeBase64(_sign, Base64.NO_WRAP));
        mApp.getSettingsManager().getWithoutCache(url, UserInfoActivity.class, "updateSign", params, new SignUpdateCallback(this,_sign));
    }

    /**
     * An empty code only shows a toast and sends nothing. Otherwise the code is appended to
     * cardRechargeUrl and sent without cache.
     */
    final void rechargeByCard(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(mApp, getString(AppResources.StringIds.str_user_exchange_code));
        } else {
            showLoadingDialog(getString(AppResources.StringIds.str_user_img_exchanging), true);
            String url = ApiUrls.cardRechargeUrl + content;
            IydLog.e("lff001122 ", "onSuccess url:" + url);
            mApp.getSettingsManager().getWithoutCache(url, UserInfoActivity.class, "cardRecharge", null, new ImgExchangeCallback(this));
        }
    }

    /**
     * Both branches use the same test, the reverse of onCreate's, except that gender must be
     * "male" or "female" ignoring case. In completion mode with save still disabled, a pass posts
     * EnableButtonsRunnable. In mode 1, or once saveText is enabled, a pass shows the award toast
     * instead. Example: mode 1, started with an empty sign, user sets a sign, so the toast
     * appears.
     */
    final void checkAward(){
        if (titleFlag == 2 && !saveText.isEnabled()) {
            if (infoIncomplete && !TextUtils.isEmpty(Prefs.getString(SPKey.USER_BIRTHDAY, ""))
                    && !TextUtils.isEmpty(Prefs.getString(SPKey.USER_GENDER, ""))
                    && (Prefs.getString(SPKey.USER_GENDER, "").equalsIgnoreCase("male")
                    || Prefs.getString(SPKey.USER_GENDER, "").equalsIgnoreCase("female"))
                    && !Prefs.getString(SPKey.USER_SIGN, "").equalsIgnoreCase("")
                    && !Prefs.getString(SPKey.USER_SIGN, "").equalsIgnoreCase(getString(AppResources.StringIds.str_user_briefing_title))) {
                runOnUiThread(new EnableButtonsRunnable(this));
            }
        } else {
            if (infoIncomplete && !TextUtils.isEmpty(Prefs.getString(SPKey.USER_BIRTHDAY, ""))
                    && !TextUtils.isEmpty(Prefs.getString(SPKey.USER_GENDER, ""))
                    && (Prefs.getString(SPKey.USER_GENDER, "").equalsIgnoreCase("male")
                    || Prefs.getString(SPKey.USER_GENDER, "").equalsIgnoreCase("female"))
                    && !Prefs.getString(SPKey.USER_SIGN, "").equalsIgnoreCase("")
                    && !Prefs.getString(SPKey.USER_SIGN, "").equalsIgnoreCase(getString(AppResources.StringIds.str_user_briefing_title))) {
                ToastUtil.showShortToast(mApp, getString(AppResources.StringIds.user_info_get_award));
            }
        }
    }

    /**
     * Set only by the phone branch of onClick and consumed by onResume.
     */
    private boolean waitingForRefresh = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before fetching, so each return from the phone page triggers exactly one
        // refresh.
        if (waitingForRefresh) {
            waitingForRefresh = false;
            refreshUserInfo();
        }
    }

    /**
     * Fetches the profile in JSON format for userId without cache; UserInfoCallback receives this
     * activity.
     */
    void refreshUserInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("format", "json");
        params.put("user", userId);
        mApp.getSettingsManager().getWithoutCache(ApiUrls.userInfoUrl, getClass(), "TAG_USER", params, new UserInfoCallback(this));
    }

    /**
     * Each lookup names a skin key and gives a resource id to use as the fallback.
     */
    public void applySkin() {
        titleText.setTextColor(skinResources.getSkinColor("skin_webview_header_title_color", IydResources.ColorIds.skin_webview_header_title_color));
        headLayout.setBackgroundDrawable(skinResources.getSkinDrawable("skin_webview_header_bg1", IydResources.DrawableIds.skin_webview_header_bg1));
        backImage.setImageDrawable(skinResources.getSkinDrawable("skin_shelf_back_select", IydResources.DrawableIds.skin_shelf_back_select));
        homeImage.setImageDrawable(skinResources.getSkinDrawable("skin_go_home", IydResources.DrawableIds.skin_go_home));
        searchImage.setImageDrawable(skinResources.getSkinDrawable("skin_webview_search_select", IydResources.DrawableIds.skin_bookshelf_search_select));
    }

    public void onEventMainThread(CloseActivityEvent event) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When permissionHelper is null nothing runs, not even super; otherwise super is called
        // only if the helper reports it did not handle the result.
        if (permissionHelper != null) {
            if (!permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)){
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1010 is acted on: the helper is marked done and the camera flow starts
        // again, which re-checks the camera permission. Other codes are ignored, and super is not
        // called.
        if (requestCode == 1010) {
            permissionHelper.markRequestDone(true);
            openCameraOrPhoto();
        }
    }
}
