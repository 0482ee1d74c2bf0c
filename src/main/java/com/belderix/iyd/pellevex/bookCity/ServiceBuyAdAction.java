/*
 * Answers a request for the service-buy advert by searching the stored adverts for the position
 * "ServeiceBuyStringAd", spelled as written. It posts a ServiceBuyAdEvent with the matching model,
 * or null.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.event.order.ServiceBuyAdEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;

import java.util.ArrayList;

public class ServiceBuyAdAction extends BaseAction{

    public ServiceBuyAdAction(Context activity) {
        super(activity);
    }

    public void onEventBackgroundThread(ServiceBuyAdEvent event){
        if (event.isRequest()){
            try {
                AdModel model = null;
                IydBaseData data= ((IydVenusApp)mIydApp).getDataManager().getData(DataType.AD);
                // Missing advert data still results in a reply whose model is null.
                if(data!=null){
                    ArrayList list = (ArrayList) data.queryData();
                    // The first entry with a matching position ends the loop. Because the model is
                    // cleared after every mismatch, no match or an empty list yields null.
                    for (int i = 0; i < list.size(); i++) {
                        model = (AdModel) list.get(i);
                       if("ServeiceBuyStringAd".equals(model.getPosition())){
                           // The matching advert is kept only when its preference flag is true,
                           // and an unset flag counts as false.
                           if(!Prefs.getBoolean(SPKey.ServeiceBuyStringAd,false)){
                               model=null;
                           }
                           break;
                       }
                        model=null;
                    }

                }
                ServiceBuyAdEvent serviceBuyEvent=new ServiceBuyAdEvent(model);
                mEventBus.post(serviceBuyEvent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
