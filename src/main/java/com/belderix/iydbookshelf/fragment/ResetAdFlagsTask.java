/*
 * Runnable that acts only when the loaded member info has subscription set. In that case it hides
 * the fragment's ad layout and writes false to 25 preference flags, grouped under shelf-bottom,
 * reader-inner, reader-bottom, sign and shelf-cover keys. For any other member it changes nothing,
 * and running it again only repeats the same writes.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;

import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydcore.utils.MemberUtils;

class ResetAdFlagsTask implements Runnable {

    final BookShelfFragment fragment;

    ResetAdFlagsTask(BookShelfFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        // Member info is loaded afresh on each run, so a subscription gained since the previous
        // run is picked up here.
        if (MemberUtils.loadMemberInfo().subscription) {
            // This changes a View, so the task must run on the main thread, where Android requires
            // view updates to happen.
            fragment.adLayout.setVisibility(View.GONE);
            Prefs.putBoolean(SPKey.SH_BOTTOMADD_ZHIKE, false);
            Prefs.putBoolean(SPKey.SH_BOTTOMADD_ADVIEW, false);
            Prefs.putBoolean(SPKey.SH_BOTTOMADD_SHENMI, false);
            Prefs.putBoolean(SPKey.SH_BOTTOMADD_BAIDU, false);
            Prefs.putBoolean(SPKey.SH_BOTTOMADD_GOOGLE, false);
            Prefs.putBoolean(SPKey.SH_BOTTOMADD_ONLINE, false);
            Prefs.putBoolean(SPKey.SH_BOTTOMADD_TOUTIAO, false);

            Prefs.putBoolean(SPKey.RE_INADD_ZHIKE, false);
            Prefs.putBoolean(SPKey.RE_INADD_ADVIEW, false);
            Prefs.putBoolean(SPKey.RE_INADD_SHENMI, false);
            Prefs.putBoolean(SPKey.RE_INADD_BAIDU, false);
            Prefs.putBoolean(SPKey.RE_INADD_GOOGLE, false);
            Prefs.putBoolean(SPKey.RE_INADD_ONLINE, false);
            Prefs.putBoolean(SPKey.RE_INADD_TOUTIAO, false);

            Prefs.putBoolean(SPKey.RE_BOTTOMADD_ZHIKE, false);
            Prefs.putBoolean(SPKey.RE_BOTTOMADD_ADVIEW, false);
            Prefs.putBoolean(SPKey.RE_BOTTOMADD_SHENMI, false);
            Prefs.putBoolean(SPKey.RE_BOTTOMADD_BAIDU, false);
            Prefs.putBoolean(SPKey.RE_BOTTOMADD_GOOGLE, false);
            Prefs.putBoolean(SPKey.RE_BOTTOMADD_ONLINE, false);
            Prefs.putBoolean(SPKey.RE_BOTTOMADD_TOUTIAO, false);

            Prefs.putBoolean(SPKey.SIGN_ZHIKE, false);

            Prefs.putBoolean(SPKey.SH_COVER_ZHIKE, false);
            Prefs.putBoolean(SPKey.SH_COVER_ZHIKE2, false);
            Prefs.putBoolean(SPKey.SH_COVER_ZHIKE3, false);
        }
    }
}
