/*
 * Fragment-side counterpart of CancelPopClickListener: a click only closes the IydConfirmPop
 * passed in, leaving the app item untouched.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.belderix.iydcore.pop.IydConfirmPop;

/**
 * 弹框取消按钮的点击事件
 */
class FragmentCancelPopClickListener implements View.OnClickListener{
    final AmusementFragment fragment;
    final IydConfirmPop pop;
    FragmentCancelPopClickListener(AmusementFragment download, IydConfirmPop pop){
        this.fragment = download;
        this.pop = pop;
    }
    @Override
    public void onClick(View view) {
        pop.dismiss();
    }
}
