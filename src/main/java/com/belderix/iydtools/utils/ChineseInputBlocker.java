/*
 * Removes newly typed text from a bound EditText when that text contains a character whose code is
 * above 0x9FA5. bind registers this watcher and keeps the field, and onTextChanged then deletes
 * the inserted run just before the cursor. bind must run before any text change, because
 * onTextChanged reads the stored field.
 */
package com.belderix.iydtools.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class ChineseInputBlocker implements TextWatcher {

    private EditText editText;

    public void bind(EditText editText) {
        if (editText != null) {
            editText.addTextChangedListener(this);
            this.editText = editText;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of characters that replaced the range at start. Deletions have count
        // 0 and are skipped, which also keeps this method's own delete from triggering another
        // removal.
        if (count > 0) {
            CharSequence charSequence = s.subSequence(start, start + count);
            if (containsChinese(charSequence)) {
                final int length = charSequence.length();
                int selectionStart = editText.getSelectionStart();
                // Assumes the cursor sits right after the inserted run; the guard keeps the delete
                // range from starting below zero.
                if (selectionStart >= length) {
                    editText.getText().delete(selectionStart - length, selectionStart);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Compares UTF-16 code units, so emoji surrogate halves, which are above 0x9FA5, also count;
     * ASCII such as 'a' does not.
     */
    public boolean containsChinese(CharSequence s) {
        boolean result = false;
        int length = s.length();
        for (int i = 0; i < length; i++) {
            char tmp = s.charAt(i);
            if (tmp > 0x9fa5) {
                result = true;
                break;
            }
        }
        return result;
    }
}
