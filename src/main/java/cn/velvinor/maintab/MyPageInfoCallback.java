/*
 * Handles the response of the mine-page info request. A failure logs and shows a no-network toast.
 * A non-empty success body is parsed, its five values are saved to preferences, and a
 * MyPageInfoUpdateRunnable is posted to the UI thread to show them.
 */
package cn.velvinor.maintab;

import android.text.TextUtils;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONObject;

import okhttp3.Headers;

class MyPageInfoCallback extends RequestCallback {
    final NewMineFragment fragment;

    MyPageInfoCallback(NewMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, String response, Throwable e) {
        IydLog.i("MineLog", "获取数据失败111");
        ToastUtil.showShortToast(this.fragment.app, this.fragment.getString(R.string.str_neterror_nonet));
    }

    @Override
    public void onSuccess(int code, Headers headers, String response) {
        // An empty or null body is ignored, leaving stored values and views unchanged.
        if (!TextUtils.isEmpty(response)) {
            try {
                IydLog.i("MineLog", "s得到我的页面信息=" + response);
                JSONObject jsonObject = new JSONObject(response);
                // A missing accountInfo object throws here, so the catch below skips both the
                // preference writes and the UI update.
                JSONObject accountInfo = jsonObject.getJSONObject("accountInfo");
                // optString yields an empty string for an absent key, so a missing count is stored
                // and shown as empty text.
                String remainIntegral = jsonObject.optString("remainIntegral");
                String couponNums = jsonObject.optString("couponNums");
                String defPoint = accountInfo.optString("defPoint");
                String presentPoint = accountInfo.optString("presentPoint");
                String subText = jsonObject.optString("subText");
                Prefs.putString(SPKey.USER_JIFEN, remainIntegral);
                Prefs.putString(SPKey.USER_JINQUAN, couponNums);
                Prefs.putString(SPKey.USER_YUEDIAN, defPoint);
                Prefs.putString(SPKey.USER_LIQUAN, presentPoint);
                Prefs.putString(SPKey.USER_SUBTEXT, subText);
                // Views may only be touched on the UI thread, so the parsed values are handed over
                // through runOnUiThread.
                this.fragment.mActivity.runOnUiThread(new MyPageInfoUpdateRunnable(this, remainIntegral, defPoint, presentPoint, couponNums, subText));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
