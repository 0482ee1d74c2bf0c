/*
 * Supplies one page view per document page, with the count taken from the core. A recycled view is
 * reused only when it is already a page view, and it is pointed at the new position. Any other
 * view is replaced by a fresh one.
 */
package com.artifex.mupdfdemo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * One page view per page of the document.
 */
public class MuPDFPageAdapter extends BaseAdapter {

    private final Context mContext;
    private final MuPDFCore mCore;

    public MuPDFPageAdapter(Context context, MuPDFCore core) {
        this.mContext = context;
        this.mCore = core;
    }

    public int getCount() {
        return mCore.countPages();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        MuPDFPageView pageView;
        if (convertView instanceof MuPDFPageView) {
            pageView = (MuPDFPageView) convertView;
        } else {
            pageView = new MuPDFPageView(mContext, mCore);
        }
        // setPage skips the redraw when the reused view already holds a bitmap for this page.
        pageView.setPage(position);
        return pageView;
    }
}
