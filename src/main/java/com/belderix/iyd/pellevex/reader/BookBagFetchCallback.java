/*
 * Turns the reply to a read-status request for one book into either a failure message through the
 * owning action's postFail or a ReadStatusEvent on that action's event bus. The action supplies
 * the app resources for error text, the bus and postFail, and bookId tags each result posted so
 * listeners know which book it concerns.
 */
package com.belderix.iyd.pellevex.reader;

import android.text.TextUtils;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydcore.event.reader.ReadStatusEvent;
import com.belderix.iydtools.net.RequestCallback;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request call back for a book bag information.
 */
class BookBagFetchCallback extends RequestCallback {

    /**
     * Owning action; its mIydApp, mEventBus and postFail are the only outlets this callback uses.
     */
    final BookBagAction bookBagAction;
    final String bookId;

    BookBagFetchCallback(final BookBagAction action, final String bookId) {
        bookBagAction = action;
        this.bookId = bookId;
    }

    @Override
    public void onFailure(int requestCode, String not, Throwable e) {
        // A transport failure is reported with the no-network text rather than the second error
        // text used for bad replies below.
        bookBagAction.postFail(bookId,
                bookBagAction.mIydApp.getResources().getString(R.string.no_network));
    }

    @Override
    public void onSuccess(int requestCode, Headers response, String not) {
        // An empty body counts as a failure and goes to the else branch at the end.
        if (!TextUtils.isEmpty(not)) {
            JSONObject resultObj = null;
            try {
                resultObj = new JSONObject(not);
            } catch (JSONException e) {
                e.printStackTrace();
                bookBagAction.postFail(bookId, bookBagAction.mIydApp.getResources().getString(
                        R.string.str_main_no_network2));
            }
            if (resultObj == null) {
                bookBagAction.postFail(bookId, bookBagAction.mIydApp.getResources().getString(
                        R.string.str_main_no_network2));
                return;
            }
            // A missing flag reads as 0, so only an explicit flag of 1 produces an event; any
            // other flag posts nothing.
            int flag = resultObj.optInt("flag");
            if (flag == 1) {
                int readStatus;
                Set<String> readPartSet = new HashSet<>();
                JSONArray readPartArray;
                JSONObject chapterObj;
                JSONArray dataArray = resultObj.optJSONArray("data");
                String readPartStr;

                // Only the first element of data is read; an empty or absent array posts nothing.
                if (dataArray != null && dataArray.length() > 0) {
                    chapterObj = dataArray.optJSONObject(0);
                    // readStatus defaults to 1 when the key is absent, and read parts are
                    // collected only for status 0; for example data
                    // [{"readStatus":0,"readPart":["a","b","a"]}] yields the set {a, b}, while
                    // status 1 posts an empty set.
                    readStatus = chapterObj.optInt("readStatus", 1);
                    if (readStatus == 0) {
                        int readPartLength;
                        readPartArray = chapterObj.optJSONArray("readPart");
                        if (readPartArray != null) {
                            readPartLength = readPartArray.length();
                            for (int i = 0; i < readPartLength; i++) {
                                readPartStr = readPartArray.optString(i, null);
                                // Entries that optString cannot return as text are skipped, and
                                // the set drops duplicates.
                                if (readPartStr == null)
                                    continue;
                                readPartSet.add(readPartArray.optString(i));
                            }
                        }
                    }
                    bookBagAction.mEventBus.post(
                            new ReadStatusEvent(bookId, readStatus, readPartSet));
                }
            }
        } else {
            bookBagAction.postFail(bookId, bookBagAction.mIydApp.getResources().getString(
                    R.string.str_main_no_network2));
        }
    }
}
