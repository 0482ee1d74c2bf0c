/*
 * Answers a request for the quick-recharge advert by searching the stored adverts for the position
 * "QuickRechargeStringAd". It posts a QuickRechargeAdEvent carrying the matching model, or null,
 * with a null second argument.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.event.order.QuickRechargeAdEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.app.BaseAction;

import java.util.ArrayList;

public class QuickRechargeAdAction extends BaseAction{

    public QuickRechargeAdAction(Context activity) {
        super(activity);
    }

    public void onEventBackgroundThread(QuickRechargeAdEvent event){
        if (event.isRequest()){
            try {
                AdModel model = null;
                IydBaseData data= ((IydVenusApp)mIydApp).getDataManager().getData(DataType.AD);
                // When no advert data exists, the model stays null and the reply is still posted.
                if(data!=null){
                    ArrayList list = (ArrayList) data.queryData();
                    // The loop stops at the first entry whose position matches. The model is reset
                    // after each mismatch, so an empty list or a list with no match ends with
                    // null.
                    for (int i = 0; i < list.size(); i++) {
                        model = (AdModel) list.get(i);
                        if("QuickRechargeStringAd".equals(model.getPosition())){
                            // A matching advert is returned only while its preference flag is
                            // true, and the flag defaults to false when it has never been set.
                            if(!Prefs.getBoolean(SPKey.QuickRechargeStringAd,false)){
                                model=null;
                            }
                            break;
                        }
                        model=null;
                    }

                }
                QuickRechargeAdEvent quickRechargeEvent=new QuickRechargeAdEvent(model,null);
                mEventBus.post(quickRechargeEvent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
