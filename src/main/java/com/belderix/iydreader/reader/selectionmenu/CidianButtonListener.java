/*
 * Shows the dictionary panel and looks up either the menu's position text or the text of a
 * bookmark built from the selection, toggling the panel on repeated presses.
 */
package com.belderix.iydreader.reader.selectionmenu;

import android.text.TextUtils;
import android.view.View;

import com.belderix.iydreader.reader.Bookmark;
import com.belderix.iydtools.utils.IydLog;

import ui.IydReaderActivity;

//搜索词典按钮
class CidianButtonListener implements View.OnClickListener {
	final SelectionMenu menu;

	CidianButtonListener(SelectionMenu selectionmenu) {
		menu = selectionmenu;
	}

	@Override
	public void onClick(View v){
		// Odd counts show the panel and look up the word and even counts hide it: presses 1 and 3
		// show, press 2 hides.
		menu.clickCount++;
		IydLog.d("xxll", "clickCount=="+menu.clickCount);
		menu.cidianLayout.setVisibility(View.VISIBLE);
		// Mode 4 uses menu.posText directly; other modes need a bookmark with non-empty text.
		if(menu.touchMode == 4){
			if(menu.clickCount != 1 && menu.clickCount%2 == 0 ){
				menu.cidianLayout.setVisibility(View.GONE);
			} else {
				menu.cidianTitle.setText(menu.posText);
				((IydReaderActivity)menu.readerView.getContext()).lookupWord(menu.posText, menu);
			}
		} else {
			Bookmark bkmk = menu.buildBookmark(menu.selection);
			// Returning here leaves the panel visible and the click count already advanced.
			if ( null == bkmk || TextUtils.isEmpty(bkmk.getPosText()) )
				return;
			if(menu.clickCount != 1 && menu.clickCount%2 == 0 ){
				menu.cidianLayout.setVisibility(View.GONE);
			} else {
				menu.cidianTitle.setText(bkmk.getPosText());
				((IydReaderActivity)menu.readerView.getContext()).lookupWord(bkmk.getPosText(), menu);
			}
		}
		menu.menuImageLayout.setVisibility(View.VISIBLE);
		menu.refreshLayout(); 
	}
}
