/*
 * First-run reading guide laid over the reader. Its layout holds a portrait guide, a landscape
 * guide and an older guide; initViews picks one by API level and requested orientation and
 * attaches click listeners. Two state fields start at 1 and switch to 2 when switchGuideImage
 * swaps in the second image, and needsGuide reads them. dismissGuide pops the fragment, sets the
 * READER_GUIDE_UI preference to false and asks the activity to show the font tip.
 */
package ui;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.IydLog;

public class ReaderGuideFragment extends IydBaseFragment {

    ImageView guideImage;
    ImageView guideImageUp;
    private IydReaderActivity readerActivity;
    private LinearLayout guideLayoutOld;
    private LinearLayout guideLayoutUpOld;
    /**
     * Stays 1 until switchGuideImage runs, then becomes 2.
     */
    int verticalGuideState = 1;
    int horizontalGuideState = 1;
    private LinearLayout verticalGuideLayout;
    private LinearLayout horizontalGuideLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity hostActivity = getActivity();
        // readerActivity stays null for any other host, and dismissGuide would then throw.
        if ((hostActivity instanceof IydReaderActivity))
            readerActivity = ((IydReaderActivity) hostActivity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.Layout.reader_guide_layout, container, false);
        initViews(view);
        return view;
    }


    public void initViews(View view) {
        verticalGuideLayout = ((LinearLayout) view.findViewById(ResourceIds.Id.guide_layout));

        guideImage = ((ImageView) view.findViewById(ResourceIds.Id.guide_image));


        guideLayoutOld = ((LinearLayout) view.findViewById(ResourceIds.Id.guide_layout_old));
        horizontalGuideLayout = (LinearLayout) view.findViewById(ResourceIds.Id.guide_layout_up);
        guideImageUp = ((ImageView) view.findViewById(ResourceIds.Id.guide_image_up));
        // The whole view gets a touch listener at every API level, before any branch below.
        view.setOnTouchListener(new ReaderGuideTouchListener(this));
        // Devices above API 10 use the orientation guides and hide the old layout.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            guideLayoutOld.setVisibility(View.GONE);
            verticalGuideLayout.setOnClickListener(new ReaderGuideVerticalClickListener(this));
            horizontalGuideLayout.setOnClickListener(new ReaderGuideHorizontalClickListener(this));

            // Under the HaiWai prefix, both new layouts keep the visibility set in the layout
            // file.
            if (!"HaiWai".equals(IydLog.getTagPrefix())) {
                int orientation = getActivity().getRequestedOrientation();
                // Only a requested portrait orientation shows the vertical guide; any other value,
                // including unspecified, shows the horizontal one.
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    verticalGuideLayout.setVisibility(View.VISIBLE);
                    horizontalGuideLayout.setVisibility(View.GONE);
                }else {
                    verticalGuideLayout.setVisibility(View.GONE);
                    horizontalGuideLayout.setVisibility(View.VISIBLE);
                }

            }

        }
        // Up to API 10 the old layout replaces both orientation guides, except under the HaiWai
        // prefix.
        if (!"HaiWai" .equals( IydLog.getTagPrefix()) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            verticalGuideLayout.setVisibility(View.GONE);
            horizontalGuideLayout.setVisibility(View.GONE);
            guideLayoutOld.setVisibility(View.VISIBLE);
            guideLayoutOld.setOnClickListener(new ReaderGuideDismissClickListener(this));
            // guideLayoutUpOld is looked up only in this branch and stays null otherwise.
            guideLayoutUpOld = ((LinearLayout) view.findViewById(ResourceIds.Id.guide_layout_up_old));
            guideLayoutUpOld.setOnClickListener(new ReaderGuideSkipClickListener(this));
        }
    }



    /**
     * True while either state is still 1; since switchGuideImage sets both to 2 together, this
     * turns false after the first switch.
     */
    public boolean needsGuide() {
        if ((verticalGuideState == 1) || (horizontalGuideState == 1)) {
            return true;
        }
        return false;
    }


    public void switchGuideImage() {
        // Only the visible guide gets its second image, but both states advance even when neither
        // guide is visible.
        if(verticalGuideLayout.getVisibility()==View.VISIBLE){
            guideImage.setImageResource(ResourceIds.Drawable2.reader_vertical_guide_2);
        }else if(horizontalGuideLayout.getVisibility()==View.VISIBLE){
            guideImageUp.setImageResource(ResourceIds.Drawable2.horizontal_guide_2);
        }
        verticalGuideState = 2;
        horizontalGuideState = 2;

    }


    /**
     * readerActivity must be set, which happens only under an IydReaderActivity host.
     */
    public void dismissGuide() {
        popBackStackSafely();
        Prefs.putBoolean(SPKey.READER_GUIDE_UI,false);
        readerActivity.showFontTip();
    }

}
