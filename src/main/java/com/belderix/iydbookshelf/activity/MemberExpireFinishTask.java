/*
 * Runnable that finishes the IydBookMemberExpire activity it was built with.
 */
package com.belderix.iydbookshelf.activity;

class MemberExpireFinishTask implements Runnable {

    final IydBookMemberExpire memberExpireActivity;

    MemberExpireFinishTask(IydBookMemberExpire activity) {
        this.memberExpireActivity = activity;
    }

    public void run() {
        memberExpireActivity.finish();
    }
}
