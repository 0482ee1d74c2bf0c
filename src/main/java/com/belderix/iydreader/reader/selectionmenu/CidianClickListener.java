/*
 * Click listener whose handler does nothing; it keeps the menu it was built with but never uses
 * it.
 */
package com.belderix.iydreader.reader.selectionmenu;

import android.view.View;

class CidianClickListener implements View.OnClickListener {
    final SelectionMenu menu;

    CidianClickListener(SelectionMenu selectionmenu) {
        menu = selectionmenu;
    }

    @Override
    public void onClick(View v)
    {
        // Intentionally does nothing.
    }
}
