/*
 * Handles a tap on an item in the horizontal style strip. It moves the viewPager to the same
 * position with smooth scrolling, scrolls the strip so the chosen item stays in view near either
 * edge, and highlights the tapped view.
 */
package com.belderix.iydbooknote;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.belderix.iydcore.model.MyHorizontalScrollView;
import com.belderix.iydtools.utils.IydLog;

class ScrollItemClickListener implements MyHorizontalScrollView.OnItemClickListener {

    final BookNoteStyleActivity activity;

    ScrollItemClickListener(BookNoteStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.activity.logMessage("pos==" + position);
        this.activity.viewPager.setCurrentItem(position, true);
        // View.getX() exists only from API 11, so on older versions the strip is not scrolled and
        // only the pager and the highlight change.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            IydLog.d("xxxxll", "getX()===" + this.activity.booknoteStyleLayout.getChildAt(position).getX());
            IydLog.d("xxxxll", "getWidth()===" + this.activity.booknoteStyleLayout.getChildAt(position).getWidth());
            // An item whose x is smaller than its own width sits near the left edge, so the strip
            // scrolls until the item's left side is at the start.
            if(this.activity.booknoteStyleLayout.getChildAt(position).getX() < (this.activity.booknoteStyleLayout.getChildAt(position)
                    .getWidth())) {
                this.activity.styleScrollView.scrollTo(this.activity.booknoteStyleLayout.getChildAt(position).getLeft(), 0);
            } else if(this.activity.booknoteStyleLayout.getChildAt(position).getX() > (this.activity.booknoteStyleLayout.getChildAt(position)
                    .getWidth()) && this.activity.width - this.activity.booknoteStyleLayout.getChildAt(position)
                            .getX() < this.activity.booknoteStyleLayout.getChildAt(position)
                            .getWidth()) {
                // An item near the right edge, where the activity width minus its x is less than
                // its width, is scrolled to 30 pixels before its left side. For example, with
                // width 1080, x 1000 and item width 200, 80 < 200, so this branch runs.
                this.activity.styleScrollView.scrollTo(this.activity.booknoteStyleLayout.getChildAt(position).getLeft() - 30, 0);
            }
        }

        // Only the tapped view is recoloured here. This method does not reset earlier highlights.
        view.setBackgroundColor(Color.parseColor("#3ba924"));
    }
}
