/*
 * Watches the dialog's input. onTextChanged trims text past maxLength and shows a toast.
 * afterTextChanged disables the confirm button only when disableWhenEmpty is set and the text is
 * empty or equals the briefing title string once spaces are removed.
 */
package com.belderix.iyduser;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.belderix.iydtools.ToastUtil;

class DialogTextWatcher implements TextWatcher {
    final EditTextDalog dialog;

    DialogTextWatcher(EditTextDalog dialog) {
        this.dialog = dialog;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > dialog.maxLength) {
            ToastUtil.showShortToast(dialog.host.getApp(), "最多输入" + dialog.maxLength + "字哦");
            // cut the overflow out of the inserted text
            int removeCount = s.length() - dialog.maxLength;
            // Example with maxLength 5: "abc" plus pasted "defg" at start 3 gives length 7 and
            // removeCount 2, so "abcde" is kept; nothing follows the insert, so no tail is
            // appended.
            String inputString = s.toString().substring(0, start + count - removeCount);
            if ((start + count) < s.length()) {
                inputString += s.toString().substring(start + count);
            }
            // setText fires this watcher again, but the new length equals maxLength, so this
            // branch is not re-entered; the cursor then goes to the end.
            dialog.editText.setText(inputString);
            dialog.editText.setSelection(inputString.length());
        }
    }

    public void afterTextChanged(Editable s) {
        if (dialog.disableWhenEmpty
                && (TextUtils.isEmpty(s) || s.toString().replace(" ", "").equals(dialog.getHostContext().getString(R.string.str_user_briefing_title)))) {
            dialog.confirmButton.setEnabled(false);
        } else {
            dialog.confirmButton.setEnabled(true);
        }
    }
}
