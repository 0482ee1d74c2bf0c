/*
 * Edit dialog for naming a bookshelf category; its confirm action is SortEditSaveListener, which
 * reads the category bound here to choose between creating and renaming.
 */
package com.belderix.iydbookshelf.dialog;

import android.view.View;

import com.belderix.iydbookshelf.ShelfDataSource;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydtools.app.IydBaseActivity;

public class BookShelfSortEditDialog extends IydEditDialog {

    BookClassification category;

    public BookShelfSortEditDialog(IydBaseActivity activity) {
        super(activity);

        setConfirmListener(new SortEditSaveListener(this, activity));
    }

    /**
     * 编辑/新建分类
     *
     * @param category 分类,null 表示新建，非null编辑
     */
    public void bindCategory(BookClassification category) {
        this.category = category;
        // Needs titleView and editText from onCreate, so call it once the dialog has been created;
        // the title is hidden in both cases.
        titleView.setVisibility(View.GONE);
        if (category == null) {
            setInputText("");
            setInputHint(ownerActivity.getString(ShelfDataSource.string.str_bookshelf_enter_Name));
        } else {
            setInputHint(ownerActivity.getString(ShelfDataSource.string.str_bookshelf_enter_Name2));
            setInputText(category.getName());
        }
    }

}
