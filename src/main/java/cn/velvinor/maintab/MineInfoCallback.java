/*
 * Handles the response of the mine-page layout request. On failure it shows a no-network toast and
 * the fragment's error view. On success it parses the body as JSON, passes it to
 * TLMineFragment.saveAccountInfo and builds one block per BlockList entry through BlockFactory.
 * When at least one block was built, it posts MineInfoCallback's MainTabLoadDoneRunnable to the UI
 * thread; an empty body posts ShowErrorRunnable instead.
 */
package cn.velvinor.maintab;

import android.text.TextUtils;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import cn.velvinor.mine.block.BlockFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class MineInfoCallback extends RequestCallback {
    final TLMineFragment mineFragment;

    MineInfoCallback(TLMineFragment fragment) {
        this.mineFragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable error) {
        ToastUtil.showShortToast(this.mineFragment.app, this.mineFragment.getString(R.string.str_neterror_nonet));
        this.mineFragment.showErrorView();
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Headers response, String body) {
        if(TextUtils.isEmpty(body)) {
            this.mineFragment.getActivity().runOnUiThread(new ShowErrorRunnable(this));
        } else {
            try {
                IydLog.i("NewMineFragment", "s得到我的页面子控件的信息=" + body);
                JSONObject object = new JSONObject(body);
                this.mineFragment.saveAccountInfo(object);
                List blockList = new ArrayList();
                JSONArray blockArray = object.getJSONArray("BlockList");
                for(int index = 0; index < blockArray.length(); ++index) {
                    blockList.add(BlockFactory.create(blockArray.getJSONObject(index)));
                }
                IydLog.e("NewMineFragment", "size:" + blockList.size());
                // With an empty BlockList nothing is posted and no error view is shown.
                if(blockList.size() > 0) {
                    this.mineFragment.getActivity().runOnUiThread(new MainTabLoadDoneRunnable(this, blockList));
                }
            } catch (Exception e) {
                // A missing BlockList or unparsable body lands here and is only printed, so the
                // error view is not shown either.
                e.printStackTrace();
            }
        }
    }
}
