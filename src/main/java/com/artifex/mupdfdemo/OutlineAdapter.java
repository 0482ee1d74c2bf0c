/*
 * Lists outline entries as inflated rows, where the title's left padding grows with the entry's
 * level and the page number is shown from one. The selected row is worked out once in the
 * constructor, so a new current page needs a new adapter. getPosition lets the caller scroll to
 * that row.
 */
package com.artifex.mupdfdemo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belderix.iydpdfreader.R2;

/**
 * Rows of the document outline, indented by level, with the page number; the row of the chapter
 * holding the current page is marked as selected.
 */
public class OutlineAdapter extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final OutlineItem[] mItems;
    private final int mPosition;

    public OutlineAdapter(Context context, LayoutInflater inflater, OutlineItem[] items, int currentIndex) {
        this.mContext = context;
        this.mInflater = inflater;
        this.mItems = items;
        this.mPosition = findPosition(items, currentIndex);
    }

    /**
     * The last entry that starts at or before the current page, or -1 when the page is unknown or
     * lies before every entry.
     */
    private static int findPosition(OutlineItem[] items, int currentIndex) {
        int position = -1;
        if (items == null || currentIndex < 0) {
            return position;
        }
        for (int i = 0; i < items.length; i++) {
            // There is no early exit, so the last match in list order wins. Example: pages 0, 4
            // and 9 with current page 6 give position 1.
            if (items[i].page <= currentIndex) {
                position = i;
            }
        }
        return position;
    }

    public int getPosition() {
        return mPosition;
    }

    public int getCount() {
        return mItems == null ? 0 : mItems.length;
    }

    public Object getItem(int position) {
        return mItems[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = mInflater.inflate(R2.layout.pdf_outline_item, parent, false);
        }
        OutlineItem item = mItems[position];
        TextView title = (TextView) v.findViewById(R2.id.outline_title);
        TextView page = (TextView) v.findViewById(R2.id.outline_page);
        // Indent is 16 dp per level, so level 2 at density 1.5 gives 48 px. The other paddings are
        // kept as they are.
        int indent = (int) (item.level * 16 * mContext.getResources().getDisplayMetrics().density);
        title.setPadding(indent, title.getPaddingTop(), title.getPaddingRight(), title.getPaddingBottom());
        title.setText(item.title);
        // Outline pages count from zero, and the row shows them counting from one.
        page.setText(String.valueOf(item.page + 1));
        v.setSelected(position == mPosition);
        return v;
    }
}
