/*
 * Opens NewSearchActivity from the fragment's activity on each click, leaving the searching itself
 * to that screen.
 */
package com.belderix.iydcore.webview;

import android.content.Intent;
import android.view.View;

import com.belderix.iydcore.newsearch.NewSearchActivity;

class SearchClickListener implements View.OnClickListener {

    final IydWebViewFragment fragment;

    SearchClickListener(IydWebViewFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View arg0) {
        //点击进入搜索界面
        Intent intent = new Intent(fragment.getActivity(), NewSearchActivity.class);
        fragment.startActivity(intent);
    }
}
