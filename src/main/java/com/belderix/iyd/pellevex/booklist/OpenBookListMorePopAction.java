/*
 * Drives the book-list "more" popup and the delete flow behind it. An ActivityViewEvent shows the
 * popup under the tapped view and wires its add, delete and edit entries to listener classes that
 * call back into this action. The delete entry leads to showDelPop, whose ensure button leads to
 * deleteBooklist, whose reply goes to DeleteBookListCallback.
 */
package com.belderix.iyd.pellevex.booklist;

import android.content.Context;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydbooklist.activity.activity.popwindow.BookListMorePop;
import com.belderix.iydcore.event.e.ActivityViewEvent;
import com.belderix.iydcore.pop.IydConfirmDialog;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.net.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class OpenBookListMorePopAction extends BaseAction {
    public OpenBookListMorePopAction(Context context) {
        super(context);
    }

    public void onEventMainThread(ActivityViewEvent event) {
        if (event.isValid()) {
            final int bookListId = event.requestCode;
            final IydBaseActivity activity = event.activity;
            // The event's visible flag is reused to mean the list belongs to the user. It picks
            // the popup's variant and, later, the delete endpoint.
            final boolean isMine = event.visible;
            BookListMorePop pop = new BookListMorePop(event.activity, isMine);
            pop.showAsDropDown(event.view, 0, 0);
            // Each listener keeps the popup so it can dismiss it after acting.
            pop.setAddBookListener(new AddBookClickListener(this, bookListId, activity, pop));
            pop.setDeleteListener(new DeleteBookListClickListener(this, event, isMine, pop));
            pop.setEditListener(new EditBookListClickListener(this, activity, bookListId, pop));
        }
    }

    public void showDelPop(final int bookListId, final IydBaseActivity activity, final boolean isMine) {
        IydConfirmDialog dialog = new IydConfirmDialog(activity);
        dialog.show();
        // The title and body come from string resources read through the application object.
        dialog.setTitleText(mIydApp.getResources().getString(R.string.str_share_shudan_delete));
        dialog.setContentText(mIydApp.getResources().getString(R.string.str_share_shudan_delete_ensure));
        dialog.setCancelClickListener(new CancelDeleteClickListener(this, dialog));
        dialog.setEnsureClickListener(new ConfirmDeleteClickListener(this, bookListId, activity, isMine, dialog));
    }

    public void deleteBooklist(int booklistId, IydBaseActivity activity, boolean isMine) {
        // An absent user id is sent as an empty string. The list id goes in as its decimal text,
        // so list 42 is sent as "42".
        String userId = Prefs.getString(SPKey.USER_ID, "");
        String url = null;
        Map<String, String> params = new HashMap<>();
        params.put("user", userId);
        // the two endpoints expect differently named id parameters
        if (isMine) {
            params.put("booklistId", booklistId + "");
            url = ApiUrls.deleteBookListUrl;
        } else {
            params.put("booklist_id", booklistId + "");
            url = ApiUrls.deleteBookListCollectUrl;
        }
        mIydApp.getSettingsManager().get(url, activity.getClass(), "BOOKLISTDELETE", params, true, new DeleteBookListCallback(this, activity));
    }
}
