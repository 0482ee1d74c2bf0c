/*
 * Shows a coupon guide image and, when finished, hands its own arguments on to the activity so it
 * can show the coupon tip. onCreate reads the optional "msg" and "padding" arguments, and
 * onCreateView inflates the image and gives it a close listener bound to this fragment.
 * finishGuide pops the fragment, stores false under the guide preference key, then calls
 * showCouponTip.
 */
package com.belderix.iydcartoonreader.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belderix.iydcartoonreader.AppResources;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;

public class CouponGuideFragment extends IydBaseFragment {

    private IydCartoonReaderActivity activity;

    private ImageView guideImage;

    private Bundle arguments;

    private String msg = "";

    private float padding;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof IydCartoonReaderActivity) {
            // Stays null when the host is any other activity type, while finishGuide calls through
            // it.
            this.activity = (IydCartoonReaderActivity) activity;
        }
        arguments = getArguments();
        if (arguments != null) {
            // Without arguments, msg stays empty and padding stays 0; a bundle lacking either key
            // gives null for msg and 0 for padding.
            msg = arguments.getString("msg");
            padding = arguments.getFloat("padding");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.coupon_guide_layout, container, false);
        initViews(view);
        return view;
    }

    public void initViews(View view) {
        guideImage = (ImageView) view.findViewById(AppResources.id.guide_image);
        guideImage.setOnClickListener(new CouponGuideCloseListener(this));
    }

    public void finishGuide() {
        popBackStackSafely();
        Prefs.putBoolean(SPKey.COUPON_GUIDE_UI, false);
        activity.showCouponTip(arguments);
    }

}
