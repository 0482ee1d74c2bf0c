/*
 * Submits the typed search: the text is compared with the cached suggestions, and a matching entry
 * starts either a keyword search or opens that entry's URL, while empty text only shows a prompt
 * toast.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.newsearch.SearchData;
import com.belderix.iydcore.newsearch.SearchManager;
import com.belderix.iydtools.ToastUtil;

class SearchSubmitClickListener implements View.OnClickListener {

    final VenusActivity activity;

    SearchSubmitClickListener(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.searchEdit.getText().toString();
        if (!text.equals("")){
            // A null list ends the loop at once, and text that matches no bookname triggers
            // nothing.
            for (int i = 0; activity.searchDataList != null && i < activity.searchDataList.size(); i++) {
                SearchData data = activity.searchDataList.get(i);
                if (data.bookname.equals(text)) {
                    // Entries of type "keyword" search by the text; any other type opens the
                    // entry's own url together with the text.
                    if (data.type.equals("keyword")) {
                        SearchManager.startSearch(activity, text);
                    } else {
                        SearchManager.openSearchUrl(activity, data.url, text);
                    }
                }
            }
        }else {
            ToastUtil.showShortToast(activity.getApp(), "请输入搜索关键词");
        }
    }
}
