/*
 * Handles the reply to the ad list request made for AdDataAction. A non-empty reply is parsed into
 * "adlist" and "positionswitch" arrays, and then all stored ads are cleared. The switches go back
 * to the action, and each ad is upserted by adId. Stored ads past their expiry day are then
 * deleted and a ShelfCancelEvent is posted. The action supplies the data manager, switch handlers
 * and event bus, so each callback holds one action.
 */
package com.belderix.iyd.pellevex.ad;

import android.text.TextUtils;
import android.util.Log;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.dao.ad.AdModelDao;
import com.belderix.iydcore.event.g.ShelfCancelEvent;
import com.belderix.iyddata.data.AdData;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdListCallback
  extends RequestCallback {
  final AdDataAction action;

  AdListCallback(AdDataAction action) {
    this.action = action;
  }
  
  @Override
  public void onFailure(int code, String error, Throwable e)
  {
    // Only logged; stored ads and switches are left as they were.
    IydLog.i("Caojx", "error=" + error.toString());
  }
  
  @Override
  public void onSuccess(int code, Headers res, String strData)
  {
    Long mExpireDate = Long.valueOf(-1L);
    // An empty body does nothing, so stored ads are kept.
    if (!TextUtils.isEmpty(strData)) {
      AdData adData = (AdData)((IydVenusApp)this.action.mIydApp).getDataManager().getData(DataType.AD);
      JSONArray recommends;
      JSONArray adsJsonArray;
      try {
        JSONObject jsonobj = new JSONObject(strData);
        // getJSONArray throws when a key is missing or not an array. A reply lacking either
        // "adlist" or "positionswitch" therefore returns before anything is deleted.
        recommends = jsonobj.getJSONArray("adlist");
        jsonobj.optString("ip");
        adsJsonArray = jsonobj.getJSONArray("positionswitch");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return;
      }
      // All stored ads are deleted only after the reply has been parsed, so a parse failure
      // leaves the table as it was.
      adData.deleteAllData();
      if (adsJsonArray != null) {
        // Both calls get the same array, and it is saved before getPositionswitch reads it.
        this.action.savePositionSwitch(adsJsonArray);
        this.action.getPositionswitch(adsJsonArray);
      }
      if (recommends != null) {
        // Dates are day-only and parsed in the device's default locale and time zone, so each ad's
        // expiry instant is local midnight at the start of its expireDate day.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // i walks every entry of adlist. When i reaches j, the else branch runs the expiry sweep
        // once and breaks out.
        int i = 0;int j = recommends.length();
        for (;;) {
          if (i < j) {
            JSONObject jbook = recommends.optJSONObject(i);
            if (jbook != null) {
              IydLog.i("Caojx", jbook.toString());
              int adId = jbook.optInt("adId");
              // A stored row with the same adId is reused and its fields overwritten; otherwise a
              // fresh model is filled.
              AdModel adModel = (AdModel)adData.querySingleData(AdModelDao.Properties.AdId.eq(Integer.valueOf(adId)));
              if (adModel == null) {
                adModel = new AdModel();
              }
              adModel.setAdId(adId);
              adModel.setAdName(jbook.optString("adName"));
              adModel.setCdate(jbook.optString("cdate"));
              adModel.setStatus(jbook.optInt("status"));
              adModel.setExpiredate(jbook.optString("expireDate"));
              adModel.setClose(jbook.optInt("close"));
              adModel.setSkip(jbook.optInt("skip"));
              adModel.setAction(jbook.optString("action"));
              adModel.setType(jbook.optString("type"));
              adModel.setPosition(jbook.optString("position"));
              adModel.setAdUrl(jbook.optString("adUrl"));
              adModel.setResId(jbook.optString("resId"));
              try {
                // For a ShareOrders ad, the first advImageList url is saved to preferences. Any
                // exception here is logged and the ad is still stored.
                if ("ShareOrders".equals(jbook.optString("position")))
                {
                  JSONArray advImageArr = jbook.optJSONArray("advImageList");
                  if ((advImageArr != null) && (advImageArr.length() > 0))
                  {
                    String imageUrl = advImageArr.optJSONObject(0).optString("url");
                    Log.i("GKF", "imgUrl:" + imageUrl);
                    Prefs.putString(SPKey.SHARE_ORDER_IMAGEURL, imageUrl);
                  }
                }
              } catch (Exception e) {
                Log.i("GKF", "Exception\uFF1A" + e.toString());
              }
              JSONObject expand = jbook.optJSONObject("expand");
              if (expand != null) {
                // The whole expand object is kept as JSON text in ExtStrB, and selected fields are
                // copied out below.
                adModel.setExtStrB(expand.toString());
              }
              String mExpireDateSrt = jbook.optString("expireDate");
              try {
                // mExpireDate is shared across the loop and is overwritten by each ad; expiry below
                // is decided per ad from its own stored date. An unparsable date keeps the earlier
                // value.
                mExpireDate = Long.valueOf(df.parse(mExpireDateSrt).getTime());
                IydLog.i("Caojx", "mExpireDate=" + mExpireDate);
              }
              catch (ParseException e) {
                e.printStackTrace();
              }
              if (expand != null) {
                adModel.setStaytime(expand.optString("staytime"));
                adModel.setDownload_url(expand.optString("download_url"));
                adModel.setDescription(expand.optString("description"));
                adModel.setTarget_url(expand.optString("target_url"));
                adModel.setExtStrA(expand.optString("creativeType"));
              }
              // ExtLongA is set to 1 on every ad stored from this reply.
              adModel.setExtLongA(Long.valueOf(1L));
              adData.insertOrReplaceData(adModel);
            }
            i++;
          }
          else {
            // The sweep runs after all inserts, over every stored row, and uses one "now" for all
            // of them.
            long now = System.currentTimeMillis();
            ArrayList<AdModel> adModelList = (ArrayList<AdModel>)adData.<AdModel>queryData();
            ArrayList<AdModel> expiredAds = new ArrayList<AdModel>();
            for (i = 0; i < adModelList.size(); i++) {
              AdModel storedAd = adModelList.get(i);
              IydLog.i("Caojx", "adModel2=" + storedAd);
              // Each ad is compared with its own expiry date. -1 means its date could not be parsed.
              long adExpireDate = -1L;
              try {
                adExpireDate = df.parse(storedAd.getExpiredate()).getTime();
              } catch (ParseException e) {
                e.printStackTrace();
              }
              // Because the parsed date is midnight, an ad is removed from the start of its expiry
              // day. For example, an expireDate of today is already expired this afternoon. Rows
              // whose date won't parse are kept.
              if ((adExpireDate != -1L) && (now >= adExpireDate)) {
                expiredAds.add(storedAd);
              }
            }
            if (expiredAds.size() > 0) {
              IydLog.i("Caojx", "lists=" + expiredAds.toString());
              // Removes all expired rows in one transactional call.
              adData.deleteInTxData(expiredAds.toArray(new AdModel[0]));
            }
            // Posted once per reply that reached this sweep, after expired rows are removed.
            this.action.mEventBus.post(new ShelfCancelEvent());
            break;
          }
        }
      }
    }
  }
}
