/*
 * Adapter of the member book grid: one recycled row per VipBookInfo, with the cover fetched by the
 * app's image loader when a cover address is present.
 */
package com.belderix.iydpay.recharge.vipbook;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iydpay.R;
import com.belderix.iydpay.recharge.model.VipBookInfo;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.List;

/**
 * Grid of member books on the membership result screen: cover, name and author of each book.
 */
public class VipBooksAdapter extends BaseAdapter {

    private final IydBaseActivity activity;
    private final List<VipBookInfo> books;

    public VipBooksAdapter(IydBaseActivity activity, List<VipBookInfo> books) {
        this.activity = activity;
        this.books = books;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView, which assume a list, are never
        // asked for a row.
        return books == null ? 0 : books.size();
    }

    @Override
    public Object getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views are cached in a ViewHolder tag; a recycled row
        // reuses them.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.vip_book_item, parent, false);
            holder = new ViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.vip_book_cover);
            holder.name = (TextView) convertView.findViewById(R.id.vip_book_name);
            holder.author = (TextView) convertView.findViewById(R.id.vip_book_author);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VipBookInfo book = books.get(position);
        holder.name.setText(book.bookName);
        holder.author.setText(book.bookAuthor);
        // The default icon is set first, so a recycled row never keeps the previous book's cover
        // while loading, or when this book has none.
        holder.cover.setImageResource(R.drawable.default_icon);
        // The cover is loaded only for a non-empty address, and only when the app and its image
        // loader exist.
        if (book.previewUrl != null && book.previewUrl.length() > 0 && activity.getApp() != null
                && activity.getApp().imageLoaderHolder != null) {
            activity.getApp().imageLoaderHolder.displayImage(book.previewUrl, holder.cover);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView cover;
        TextView name;
        TextView author;
    }
}
