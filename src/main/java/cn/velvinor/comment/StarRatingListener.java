/*
 * Shows a text label for the star rating on the book comment screen and records a tracking click
 * on each change. The rating is truncated to an int, so 2.5 selects the level-2 string. A value of
 * 0 clears the label, and any value outside 0 to 5 leaves the previous label as it was.
 */
package cn.velvinor.comment;

import android.util.Log;
import android.widget.RatingBar;

import com.velvinor.app.res.R;
import com.belderix.iydtools.utils.EventTracker;

class StarRatingListener implements RatingBar.OnRatingBarChangeListener {
        final BookCommentActivity bookActivity;
        StarRatingListener(BookCommentActivity bookActivity){
            this.bookActivity = bookActivity;
        }
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // fromUser is not checked, so changes made from code also record a click under the
            // star_bar tag.
            EventTracker.trackActivityClick(bookActivity,
                    bookActivity.getItemTag(R.id.star_bar));
            Log.e("--qrating", rating + "");
            switch ((int) rating) {
                case 0:
                    bookActivity.commentLevelView.setText("");
                    break;
                case 1:
                    bookActivity.commentLevelView.setText(bookActivity.getString(R.string.str_share_commnet_level1));
                    break;
                case 2:
                    bookActivity.commentLevelView.setText(bookActivity.getString(R.string.str_share_commnet_level2));
                    break;
                case 3:
                    bookActivity.commentLevelView.setText(bookActivity.getString(R.string.str_share_commnet_level3));
                    break;
                case 4:
                    bookActivity.commentLevelView.setText(bookActivity.getString(R.string.str_share_commnet_level4));
                    break;
                case 5:
                    bookActivity.commentLevelView.setText(bookActivity.getString(R.string.str_share_commnet_level5));
                    break;
            }

        }
    }
