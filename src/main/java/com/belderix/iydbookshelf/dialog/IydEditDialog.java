/*
 * Bottom-anchored, full-width dialog with a title, one text field and cancel/ensure buttons, which
 * BookShelfSortEditDialog extends. The ensure button hands the click to the confirmListener that
 * was set, and that listener reads getInputText and dismisses; cancel only dismisses. The views
 * exist only after onCreate, so setters that touch them must be called after the dialog is
 * created. The ensure tag, by contrast, must be set before creation.
 */
package com.belderix.iydbookshelf.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.iydbookshelf.ShelfDataSource;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.ChineseInputBlocker;

public class IydEditDialog extends IydBaseDialog {

    /**
     * 启动activity
     */
    protected IydBaseActivity ownerActivity;

    protected TextView titleView;

    protected EditText editText;

    protected TextView cancelButton;

    protected TextView ensureButton;

    /**
     * Tracking tag for the ensure button, registered in initView, so setting it after onCreate
     * changes getEnsureTag but not the registered tag.
     */
    private String ensureTag;

    /**
     * 回调函数
     */
    protected View.OnClickListener confirmListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ShelfDataSource.layout.iyd_edit_dialog);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = DensityUtil.getScreenWidth(getContext());
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        initView();
    }

    private void initView() {
        titleView = (TextView) this.findViewById(ShelfDataSource.id.edit_dialog_title);
        cancelButton = (TextView) this.findViewById(ShelfDataSource.id.dialog_cancel_btn);
        ensureButton = (TextView) this.findViewById(ShelfDataSource.id.dialog_ensure_btn);
        editText = (EditText) this.findViewById(ShelfDataSource.id.edit_dialog_edit);
        putItemTag(ShelfDataSource.id.dialog_ensure_btn, ensureTag);

        ChineseInputBlocker util = new ChineseInputBlocker();
        util.bind(editText);

        //处理事件
        ensureButton.setOnClickListener(new EditDialogEnsureListener(this));
        cancelButton.setOnClickListener(new EditDialogCancelListener(this));

    }

    public IydEditDialog(IydBaseActivity activity) {
        super(activity, ShelfDataSource.style.BottomDialog);
        this.ownerActivity = activity;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    public String getEnsureTag() {
        return ensureTag;
    }

    public void setEnsureTag(String ensureTag) {
        this.ensureTag = ensureTag;
    }

    /**
     * 获取用户输出文字
     *
     * @return 用户输出文字
     */
    public String getInputText() {
        // Returns the raw, untrimmed text; callers do their own empty or whitespace checks.
        return editText.getText().toString();
    }

    /**
     * 设置EditText文字
     */
    public void setInputText(String text) {
        editText.setText(text);
        Editable editable = editText.getEditableText();
        // Puts the cursor after the last character, so text "Novels" gives selection 6; with no
        // editable text the cursor goes to 0.
        editText.setSelection(editable == null ? 0 : editable.length());
    }

    public void setInputHint(String hint) {
        editText.setHint(hint);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void show() {
        super.show();
        editText.setFocusable(true);
        // The keyboard request runs 500 ms later on the main thread through
        // EditDialogShowRunnable, and each call to show posts another one.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new EditDialogShowRunnable(this), 500);
    }

    /**
     * 显示键盘
     */
    final void showKeyboard(EditText et) {
        InputMethodManager imm = (InputMethodManager) ownerActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any Throwable from the input method call is caught and only printed, so a failed
        // keyboard request leaves the dialog usable.
        try {
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
