/*
 * Starts a book search when the keyboard's search action or Enter is used in the add-book search
 * box. It Base64-encodes the text and opens AddCityBookActivity with it and the current bookIds.
 * Unlike the search button, it does not first add the ids of the selected books.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.content.Intent;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.app.booklist.res.ResourceIds;
import com.belderix.iydtools.ToastUtil;

import java.util.ArrayList;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final AddBookActivity addActivity;


    SearchEditorActionListener(AddBookActivity addActivity) {
        this.addActivity = addActivity;
    }


    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // keyEvent can be null for an IME action, so it is checked before getKeyCode.
        if (i == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            byte[] bytes = addActivity.searchEdit.getText().toString().getBytes();
            String searchText = new String(Base64.encode(bytes, Base64.DEFAULT));
            if (searchText.equals("")) {
                ToastUtil.showShortToast(addActivity.mApp, addActivity.getResources().getString(ResourceIds.StringRes.str_share_shudan_search_tips));
            } else {
                Intent intent = new Intent(addActivity, AddCityBookActivity.class);
                intent.putExtra("searchText", searchText);
                // The cast requires bookIds to be an ArrayList at runtime.
                intent.putStringArrayListExtra("bookIds", (ArrayList<String>) addActivity.bookIds);
                addActivity.startActivity(intent);
            }
            // Returning true consumes the handled action, and other actions return false so the
            // default handling applies.
            return true;
        } else {
            return false;
        }
    }

}
