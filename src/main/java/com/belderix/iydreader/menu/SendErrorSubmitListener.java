/*
 * Sends a typed error report. With non-empty text, it closes the popup, builds a form of book id,
 * current chapter id and message, and uploads it with the error zip while the network is up. With
 * no network, it warns and deletes the captured files. With empty text, it only warns and leaves
 * the popup open. Results arrive in SendErrorSubmitCallback.
 */
package com.belderix.iydreader.menu;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.StatisticConfig;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class SendErrorSubmitListener implements View.OnClickListener {

    final SendErrorFragment fragment;
    final EditText editText;
    final PopupWindow popup;

    SendErrorSubmitListener(SendErrorFragment fragment, EditText editText, PopupWindow popup) {
        this.fragment = fragment;
        this.editText = editText;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        String textString = editText.getEditableText().toString();
        // Both tests check the same thing, so text made only of spaces counts as non-empty and is
        // sent.
        if (!textString.equals("") && textString.length() > 0) {
            popup.dismiss();
            Map<String, String> params = new HashMap<String, String>();
            String bookId = fragment.readerActivity.getBookId();
            // Requires a current chapter, because its chapterId is read directly.
            String chapterId = fragment.readerActivity.getCurrentChapter().chapterId;
            params.put("book_id", bookId);
            params.put("chapter_id", chapterId);
            params.put("message", textString);
            File file = new File(StoragePaths.getErrorZipPath());
            if (NetworkUtils.isNetworkAvailable(fragment.activity)) {
                ToastUtil.showShortToast(fragment.app, fragment.activity.getString(ResourceIds.String.str_tijiao));
                fragment.activity.mApp.getSettingsManager().postUpload(StatisticConfig.reportUrl, SendErrorFragment.class, "SendError", params, file, true, new SendErrorSubmitCallback(this));
            } else {
                // Offline, the report is dropped rather than kept, and its files are removed.
                ToastUtil.showShortToast(fragment.app, fragment.getString(ResourceIds.String.no_network));
                SendErrorFragment.deleteRecursively(new File(StoragePaths.getScreenshotPath()));
                SendErrorFragment.deleteRecursively(new File(StoragePaths.getErrorZipPath()));
            }
        } else {
            ToastUtil.showShortToast(fragment.app, fragment.activity.getString(ResourceIds.String.str_error_toast));
        }
        // The click is logged on every path, including empty text.
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }

}
