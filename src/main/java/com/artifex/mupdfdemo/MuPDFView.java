/*
 * The calls the reader makes on each page view, including freeing bitmaps when a view is not in
 * use.
 */
package com.artifex.mupdfdemo;

/**
 * A view that shows one page of the open document.
 */
public interface MuPDFView {
    void setPage(int page);

    int getPage();

    void update();

    void releaseBitmaps();
}
