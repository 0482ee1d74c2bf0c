/*
 * Runs the same Base64-encoded search as SearchClickListener when the keyboard's search action or
 * an Enter key arrives, but does not collect any selected book ids.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.util.Base64;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belderix.iydtools.ToastUtil;

class SearchEditorActionListener2 implements TextView.OnEditorActionListener {

    final AddCityBookActivity addCityBookActivity;

    SearchEditorActionListener2(AddCityBookActivity addCityBookActivity) {
        this.addCityBookActivity = addCityBookActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // event can be null for IME actions, hence the null check; a hardware Enter arrives with a
        // KeyEvent whatever actionId holds.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String text = new String(Base64.encode(addCityBookActivity.searchEdit.getText().toString().getBytes(), Base64.DEFAULT));
            if (text.equals("")) {
                ToastUtil.showShortToast(addCityBookActivity.mApp, "请输入搜索内容");
            } else {
                addCityBookActivity.handler.sendEmptyMessage(addCityBookActivity.msgLoading);
                addCityBookActivity.search(text);
            }
            // Returning true consumes the action; any other action returns false, so default
            // handling continues.
            return true;
        }
        return false;
    }
}
