/*
 * Renders one page into a new ARGB bitmap of the requested size on a background thread. A cancel
 * flag is checked before and after drawing, so a cancelled job yields null.
 */
package com.artifex.mupdfdemo;

import android.graphics.Bitmap;

/**
 * Draws a whole page into a new bitmap of the given size.
 */
class PageDrawDefinition implements CancellableTaskDefinition<Void, Bitmap> {

    private final MuPDFCore core;
    private final int page;
    private final int width;
    private final int height;
    private volatile boolean cancelled;

    PageDrawDefinition(MuPDFCore core, int page, int width, int height) {
        this.core = core;
        this.page = page;
        this.width = width;
        this.height = height;
    }

    public Bitmap doInBackground(Void... params) {
        if (cancelled) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The core's lock is held while drawing, so any other draw that locks it waits.
        synchronized (core) {
            core.drawPage(bitmap, page, width, height, 0, 0, width, height);
        }
        // A cancel during the draw recycles the bitmap here, because the caller drops a null
        // result and never sees it.
        if (cancelled) {
            bitmap.recycle();
            return null;
        }
        return bitmap;
    }

    public void doCancel() {
        cancelled = true;
    }

    public void doCleanup() {
    }
}
