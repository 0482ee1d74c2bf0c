/*
 * Posted by switchTab for the shelf tab to refresh the activity's current fragment after an 800 ms
 * delay.
 */
package com.belderix.iyd.ui.listener;

class DelayedTabTask implements Runnable {

    final MainTabListener mainTab;

    DelayedTabTask(MainTabListener mainTab) {
        this.mainTab = mainTab;
    }

    @Override
    public void run() {
        mainTab.activity.refreshCurrentFragment(false);
    }

}
