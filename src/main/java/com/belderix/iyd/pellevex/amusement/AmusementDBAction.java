/*
 * Handles amusement download-file requests on a background thread by applying the event's numeric
 * type to the AMUSEMENT data store: insert, delete by package name, query, or update-or-insert.
 * After any valid request, including one with an unknown type, it posts a fresh
 * AmusementRequestEvent with tag 1. Only the query branch fills that reply's list and sets its
 * type; the other branches post it with those fields left at their defaults.
 */
package com.belderix.iyd.pellevex.amusement;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.amusement.AmusementDownloadFile;
import com.belderix.iydcore.event.amusement.AmusementRequestEvent;
import com.belderix.iyddata.data.AmusementDownloadFileData;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.List;

public class AmusementDBAction extends BaseAction {
    public AmusementDBAction(Context mIydApp) {
        super(mIydApp);
    }

    public void onEventBackgroundThread(AmusementRequestEvent event) {
        if (event.isValid()) {
            // The reply is built before branching, so every branch ends in the same single post
            // below.
            AmusementRequestEvent requestEvent = new AmusementRequestEvent();
            IydLog.d("amuse db");
            AmusementDownloadFileData amuData = (AmusementDownloadFileData) ((IydVenusApp) mIydApp)
                    .getDataManager().getData(DataType.AMUSEMENT);
            // 10: insert, 11: delete, 13: query, 12: update
            if (event.type == 10) {
                amuData.insertData(event.downloadFile);
            } else if (event.type == 11) {
                List<AmusementDownloadFile> files = amuData.queryData();
                IydLog.d("amuse db del;" + files.size());
                if (files != null && files.size() > 0) {
                    for (int i = 0; i < files.size(); i++) {
                        // Every stored record whose package name matches is deleted, not just the
                        // first, so duplicates for one package all go.
                        if (files.get(i).getPackageName()
                                .equals(event.downloadFile.getPackageName()))
                            amuData.deleteData(files.get(i));
                    }
                }
            } else if (event.type == 13) {
                List<AmusementDownloadFile> files = amuData.queryData();
                IydLog.d("amuse db query" + files.size());
                // The reply gets its own new list holding the queried records, so later changes to
                // the list returned by queryData do not touch the reply.
                List<AmusementDownloadFile> fileList = new ArrayList<AmusementDownloadFile>();
                if (files != null && files.size() > 0) {
                    for (int i = 0; i < files.size(); i++) {
                        fileList.add(files.get(i));
                    }
                }
                requestEvent.list = fileList;
                requestEvent.type = 13;
            } else if (event.type == 12) {
                List<AmusementDownloadFile> files = amuData.queryData();
                IydLog.d("amuse db update;" + files.size());
                // Only the first matching record gets the new state; the loop breaks there and has
                // records that a match was found.
                boolean has = false;
                if (files != null && files.size() > 0) {
                    for (int i = 0; i < files.size(); i++) {
                        AmusementDownloadFile file = files.get(i);
                        if (file.getPackageName()
                                .equals(event.downloadFile.getPackageName())) {
                            file.setState(event.downloadFile.getState());
                            amuData.updateData(file);
                            has = true;
                            break;
                        }
                    }
                }
                // With no stored record for the package, the request's whole file is inserted, so
                // an update also creates missing entries.
                if (!has) {
                    amuData.insertData(event.downloadFile);
                }
            }
            // Every reply gets tag 1, whichever branch ran.
            requestEvent.tag = 1;
            mEventBus.post(requestEvent);
        }
    }
}
