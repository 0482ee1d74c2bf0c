/*
 * Closes the CommentMemberDialog on click, then records the click under the "CommentMemberDialog"
 * page with the tag the dialog maps to the view id.
 */
package cn.velvinor.comment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class DismissMemberDialogClickListener implements View.OnClickListener {
    final CommentMemberDialog dialog;

    DismissMemberDialogClickListener(CommentMemberDialog commentMemberDialog) {
        this.dialog = commentMemberDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        EventTracker.trackClick("CommentMemberDialog", this.dialog.getItemTag(Integer.valueOf(v.getId())));
    }
}
