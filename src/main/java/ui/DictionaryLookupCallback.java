/*
 * Receives a dictionary lookup result for a selected keyword and hands it to the main thread,
 * where the selection menu displays it.
 */
package ui;

import com.belderix.iydreader.reader.selectionmenu.SelectionMenu;

class DictionaryLookupCallback implements com.kingsoft.iciba.sdk2.b.a_2 {
    final IydReaderActivity activity;
    final SelectionMenu selectionMenu;
    final String keyword;

    DictionaryLookupCallback(IydReaderActivity activity, SelectionMenu selectionMenu, String keyword) {
        this.activity = activity;
        this.selectionMenu = selectionMenu;
        this.keyword = keyword;
    }

    @Override
    public void aZ(String result) {
        // A null result is dropped, and the menu stays as it was.
        if (result != null)
            this.activity.getMainHandler().post(new DictionaryLookupTask(this, result));
    }
}
