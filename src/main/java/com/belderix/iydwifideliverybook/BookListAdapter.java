/*
 * Supplies rows for a list view from a list of BookEntry items, showing each entry's full name,
 * its extension and its progress as a percentage or a finished label. Rows are recycled: the first
 * inflation caches the child views in a ViewHolder kept as the row's tag, and later calls reuse
 * it. setBooks replaces the backing list and asks the list to redraw.
 */
package com.belderix.iydwifideliverybook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class BookListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Backing list, held by reference; changes made to it elsewhere show only after
     * notifyDataSetChanged.
     */
    private ArrayList<BookEntry> books;

    public BookListAdapter(Context context, ArrayList<BookEntry> books) {
        this.context = context;
        this.books = books;
    }

    public void setBooks(ArrayList<BookEntry> books) {
        this.books = books;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Only a null convertView is inflated; a recycled row already carries its holder in its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.wifi_booklist_layout, null);
            holder = new ViewHolder();
            holder.bookNameView = (TextView) convertView.findViewById(R.id.book_name_textivew);
            holder.percentView = (TextView) convertView.findViewById(R.id.prcent_textview);
            holder.formatView = (TextView) convertView.findViewById(R.id.format_textview);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.wifi_book_item_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String fullBookName = books.get(position).getBookName();
        String bookName = fullBookName.lastIndexOf(".") >= 0 ? fullBookName.substring(0, fullBookName.lastIndexOf(".")) : fullBookName;
        // Text after the last dot, so "novel.txt" gives "txt"; with no dot lastIndexOf is -1 and
        // substring(0) yields the whole name.
        String format = fullBookName.substring(fullBookName.lastIndexOf(".") + 1);
        holder.bookNameView.setText(fullBookName);
        holder.formatView.setText(format);

        //设置颜色
        if (position % 2 == 0) {
            holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.iyd_reader_bg_12_text));
        } else {
            holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.iyd_note_bottom_button_layout_gray));
        }

        // Multiplying by 100L before dividing keeps whole-percent precision in long arithmetic:
        // progress 512 of 2048 gives 51200 / 2048 = 25.
        long percent = books.get(position).getProgress() * 100L / books.get(position).getContentLength();


        if (percent == 100) {
            holder.percentView.setTextColor(context.getResources().getColor(R.color.color_363636));
        } else {
            holder.percentView.setTextColor(context.getResources().getColor(R.color.light_setting_system_button_green));
        }
        // Only values from 0 to 100 set the text: 25 shows "25%" and 100 shows the finished label;
        // other values leave the recycled text as it was.
        if (percent >= 0 && percent < 100) {
            holder.percentView.setText(percent + "%");
        } else if (percent == 100) {
            holder.percentView.setText("完成");
        }
        return convertView;
    }

    /**
     * Caches the four child views of one row so recycling skips repeated findViewById lookups.
     */
    public class ViewHolder {
        public TextView bookNameView;
        public TextView percentView;
        public TextView formatView;
        public LinearLayout itemLayout;
    }
}
