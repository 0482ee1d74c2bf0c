/*
 * On click, posts a BookUrlOpenEvent on the dialog's activity event bus. The event carries
 * ApiUrls.applyMemberUrl and the "open_member" tag, with BookCommentActivity as the source class.
 * The dialog is then dismissed and the click recorded.
 */
package cn.velvinor.comment;

import android.view.View;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;

class OpenMemberClickListener implements View.OnClickListener {
    final CommentMemberDialog dialog;

    OpenMemberClickListener(CommentMemberDialog commentMemberDialog) {
        this.dialog = commentMemberDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.activity.getEventBus().post(new BookUrlOpenEvent(BookCommentActivity.class, ApiUrls.applyMemberUrl, "open_member"));
        this.dialog.dismiss();
        EventTracker.trackClick("CommentMemberDialog", this.dialog.getItemTag(Integer.valueOf(v.getId())));
    }
}
