/*
 * Feeds a ViewPager with one full-size ImageView per ad, taken from its own copy of the list. Each
 * page is handed to AdDisplayHelper when it is created and removed from the container when it is
 * destroyed.
 */
package com.belderix.iydcore.ad;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.utils.AdDisplayHelper;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of an ad banner, one ad picture a page. A page is shown and opened as
 * {@link AdDisplayHelper} shows ads: its statistics name is the id prefix followed by the ad's id,
 * and the label is the ref its click carries.
 */
public class AdBannerAdapter extends PagerAdapter {

    private final IydBaseActivity activity;
    private final List<AdModel> adList = new ArrayList<AdModel>();
    /**
     * Label and prefix are read only when a page is created, so pages already built keep the
     * values they were made with.
     */
    private String label = "";
    private String idPrefix = "";

    public AdBannerAdapter(IydBaseActivity activity) {
        this.activity = activity;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setIdPrefix(String idPrefix) {
        this.idPrefix = idPrefix;
    }

    /**
     * Copies the entries, so later changes to the caller's list are not seen; a null list leaves
     * the banner with no pages.
     */
    public void setAdList(List<AdModel> list) {
        adList.clear();
        if (list != null) {
            adList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return adList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AdModel ad = adList.get(position);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // With prefix "banner_" and ad id 42, the name passed is "banner_42".
        AdDisplayHelper.showAd(imageView, activity.getApp(), activity, null, ad, idPrefix + ad.getAdId(), label);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
