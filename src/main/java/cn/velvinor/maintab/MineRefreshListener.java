/*
 * On a pull-to-refresh gesture, posts MineUserInfoEvent and then MineLetterHdEvent on the
 * fragment's mEvent bus. The listener itself never touches refreshView.
 */
package cn.velvinor.maintab;

import android.widget.ScrollView;

import com.belderix.iydcore.event.user.MineLetterHdEvent;
import com.belderix.iydcore.event.user.MineUserInfoEvent;
import com.belderix.iydtools.control.pull.PullToRefreshBase;

class MineRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final TLMineFragment mineFragment;

    MineRefreshListener(TLMineFragment fragment) {
        this.mineFragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        this.mineFragment.mEvent.post(new MineUserInfoEvent());
        this.mineFragment.mEvent.post(new MineLetterHdEvent());
    }
}
