/*
 * Handles the server reply to a comment sent from CommentActivity. On failure, or through
 * DismissCommentLoadingRunnable on any success reply, the loading dialog is dismissed. JSON with
 * an integer "flag" of 1 shows the server's "msg" or the default success text, opens the comment
 * list and finishes the activity 500 ms later. Any other reply shows "msg" or the default failure
 * text.
 */
package cn.velvinor.comment;

import android.text.TextUtils;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.share.module.res.ResourceIds.StringRes;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class CommentFlagCallback extends RequestCallback {
    final CommentActivity activity;

    CommentFlagCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int status, String errorType, Throwable e) {
        this.activity.dismissLoadingDialog();
        ToastUtil.showShortToast(this.activity.getApplication(), this.activity.getString(StringRes.str_share_comment_send_fail));
    }

    @Override
    public void onSuccess(int status, Headers response, String responseString) {
        int flag = 0;
        this.activity.runOnUiThread(new DismissCommentLoadingRunnable(this));
        if (TextUtils.isEmpty(responseString)) {
            ToastUtil.showShortToast(this.activity.getApplication(), this.activity.getString(StringRes.str_share_comment_send_fail));
            return;
        }
        // Starts as the failure text so a parse failure still has a message; a parsed reply
        // without "msg" leaves it empty, and the fallbacks below supply the default.
        String msg = this.activity.getString(StringRes.str_share_comment_send_fail);
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            // optInt gives 0 when "flag" is missing or cannot be read as a number, so such replies
            // take the failure branch.
            flag = jsonObject.optInt("flag");
            msg = jsonObject.optString("msg");
        } catch (JSONException e) {
            ToastUtil.showShortToast(this.activity.getApplication(), this.activity.getString(StringRes.str_share_comment_send_fail));
        }
        String toastMsg;
        if (flag == 1) {
            toastMsg = TextUtils.isEmpty(msg) ? this.activity.getString(StringRes.str_share_comment_succeed) : msg;
            ToastUtil.showShortToast(this.activity.getApplication(), toastMsg);
            this.activity.openCommentList();
            this.activity.mHandler.postDelayed(new FinishCommentRunnable(this), 500);
            return;
        }
        toastMsg = TextUtils.isEmpty(msg) ? this.activity.getString(StringRes.str_share_comment_send_fail) : msg;
        ToastUtil.showShortToast(this.activity.getApplication(), toastMsg);
    }
}
