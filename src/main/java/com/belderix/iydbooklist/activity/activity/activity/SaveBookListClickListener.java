/*
 * Validates the edit-booklist form before saving. Without a network, or with a blank title, it
 * shows a hint. Otherwise it calls the activity's submit.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.view.View;

import com.app.booklist.res.ResourceIds;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;

class SaveBookListClickListener implements View.OnClickListener {

    final EditBookListActivity editActivity;


    SaveBookListClickListener(EditBookListActivity editActivity) {
        this.editActivity = editActivity;
    }


    @Override
    public void onClick(View view) {
        // Without a network only a hint is shown and nothing is submitted.
        if (!NetworkUtils.isNetworkAvailable(editActivity)) {
            ToastUtil.showShortToast(editActivity.mApp, editActivity.getResources().getString(ResourceIds.StringRes.str_net_tip));
            return;
        }
        // Only plain spaces are removed before the check, so a title of "   " counts as empty
        // while a tab or newline would pass.
        if (editActivity.titleEdit.getText().toString().replace(" ", "").length() == 0) {
            ToastUtil.showShortToast(editActivity.mApp, editActivity.getResources().getString(ResourceIds.StringRes.str_share_shudan_title_tip));
        } else {
            editActivity.submit();
        }
    }

}
