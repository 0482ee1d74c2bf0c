/*
 * Drives a store row's state button, bound to one row's view holder and SkinInfo, with the skin's
 * state picking the action. States 0 and 1 start a download once membership and network checks
 * pass, 2 pauses and sets state 1, and 3 applies the skin, sets state 4 and takes the in-use mark
 * from the default skin row. Changes are redrawn by resetting the adapter's data to skinList. A
 * SkinStateEvent for the skin is then posted, even when a check stopped the action or the state
 * was none of 0 to 3; only the member toast in state 3 returns without it.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydcore.event.skin.SkinStateEvent;
import com.belderix.iydcore.model.SkinInfo;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.EventTracker;

class SkinStoreStateClickListener implements View.OnClickListener {
    final SkinStoreActivity.SkinStoreViewHolder viewHolder;
    final SkinInfo skinInfo;

    SkinStoreStateClickListener(final SkinStoreActivity.SkinStoreViewHolder viewHolder, final SkinInfo skinInfo) {
        this.viewHolder = viewHolder;
        this.skinInfo = skinInfo;
    }

    @Override
    public void onClick(final View view) {
        switch (this.skinInfo.state) {
            case 0: {
                EventTracker.trackActivityClickWithExtra(this.viewHolder.activity, "SkinStoreActivity_xiazai_" + this.skinInfo.skinName, "skin_download");
                // Member-only skins (memberFlag "1") need the subscription flag in Prefs, which
                // defaults to false; otherwise the member popup opens. memberFlag must be
                // non-null.
                if (this.skinInfo.memberFlag.equals("1") && !Prefs.getBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, false)) {
                    this.viewHolder.activity.showMemberPop();
                    break;
                }
                // falls through to start the download
            }
            case 1: {
                // No network shows a tip, mobile data asks for confirmation through the activity,
                // and any other connection downloads at once.
                if (!NetworkUtils.isNetworkAvailable(this.viewHolder.activity.mApp)) {
                    ToastUtil.showShortToast(this.viewHolder.activity.mApp, this.viewHolder.activity.getResources().getString(R.string.str_main_str_skin_net_tip));
                }
                else if (NetworkUtils.isMobileNetwork(this.viewHolder.activity.mApp)) {
                    this.viewHolder.activity.showMobileNetworkConfirm(this.skinInfo);
                }
                else {
                    // Downloading is shown right away, set before the download starts so that a
                    // quick download's success is not overwritten.
                    this.skinInfo.state = 2;
                    this.viewHolder.activity.startDownload(this.skinInfo);
                    this.viewHolder.activity.listAdapter.setData(this.viewHolder.activity.skinList);
                }
                break;
            }
            case 2: {
                EventTracker.trackActivityClickWithExtra(this.viewHolder.activity, "SkinStoreActivity_zanting_" + this.skinInfo.skinName, "skin_pause");
                // The download is paused by skin name before the row shows state 1, so the next
                // click resumes it through case 1.
                this.viewHolder.activity.pauseDownload(this.skinInfo.skinName);
                this.skinInfo.state = 1;
                this.viewHolder.activity.listAdapter.setData(this.viewHolder.activity.skinList);
                break;
            }
            case 3: {
                EventTracker.trackActivityClickWithExtra(this.viewHolder.activity, "SkinStoreActivity_use_" + this.skinInfo.skinName, "skin_used");
                // Subscribed users, or any skin without member flag "1", may apply; others get a
                // toast.
                if (Prefs.getBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, false) || !this.skinInfo.memberFlag.equals("1")) {
                    this.skinInfo.state = 4;
                    this.viewHolder.activity.listAdapter.setData(this.viewHolder.activity.skinList);
                    // With another skin now in use, the default row goes back to its not-in-use
                    // text and its use button is enabled again.
                    this.viewHolder.activity.defaultSkinStateView.setTextState(3, this.viewHolder.activity.getResources().getString(R.string.str_main_str_skin_not_use), -6756959);
                    this.viewHolder.activity.defaultSkinUseView.setEnabled(true);
                    this.viewHolder.activity.applySkin(this.skinInfo.skinFileName, this.skinInfo.skinName, this.skinInfo.memberFlag);
                    this.viewHolder.activity.reportSkinUse(this.skinInfo.skinId);
                    EventTracker.trackClassEventDefault(SkinStoreActivity.class, "user", "template.preference", "skin." + this.skinInfo.skinId, "1");
                    break;
                }
                ToastUtil.showShortToast(this.viewHolder.activity.getApp(), this.viewHolder.activity.getResources().getString(R.string.str_main_str_skin_member_tip));
                return;
            }
        }
        final SkinStateEvent stateEvent = new SkinStateEvent(this.skinInfo);
        this.viewHolder.activity.mEvent.post(stateEvent);
    }
}
