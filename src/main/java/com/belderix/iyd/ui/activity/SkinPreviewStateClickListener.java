/*
 * Drives the single state button on the skin preview screen, where the skin's current state picks
 * the action. States 0 and 1 start a download once membership and network checks pass, 2 pauses, 3
 * applies the skin and closes the screen shortly after, and any other state does nothing. Each
 * action that goes ahead sets the activity's downloadState, redraws the button with
 * refreshStateView and posts a SkinActionEvent whose code names the action: 0 for download, 1 for
 * pause, 2 for apply.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydcore.event.skin.SkinActionEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.EventTracker;

class SkinPreviewStateClickListener implements View.OnClickListener {
    final SkinPreviewActivity activity;

    SkinPreviewStateClickListener(final SkinPreviewActivity skinPreviewActivity) {
        this.activity = skinPreviewActivity;
    }

    @Override
    public void onClick(final View view) {
        // The switch reads skinInfo.state, but the branches write activity.downloadState;
        // skinInfo.state itself is not changed here.
        switch (this.activity.skinInfo.state) {
            case 0: {
                EventTracker.trackActivityClickWithExtra(this.activity, "SkinPreviewActivity_xiazai_" + this.activity.skinName, "skin_download");
                // Member-only skins (memberFlag "1") need the subscription flag in Prefs, which
                // defaults to false; without it the member popup opens and nothing downloads.
                // memberFlag must be non-null.
                if (this.activity.skinInfo.memberFlag.equals("1") && !Prefs.getBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, false)) {
                    this.activity.showMemberPop();
                    break;
                }
                // falls through to start the download
            }
            case 1: {
                // The checks run in order: no network gives a tip toast, mobile data asks for
                // confirmation first, and only another kind of connection starts the download at
                // once.
                if (!NetworkUtils.isNetworkAvailable(this.activity.mApp)) {
                    ToastUtil.showShortToast(this.activity.mApp, this.activity.getResources().getString(R.string.str_main_str_skin_net_tip));
                }
                else if (NetworkUtils.isMobileNetwork(this.activity.mApp)) {
                    this.activity.showMobileNetworkConfirm(this.activity.skinInfo);
                }
                else {
                    this.activity.downloadState = 2;
                    this.activity.refreshStateView();
                    final SkinActionEvent skinEvent = new SkinActionEvent(0, this.activity.skinName);
                    this.activity.mEvent.post(skinEvent);
                }
                break;
            }
            case 2: {
                EventTracker.trackActivityClickWithExtra(this.activity, "SkinPreviewActivity_zanting_" + this.activity.skinName, "skin_pause");
                this.activity.downloadState = 1;
                this.activity.refreshStateView();
                final SkinActionEvent pauseEvent = new SkinActionEvent(1, this.activity.skinName);
                this.activity.mEvent.post(pauseEvent);
                break;
            }
            case 3: {
                EventTracker.trackActivityClickWithExtra(this.activity, "SkinPreviewActivity_use_" + this.activity.skinName, "skin_used");
                // Applying repeats the membership test in the other form: subscribed users or
                // skins without flag "1" pass, and the rest get a toast with no change.
                if (Prefs.getBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, false) || !this.activity.skinInfo.memberFlag.equals("1")) {
                    this.activity.downloadState = 4;
                    this.activity.refreshStateView();
                    final SkinActionEvent applyEvent = new SkinActionEvent(2, this.activity.skinName);
                    this.activity.mEvent.post(applyEvent);
                    EventTracker.trackClassEventDefault(SkinPreviewActivity.class, "user", "template.preference", "skin." + this.activity.skinInfo.skinId, "1");
                    // The screen closes 600 ms later on the activity's handler, after
                    // refreshStateView has already redrawn state 4.
                    this.activity.mHandler.postDelayed(new SkinPreviewFinishTask(this), 600L);
                    break;
                }
                ToastUtil.showShortToast(this.activity.getApp(), this.activity.getResources().getString(R.string.str_main_str_skin_member_tip));
                break;
            }
        }
    }
}
