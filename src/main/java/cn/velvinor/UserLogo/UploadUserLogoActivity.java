package cn.velvinor.UserLogo;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydcore.event.d.ChangeUserLogoEvent;
import com.belderix.iydcore.event.image.GetPhoneImgEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Md5Utils;
import com.belderix.resource.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Opens a web view to pick an image, then uploads it as the user logo and reports the outcome
 * through a ChangeUserLogoEvent.
 */
public class UploadUserLogoActivity extends IydBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blank_layout);
        String transferData = getIntent().getStringExtra("transferData");
        try {
            JSONObject jsonObj = null;
            // A missing or empty extra starts from an empty JSON object; any other text must parse
            // as JSON or the catch block runs.
            if (TextUtils.isEmpty(transferData)) {
                jsonObj = new JSONObject();
            } else {
                jsonObj = new JSONObject(transferData);
            }
            jsonObj.put("title", getString(R.string.str_iydwebview_change_user_logo));
            // The tag lets onEventMainThread accept only results that come back for this activity.
            jsonObj.put("tag", UploadUserLogoActivity.class.getName());
            this.mEvent.post(new GetPhoneImgEvent(getClass(), jsonObj.toString(), 0));
            Log.i("Jdoe", "更换头像");
            EventTracker.trackActivityEventShort(this, "user", "change.avatar", Prefs.getString(SPKey.USER_ID, null));
        } catch (Exception e) {
            this.mEvent.post(new ChangeUserLogoEvent(false, transferData));
            finish();
            e.printStackTrace();
        }
    }

    public void onEventMainThread(GetPhoneImgEvent event) {
        // The own request (idle) is passed over; a picker that answers false (cancelled or failed)
        // closes the screen, and a picture is uploaded. Results without data are ignored.
        if (!event.isIdle() && !TextUtils.isEmpty(event.transferData)) {
            if (event.isFailed()) {
                finish();
                return;
            }
            try {
                JSONObject jsonObj = new JSONObject(event.transferData);
                // Results with another tag belong to other screens; a missing tag throws and is
                // only logged.
                if (UploadUserLogoActivity.class.getName().equals(jsonObj.getString("tag"))) {
                    String filePath = event.filePath;
                    jsonObj.put("imagePath", filePath);
                    uploadUserLogo(filePath, jsonObj.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void uploadUserLogo(String filePath, String transferData) {
        // The loading dialog stays until the callback dismisses it on success or failure.
        showLoadingDialog(getString(R.string.str__iydwebview__usercenter_uploading), true);
        File imgfile = new File(filePath);
        Map<String, String> params = new HashMap<>();
        params.put("tag", "146");
        // The file id is an MD5 of the absolute path, so the same path always gives the same id.
        params.put("fileId", Md5Utils.md5String(imgfile.getAbsolutePath()));
        this.mApp.getSettingsManager().postUpload(ApiUrls.URL, getThisClass(), "TAG_UOLOAD_USERLOGO", params, imgfile, true, new UploadLogoCallback(this, transferData));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
