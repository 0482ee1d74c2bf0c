/*
 * On click, shows the host activity's loading dialog and then posts a MineInfoEvent on the
 * fragment's mEvent bus, so the dialog is up before the event is dispatched.
 */
package cn.velvinor.maintab;

import android.view.View;

import com.belderix.iydcore.event.user.MineInfoEvent;

class MineLoadingClickListener implements View.OnClickListener {
    final TLMineFragment mineFragment;

    MineLoadingClickListener(TLMineFragment fragment) {
        this.mineFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.mineFragment.hostActivity.showLoadingDialog("正在加载...", false);
        this.mineFragment.mEvent.post(new MineInfoEvent());
    }
}
