/*
 * Keeps the activity's currentMode, tab buttons and stored BOOK_WHERE in step with the pager page.
 * ConfirmClickListener later reads BOOK_WHERE to return to this page after a search.
 */
package com.belderix.iydfileimport;

import android.support.v4.view.ViewPager;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

class ResultPageChangeListener implements ViewPager.OnPageChangeListener {

    final IydFileImportResultActivity resultActivity;

    ResultPageChangeListener(IydFileImportResultActivity activity) {
        resultActivity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only page 0 maps to mode 0; every other position, not just 1, maps to mode 1.
        if (position == 0) {
            resultActivity.currentMode = 0;
            // Each branch enables the current page's tab and selects its button, while disabling
            // the other tab and deselecting its button.
            resultActivity.firstTab.setEnabled(true);
            resultActivity.smartSelectButton.setEnabled(true);
            resultActivity.smartSelectButton.setSelected(true);
            resultActivity.folderButton.setSelected(false);
            resultActivity.secondTab.setEnabled(false);
            Prefs.putInt(SPKey.BOOK_WHERE, 0);
        } else {
            resultActivity.currentMode = 1;
            resultActivity.secondTab.setEnabled(true);
            resultActivity.folderButton.setEnabled(true);
            resultActivity.smartSelectButton.setSelected(false);
            resultActivity.firstTab.setEnabled(false);
            resultActivity.folderButton.setSelected(true);
            Prefs.putInt(SPKey.BOOK_WHERE, 1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
