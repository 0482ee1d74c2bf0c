/*
 * Bottom-anchored, full-width confirmation dialog with a title, a message, an optional checkbox
 * row and cancel/ensure buttons. Callers set the texts, the checkbox row's visibility, an optional
 * book list and a ConfirmCallback before the dialog is first shown. This order matters because
 * initView copies those fields into the views only once, during onCreate. The cancel button
 * reports onCancel and then dismisses, while the ensure button only reports onConfirm and leaves
 * dismissal to the callback.
 */
package com.belderix.iydbookshelf.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.iydbookshelf.ShelfDataSource;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;
import com.belderix.iydtools.utils.DensityUtil;

import java.util.List;

public class BookShelfConfirmDialog extends IydBaseDialog {

    /**
     * Read by ConfirmCancelListener and ConfirmOkListener when their buttons are clicked.
     */
    ConfirmCallback listener;
    private TextView cancelButton, ensureButton, titleView, tipsView;
    private LinearLayout checkLayout;
    private CheckBox checkBox;
    private TextView checkTextView;
    private String content, title, checkBoxText;
    private List<Book> books;
    /**
     * Defaults to hidden, so unless setCheckLayoutVisible(true) is called before creation, the
     * checkbox row is GONE.
     */
    private boolean checkLayoutVisible = false;

    public BookShelfConfirmDialog(IydBaseActivity activity) {
        super(activity, ShelfDataSource.style.BottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ShelfDataSource.layout.shelf_confirm_dialog);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = DensityUtil.getScreenWidth(getContext());
        // Touching outside or pressing back closes the dialog without calling onCancel, since only
        // the cancel button's listener invokes it.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        initView();
    }

    private void initView() {
        checkLayout = (LinearLayout) findViewById(ShelfDataSource.id.shelf_dialog_check_layout);
        cancelButton = (TextView) this.findViewById(ShelfDataSource.id.shelf_cancel_btn);
        ensureButton = (TextView) this.findViewById(ShelfDataSource.id.shelf_ensure_btn);
        titleView = (TextView) findViewById(ShelfDataSource.id.shelf_dialog_title);
        tipsView = (TextView) findViewById(ShelfDataSource.id.shelf_tips_content);
        checkBox = (CheckBox) findViewById(ShelfDataSource.id.shelf_dialog_checkbox);
        checkTextView = (TextView) findViewById(ShelfDataSource.id.shelf_dialog_check_text);
        cancelButton.setOnClickListener(new ConfirmCancelListener(this));
        ensureButton.setOnClickListener(new ConfirmOkListener(this));

        checkLayout.setVisibility(checkLayoutVisible ? View.VISIBLE : View.GONE);
        titleView.setText(title);
        tipsView.setText(content);
        checkBox.setText(checkBoxText);
    }

    public void setListener(ConfirmCallback listener) {
        this.listener = listener;
    }

    /**
     * Reads the live checkbox, so it works only after onCreate has built the views.
     */
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setCheckLayoutVisible(boolean checkVisible) {
        this.checkLayoutVisible = checkVisible;
    }

    /**
     * Holds a book list for the callback's use; the dialog itself never reads it.
     */
    public List<Book> getBooks() {
        return books;
    }

    public void setBooks(List<Book> books) {
        this.books = books;
    }

    public void setCheckBoxText(String checkText) {
        this.checkBoxText = checkText;
    }

    /**
     * Unlike Dialog.setTitle(CharSequence), this only stores the text, which reaches titleView
     * when initView runs.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public interface ConfirmCallback {

        void onConfirm();

        void onCancel();
    }
}
