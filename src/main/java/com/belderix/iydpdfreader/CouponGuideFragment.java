/*
 * Shows a coupon guide image inside the PDF reader, and a tap on the image is handed to
 * CouponGuideCloseListener. dismissGuide removes the guide from the back stack, stores false under
 * the COUPON_GUIDE_UI preference and passes the original arguments to the host's showCouponTip.
 */
package com.belderix.iydpdfreader;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;

public class CouponGuideFragment extends IydBaseFragment {

    private MuPDFActivity activity;
    private ImageView guideImage;
    private String   msg = "";
    private float padding;
    private Bundle args;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof MuPDFActivity) {
            activity = (MuPDFActivity) fragmentActivity;
        }
        // args is kept so that dismissGuide can forward the same bundle; without arguments, msg
        // stays empty and padding stays 0.
        args = getArguments();
        if (args != null) {
            msg = args.getString("msg");
            padding = args.getFloat("padding");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R2.layout.coupon_guide_layout, container, false);
        initGuideView(view);
        return view;
    }

    public void initGuideView(final View view)
    {
        guideImage = (ImageView) view.findViewById(R2.id.guide_image);
        guideImage.setOnClickListener(new CouponGuideCloseListener(this));
    }

    public void dismissGuide() {
        popBackStackSafely();
        Prefs.putBoolean(SPKey.COUPON_GUIDE_UI, false);
        // activity is null unless the host is a MuPDFActivity, so this call needs that host.
        activity.showCouponTip(args);
    }
}
