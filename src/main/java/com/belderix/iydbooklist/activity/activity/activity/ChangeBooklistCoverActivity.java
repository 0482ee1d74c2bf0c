/*
 * Lets the user pick a phone image and uploads it as a book list's cover. onCreate posts a
 * GetPhoneImgEvent on the event bus carrying the 'transferData' extra as JSON. The picker's reply
 * comes back as a GetPhoneImgEvent to onEventMainThread, which ignores idle events, closes the
 * screen on failure, and otherwise uploads the chosen file for the 'bookListId' extra.
 * ChangeCoverCallback receives the upload result.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.app.resources.ids.ResourceIds;
import com.belderix.iydcore.event.image.GetPhoneImgEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChangeBooklistCoverActivity extends IydBaseActivity {

    private String bookListId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutRes.booklist_cover_layout);
        // A missing or empty 'transferData' becomes an empty JSON object below, while malformed
        // JSON throws and closes the screen.
        String transferData = getIntent().getStringExtra("transferData");
        bookListId = getIntent().getStringExtra("bookListId");
        JSONObject jsonObject;
        try {
            IydLog.e("--1111", "1111");
            if (TextUtils.isEmpty(transferData)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(transferData);
            }
            GetPhoneImgEvent event = new GetPhoneImgEvent(getClass(), jsonObject.toString(), 0);
            mEvent.post(event);
        } catch (Exception e) {
            finish();
            IydLog.e("--444", "1111" + e);
            e.printStackTrace();
        }
    }

    /**
     * Receives the picker's reply on the main thread; the file path is read only when the event is
     * neither idle nor failed.
     */
    public void onEventMainThread(GetPhoneImgEvent event) {
        if (event.isIdle()) {
            return;
        } else if (event.isFailed()) {
            finish();
        } else {
            try {
                uploadCover(event.filePath, bookListId);
            } catch (Exception e) {
                IydLog.e("--222", "1111" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads the selected image file as the cover of the book list.
     */
    private void uploadCover(String filePath, String bookListId) {
        // Only the file's name goes into the form fields; the file itself is passed separately to
        // postUpload.
        File file = new File(filePath);

        Map<String, String> map = new HashMap<String, String>();
        map.put("booklistId", bookListId);
        map.put("fileName", file.getName());
        IydLog.e("--cmap", map.toString());
        mApp.getSettingsManager().postUpload(ApiUrls.editBookListUrl, getThisClass(), "TAG_UOLOAD_USERLOGO", map, file, true,
                new ChangeCoverCallback(this));
    }

    /**
     * The lifecycle overrides below only delegate to the superclass.
     */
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
