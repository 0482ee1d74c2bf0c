/*
 * Runs after a book is opened and updates open menus: the jump fragment's controls are enabled
 * with the page count, search results are enabled, bookmark labels are refreshed, and an open
 * report is logged.
 */
package ui;

import android.support.v4.app.Fragment;

import com.belderix.iydreader.menu.JumpFragment;
import com.belderix.iydreader.menu.SearchResultFragment;
import com.belderix.iydreader.uireader.PageInfo;
import com.belderix.iydtools.utils.IydLog;

class ReaderOpenRefreshTask implements Runnable {
    final ReaderEventListener listener;
    final PageInfo pageInfo;

    ReaderOpenRefreshTask(ReaderEventListener listener, PageInfo pageInfo) {
        this.listener = listener;
        this.pageInfo = pageInfo;
    }

    @Override
    public void run() {
        Fragment jumpFragment = this.listener.activity.getSupportFragmentManager().findFragmentByTag(JumpFragment.class.getName());
        // Either fragment may be absent; each is updated only if it is found by its class-name
        // tag.
        if (jumpFragment != null)
            ((JumpFragment) jumpFragment).enableControls(this.pageInfo.getPageCount());
        Fragment searchResultFragment = this.listener.activity.getSupportFragmentManager().findFragmentByTag(SearchResultFragment.class.getName());
        if (searchResultFragment != null)
            ((SearchResultFragment) searchResultFragment).setEnable(true);
        this.listener.activity.refreshBookmarkLabels();
        IydLog.reportBookError("open");
    }

}
