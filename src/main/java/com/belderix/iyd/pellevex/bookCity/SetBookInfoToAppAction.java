/*
 * Stores the book from a successful SetBookInfoEvent as the application's current book. A null
 * book is ignored, so the previously stored book remains.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.event.bookcity.SetBookInfoEvent;
import com.belderix.iydtools.app.BaseAction;

public class SetBookInfoToAppAction extends BaseAction{

    public SetBookInfoToAppAction(Context activity) {
        super(activity);
    }

    public void onEventBackgroundThread(SetBookInfoEvent event){
        if (event.isSuccess()){
            if (event.book != null) {
                ((IydVenusApp) mIydApp).setBook(event.book);
            }
        }
    }
}
