/*
 * Dialog button listener whose only action is to dismiss the dialog that was clicked, whatever
 * button index is passed.
 */
package com.belderix.iydcore.webview;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

	final CustomJsCallHandler owner;

	DialogDismissListener(CustomJsCallHandler handler) {
		this.owner = handler;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
