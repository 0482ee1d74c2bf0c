/*
 * Casts each visited view to MuPDFView and frees its bitmaps; a view of any other type throws
 * ClassCastException.
 */
package com.artifex.mupdfdemo;

import android.view.View;

class BitmapReleaser extends ReaderView.ViewVisitor {
	final MuPDFActivity activity;

	BitmapReleaser(MuPDFActivity activity) {
		this.activity = activity;
	}

	@Override
	void visit(View v) {
		((MuPDFView) v).releaseBitmaps();
	}
}
