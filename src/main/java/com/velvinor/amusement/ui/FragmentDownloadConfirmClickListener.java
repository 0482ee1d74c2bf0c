/*
 * After confirmation, starts the download directly through BiddingOsManager rather than by
 * broadcast. It then closes the pop, calls updateApkCache with false for the package, sets the
 * item to state 2 and redraws the fragment list from appList.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.bidding.BiddingOsManager;
import com.belderix.iydcore.pop.IydConfirmPop;

class FragmentDownloadConfirmClickListener implements View.OnClickListener{
    final AmusementFragment fragment;
    final IydConfirmPop pop;
    final AppItemInfo info;

    FragmentDownloadConfirmClickListener(AmusementFragment download, AppItemInfo info, IydConfirmPop pop){
        this.fragment = download;
        this.info = info;
        this.pop = pop;
    }
    @Override
    public void onClick(View view) {
        BiddingOsManager.getInstance(fragment.activity.getApp()).downloadApp(info);
        pop.dismiss();
        AmusementCenterActivity.updateApkCache(info.packageName, false);
        info.state = 2;
        fragment.adapter.setList(fragment.appList);
    }
}
