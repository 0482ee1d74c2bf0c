/*
 * Answers a start AdListEvent that lists numbered ad types. For each known number it reads the
 * stored ad rows for that slot and puts the list in a SparseArray keyed by that number. The whole
 * array goes back to the event's target class in one AdListEvent. Types 1, 10, 11 and 12 also keep
 * only rows whose per-position preference flag is on, then sort by position. The other types
 * return every row at one fixed position string. Unknown numbers add no key, and a repeated number
 * replaces its entry with an identical query.
 */
package com.belderix.iyd.pellevex.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.dao.ad.AdModelDao;
import com.belderix.iydcore.event.ad.AdListEvent;
import com.belderix.iyddata.data.AdData;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetAdDataAction extends BaseAction {

    public GetAdDataAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(AdListEvent event) {
        // A start event without adTypes gets no reply at all.
        if (event.isStart() && event.adTypes != null) {
            AdData adData = (AdData) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.AD);
            SparseArray<List<AdModel>> sparseModels = new SparseArray<List<AdModel>>();
            // Each type number is also its key in the reply. For example, adTypes {3, 1} yields
            // key 3 holding the ReaderBottom rows and key 1 holding the filtered shelf ads.
            for (int i = 0; i < event.adTypes.length; i++)
                switch (event.adTypes[i]) {
                    case 1:
                        sparseModels.put(event.adTypes[i], getBookShelfAdData(adData));
                        break;
                    case 2:
                        sparseModels.put(event.adTypes[i], getBookShelfAdFooter(adData));
                        break;
                    case 3:
                        sparseModels.put(event.adTypes[i], getReaderBottomAd(adData));
                        break;
                    case 4:
                        sparseModels.put(event.adTypes[i], getReaderInterstitial(adData));
                        break;
                    case 5:
                        sparseModels.put(event.adTypes[i], getJingxuanBanner(adData));
                        break;
                    case 6:
                        sparseModels.put(event.adTypes[i], getGameBanner(adData));
                        break;
                    case 7:
                        sparseModels.put(event.adTypes[i], getApplicationBanner(adData));
                        break;
                    case 8:
                        sparseModels.put(event.adTypes[i], getAdDataByProperties(adData, "AppshowAd"));
                        break;
                    case 9:
                        sparseModels.put(event.adTypes[i], getAdDataByProperties(adData, "SignInEnter"));
                        break;
                    case 10:
                        sparseModels.put(event.adTypes[i], getBookShelfBannerAdData(adData));
                        break;
                    case 11:
                        sparseModels.put(event.adTypes[i], getBookShelfMiniBannerAdData(adData));
                        break;
                    case 12:
                        sparseModels.put(event.adTypes[i], getCouponBannerAdData(adData));
                        break;
                }
            // The reply is posted even when no listed type is known, with an empty SparseArray.
            AdListEvent reply = new AdListEvent(event.targetClass, sparseModels);
            mEventBus.post(reply);
        }
    }

    private List<AdModel> getApplicationBanner(AdData adData) {
        return adData.queryDataByWhere(AdModelDao.Properties.Position.eq("ApplicationBanner"));
    }

    private List<AdModel> getGameBanner(AdData adData) {
        return adData.queryDataByWhere(AdModelDao.Properties.Position.eq("GameBanner"));
    }

    private List<AdModel> getJingxuanBanner(AdData adData) {
        return adData.queryDataByWhere(AdModelDao.Properties.Position.eq("JingXuanBanner"));
    }

    private List<AdModel> getReaderInterstitial(AdData adData) {
        return adData.queryDataByWhere(AdModelDao.Properties.Position.eq("ReaderInterstitial"));
    }

    private List<AdModel> getReaderBottomAd(AdData adData) {
        return adData.queryDataByWhere(AdModelDao.Properties.Position.eq("ReaderBottom"));
    }

    private List<AdModel> getBookShelfAdFooter(AdData adData) {
        return adData.queryDataByWhere(AdModelDao.Properties.Position.eq("ShelfBottom"));
    }

    /**
     * Returns null rather than an empty list for an empty position; both calls above pass fixed
     * non-empty names.
     */
    private List<AdModel> getAdDataByProperties(AdData adData, String position) {
        if (TextUtils.isEmpty(position)) return null;
        return adData.queryDataByWhere(AdModelDao.Properties.Position.eq(position));
    }

    /**
     * Same empty-position guard, but returns the one row from querySingleData cast to AdModel.
     */
    private AdModel getSingleAdDataByProperties(AdData adData, String position) {
        if (TextUtils.isEmpty(position)) return null;
        return (AdModel) adData.querySingleData(AdModelDao.Properties.Position.eq(position));
    }

    /**
     * Builds the shelf ad list. Rows at spreadbook1-3 are kept only when their own preference flag
     * is on, and every flag defaults to false. With no flags set, the result is empty.
     */
    private List<AdModel> getBookShelfAdData(AdData adData) {
        List<AdModel> list = new ArrayList<AdModel>();
        /**过滤书架广告*/
        List<AdModel> spreadList = adData.queryDataByWhere(AdModelDao.Properties.Position.in("spreadbook1", "spreadbook2", "spreadbook3"));
        if (spreadList.size() > 0) {
            int len = spreadList.size();
            for (int i = 0; i < len; i++) {
                AdModel adModel = spreadList.get(i);
                if ("spreadbook1".equals(adModel.getPosition()) && Prefs.getBoolean(SPKey.SH_BOOK_ZHIKE, false)) {
                    list.add(adModel);
                } else if ("spreadbook2".equals(adModel.getPosition()) && Prefs.getBoolean(SPKey.SH_BOOK_ZHIKE2, false)) {
                    list.add(adModel);
                } else if ("spreadbook3".equals(adModel.getPosition()) && Prefs.getBoolean(SPKey.SH_BOOK_ZHIKE3, false)) {
                    list.add(adModel);
                }
            }
        }
        // ShelfCover rows are used only when no spreadbook row passed. For example, spreadbook
        // rows stored with all three flags off still lead to the cover positions.
        if (list.size() == 0) {
            List<AdModel> cover = adData.queryDataByWhere(AdModelDao.Properties.Position.in("ShelfCover1", "ShelfCover2", "ShelfCover3"));
            if (cover.size() > 0) {
                int len = cover.size();
                for (int i = 0; i < len; i++) {
                    AdModel adModel = cover.get(i);
                    if ("ShelfCover1".equals(adModel.getPosition()) && Prefs.getBoolean(SPKey.SH_COVER_ZHIKE, false)) {
                        list.add(adModel);
                    } else if ("ShelfCover2".equals(adModel.getPosition()) && Prefs.getBoolean(SPKey.SH_COVER_ZHIKE2, false)) {
                        list.add(adModel);
                    } else if ("ShelfCover3".equals(adModel.getPosition()) && Prefs.getBoolean(SPKey.SH_COVER_ZHIKE3, false)) {
                        list.add(adModel);
                    }
                }
            }
        }
        // Sorting by position puts spreadbook1-3 or ShelfCover1-3 in digit order, since the names
        // differ only in their last character.
        Collections.sort(list, new BookShelfAdComparator(this));
        return list;
    }

    /**
     * Keeps ShelfTop rows only while SH_BANNER1_ZHIKE is on. Every kept row has the same position,
     * and Collections.sort is stable, so the query's order is kept.
     */
    private List<AdModel> getBookShelfBannerAdData(AdData adData) {
        List<AdModel> list = new ArrayList<AdModel>();
        /**过滤书架广告*/
        List<AdModel> spreadList = adData.queryDataByWhere(AdModelDao.Properties.Position.in("ShelfTop"));
        if (spreadList.size() > 0) {
            int len = spreadList.size();
            for (int i = 0; i < len; i++) {
                AdModel adModel = spreadList.get(i);
                if ("ShelfTop".equals(adModel.getPosition()) && Prefs.getBoolean(SPKey.SH_BANNER1_ZHIKE, false)) {
                    list.add(adModel);
                }
            }
        }

        Collections.sort(list, new ShelfTopComparator(this));
        return list;
    }

    /**
     * Keeps ShelfTopMini rows only while SH_BANNER_ZHIKE is on. Equal positions under a stable
     * sort keep the query's order.
     */
    private List<AdModel> getBookShelfMiniBannerAdData(AdData adData) {
        List<AdModel> list = new ArrayList<AdModel>();
        /**过滤书架广告*/
        List<AdModel> spreadList = adData.queryDataByWhere(AdModelDao.Properties.Position.in("ShelfTopMini"));
        if (spreadList.size() > 0) {
            int len = spreadList.size();
            for (int i = 0; i < len; i++) {
                AdModel adModel = spreadList.get(i);
                if ("ShelfTopMini".equals(adModel.getPosition()) && Prefs.getBoolean(SPKey.SH_BANNER_ZHIKE, false)) {
                    list.add(adModel);
                }
            }
        }

        Collections.sort(list, new ShelfTopMiniComparator(this));
        return list;
    }

    /**
     * Keeps coupon_banner_ad rows only while COUPON_BANNER_ZHIKE is on. As with the banners, equal
     * positions leave the query's order unchanged.
     */
    private List<AdModel> getCouponBannerAdData(AdData adData) {
        List<AdModel> list = new ArrayList<AdModel>();
        List<AdModel> spreadList = adData.queryDataByWhere(AdModelDao.Properties.Position.in("coupon_banner_ad"));
        if (spreadList.size() > 0) {
            int len = spreadList.size();
            for (int i = 0; i < len; i++) {
                AdModel adModel = spreadList.get(i);
                if ("coupon_banner_ad".equals(adModel.getPosition()) && Prefs.getBoolean(SPKey.COUPON_BANNER_ZHIKE, false)) {
                    list.add(adModel);
                }
            }
        }

        Collections.sort(list, new CouponBannerComparator(this));
        return list;
    }

}
