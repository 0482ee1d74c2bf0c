/*
 * Starts a keyword search from the search box. Results and selection left from the previous search
 * are cleared first, and the close button is shown only when there is text. Empty input gets a
 * hint toast. Otherwise a loading dialog opens, and the text is either handled as a diagnostic
 * command or posted as a search event and tracked.
 */
package com.belderix.iydfileimport;

import android.text.TextUtils;
import android.view.View;

import com.belderix.iydcore.event.fileimport.SearchByKeyStartEvent;
import com.belderix.iydfileimport.diagnostic.DiagnosticHelper;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;

/**
 * 搜索按钮点击监听器。
 */
class SearchButtonClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    SearchButtonClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // 清空上次的结果
        if (fragment.adapter.getCount() != 0) {
            fragment.adapter.clearSelection();
            fragment.fileList.clear();
            fragment.updateSelectedCount();
            fragment.updateSelectAllText();
            fragment.refreshImportButton();
        }
        // Called every time, so the adapter is emptied even when it had no rows before.
        fragment.adapter.setFiles(fragment.fileList); // 列表清空

        String text = fragment.searchEditText.getText().toString().trim();
        if (text.length() > 0) {
            fragment.searchCloseButton.setVisibility(View.VISIBLE);
        } else {
            fragment.searchCloseButton.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(text)) {
            // 输入为空时提示
            ToastUtil.showShortToast(fragment.app, fragment.getString(AppResources.string.str_importbooks_search_hint));
        } else {
            fragment.activity.showLoadingDialog(fragment.getString(AppResources.string.str_importbooks_searching), false);
            // 尝试处理诊断指令
            if (DiagnosticHelper.handleCommand(fragment.activity, text)) {
                fragment.activity.dismissLoadingDialog();
                return;
            }
            // 通过事件发送搜索请求
            fragment.mEvent.post(new SearchByKeyStartEvent(text));

            EventTracker.trackActivityClick(fragment.getActivity(), fragment.getItemTag(v.getId()));
        }
    }
}
