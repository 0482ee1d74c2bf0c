/*
 * Answers a tab request on a background thread by finding a stored ad for the requested slot and
 * posting it back on the event bus. The ad list comes from the app's data manager under
 * DataType.AD. Each request action is matched against the position of each item, and a match is
 * posted as a new TabEvent carrying that ad. For the bookshelf action, each top or bottom item
 * found is posted under its own position name. If nothing is found, a bare TabEvent with tag 2 is
 * posted instead.
 */
package com.belderix.iyd.pellevex.adAction;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iyddata.data.AdData;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.TabEvent;
import com.belderix.iydtools.utils.IydLog;

import java.util.List;

public class AdReceiveDataAction extends BaseAction {
    public AdReceiveDataAction(Context context) {
        super(context);
    }

    /**
     * Events whose isRequest() is false are ignored, so nothing at all is posted for them.
     */
    public void onEventBackgroundThread(TabEvent event) {
        if (event.isRequest()) {
            AdModel adModel = null;
            try {
                // The cast assumes AD data is an AdData. A null result skips the scan and leads to
                // the tag-2 reply. A failing cast or query is caught below, which also leads to
                // that reply.
                AdData data = (AdData) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.AD);
                if (data != null) {
                    List<AdModel> list = data.queryData();
                    for (int i = 0; i < list.size(); i++) {
                        AdModel item = list.get(i);
                        // The reader slots reply under the requested action name, while the
                        // yulei_* slots reply under the position name. For example, a yulei_game
                        // request that finds a GameBanner item posts TabEvent("GameBanner", item).
                        if ("ReaderBottom".equals(event.action) && "ReaderBottom".equals(item.getPosition())) {
                            adModel = item;
                            mEventBus.post(new TabEvent(event.action, adModel));
                            break;
                        } else if ("reader_chaping".equals(event.action) && "ReaderInterstitial".equals(item.getPosition())) {
                            adModel = item;
                            mEventBus.post(new TabEvent(event.action, adModel));
                            break;
                        } else if ("bookshelf_top_footer".equals(event.action)) {
                            // both the top and the bottom shelf ad may be posted, so the scan goes on
                            if ("bookshelf_top".equals(item.getPosition())) {
                                adModel = item;
                                mEventBus.post(new TabEvent("bookshelf_top", adModel));
                            } else if ("ShelfBottom".equals(item.getPosition())) {
                                adModel = item;
                                mEventBus.post(new TabEvent("ShelfBottom", adModel));
                            }
                        } else if ("yulei_jingxuan".equals(event.action) && "JingXuanBanner".equals(item.getPosition())) {
                            adModel = item;
                            mEventBus.post(new TabEvent("JingXuanBanner", adModel));
                            break;
                        } else if ("yulei_game".equals(event.action) && "GameBanner".equals(item.getPosition())) {
                            adModel = item;
                            mEventBus.post(new TabEvent("GameBanner", adModel));
                            break;
                        } else if ("yulei_application".equals(event.action) && "ApplicationBanner".equals(item.getPosition())) {
                            adModel = item;
                            mEventBus.post(new TabEvent("ApplicationBanner", adModel));
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            IydLog.i("wwwwwwww","event.object3333311333ReceiveData="+adModel);
            // adModel holds the last ad that was posted. One bookshelf_top or ShelfBottom match is
            // enough to suppress this reply, and so is a lookup that throws after a match.
            if (adModel==null){
                IydLog.i("wwwwwwww","event.object3333322333ReceiveData="+adModel);
                TabEvent tabEvent=new TabEvent();
                // With no action or ad set, listeners can tell this reply apart only by its tag of
                // 2.
                tabEvent.tag=2;
                mEventBus.post(tabEvent);
                IydLog.i("wwwwwwww","event.object3333443333ReceiveData="+adModel);
            }
        }
    }
}
