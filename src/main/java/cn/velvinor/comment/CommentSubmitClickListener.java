/*
 * Checks and sends a CommentActivity comment on click. It records the click and stores the trimmed
 * text in mMsg. An empty message is rejected with a tip toast. Otherwise it shows the wait dialog
 * and calls sendComment, whose reply handler dismisses the dialog.
 */
package cn.velvinor.comment;

import android.text.TextUtils;
import android.view.View;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.share.module.res.ResourceIds.StringRes;

class CommentSubmitClickListener implements View.OnClickListener {
    final CommentActivity activity;

    CommentSubmitClickListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(Integer.valueOf(v.getId())));
        this.activity.mMsg = this.activity.contentEditText.getText().toString();
        if (this.activity.mMsg != null) {
            this.activity.mMsg = this.activity.mMsg.trim();
        }
        // Whitespace alone is rejected: "   " trims to "" and toasts the tip, while " hi " is sent
        // as "hi".
        if (TextUtils.isEmpty(this.activity.mMsg)) {
            ToastUtil.showShortToast(this.activity.getApplication(), this.activity.getString(StringRes.str_share_comment_empty_tip));
            return;
        }
        this.activity.showLoadingDialog(this.activity.getString(StringRes.str_share_common_send_wait), false);
        this.activity.sendComment();
    }
}
