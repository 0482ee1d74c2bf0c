/*
 * Backs a grid of shelf groups with its own copy of a BookSortItem list. Each cell is drawn with
 * the ViewHolder and binding code of an internal SortPopupAdapter. An item whose folder id matches
 * SortShelfActivity.ADD_SORT_ID is drawn as an add tile with its images and labels hidden. Other
 * items get a plain background, covers bound by SortPopupAdapter, and their folder name.
 */
package com.belderix.iydbookshelf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.activity.SortShelfActivity;
import com.belderix.iydbookshelf.adapter.SortPopupAdapter.ViewHolder;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.model.BookSortItem;
import com.belderix.iydtools.app.IydBaseApplication;

import java.util.ArrayList;
import java.util.List;

public class SortShelfAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<BookSortItem> items;
    private IydBaseApplication app;
    private SortPopupAdapter holder;

    public SortShelfAdapter(IydBaseApplication app) {
        this.app = app;
        inflater = LayoutInflater.from(app);
        items = new ArrayList<BookSortItem>();
        holder = new SortPopupAdapter(app);
    }

    /**
     * Copies the caller's list into the internal one, so later changes to the caller's list do not
     * reach the grid; null clears it. It then notifies the grid.
     */
    public void setItems(List<BookSortItem> items) {
        this.items.clear();
        if (null != items) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list; the grid does not see changes to it until
     * notifyDataSetChanged is called.
     */
    public List<BookSortItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public BookSortItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A cell is inflated once and then reused through the ViewHolder stored as its tag, so
        // each branch below must reset the visibilities the other branch changes.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.sort_item_grid, parent,
                    false);
            holder.bindViews(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BookSortItem item = getItemAt(position);
        // Every item shown here needs a non-null folder, because its id and name are read
        // directly.
        BookClassification sort = item.folder;
        Long id = sort.getId();
        // The add tile hides all four images, the name and updateNum. The other branch shows the
        // name and leaves the images and update count to bindSortItem.
        if (id == SortShelfActivity.ADD_SORT_ID) {
            viewHolder.sortLayout
                    .setBackgroundResource(R.drawable.skin_add_book_icon);
            viewHolder.sortImg1.setVisibility(View.GONE);
            viewHolder.sortImg2.setVisibility(View.GONE);
            viewHolder.sortImg3.setVisibility(View.GONE);
            viewHolder.sortImg4.setVisibility(View.GONE);
            viewHolder.sortName.setVisibility(View.GONE);
            viewHolder.updateNum.setVisibility(View.GONE);
        } else {
            viewHolder.sortLayout
                    .setBackgroundResource(R.color.color_E2E0DB);
            holder.bindSortItem(viewHolder, item);
            viewHolder.sortName.setVisibility(View.VISIBLE);
            viewHolder.sortName.setText(sort.getName());
        }
        return convertView;
    }
}
