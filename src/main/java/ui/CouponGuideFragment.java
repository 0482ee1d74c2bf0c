/*
 * One-image guide overlay over the reader: tapping the image closes it, clears the coupon-guide
 * preference flag and hands the fragment's arguments to the reader activity's showCouponTip.
 */
package ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;

public class CouponGuideFragment extends IydBaseFragment {
    private Bundle arguments;
    private String msg = "";
    private float padding;
    private ImageView guideImage;
    private IydReaderActivity readerActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // readerActivity stays null when the host is any other activity, and onGuideClicked
        // dereferences it, so onGuideClicked needs IydReaderActivity as host.
        if (activity instanceof IydReaderActivity) {
            readerActivity = (IydReaderActivity) activity;
        }
        arguments = getArguments();
        // Without arguments, msg stays empty and padding stays 0.
        if (arguments != null) {
            msg = arguments.getString("msg");
            padding = arguments.getFloat("padding");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.Layout.coupon_guide_layout,container,false);
        bindViews(view);
        return view;
    }

    public void bindViews(View view){
        guideImage = (ImageView) view.findViewById(ResourceIds.Id.guide_image);
        guideImage.setOnClickListener(new ui.CouponGuideClickListener(this));
    }

    public void onGuideClicked(){
        popBackStackSafely();
        Prefs.putBoolean(SPKey.COUPON_GUIDE_UI,false);
        // The same arguments bundle received in onCreate is passed on, and it may be null.
        readerActivity.showCouponTip(arguments);
    }
}
