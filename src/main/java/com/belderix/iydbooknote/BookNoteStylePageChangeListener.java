/*
 * Keeps the style pager and the thumbnail strip in step. While the user drags, onPageScrolled
 * records which way the scroll went in the isSharing and isLoading flags. onPageSelected then uses
 * those flags to scroll the thumbnail strip, highlights the selected thumbnail in green, and sets
 * every other thumbnail to white. onPageScrollStateChanged sets isSaved to true only in state 1
 * (dragging), so the direction is tracked only during a drag. pageIndex is the page that the share
 * action later uses.
 */
package com.belderix.iydbooknote;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

import com.belderix.iydtools.utils.IydLog;

class BookNoteStylePageChangeListener implements ViewPager.OnPageChangeListener
{
    final BookNoteStyleActivity styleActivity;

    BookNoteStylePageChangeListener(BookNoteStyleActivity activity)
    {
        styleActivity = activity;
    }

    public void onPageScrolled(int positionPx, float positionOffset, int positionOffsetPx)
    {
        if(styleActivity.isSaved)
        {
            styleActivity.logMessage((new StringBuilder()).append("positionOffsetPixels===").append(positionOffsetPx).toString());
            // If the stored value is larger than the new pixel offset, isSharing is set. If it is
            // smaller, isLoading is set. If they are equal, both flags are cleared. For example,
            // stored 120 against a new 80 sets isSharing.
            if(styleActivity.selectedStyle > positionOffsetPx)
            {
                styleActivity.isSharing = true;
                styleActivity.isLoading = false;
            } else
            if(styleActivity.selectedStyle < positionOffsetPx)
            {
                styleActivity.isSharing = false;
                styleActivity.isLoading = true;
            } else
            if(styleActivity.selectedStyle == positionOffsetPx)
            {
                styleActivity.isSharing = styleActivity.isLoading = false;
            }
        }
        // The value is stored on every call, dragging or not, so the next comparison runs against
        // the latest offset.
        styleActivity.selectedStyle = positionOffsetPx;
        if(styleActivity.pagerLayout != null)
            styleActivity.pagerLayout.invalidate();
    }

    public void onPageSelected(int position)
    {
        for(int i = 0; i < styleActivity.thumbnailResIds.size(); i++)
            if(i == position)
            {
                IydLog.i("xxxll", (new StringBuilder()).append("position===").append(position).toString());
                if(styleActivity.isSharing)
                {
                    // Scrolls the strip so the selected thumbnail sits one thumbnail width in from
                    // the left edge.
                    styleActivity.styleScrollView.scrollTo(styleActivity.booknoteStyleLayout.getChildAt(i).getLeft() - styleActivity.booknoteStyleLayout.getChildAt(i).getWidth(), 0);
                } else
                if(styleActivity.isLoading)
                    styleActivity.styleScrollView.scrollTo(styleActivity.booknoteStyleLayout.getChildAt(i).getLeft(), 0);
                styleActivity.booknoteStyleLayout.getChildAt(position).setBackgroundColor(Color.parseColor("#3ba924"));
            } else
            {
                // The value -1 is opaque white, which clears the highlight on thumbnails that are
                // not selected.
                styleActivity.booknoteStyleLayout.getChildAt(i).setBackgroundColor(-1);
            }

        styleActivity.pageIndex = position;
    }

    public void onPageScrollStateChanged(int state)
    {
        // 1 is ViewPager.SCROLL_STATE_DRAGGING. Idle and settling both clear the flag.
        if(state == 1)
            styleActivity.isSaved = true;
        else
            styleActivity.isSaved = false;
    }
}
