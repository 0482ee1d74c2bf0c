/*
 * When run, shows the host activity's loading dialog only if NetworkUtils reports a network; with
 * no network it does nothing at all.
 */
package cn.velvinor.maintab;

import com.belderix.iydtools.net.NetworkUtils;

class MineNetworkCheckTask implements Runnable {
    final TLMineFragment mineFragment;

    MineNetworkCheckTask(TLMineFragment fragment) {
        this.mineFragment = fragment;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(this.mineFragment.app)) {
            this.mineFragment.hostActivity.showLoadingDialog("正在加载...", false);
        }

    }
}
