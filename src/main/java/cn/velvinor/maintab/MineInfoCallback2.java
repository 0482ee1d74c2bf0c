/*
 * Handles the response to the profile-page info request. On success it parses the JSON body,
 * caches five values in Prefs, and hands them to MineInfoUpdater on the host activity's UI thread.
 * On failure it only logs and shows a no-network toast.
 */
package cn.velvinor.maintab;

import android.text.TextUtils;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

import org.json.JSONObject;

class MineInfoCallback2 extends RequestCallback {
    /**
     * This is the fragment whose app, hostActivity and views this callback and its MineInfoUpdater
     * read.
     */
    final TLMineFragment mineFragment;

    MineInfoCallback2(TLMineFragment fragment) {
        this.mineFragment = fragment;
    }

    @Override
    public void onFailure(int code, String message, Throwable error) {
        IydLog.i("Caojx", "获取数据失败111");
        ToastUtil.showShortToast(this.mineFragment.app, this.mineFragment.getString(R.string.str_neterror_nonet));
    }

    @Override
    public void onSuccess(int code, Headers response, String body) {
        // A null or empty body is ignored silently, so neither Prefs nor the views change.
        if(!TextUtils.isEmpty(body)) {
            try {
                IydLog.i("Caojx", "s得到我的页面信息=" + body);
                JSONObject json = new JSONObject(body);
                // getJSONObject throws when accountInfo is missing, which lands in the catch and
                // skips both the Prefs writes and the UI update; the optString reads instead yield
                // "" for missing keys.
                JSONObject accountInfo = json.getJSONObject("accountInfo");
                String remainIntegral = json.optString("remainIntegral");
                String couponNums = json.optString("couponNums");
                String defPoint = accountInfo.optString("defPoint");
                String presentPoint = accountInfo.optString("presentPoint");
                String subText= json.optString("subText");
                // Prefs are written before the UI runnable is posted, so the cached values are set
                // even when the views are gone.
                Prefs.putString(SPKey.USER_JIFEN, remainIntegral);
                Prefs.putString(SPKey.USER_JINQUAN, couponNums);
                Prefs.putString(SPKey.USER_YUEDIAN, defPoint);
                Prefs.putString(SPKey.USER_LIQUAN, presentPoint);
                Prefs.putString(SPKey.USER_SUBTEXT, subText);
                // View changes go through runOnUiThread so they run on the main thread whatever
                // thread delivers this callback.
                this.mineFragment.hostActivity.runOnUiThread(new MineInfoUpdater(this, defPoint, remainIntegral, presentPoint, couponNums, subText));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
