/*
 * Shows one skin from the SkinInfo parcel passed as the "skinInfo" intent extra. The screen has
 * three preview images in a ViewPager, the skin's name, a second label and a progress view that
 * reflects the download state. onCreate copies fields out of SkinInfo; initViews then builds three
 * pages, loads an image into each, wires listener classes that receive this activity, and draws
 * the state. A SkinStateEvent for the same skin name replaces the state and percent and redraws
 * them. showMemberPop and showMobileNetworkConfirm open popups whose buttons are handled by
 * separate listener classes.
 */
package com.belderix.iyd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.reader.app.R;
import com.belderix.iydcore.event.skin.SkinStateEvent;
import com.belderix.iydcore.model.SkinInfo;
import com.belderix.iydcore.pop.IydConfirmPop;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SkinPreviewActivity extends IydBaseActivity {

    String skinName;
    /**
     * Filled from skinInfo.skinAuthor rather than from a size field, and shown in sizeText.
     */
    String skinSize;
    /**
     * Raw SkinInfo.state; refreshStateView handles the values 0 to 4 and leaves the view unchanged
     * for any other value.
     */
    int downloadState;
    /**
     * Drawn only while the state is 1 or 2.
     */
    int skinPercent;
    SkinInfo skinInfo;
    List<String> previewUrls;
    PopupWindow memberPop;

    /**
     * Three fixed pages that the adapter reuses for its whole life; the page count and positions
     * both come from this list.
     */
    private List<View> pageViews = new ArrayList<View>();
    private ViewPager viewPager;
    private PreviewPagerAdapter pagerAdapter;
    private View page1;
    private View page2;
    private View page3;
    private TextView nameText;
    private TextView sizeText;
    private IydProgressView progressView;
    private View downloadText;
    private TextView titleText;
    private ImageView backButton;
    private ImageView dot1;
    private ImageView dot2;
    private ImageView dot3;
    private LayoutInflater inflater;
    /**
     * Indicator dots in page order, one per page.
     */
    ImageView[] dotImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.skin_preview_layout);
        getWindow().clearFlags(LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        if (intent != null) {
            // The extra must be present: its fields are read straight away, and previewUrls must
            // hold at least three entries for initViews.
            skinInfo = intent.getParcelableExtra("skinInfo");
            skinName = skinInfo.skinName;
            skinSize = skinInfo.skinAuthor;
            previewUrls = skinInfo.skinFiles;
            downloadState = skinInfo.state;
            skinPercent = skinInfo.percent;
            Log.e("--ttt", previewUrls.get(0));
        }
        initViews();
    }

    public void initViews() {
        viewPager = (ViewPager) findViewById(R.id.skin_preview_viewpager);
        nameText = (TextView) findViewById(R.id.skin_preview_name);
        sizeText = (TextView) findViewById(R.id.skin_preview_size);
        progressView = (IydProgressView) findViewById(R.id.skin_pre_download_progress);
        downloadText = findViewById(R.id.skin_pre_download_text);
        titleText = (TextView) findViewById(R.id.iyd_custom_title);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(getResources().getString(R.string.str_main_str_skin_content));
        backButton = (ImageView) findViewById(R.id.iyd_custom_back_image_btn);
        dot1 = (ImageView) findViewById(R.id.img_dot1);
        dot2 = (ImageView) findViewById(R.id.img_dot2);
        dot3 = (ImageView) findViewById(R.id.img_dot3);
        dotImages = new ImageView[] { dot1, dot2, dot3 };
        findViewById(R.id.iyd_home_btn).setVisibility(View.GONE);
        findViewById(R.id.search_btn).setVisibility(View.GONE);
        inflater = getLayoutInflater();
        page1 = inflater.inflate(R.layout.skin_preview_item_layout, null);
        page2 = inflater.inflate(R.layout.skin_preview_item_layout, null);
        page3 = inflater.inflate(R.layout.skin_preview_item_layout, null);
        pageViews.add(page1);
        pageViews.add(page2);
        pageViews.add(page3);
        // Indexes 0, 1 and 2 are read with no size check, so each page shows the URL at its own
        // position.
        mApp.imageLoaderHolder.displayImage(previewUrls.get(0), (ImageView) page1.findViewById(R.id.skin_preview_image));
        mApp.imageLoaderHolder.displayImage(previewUrls.get(1), (ImageView) page2.findViewById(R.id.skin_preview_image));
        mApp.imageLoaderHolder.displayImage(previewUrls.get(2), (ImageView) page3.findViewById(R.id.skin_preview_image));
        pagerAdapter = new PreviewPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // With three pages, a limit of 3 keeps every page in memory once it has been created.
        viewPager.setOffscreenPageLimit(3);
        nameText.setText(skinName);
        sizeText.setText(skinSize);
        bindListeners();
        // Enabled first. refreshStateView disables it only for state 4.
        downloadText.setEnabled(true);
        refreshStateView();
        putItemTag("skinPreview", R.id.iyd_custom_back_image_btn, "iyd_custom_back_image_btn");
    }

    /**
     * Maps the stored state to a text state, a string and a colour. For example, state 0 gives
     * text state 0 with the not-downloaded string, and state 4 gives text state 4 and disables the
     * download button.
     */
    public void refreshStateView() {
        Log.e("skinState", downloadState + "");
        if (downloadState == 0) {
            progressView.setTextState(0, getResources().getString(R.string.str_main_str_skin_not_download), 0xfff75555);
            progressView.invalidate();
        } else if (downloadState == 3) {
            progressView.setTextState(3, getResources().getString(R.string.str_main_str_skin_not_use), 0xff3ba924);
            progressView.invalidate();
        } else if (downloadState == 4) {
            progressView.setTextState(4, getResources().getString(R.string.str_main_str_skin_use), 0xff989898);
            progressView.invalidate();
            downloadText.setEnabled(false);
        } else if (downloadState == 1) {
            // The numbers are swapped: state 1 shows text state 2 with the continue string and
            // state 2 shows text state 1 with the pause string; both also draw skinPercent.
            progressView.setTextState(2, getResources().getString(R.string.str_main_str_skin_continue), 0xff3ba924);
            progressView.setProgress(skinPercent);
            progressView.invalidate();
        } else if (downloadState == 2) {
            progressView.setTextState(1, getResources().getString(R.string.str_main_str_skin_pause), 0xff3ba924);
            progressView.setProgress(skinPercent);
            progressView.invalidate();
        }
    }

    /**
     * Serves the prebuilt pageViews and never creates pages of its own.
     */
    class PreviewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return arg0 == (arg1);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            // Removing first stops addView from throwing when the view is still a child of this
            // container; removing a view that is not a child does nothing.
            container.removeView(view);
            container.addView(view);
            return pageViews.get(position);
        }
    }

    private void bindListeners() {
        viewPager.setOnPageChangeListener(new SkinPreviewPageListener(this));
        backButton.setOnClickListener(new SkinPreviewBackClickListener(this));
        downloadText.setOnClickListener(new SkinPreviewStateClickListener(this));
    }

    public void onEventMainThread(SkinStateEvent event) {
        // Events for other skins are ignored; a matching event's SkinInfo replaces the stored one
        // before the redraw.
        if (event.skinInfo.skinName.equals(skinName)) {
            skinInfo = event.skinInfo;
            downloadState = skinInfo.state;
            skinPercent = skinInfo.percent;
            refreshStateView();
        }
    }

    public void showMemberPop() {
        View memberView = LayoutInflater.from(getApp()).inflate(R.layout.skinstore_member_skin_dialog, null);
        View popupCloseBt = memberView.findViewById(R.id.skinstore_join_member_close);
        TextView popupDetailBt = (TextView) memberView.findViewById(R.id.skinstore_join_member_tv);
        // The popup fills the screen, and the memberPop field is replaced on each call.
        memberPop = new PopupWindow(memberView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupCloseBt.setOnClickListener(new SkinPreviewDismissListener(this));
        popupDetailBt.setOnClickListener(new SkinPreviewEventClickListener(this));
        memberPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void showMobileNetworkConfirm(final SkinInfo skinInfo) {
        IydConfirmPop pop = new IydConfirmPop(getApplication());
        pop.setContentText(getResources().getString(R.string.str_main_str_skin_download_tip));
        pop.setTitleText(getResources().getString(R.string.str_main_str_skin_download_tip_title));
        // The confirm listener gets both the pop and the SkinInfo, the cancel listener only the
        // pop.
        pop.setEnsureClickListener(new SkinPreviewConfirmClickListener(this, pop, skinInfo));
        pop.setCancelClickListener(new SkinPreviewCancelClickListener(this, pop));
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

}
