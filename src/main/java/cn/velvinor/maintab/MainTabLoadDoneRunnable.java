/*
 * Finishes a mine-page load on whatever thread runs it. It renders the received block list into
 * the fragment's content layout and refreshes the user info. It then posts the user-info and
 * letter events, closes the host activity's loading dialog and hides any error view.
 */
package cn.velvinor.maintab;

import android.view.View;

import com.belderix.iydcore.event.user.MineLetterHdEvent;
import com.belderix.iydcore.event.user.MineUserInfoEvent;

import java.util.List;

class MainTabLoadDoneRunnable implements Runnable {
    final MineInfoCallback callback;
    final List blocks;

    MainTabLoadDoneRunnable(MineInfoCallback callback, List list) {
        this.callback = callback;
        this.blocks = list;
    }

    @Override
    public void run() {
        this.callback.mineFragment.renderBlocks(this.callback.mineFragment.contentLayout, this.blocks);
        this.callback.mineFragment.refreshUserInfo();
        this.callback.mineFragment.mEvent.post(new MineUserInfoEvent());
        this.callback.mineFragment.mEvent.post(new MineLetterHdEvent());
        this.callback.mineFragment.hostActivity.dismissLoadingDialog();
        // The error view can be null; this check skips hiding it in that case.
        if (this.callback.mineFragment.errorView != null) {
            this.callback.mineFragment.errorView.setVisibility(View.GONE);
        }
    }
}
