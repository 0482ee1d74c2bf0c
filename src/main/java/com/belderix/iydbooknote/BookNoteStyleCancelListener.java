/*
 * Cancels the style picker. It closes the activity, shows a "share cancelled" toast and records
 * the click under the cancel button's item tag.
 */
package com.belderix.iydbooknote;

import android.view.View;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;

class BookNoteStyleCancelListener implements View.OnClickListener
{
    final BookNoteStyleActivity styleActivity;

    BookNoteStyleCancelListener(BookNoteStyleActivity activity)
    {
        styleActivity = activity;
    }

    public void onClick(View v)
    {
        styleActivity.finish();
        ToastUtil.showShortToast(styleActivity.mApp, styleActivity.getString(IydBookNoteResourceIds.StringIds.str_booknote_common_share_cancel));
        // The tag is looked up by the cancel button's view id, so that id must have been
        // registered with putItemTag.
        EventTracker.trackActivityClick(styleActivity, styleActivity.getItemTag(Integer.valueOf(IydBookNoteResourceIds.ViewIds.cancle_button)));
    }
}
