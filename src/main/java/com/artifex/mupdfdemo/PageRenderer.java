/*
 * Runs a page draw as a cancellable task and gives the bitmap to its view. A null result, which
 * comes from cancellation, is dropped, so the view keeps its blank page.
 */
package com.artifex.mupdfdemo;

import android.graphics.Bitmap;

/**
 * Hands a drawn page bitmap back to its page view.
 */
class PageRenderer extends CancellableAsyncTask<Void, Bitmap> {

    private final MuPDFPageView view;

    PageRenderer(MuPDFPageView view, PageDrawDefinition definition) {
        super(definition);
        this.view = view;
    }

    @Override
    public void onPostExecute(Bitmap result) {
        if (result != null) {
            view.onPageDrawn(result);
        }
    }
}
