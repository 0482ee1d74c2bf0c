/*
 * Confirm action of the category name dialog. It rejects empty or whitespace-only input, trims the
 * name, and rejects a name equal to the shelf tab's string. Otherwise it posts a ShelfActionEvent
 * and dismisses, and the dialog stays open whenever a toast is shown.
 */
package com.belderix.iydbookshelf.dialog;

import android.text.TextUtils;
import android.view.View;

import com.belderix.iydbookshelf.ShelfDataSource;
import com.belderix.iydcore.event.g.ShelfActionEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.ToastUtil;

class SortEditSaveListener implements View.OnClickListener {
    final BookShelfSortEditDialog sortEditDialog;
    final IydBaseActivity activity;

    SortEditSaveListener(BookShelfSortEditDialog bookShelfSortEditDialog, IydBaseActivity iydBaseActivity) {
        sortEditDialog = bookShelfSortEditDialog;
        activity = iydBaseActivity;
    }

    @Override
    public void onClick(View view) {

        final String text = sortEditDialog.getInputText();
        // The \\s+ pattern must match the whole string, so "   " is rejected while " a " passes on
        // to trimming as "a".
        if (TextUtils.isEmpty(text)
                || text.matches("\\s+")) {
            ToastUtil.showShortToast(activity.getApp(),
                    activity.getString(ShelfDataSource.string.str_bookshelf_category_empty));
        } else {

            final String name = text.trim();

            if (activity.getString(ShelfDataSource.string.tab_shelf).equals(name)) {
                ToastUtil.showShortToast(activity.getApp(),
                        activity.getString(ShelfDataSource.string.str_bookshelf_category_exists));
            } else {
                // A null category posts a create event carrying only the name, while a bound
                // category is posted together with the new name.
                if (sortEditDialog.category == null) {
                    activity.getEventBus().post(new ShelfActionEvent(name));
                } else {
                    activity.getEventBus().post(new ShelfActionEvent(sortEditDialog.category, name));
                }
                sortEditDialog.dismiss();
            }
        }
    }
}
