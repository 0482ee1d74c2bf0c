/*
 * Checks and sends a book comment from BookCommentActivity on click. It stores the star rating,
 * cut to an int, in mScore and the untrimmed text in mMsg. It then either toasts a tip or shows
 * the wait dialog and calls sendComment.
 */
package cn.velvinor.comment;

import android.util.Log;
import android.view.View;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.share.module.res.ResourceIds.StringRes;

class SendCommentClickListener implements View.OnClickListener {
    final BookCommentActivity activity;

    SendCommentClickListener(BookCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(Integer.valueOf(view.getId())));
        this.activity.mScore = (int) this.activity.ratingBar.getRating();
        this.activity.mMsg = this.activity.contentEditText.getText().toString();
        // No text and a zero score asks for a score; any text under 5 characters asks for more,
        // whatever the score. Example: score 4 with "good" is rejected, while "great book" with
        // score 0 is sent.
        if (this.activity.mMsg.length() == 0 && this.activity.mScore == 0) {
            Log.e("--mScore1=", "" + this.activity.mScore);
            ToastUtil.showShortToast(this.activity.getApplication(), this.activity.getString(StringRes.str_share_comment_book_score));
        } else if (this.activity.mMsg.length() < 5) {
            Log.e("--mScore2=", "" + this.activity.mScore);
            ToastUtil.showShortToast(this.activity.getApplication(), this.activity.getString(StringRes.str_share_comment_book_tip));
        } else {
            this.activity.showLoadingDialog(this.activity.getString(StringRes.str_share_common_send_wait), false);
            this.activity.sendComment();
        }
    }
}
