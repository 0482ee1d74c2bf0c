/*
 * Starts a book search from the add-book screen when the search button is tapped. It
 * Base64-encodes the typed text and opens AddCityBookActivity with that text. It also passes the
 * ids of the selected books so the next screen receives them along with the search.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.util.Base64;
import android.view.View;

import com.app.booklist.res.ResourceIds;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.ToastUtil;

import java.util.ArrayList;

class AddBookSearchClickListener implements View.OnClickListener {

    final AddBookActivity addActivity;


    AddBookSearchClickListener(AddBookActivity addActivity) {
        this.addActivity = addActivity;
    }


    @TargetApi(Build.VERSION_CODES.FROYO)
    @Override
    public void onClick(View view) {
        // The search text is passed on Base64-encoded.
        byte[] bytes = addActivity.searchEdit.getText().toString().getBytes();
        // The encoded form, not the raw input, goes into the "searchText" extra, and the empty
        // check below is made on that encoded form.
        String searchText = new String(Base64.encode(bytes, Base64.DEFAULT));
        if (searchText.equals("")) {
            ToastUtil.showShortToast(addActivity.mApp, addActivity.getResources().getString(ResourceIds.StringRes.str_share_shudan_search_tips));
        } else {
            Intent intent = new Intent(addActivity, AddCityBookActivity.class);
            intent.putExtra("searchText", searchText);
            // Each tap appends the ids of every selected book to the activity's bookIds list,
            // which is then sent as the "bookIds" extra.
            if (addActivity.selectedBooks != null) {
                for (Book book : addActivity.selectedBooks) {
                    addActivity.bookIds.add(book.getBookId());
                }
            }
            // The cast needs bookIds to be an ArrayList at runtime, or it throws a
            // ClassCastException before the activity starts.
            intent.putStringArrayListExtra("bookIds", (ArrayList<String>) addActivity.bookIds);
            addActivity.startActivity(intent);
        }
    }

}
