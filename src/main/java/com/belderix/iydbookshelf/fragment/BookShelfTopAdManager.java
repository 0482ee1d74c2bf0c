/*
 * Manages the ad area above the bookshelf grid, which shows one form at a time: a swiping image
 * banner (updateBannerView, 90 dp), a single text banner image (updateTextAd, 70 dp), or up to
 * three header ad slots (updateHeaderAds, 165 dp). Each update with a non-empty list hides the
 * other forms, resizes the ad containers and, when the BOOKSHELF_AD_SHOW preference is true
 * (default true), posts a Runnable that triggers the pull-to-refresh frame 50 ms later. Header ads
 * share adList and exposedCount with HeaderAdListener and the slot click listeners, so at most
 * adList.size() exposure events are posted until the counter is reset to 0.
 */
package com.belderix.iydbookshelf.fragment;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.ui.BookShelfAdTopLayout;
import com.belderix.iydbookshelf.ui.BookShelfContentLayout;
import com.belderix.iydbookshelf.ui.ptr.PtrFrameLayout;
import com.belderix.iydcore.ad.AdBannerAdapter;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.event.g.AdEvent;
import com.belderix.iydcore.utils.AdDisplayHelper;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.control.AutoViewPage.AutoPlayHelper;
import com.belderix.iydtools.control.AutoViewPage.AutoPlayViewPager;
import com.belderix.iydtools.event.EventMessage;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架顶部管理类
 */
public class BookShelfTopAdManager {

    private IydBaseActivity activity;
    private IydBaseApplication application;
    /**
     * Image options for the header slot covers: memory and disk caching, a small default image for
     * empty or failed URLs, and a shelf placeholder while loading.
     */
    private DisplayImageOptions imageOptions;
    private BookShelfFragment fragment;
    private BookShelfContentLayout contentLayout;
    private BookShelfAdTopLayout topAdLayout;

    /**
     * The three header ad slots; headerAd1 to headerAd3 map to indexes 0 to 2 of adList, and the
     * Cover views receive the ad images.
     */
    private View headerAd1;
    private View headerAd2;
    private View headerAd3;
    private ImageView headerAd1Cover;
    private ImageView headerAd2Cover;
    private ImageView headerAd3Cover;

    /**
     * 首个广告的位置是否以 spreadbook 开头
     */
    private boolean isSpreadBook = false;
    /**
     * Ads last given to updateHeaderAds; it is cleared and refilled in place, so the click
     * listeners and HeaderAdListener, which read this field, see the current ads.
     */
    List<AdModel> adList;
    /**
     * Spread-book shadow and top views gathered from the three slots; updateHeaderVisibility shows
     * them only when isSpreadBook is true.
     */
    private List<View> headerViews;

    /**
     * Number of header exposure events posted so far; capped at adList.size() by reportAdExposure
     * and reset to 0 only when updateHeaderAds receives no ads.
     */
    int exposedCount = 0;

    private AutoPlayViewPager bannerPager;
    private RelativeLayout bannerLayout, adTotalLayout;

    /**
     * Time in milliseconds of the last banner show event, which reportBannerShow uses to allow at
     * most one report per 3000 ms.
     */
    public long lastBannerShowTime = 0;

    /**
     * Indicator dots built by updateBannerView, one child per banner ad; BannerPageChangeListener
     * reads children by index and keeps the highlighted one in currentDot.
     */
    LinearLayout dotsLayout;
    ImageView currentDot;

    private View gridLine;
    private LinearLayout headerRootLayout;
    private LinearLayout adLayout;
    private ImageView textAdBanner;
    /**
     * Pull-to-refresh frame that the delayed-refresh Runnables call autoRefresh(false) on; it is
     * also set as the banner pager's parent.
     */
    PtrFrameLayout ptrFrame;

    /**
     * initHeaderView must run before bindListeners, because the listeners are attached to the slot
     * views it looks up.
     */
    public BookShelfTopAdManager(IydBaseActivity activity,BookShelfFragment fragment,PtrFrameLayout ptrFrame,
                                 BookShelfContentLayout contentLayout,BookShelfAdTopLayout topAdLayout){
        IydLog.d("tag112200", "BookShelfTopAdManager");
        this.activity=activity;
        exposedCount = 0;
        this.application=activity.getApp();
        this.fragment=fragment;
        this.ptrFrame=ptrFrame;
        this.contentLayout=contentLayout;
        this.topAdLayout=topAdLayout;
        adList = new ArrayList<AdModel>();
        initHeaderView();
        bindListeners();
    }

    /**
     * Looks up every view the manager uses inside topAdLayout, builds imageOptions and registers
     * an item tag for each of the three slots with the fragment.
     */
    private void initHeaderView() {
        IydLog.d("tag112200", "initHeaderView");

        headerViews = new ArrayList<View>();

        View topAd=this.topAdLayout;
        headerAd1 = topAd.findViewById(R.id.shelf_header_ad1);
        headerAd2 = topAd.findViewById(R.id.shelf_header_ad2);
        headerAd3 = topAd.findViewById(R.id.shelf_header_ad3);
        headerAd1Cover = (ImageView) headerAd1.findViewById(R.id.header_item_cover);
        headerAd2Cover = (ImageView) headerAd2.findViewById(R.id.header_item_cover);
        headerAd3Cover = (ImageView) headerAd3.findViewById(R.id.header_item_cover);

        gridLine = topAd.findViewById(R.id.book_header_grid_line);

        collectShadowViews(headerViews, headerAd1, headerAd2, headerAd3);

        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).showImageForEmptyUri(R.drawable.default_image_small).showImageOnFail(R.drawable.default_image_small)
                .showImageOnLoading(R.drawable.default_shlef_img).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

        // These tags are what HeaderAdClickListener later fetches with
        // fragment.getItemTag(v.getId()) for click tracking.
        fragment.putItemTag(headerAd1.getId(), "gridHeaderAd1Layout");
        fragment.putItemTag(headerAd2.getId(), "gridHeaderAd2Layout");
        fragment.putItemTag(headerAd3.getId(), "gridHeaderAd3Layout");

        headerRootLayout=(LinearLayout)this.topAdLayout.findViewById(R.id.shelf_header_root_layout);
        adLayout = (LinearLayout) this.topAdLayout.findViewById(R.id.shelf_ad_layout);
        adTotalLayout = (RelativeLayout) this.topAdLayout.findViewById(R.id.shelf_ad_total);
        textAdBanner = (ImageView) this.topAdLayout.findViewById(R.id.text_ad_banner);
        // Init auto play viewpager
        bannerPager = (AutoPlayViewPager) this.topAdLayout.findViewById(R.id.auto_play_viewpager);
        bannerPager.setParent(ptrFrame);
        IydLog.d("tag112200", "mIsOpenBannerAd111");
        bannerLayout = (RelativeLayout) this.topAdLayout.findViewById(R.id.banner_layout);
        dotsLayout = (LinearLayout) this.topAdLayout.findViewById(R.id.dots_layout);
    }

    private final boolean bannerEnabled = true;

    /**
     * Shows ads as an auto-playing banner; a null or empty list leaves everything untouched. Each
     * call rebuilds the dots and the adapter from the given list, and the pager starts auto-play
     * and allows scrolling only when there are at least two ads.
     */
    public void updateBannerView(final List<AdModel> list) {
        IydLog.d("tag112200", "updateBannerView");
        if (list == null || list.size() == 0) {
            return;
        }
        // A show event is reported only when the banner goes from GONE to VISIBLE, so updating a
        // banner that is already visible reports nothing here.
        if (bannerLayout.getVisibility() == View.GONE) {
            bannerLayout.setVisibility(View.VISIBLE);
            reportBannerShow();
        }
        boolean showHead = Prefs.getBoolean(SPKey.BOOKSHELF_AD_SHOW, true);
        IydLog.d("xxll", "updateBannerView=+showHeader=" + showHead);
        if (showHead) {
            activity.getMainHandler().postDelayed(new BannerDelayedRefresh(this), 50);
            IydLog.d("tag112200", "111");
        }
        contentLayout.setCanDoRefresh(true);
        headerRootLayout.setVisibility(View.GONE);
        gridLine.setVisibility(View.GONE);
        textAdBanner.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adLayout
                .getLayoutParams();
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) adTotalLayout
                .getLayoutParams();
        // dip2px converts 90 dp into pixels for the device density, giving both containers the
        // same height.
        params.height = DensityUtil.dip2px(activity, 90.0F);
        params2.height = DensityUtil.dip2px(activity, 90.0F);
        adLayout.setLayoutParams(params);
        adTotalLayout.setLayoutParams(params2);
        bannerPager.setShowTime(20000);
        AutoPlayHelper autoPlayHelper = new AutoPlayHelper(activity);
        autoPlayHelper.setScrollDuration(400);
        autoPlayHelper.attachTo(bannerPager);
        IydLog.d("tag112200", "mAutoPlayViewpager");
        bannerPager.setDirection(AutoPlayViewPager.Direction.LEFT);


        // Old dots are removed first so the child count matches the new list that
        // BannerPageChangeListener indexes into; with a single ad no dots are added.
        dotsLayout.removeAllViews();
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                ImageView dot = new ImageView(activity);
                // The 12 by 12 size and the margins of 5 are raw pixels, since
                // LinearLayout.LayoutParams takes pixel values.
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(12, 12);
                dotParams.setMargins(5, 0, 5, 0);
                dot.setLayoutParams(dotParams);
                dot.setImageResource(R.drawable.icon_point);
                dotsLayout.addView(dot);
            }
        }

        AdBannerAdapter adapter = new AdBannerAdapter(activity);
        adapter.setLabel("bookshelf_top");
        adapter.setIdPrefix("bookshelf_top_ad_");
        adapter.setAdList(list);
        bannerPager.setAdapter(adapter);

        if (list.size() > 1) {
            bannerPager.start();
            bannerPager.setScroll(true);
        } else {
            bannerPager.setScroll(false);
        }

        IydLog.d("xxll", "currentItem==" + bannerPager.getCurrentItem());
        // The listener is built with this call's list, so its modulo uses the same size the dots
        // were built from.
        bannerPager.addPageChangeListener(new BannerPageChangeListener(this, list));
    }

    /**
     * Shows only the first ad of a non-empty list as a single image banner 70 dp high; a null or
     * empty list returns without changes.
     */
    public void updateTextAd(final List<AdModel> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        boolean showHead = Prefs.getBoolean(SPKey.BOOKSHELF_AD_SHOW, true);
        IydLog.d("xxll", "updateBannerView=+showHeader=" + showHead);
        if (showHead) {
            activity.getMainHandler().postDelayed(new MiniAdDelayedRefresh(this), 50);
        }
        contentLayout.setCanDoRefresh(true);
        headerRootLayout.setVisibility(View.GONE);
        gridLine.setVisibility(View.GONE);
        bannerLayout.setVisibility(View.GONE);
        textAdBanner.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) adTotalLayout
                .getLayoutParams();
        params2.height = DensityUtil.dip2px(activity, 70.0F);
        adTotalLayout.setLayoutParams(params2);

        final AdModel adModel = list.get(0);
        IydLog.d("xxll", "list.get(0).getAdUrl()==" + list.get(0).getAdUrl());
        AdDisplayHelper.showAd(textAdBanner, activity.getApp(), activity, null,
                adModel, "shelf_top_mini","shelf_top_mini");
        application.imageLoaderHolder.displayImage(list.get(0).getAdUrl(), textAdBanner);
    }

    /**
     * Binds slot indexes 0, 1 and 2 to headerAd1, headerAd2 and headerAd3, and lets
     * HeaderAdListener report exposures when the top layout refreshes.
     */
    private void bindListeners() {
        HeaderAdClickListener adClickListener1 = new HeaderAdClickListener(0);
        HeaderAdClickListener adClickListener2 = new HeaderAdClickListener(1);
        HeaderAdClickListener adClickListener3 = new HeaderAdClickListener(2);

        HeaderAdListener adListener = new HeaderAdListener(this);
        topAdLayout.setOnHeaderViewListener(adListener);
        headerAd1.setOnClickListener(adClickListener1);
        headerAd2.setOnClickListener(adClickListener2);
        headerAd3.setOnClickListener(adClickListener3);
    }

    /**
     * View.setBackground exists only from JELLY_BEAN (API 16), so older devices use
     * setBackgroundDrawable; the width parameter is the drawable applied to the grid line.
     */
    void setGridBackground(Drawable width) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            gridLine.setBackgroundDrawable(width);
        } else {
            gridLine.setBackground(width);
        }
    }

    /**
     * Shows up to three header ad slots at 165 dp. All slots start INVISIBLE and only those that
     * receive an ad become visible, so with two ads the third slot keeps its space but stays
     * blank.
     */
    void updateHeaderAds(List<AdModel> ads) {
        bannerLayout.setVisibility(View.GONE);
        textAdBanner.setVisibility(View.GONE);
        headerAd1.setVisibility(View.INVISIBLE);
        headerAd2.setVisibility(View.INVISIBLE);
        headerAd3.setVisibility(View.INVISIBLE);
        headerRootLayout.setVisibility(View.VISIBLE);
        gridLine.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adLayout
                .getLayoutParams();
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) adTotalLayout
                .getLayoutParams();
        params.height = DensityUtil.dip2px(activity, 165.0F);
        params2.height = DensityUtil.dip2px(activity, 165.0F);
        adLayout.setLayoutParams(params);
        adTotalLayout.setLayoutParams(params2);

        // With no ads the header area stays shown but empty, pull-to-refresh is disabled and
        // exposure counting restarts from 0.
        if (hasAds(ads)) {
            contentLayout.setCanDoRefresh(true);

            adList.clear();
            adList.addAll(ads);
            // Only the first three ads fill slots; e.g. five ads give count 3, one ad gives count
            // 1.
            int count = Math.min(adList.size(), 3);

            // The first ad's position alone decides spread-book styling for all three slots.
            isSpreadBook = adList.get(0).getPosition().startsWith("spreadbook");
            updateHeaderVisibility();

            boolean showHead = Prefs.getBoolean(SPKey.BOOKSHELF_AD_SHOW, true);
            for (int i = 0; i < count; i++) {
                AdModel adModel = adList.get(i);
                switch (i) {
                    case 0:
                        loadAdImage(adModel, headerAd1, headerAd1Cover);
                        break;
                    case 1:
                        loadAdImage(adModel, headerAd2, headerAd2Cover);
                        break;
                    case 2:
                        loadAdImage(adModel, headerAd3, headerAd3Cover);
                        break;
                }
                // Exposure is reported only when the header ad preference is on, and
                // reportAdExposure still drops calls once exposedCount reaches the list size.
                if (showHead) {
                    reportAdExposure(i, adModel);
                }
            }

            if (showHead) {
                activity.getMainHandler().postDelayed(new HeaderAdDelayedRefresh(this), 50);
            }
        } else {
            contentLayout.setCanDoRefresh(false);
            exposedCount = 0;
        }
    }

    /**
     * Posts an ad show event keyed by position plus ad id, with the index as a string, only while
     * exposedCount is below adList.size(); e.g. with 3 ads a fourth call in a row posts nothing.
     */
    void reportAdExposure(int index, AdModel adModel) {
        int count = adList == null ? 0 : adList.size();
        if (exposedCount < count) {
            application.getEventBus().post(new EventMessage("ad", "show",
                    adModel.getPosition() + adModel.getAdId(),
                    BookShelfFragment.class.getSimpleName(), index + "", "", ""));
            IydLog.e("adtag", "statisticAdView " + adModel.getPosition());
            exposedCount += 1;
        }
    }

    /**
     * Starts the image load into the cover and makes the slot visible at once, so the loading
     * placeholder appears until the image arrives.
     */
    private void loadAdImage(final AdModel adModel, View adView, ImageView cover) {
        application.imageLoaderHolder.displayImage(adModel.getAdUrl(), cover, imageOptions);
        adView.setVisibility(View.VISIBLE);
    }

    /**
     * Adds each slot's spread_book_shadow and spread_book_top children when they exist; a null
     * array or null list adds nothing.
     */
    private void collectShadowViews(List<View> gridHeaderViewList, View... headerAds) {
        if (headerAds == null || gridHeaderViewList == null) {
            return;
        }

        for (final View gridHeaderAd : headerAds) {
            final View shadow = gridHeaderAd.findViewById(R.id.spread_book_shadow);
            if (shadow != null) {
                gridHeaderViewList.add(shadow);
            }

            final View topLayout = gridHeaderAd.findViewById(R.id.spread_book_top);
            if (topLayout != null) {
                gridHeaderViewList.add(topLayout);
            }
        }
    }

    /**
     * Sets each collected view to VISIBLE when isSpreadBook is true and to GONE otherwise,
     * changing only views whose visibility differs.
     */
    private void updateHeaderVisibility() {
        if (headerViews != null) {
            for (View view : headerViews) {
                if (isSpreadBook && view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                } else if (!isSpreadBook && view.getVisibility() != View.GONE) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    private boolean hasAds(List<AdModel> ads) {
        return ads != null && ads.size() > 0;
    }

    /**
     * Click handler bound to one slot index; taps on a slot whose index is not below adList.size()
     * are ignored.
     */
    private class HeaderAdClickListener implements View.OnClickListener {

        int index = -1;

        HeaderAdClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (adList != null && index < adList.size()) {
                AdModel adModel = adList.get(index);
                String itemTag = fragment.getItemTag(v.getId());
                EventTracker.trackFragmentClick(fragment, itemTag);
                // The click is tracked under the slot's item tag, then an AdEvent carrying the ad,
                // the activity class and that tag is posted on the event bus.
                application.getEventBus().post(new AdEvent(adModel, activity.getThisClass(), itemTag));
            }
        }
    }

    /**
     * Posts a bookshelf_top show event only while the banner is visible and more than 3000 ms have
     * passed since the last one; e.g. calls at t, t+2500 and t+3500 ms report at t and t+3500.
     */
    public void reportBannerShow() {
        long time = System.currentTimeMillis();
        if (bannerLayout.getVisibility() == View.VISIBLE && (time - lastBannerShowTime) > 3000) {
            lastBannerShowTime = time;
            EventTracker.trackActivityEventFull(activity,"ad","show","bookshelf_top","1");
        }
    }
}
