/*
 * Closes CommentActivity on click: records the click by view-id tag, hides the soft keyboard for
 * the edit text's window, then finishes the activity.
 */
package cn.velvinor.comment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belderix.iydtools.utils.EventTracker;

class CommentCloseClickListener implements View.OnClickListener {
    final CommentActivity activity;

    CommentCloseClickListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(Integer.valueOf(v.getId())));
        ((InputMethodManager) this.activity.contentEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.contentEditText.getWindowToken(), 0);
        this.activity.finish();
    }
}
