/*
 * Handles the confirm button. In mode 2, while the search fragment is shown, it closes the search
 * and returns to the tab stored under BOOK_WHERE, reapplying the stored LOCAL_BOOK order there. In
 * modes 0 and 1 it finishes the activity, and any other mode is ignored.
 */
package com.belderix.iydfileimport;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

class ConfirmClickListener implements View.OnClickListener {

    final IydFileImportResultActivity resultActivity;

    ConfirmClickListener(IydFileImportResultActivity activity) {
        resultActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (resultActivity.currentMode == 2) {
            InputMethodManager imm = (InputMethodManager) resultActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean isAlive = imm.isAcceptingText();
            IydLog.i("xielei", "isAlive==" + isAlive);
            // The keyboard is hidden only while an input accepts text, using the focused view's
            // window token.
            if (isAlive) {
                imm.hideSoftInputFromWindow(resultActivity.getCurrentFocus()
                        .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // This is the stored order, 2 when none is saved; it is handed to whichever tab is
            // restored below.
            int value = Prefs.getInt(SPKey.LOCAL_BOOK, 2);
            resultActivity.fragmentTransaction = resultActivity.fragmentManager
                    .beginTransaction();
            resultActivity.lineLayout.setVisibility(View.VISIBLE);
            resultActivity.importLayout.setVisibility(View.VISIBLE);
            resultActivity.searchButton.setVisibility(View.VISIBLE);
            resultActivity.viewPager.setVisibility(View.VISIBLE);
            // ResultPageChangeListener writes BOOK_WHERE: 0 for the first page, 1 for the second.
            int lastWhere = Prefs.getInt(SPKey.BOOK_WHERE, 0);
            resultActivity.fragmentTransaction
                    .remove(resultActivity.searchFragment);
            resultActivity.container.setVisibility(View.GONE);
            resultActivity.searchFragment = null;
            // With a stored value other than 0 or 1, currentMode stays 2 and the pager page is
            // left unchanged, though the search fragment is still removed.
            if (lastWhere == 0) {
                resultActivity.currentMode = 0;
                resultActivity.znFragment.filterByType(value);
                resultActivity.viewPager.setCurrentItem(0);
            } else if (lastWhere == 1) {
                resultActivity.currentMode = 1;
                resultActivity.mobileFragment.sortFileList(value);
                resultActivity.viewPager.setCurrentItem(1);
            }
            // The removal queued above takes effect only at this commit.
            resultActivity.fragmentTransaction.commit();
            resultActivity.overridePendingTransition(
                    R.anim.abc_fade_in, R.anim.abc_fade_out);
            EventTracker.trackActivityClick(resultActivity,
                    resultActivity.getItemTag(Integer.valueOf(view.getId())));
        } else if (resultActivity.currentMode == 0
                || resultActivity.currentMode == 1) {
            resultActivity.finish();
        }
    }
}
