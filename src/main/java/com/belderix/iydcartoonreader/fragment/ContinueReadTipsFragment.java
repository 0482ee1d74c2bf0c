/*
 * Shows a continue-reading tip with cancel and confirm buttons, each given its own listener built
 * with this fragment, plus a touch listener on the whole root view. The buttons are exposed
 * through getters, and when the view is destroyed the activity is told to notify its adapters.
 */
package com.belderix.iydcartoonreader.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.iydcartoonreader.AppResources;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydtools.app.IydBaseFragment;

public class ContinueReadTipsFragment extends IydBaseFragment {

    //取消按钮
    private TextView cancelButton;
    //确定按钮
    private TextView sureButton;
    //空白部分
    private View blankView;

    IydCartoonReaderActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (IydCartoonReaderActivity) getActivity();
        View view = inflater.inflate(AppResources.layout.read_tip_pop_layout, container, false);
        view.setOnTouchListener(new ContinueReadTipsTouchListener(this));
        initViews(view);
        return view;
    }

    /**
     * Both getters return null until initViews has run.
     */
    public TextView getSureButton(){
        return sureButton == null ? null : sureButton;
    }

    public TextView getCancelButton(){
        return cancelButton == null ? null : cancelButton;
    }

    public void initViews(View view) {
        cancelButton = (TextView) view.findViewById(AppResources.id.read_cancel_btn);
        sureButton = (TextView) view.findViewById(AppResources.id.read_sure_btn);
        blankView = view.findViewById(AppResources.id.tip_blank);

        cancelButton.setOnClickListener(new ContinueReadTipsCancelListener(this));
        sureButton.setOnClickListener(new ContinueReadTipsConfirmListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // activity is set in onCreateView, so this relies on the view having been created; the
        // activity's adapters are refreshed once the tip is gone.
        activity.notifyAdapters();
    }

}
