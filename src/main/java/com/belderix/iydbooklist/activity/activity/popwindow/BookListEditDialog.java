/*
 * Bottom-anchored text input dialog that opens prefilled with a given string. Its views are bound
 * in initViews from onCreate, so setConfirmListener, setCancelListener and getInputText only work
 * after show() has created the dialog. The cancel button dismisses by default until a caller
 * replaces its listener, and the confirm button has no action until one is set.
 */
package com.belderix.iydbooklist.activity.activity.popwindow;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.booklist.app.res.R;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;
import com.belderix.iydtools.utils.DensityUtil;

public class BookListEditDialog extends IydBaseDialog {
    private TextView confirmButton;
    private TextView cancelButton;
    EditText reasonInput;
    String content;

    public BookListEditDialog(IydBaseActivity activity, String content) {
        super(activity, R.style.BottomDialog);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.edit_dialog_layout);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = DensityUtil.getScreenWidth(activity);
        setCanceledOnTouchOutside(true);
        // Keeps the keyboard shown while the dialog is up and pans the window so the input stays
        // visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initViews();
    }

    public void initViews() {
        reasonInput = (EditText) findViewById(R.id.edit_reason);
        reasonInput.setText(content);
        // Puts the cursor after the prefilled text, so typing appends. For example, a 6-character
        // content gives selection index 6.
        reasonInput.setSelection(reasonInput.getText().length());
        confirmButton = (TextView) findViewById(R.id.dialog_confirm_ensure_btn);
        cancelButton = (TextView) findViewById(R.id.dialog_confirm_cancel_btn);
        cancelButton.setOnClickListener(new EditDialogCancelListener(this));
        reasonInput.setOnClickListener(new EditDialogFocusListener(this));
    }

    public String getInputText() {
        return reasonInput.getText().toString();
    }

    public void setCancelListener(View.OnClickListener onClickListener) {
        cancelButton.setOnClickListener(onClickListener);
    }

    public void setConfirmListener(View.OnClickListener onClickListener) {
        confirmButton.setOnClickListener(onClickListener);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden with reasonInput's window token before super.dismiss(), while
        // that window still exists; reasonInput is assigned in initViews, so this relies on the
        // dialog having been created.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(reasonInput.getWindowToken(), 0);
        super.dismiss();
    }
}
