/*
 * Handles the rate-the-app screen's buttons by view id. Rating opens this app's store page and
 * clears the prompt's preference state. Back, close and a failed store launch all set
 * IS_MARKET_SCORE true, stamp MARKET_SCORE_CHECK_TIME with the current time, zero
 * MARKET_SCORE_CHECK_TWO_MINUTES and finish the activity. shouldOpenWeb on the activity records
 * whether the store launch went ahead.
 */
package com.belderix.iyd.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

class MarketScoreClickListener implements View.OnClickListener {
    final MarketScoreActivity marketActivity;

    MarketScoreClickListener(MarketScoreActivity activity) {
        this.marketActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every click is tracked first, including ids that match none of the three branches.
        EventTracker.trackActivityClick(marketActivity,
                marketActivity.getItemTag(v.getId()));
        if (v.getId() == R.id.score_app) {
            // Set before the attempt and reset in the catch, so it stays true only when
            // startActivity did not throw.
            marketActivity.shouldOpenWeb = true;
            IydLog.e("trace0011223", "MarketScoreActivity try111:" + marketActivity.shouldOpenWeb);
            try {
                // Cleared before the launch; if startActivity throws, the catch block writes the
                // postpone values over these.
                Prefs.putBoolean(SPKey.IS_MARKET_SCORE, false);
                Prefs.putLong(SPKey.MARKET_SCORE_CHECK_TIME, 0L);
                Prefs.putLong(SPKey.MARKET_SCORE_CHECK_TWO_MINUTES, 0L);
                // With no app able to handle the market: scheme, startActivity throws
                // ActivityNotFoundException, which the generic catch handles.
                Uri uri = Uri.parse("market://details?id="
                        + marketActivity.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // 分配的activity在新栈中
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketActivity.startActivity(intent);
                IydLog.e("trace001122", "MarketScoreActivity try111:");
            } catch (Exception e) {
                Prefs.putBoolean(SPKey.IS_MARKET_SCORE, true);
                Prefs.putLong(SPKey.MARKET_SCORE_CHECK_TIME,
                        System.currentTimeMillis());
                Prefs.putLong(SPKey.MARKET_SCORE_CHECK_TWO_MINUTES, 0L);
                marketActivity.shouldOpenWeb = false;
                IydLog.e("trace001122", "MarketScoreActivity catch:" + e);
                // The toast uses mApp because the activity finishes on the next line.
                ToastUtil.showShortToast(marketActivity.mApp, "暂无可用的应用市场");
                marketActivity.finish();
                e.printStackTrace();
            }

            IydLog.e("trace001122", "MarketScoreActivity update_app 44445565");
        } else if (v.getId() == R.id.score_back) {
            IydLog.e("trace001122", "MarketScoreActivity update_back:");
            // Writes the same three values as the failure path, so a dismissed prompt and a failed
            // launch leave identical preferences.
            Prefs.putBoolean(SPKey.IS_MARKET_SCORE, true);
            Prefs.putLong(SPKey.MARKET_SCORE_CHECK_TIME,
                    System.currentTimeMillis());
            Prefs.putLong(SPKey.MARKET_SCORE_CHECK_TWO_MINUTES, 0L);
            marketActivity.finish();
        } else if (v.getId() == R.id.score_title_close) {
            IydLog.e("trace001122", "MarketScoreActivity update_title_close:");
            Prefs.putBoolean(SPKey.IS_MARKET_SCORE, true);
            Prefs.putLong(SPKey.MARKET_SCORE_CHECK_TIME,
                    System.currentTimeMillis());
            Prefs.putLong(SPKey.MARKET_SCORE_CHECK_TWO_MINUTES, 0L);
            marketActivity.finish();
        }
    }
}
