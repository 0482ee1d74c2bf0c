/*
 * Handles a tap on search in AddCityBookActivity. It first appends the ids of the adapter's
 * selected books to the activity's bookIds collection. It then Base64-encodes the search text and,
 * unless the encoded text is empty, sends msgLoading to the handler and calls search with that
 * text.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Base64;
import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.ToastUtil;

import java.util.Collections;
import java.util.List;

class SearchClickListener implements View.OnClickListener {

    final AddCityBookActivity addCityBookActivity;

    SearchClickListener(AddCityBookActivity addCityBookActivity) {
        this.addCityBookActivity = addCityBookActivity;
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    @Override
    public void onClick(View v) {
        List<Book> selectedBooks = addCityBookActivity.adapter.getSelectedBooks();
        String[] bookIds = new String[selectedBooks.size()];
        // With no selection the loop and addAll are skipped; the search still runs.
        if (selectedBooks.size() > 0) {
            for (int i = 0; i < selectedBooks.size(); i++) {
                bookIds[i] = selectedBooks.get(i).getBookId();
            }
            // The collection is not cleared here, so ids from earlier taps stay and new ones are
            // appended after them.
            Collections.addAll(addCityBookActivity.bookIds, bookIds);
        }
        // getBytes uses the platform default charset, and Base64.DEFAULT may insert line breaks
        // into the encoded query.
        String text = new String(Base64.encode(addCityBookActivity.searchEdit.getText().toString().getBytes(), Base64.DEFAULT));
        // The check is made on the encoded text, not on the raw input.
        if (text.equals("")) {
            ToastUtil.showShortToast(addCityBookActivity.mApp, "请输入搜索内容");
        } else {
            // The loading message goes out before the request starts, so the handler can show
            // progress first.
            addCityBookActivity.handler.sendEmptyMessage(addCityBookActivity.msgLoading);
            addCityBookActivity.search(text);
        }
    }
}
