/*
 * Listener for page lifecycle events, each carrying a PageInfo, and for error text; the tasks and
 * renderer here call onPageRendered and onError.
 */
package com.belderix.iydreader.uireader;

public interface ChapterCallback {
    void onPageStart(PageInfo page);

    void onPageReady(PageInfo page);

    void onPageUpdate(PageInfo page);

    void onPageFinish(PageInfo page);

    void onPageRendered(PageInfo page);

    void onPageLoaded(PageInfo page);

    void onPageSelected(PageInfo page);

    void onError(String message);
}
