/*
 * Handles taps on the book comment text box: it shows the bottom send view, clears the hint,
 * records the click under the box's item tag, and flips the activity's keyboardVisible flag,
 * hiding the keyboard on taps where the flag is false.
 */
package cn.velvinor.comment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belderix.iydtools.utils.EventTracker;

class EditClickListener implements View.OnClickListener {
        final BookCommentActivity bookActivity;
        EditClickListener(BookCommentActivity bookActivity){
            this.bookActivity = bookActivity;
        }
        @Override
        public void onClick(View v) {
            bookActivity.sendBottomView.setVisibility(View.VISIBLE);
            bookActivity.contentEditText.setHint("");
            EventTracker.trackActivityClick(bookActivity,
                    bookActivity.getItemTag(v.getId()));
            // The flag is read before it is flipped, so this tap's hide decision uses the value
            // left by the previous tap.
            if (!bookActivity.keyboardVisible) {
                InputMethodManager imm = (InputMethodManager) bookActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(bookActivity.contentEditText.getWindowToken(), 0);
            }
            if (bookActivity.keyboardVisible) {
                bookActivity.keyboardVisible = false;
            } else {
                bookActivity.keyboardVisible = true;
            }
        }
    }
