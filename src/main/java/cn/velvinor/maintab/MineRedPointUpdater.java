/*
 * Runs on the main thread and shows or hides the fragment's helpIconView from the flag passed in,
 * using GONE so a hidden icon takes no layout space.
 */
package cn.velvinor.maintab;

import android.view.View;

class MineRedPointUpdater implements Runnable {
    final MineRedPointCallback owner;
    final boolean visible;

    MineRedPointUpdater(MineRedPointCallback callback, boolean visible) {
        this.owner = callback;
        this.visible = visible;
    }

    @Override
    public void run() {
        if(this.owner.mineFragment.helpIconView != null) {
            this.owner.mineFragment.helpIconView.setVisibility(this.visible?View.VISIBLE:View.GONE);
        }

    }
}
