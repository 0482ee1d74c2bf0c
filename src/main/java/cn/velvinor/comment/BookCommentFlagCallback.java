/*
 * Handles the server reply to a book comment sent from BookCommentActivity. A failure, an empty
 * body, bad JSON or any "flag" other than "1" ends in the send-failed toast. On "1" it toasts
 * success, records a typed comment event with the book name and score, and posts a
 * DownloadNextEvent for the book and chapter. It then finishes the activity and, 500 ms later,
 * posts a shelf check through PostBookFlagEventRunnable.
 */
package cn.velvinor.comment;

import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydcore.event.d.DownloadNextEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.share.module.res.ResourceIds.StringRes;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class BookCommentFlagCallback extends RequestCallback {
    final BookCommentActivity activity;

    BookCommentFlagCallback(BookCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int status, String errorType, Throwable e) {
        this.activity.dismissLoadingDialog();
        ToastUtil.showShortToast(this.activity.getApplication(), this.activity.getString(StringRes.str_share_comment_send_fail));
        IydLog.i("Dev7", "error=" + errorType);
    }

    @Override
    public void onSuccess(int status, Headers response, String responseString) {
        Log.e("---ssss", responseString);
        String flag;
        IydLog.i("Dev7", "\u8bc4\u8bba\u6210\u529fs=" + responseString);
        // The loading dialog is dismissed before the body is examined, so it closes on every
        // success reply, empty or not; runOnUiThread puts the dismissal on the UI thread.
        this.activity.runOnUiThread(new DismissBookFlagDialogRunnable(this));
        if (TextUtils.isEmpty(responseString)) {
            ToastUtil.showShortToast(this.activity.getApplication(), this.activity.getString(StringRes.str_share_comment_send_fail));
            return;
        }
        // Stays empty when parsing fails, and optString also gives an empty string when "flag" is
        // absent, so such replies never match "1" below.
        flag = "";
        try {
            flag = new JSONObject(responseString).optString("flag");
        } catch (JSONException e) {
            ToastUtil.showShortToast(this.activity.getApplication(), this.activity.getString(StringRes.str_share_comment_send_fail));
        }
        if ("1".equals(flag)) {
            ToastUtil.showShortToast(this.activity.getApplication(), this.activity.getString(StringRes.str_share_comment_succeed));
            EventTracker.trackActivityTypedEvent(this.activity, "comment", "add", this.activity.bookName, "" + this.activity.mScore);
            this.activity.mEvent.post(new DownloadNextEvent(this.activity.bookId, this.activity.chapterId, true, BookCommentActivity.class));
            this.activity.finish();
            this.activity.mHandler.postDelayed(new PostBookFlagEventRunnable(this), 500);
            return;
        }
        ToastUtil.showShortToast(this.activity.getApplication(), this.activity.getString(StringRes.str_share_comment_send_fail));
    }
}
