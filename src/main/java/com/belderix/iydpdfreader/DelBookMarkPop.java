/*
 * Builds a pop-up window with three text actions, edit, remove and empty, for a labelled item such
 * as a bookmark. Callers attach a click listener to each action, set their texts with
 * updateLabels, and keep the item being acted on through setBook and getBook.
 */
package com.belderix.iydpdfreader;

import android.app.Application;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.TextView;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydtools.app.IydBasePopWindow;

public class DelBookMarkPop extends IydBasePopWindow {

    private Bookmark2 book;
    private TextView editView;
    private TextView deleteView;
    private TextView emptyView;
    private Application application;

    public DelBookMarkPop(Application application) {
        super(application);
        this.application = application;
        // Any exception from initView is caught and dropped, so an error while inflating the
        // layout does not propagate out of the constructor.
        try {
            initView();
        } catch (Exception e) {
        }
    }

    private void initView() {
        // No parent view is given, so the window's size is set explicitly just below.
        View view = LayoutInflater.from(application).inflate(
                R2.layout.pdf_del_mark_pop_layout, null);
        editView = (TextView) view.findViewById(R2.id.del_pop_edit);
        deleteView = (TextView) view.findViewById(R2.id.del_pop_delete);
        emptyView = (TextView) view.findViewById(R2.id.del_pop_empty);
        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable so the window takes key input and reacts to touches
        // outside it; the soft input mode resizes the window rather than letting the keyboard
        // cover it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new PaintDrawable());
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setEditListener(OnClickListener listener) {
        editView.setOnClickListener(listener);
    }

    public void setDeleteListener(OnClickListener listener) {
        deleteView.setOnClickListener(listener);
    }

    public void setEmptyListener(OnClickListener listener) {
        emptyView.setOnClickListener(listener);
    }

    public void updateLabels(String labelName) {
        // The edit label uses a fixed prefix with no space, while the other two labels take their
        // prefixes from string resources followed by a space. For labelName "Note", the delete
        // label reads the remove string, a space, then Note.
        editView.setText("编辑" + labelName);
        deleteView.setText(application
                .getString(R2.string.str_core_str_pdf_reader_Remove) + " " + labelName);
        emptyView.setText(application.getString(R2.string.str_pdf_reader_Empty)
                + " " + labelName);
    }

    public Bookmark2 getBook() {
        return book;
    }

    public void setBook(Bookmark2 book) {
        this.book = book;
    }
}
