package cn.velvinor.comment;

import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydcore.event.f.BookIdEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.share.module.res.ResourceIds.StringRes;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply to a comment sent from BookCommentActivity when the reply reports a
 * "status" field. A failure, an empty body, bad JSON or any status but "ok" shows the send-failed
 * toast. On "ok" it toasts success, records the comment event with book name and score, opens the
 * comment list and posts a BookIdEvent for the book. It then finishes the activity 500 ms later
 * through FinishBookStatusRunnable.
 */
class BookCommentStatusCallback extends RequestCallback {
    final BookCommentActivity activity;

    BookCommentStatusCallback(BookCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int status, String errorType, Throwable e) {
        this.activity.dismissLoadingDialog();
        ToastUtil.showShortToast(this.activity.getApplication(), this.activity.getString(StringRes.str_share_comment_send_fail));
    }

    @Override
    public void onSuccess(int status, Headers response, String responseString) {
        Log.e("---ssss", responseString);
        String flag;
        IydLog.i("Dev7", "\u8bc4\u8bba\u6210\u529fs2=" + responseString);
        this.activity.runOnUiThread(new DismissBookStatusDialogRunnable(this));
        if (TextUtils.isEmpty(responseString)) {
            ToastUtil.showShortToast(this.activity.getApplication(), this.activity.getString(StringRes.str_share_comment_send_fail));
            return;
        }
        // Only "status" is read here: {"status":"ok"} succeeds, while {"flag":"1"} leaves an empty
        // value and fails.
        flag = "";
        try {
            flag = new JSONObject(responseString).optString("status");
        } catch (JSONException e) {
            ToastUtil.showShortToast(this.activity.getApplication(), this.activity.getString(StringRes.str_share_comment_send_fail));
        }
        if ("ok".equals(flag)) {
            ToastUtil.showShortToast(this.activity.getApplication(), this.activity.getString(StringRes.str_share_comment_succeed));
            EventTracker.trackActivityTypedEvent(this.activity, "comment", "add", this.activity.bookName, "" + this.activity.mScore);
            this.activity.openCommentList();
            this.activity.mEvent.post(new BookIdEvent(this.activity.bookId));
            // The list is opened and the event posted while the activity is still open; finish
            // comes only after the delay.
            this.activity.mHandler.postDelayed(new FinishBookStatusRunnable(this), 500);
            return;
        }
        ToastUtil.showShortToast(this.activity.getApplication(), this.activity.getString(StringRes.str_share_comment_send_fail));
    }
}
