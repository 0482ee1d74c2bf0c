/*
 * Handles the create button on the new-book-list screen. It logs the click under the tag
 * registered in initView, shows a tip when the network is down, and calls submit only if the title
 * holds something other than plain spaces.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.view.View;

import com.app.resources.ids.ResourceIds;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.EventTracker;

/**
 * 创建书单点击创建的点击监听类
 */
class CreateListClickListener implements View.OnClickListener {

    final CreatBookListActivity activity;

    CreateListClickListener(CreatBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 统计点击事件
        EventTracker.trackActivityClick(activity, activity.getItemTag("creatbooklist", ResourceIds.IdRes.creatlist_header_right));

        // 判断网络是否连接
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showShortToast(activity.mApp, activity.getResources().getString(ResourceIds.StringRes.str_net_tip));
        }

        // 判断输入的书单名称长度
        if (activity.titleEdit.getText().toString().replace(" ", "").length() == 0) {
            // Reached when the title is empty after removing plain spaces, for example '   '; any
            // other character, even a tab, sends the else branch to submit.
            ToastUtil.showShortToast(activity.mApp, activity.getResources().getString(ResourceIds.StringRes.str_share_shudan_title_tip));
        } else {
            // 其他情况提交书单
            activity.submit();
        }

    }
}
