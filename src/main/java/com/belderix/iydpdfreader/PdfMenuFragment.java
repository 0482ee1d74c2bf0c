/*
 * Sets up the reader's menu panel by inflating the button layout and finding its views: the page
 * slider, page number and info texts, the bottom buttons, the light controls, the day and night
 * mode images and the first-open guide image. onCreate caches the hosting reader activity.
 * onViewCreated then uses it to fetch the document view before the views are looked up.
 */
package com.belderix.iydpdfreader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.artifex.mupdfdemo.MuPDFReaderView;
import com.belderix.iydtools.app.IydBaseFragment;

public class PdfMenuFragment extends IydBaseFragment {

    /**
     * Set in onCreate; it is valid only while the fragment is attached to a reader activity.
     */
    private MuPDFActivity mupdfActivity;
    private LinearLayout backButton;
    private RelativeLayout lowerButtons;
    private ImageView firstOpenImage;
    private MenuMode mode = MenuMode.Main;
    private TextView mPageNumberView;
    private TextView mInfoView;
    private SeekBar mPageSlider;
    private Button regainProgressButton;
    private LinearLayout catalogLinearLayout;
    private LinearLayout lightLinearLayout;
    private LinearLayout button5Layout;
    private ImageView screenDirectionImage;
    private TextView screenDirectionText;
    private LinearLayout lightLayout;
    private SeekBar lightSeekBar;
    private Button  systemLightButton;
    private TextView modleName;
    private ImageView dayModleImage,nightModleImage;

    private MuPDFReaderView mDocView;

    /**
     * The modes the menu can be in; mode starts as Main.
     */
    enum MenuMode {Main, Search, Annot, Delete, More, Accept};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host is not the reader activity.
        mupdfActivity = (MuPDFActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mupdf_buttons, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The document view is fetched before initViews, so mDocView is already set when the view
        // fields are filled.
        mDocView = mupdfActivity.getDocView();
        initViews(view);
        setupListeners();
    }

    private void setupListeners() {

    }

    /**
     * Each lookup depends on its id existing in the mupdf_buttons layout. A missing id leaves the
     * field null, and for the info text the setVisibility call below would then throw.
     */
    private void initViews(View view) {
        lowerButtons = (RelativeLayout) view.findViewById(R.id.lowerButtons);
        mPageSlider = (SeekBar) view.findViewById(R.id.pageSlider);
        regainProgressButton = (Button) view.findViewById(R.id.pagerSlider_regain);
        mPageNumberView = (TextView) view.findViewById(R.id.pageNumber);
        mInfoView  = (TextView) view.findViewById(R.id.info);
        // The info text starts hidden but still takes up its space in the layout.
        mInfoView.setVisibility(View.INVISIBLE);
        catalogLinearLayout = (LinearLayout) view.findViewById(R.id.button1_layout);
        lightLinearLayout = (LinearLayout) view.findViewById(R.id.button2_layout);
        button5Layout = (LinearLayout) view.findViewById(R.id.button5_layout);
        screenDirectionImage = (ImageView) view.findViewById(R.id.screen_direction_imageview);
        screenDirectionText = (TextView) view.findViewById(R.id.screen_direction_textview);
        backButton = (LinearLayout) view.findViewById(R.id.btn_back);
        lightLayout = (LinearLayout) view.findViewById(R.id.bottom_light_layout);
        modleName = (TextView) view.findViewById(R.id.modle_name);
        dayModleImage = (ImageView) view.findViewById(R.id.modle_day);
        nightModleImage = (ImageView) view.findViewById(R.id.modle_light);
        lightSeekBar = (SeekBar) view.findViewById(R.id.light_progress);
        systemLightButton = (Button) view.findViewById(R.id.system_light);
        firstOpenImage = (ImageView) view.findViewById(R.id.first_open_guidance);
    }
}
