/*
 * On click, records the click under the view-id tag of CommentActivity, then clears the edit
 * text's hint so the empty field shows no placeholder.
 */
package cn.velvinor.comment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CommentClearHintListener implements View.OnClickListener {
    final CommentActivity activity;

    CommentClearHintListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(Integer.valueOf(v.getId())));
        this.activity.contentEditText.setHint("");
    }
}
