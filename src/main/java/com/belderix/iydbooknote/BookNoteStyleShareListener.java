/*
 * Moves from the style picker to the share screen. It passes the note id, the bookmark id and the
 * chosen style index in a bundle, then closes the picker. It records the share click and the
 * chosen style name.
 */
package com.belderix.iydbooknote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class BookNoteStyleShareListener implements View.OnClickListener
{
    final BookNoteStyleActivity styleActivity;

    BookNoteStyleShareListener(BookNoteStyleActivity activity)
    {
        styleActivity = activity;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent(styleActivity, com.belderix.iydbooknote.BookNoteShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("id", styleActivity.id);
        bundle.putLong("bookMarkId", styleActivity.bookMarkId);
        bundle.putInt("booknote_style", styleActivity.pageIndex);
        intent.putExtras(bundle);
        styleActivity.startActivity(intent);
        // The picker finishes after starting the share screen, so pressing back does not return to
        // it.
        styleActivity.finish();
        EventTracker.trackActivityClick(styleActivity, styleActivity.getItemTag(Integer.valueOf(IydBookNoteResourceIds.ViewIds.share_button)));
        // styleNames is indexed by pageIndex, so it needs one entry for each pager page.
        EventTracker.trackUserEvent(styleActivity, "template.preference", styleActivity.styleNames[styleActivity.pageIndex], "1", null);
    }
}
