/*
 * Uploads the first book in the upload dialog and applies the server's reply to that book.
 * onConfirm checks the network, sends the file with its parameters and shows a wait dialog.
 * UploadCallback, created by createUploadCallback, passes the response body to handleUploadResult.
 * That method matches the reply's temporary entry against the returned data and updates the book's
 * url, id, origin and last-read date. It then posts a BookCoverEvent and shows a success or
 * failure toast.
 */
package com.belderix.iydbookshelf.fragment;

import android.text.TextUtils;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.dialog.BookShelfConfirmDialog;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.g.BookCoverEvent;
import com.belderix.iydcore.utils.BookUtils;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class UploadBookConfirmListener implements BookShelfConfirmDialog.ConfirmCallback {

    final BookShelfFragment fragment;

    UploadBookConfirmListener(BookShelfFragment f) {
        this.fragment = f;
    }

    /**
     * Each call creates a new callback bound to this listener, which is how the response reaches
     * handleUploadResult.
     */
    public com.belderix.iydtools.net.RequestCallback createUploadCallback() {
        return new UploadCallback(this);
    }

    @Override
    public void onConfirm() {
        // When offline, the upload dialog stays open and only a toast is shown.
        if (!NetworkUtils.isNetworkAvailable(fragment.app)) {
            ToastUtil.showShortToast(fragment.app, fragment.getString(R.string.no_network));
        } else {
            fragment.uploadDialog.dismiss();

            // Only the first book is uploaded, so the dialog's book list must not be empty.
            final Book book = fragment.uploadDialog.getBooks().get(0);
            File bookFile = new File(book.getFilePath());

            Map<String, String> params = new HashMap<String, String>();
            params.put("tag", "146");
            // fileId comes from Md5Utils.md5String applied to the absolute path string, not to the
            // file contents.
            params.put("fileId", Md5Utils.md5String(bookFile.getAbsolutePath()));
            fragment.app.getSettingsManager().postUpload(ApiUrls.URL, fragment.activity.getThisClass(), "Upload", params, bookFile, true, createUploadCallback());

            // This dialog is shown after the request is queued. UploadCallback later redraws it
            // with progress and dismisses it on success or failure.
            fragment.activity.showLoadingDialog("上传中，请稍候……", false);

            EventTracker.trackFragmentClick(fragment, "upload_book_confirmDialog");
        }
    }

    @Override
    public void onCancel() {
    }

    /**
     * Called from UploadCallback.onSuccess with the response body. It re-reads the first book from
     * uploadDialog, so that dialog's list must be unchanged since onConfirm.
     */
    final void handleUploadResult(String response) {
        if (TextUtils.isEmpty(response)) {
            ToastUtil.showShortToast(fragment.app, "上传失败");
        } else {
            try {
                final Book book = fragment.uploadDialog.getBooks().get(0);
                JSONObject resObj = new JSONObject(response);
                // A reply counts only when flag is 1. A missing key or malformed JSON throws
                // JSONException, which the catch below turns into a failure toast.
                if (resObj.getInt("flag") == 1) {
                    JSONArray tempRelArray = resObj.getJSONArray("tempRel");
                    JSONArray dataArray = resObj.getJSONArray("data");

                    String uuid = null;
                    // Only the first tempRel entry's uuid is used. An empty tempRel leaves uuid
                    // null, which leads to the failure toast.
                    if (tempRelArray.length() > 0)
                        uuid = tempRelArray.getJSONObject(0).getString("uuid");

                    if (!TextUtils.isEmpty(uuid)) {
                        List<Book> uploadBooks = new ArrayList<Book>();
                        JSONObject jsonObj;
                        boolean uploadSuccess = false;
                        for (int index = 0, count = dataArray.length(); index < count; index++) {
                            jsonObj = dataArray.getJSONObject(index);
                            // The first data entry with the same uuid wins, and the loop stops
                            // after it.
                            if (uuid.equals(jsonObj.getString("uuid"))) {
                                uploadSuccess = true;
                                book.setExtStrA(jsonObj.getString("url"));
                                // An empty resourceId falls back to the uuid. For example,
                                // resourceId "" with uuid "a1" gives book id "a1".
                                String bid = TextUtils.isEmpty(jsonObj.getString("resourceId")) ? jsonObj.getString("uuid") : jsonObj.getString("resourceId");
                                BookUtils.setAddedFromTwo(book);
                                book.setBookId(bid);
                                // cDate is read as milliseconds since the epoch, as java.util.Date
                                // expects.
                                book.setLastReadDate(new Date(jsonObj.getLong("cDate")));
                                uploadBooks.add(book);

                                fragment.mEvent.post(new BookCoverEvent(uploadBooks));

                                break;
                            }
                        }

                        if (uploadSuccess) {
                            ToastUtil.showShortToast(fragment.app, "上传成功");
                        } else {
                            ToastUtil.showShortToast(fragment.app, "上传失败");
                        }
                    } else {
                        ToastUtil.showShortToast(fragment.app, "上传失败");
                    }
                } else {
                    ToastUtil.showShortToast(fragment.app, "上传失败");
                }
            } catch (Exception e) {
                e.printStackTrace();

                ToastUtil.showShortToast(fragment.app, "上传失败");
            }
        }
    }
}
