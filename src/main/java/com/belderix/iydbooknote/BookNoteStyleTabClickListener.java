/*
 * Handles a tap on a style thumbnail. It moves the pager to that page and highlights the tapped
 * thumbnail in green.
 */
package com.belderix.iydbooknote;

import android.graphics.Color;
import android.view.View;

import com.belderix.iydcore.model.MyHorizontalScrollView;

class BookNoteStyleTabClickListener implements MyHorizontalScrollView.OnCurrentImageChangeListener
{
    final BookNoteStyleActivity styleActivity;

    BookNoteStyleTabClickListener(BookNoteStyleActivity activity)
    {
        styleActivity = activity;
    }

    public void onImageChanged(int position, View view)
    {
        // Changing the page also fires the pager's page-change listener, which resets the
        // highlight on the other thumbnails.
        styleActivity.viewPager.setCurrentItem(position);
        styleActivity.logMessage((new StringBuilder()).append("position2222==").append(position).toString());
        view.setBackgroundColor(Color.parseColor("#3ba924"));
    }
}
