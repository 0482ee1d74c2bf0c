/*
 * Lists every stored order as a checkbox row in the automatic-purchase settings. initViews loads
 * all orders from OrderStore into the static books list and sets autoBuy on each one. It then
 * sorts the list with BuySettingComparator and shows either the list or the empty layout.
 * BookAdapter reads rows from books by position, and each row's checkbox gets a
 * BuySettingCheckedListener built from the adapter and that position.
 */
package com.belderix.iydreader.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydcore.order.OrderInfo;
import com.belderix.iydcore.order.OrderStore;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.app.IydBaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.IydReaderActivity;

/**
 * 自动购买设置
 */
public class BuySettingFragment extends IydBaseFragment {

    private IydReaderActivity readerActivity;

    private ListView autoBuyList;

    /**
     * Static, so the list is shared by all instances. If getAllOrders throws, the list from an
     * earlier load stays in place.
     */
    static List<OrderInfo> books;

    /**
     * A new empty list is made on each initViews call.
     */
    List<OrderInfo> pendingBooks;

    LinearLayout noBookLayout;

    private ImageView backButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(ResourceIds.Layout.buy_setting_layout, null);
        readerActivity = (IydReaderActivity) getActivity();
        initViews(rootView);
        return rootView;
    }

    public void initViews(View rootView) {
        autoBuyList = (ListView) rootView.findViewById(ResourceIds.Id.lv_setting_auto_buy);
        noBookLayout = (LinearLayout) rootView.findViewById(ResourceIds.Id.ll_setting_autobuy_nobook);
        backButton = (ImageView) rootView.findViewById(ResourceIds.Id.btn_buy_back);

        backButton.setOnClickListener(new BuySettingCloseListener(this));

        pendingBooks = new ArrayList<OrderInfo>();
        OrderStore orderStore = new OrderStore();
        // A failure to read orders is only printed; the code still goes on to the empty check
        // below.
        try {
            books = orderStore.getAllOrders();
            // Every stored order is an auto-buy one; the stored data holds no flag.
            for (OrderInfo book : books) {
                book.autoBuy = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null or empty list shows the no-book layout and hides the list. Sorting runs only when
        // there are rows.
        if (books == null || books.size() == 0) {
            noBookLayout.setVisibility(View.VISIBLE);
            autoBuyList.setVisibility(View.GONE);
        } else {
            sortBooks();
            noBookLayout.setVisibility(View.GONE);
            autoBuyList.setVisibility(View.VISIBLE);
        }

        // The adapter is set in both cases.
        autoBuyList.setAdapter(new BookAdapter());
    }

    private void sortBooks() {
        Collections.sort(books, new BuySettingComparator(this));
    }

    class BookAdapter extends BaseAdapter {
        /**
         * Gives code that holds the adapter a direct reference to the enclosing fragment.
         */
        final BuySettingFragment fragment = BuySettingFragment.this;
        /**
         * Overwritten on each getView call, so it holds only the row bound last.
         */
        private OrderInfo currentBook;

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
            // The row id is the position itself, so ids change whenever the sort order changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when there is no recycled view; recycled rows reuse the
            // ViewHolder kept in their tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(readerActivity).inflate(
                        ResourceIds.Layout.auto_buy_item, parent, false);

                viewHolder.checkBox = (CheckBox) convertView
                        .findViewById(ResourceIds.Id.auto_check_box);
                viewHolder.bookNameView = (TextView) convertView
                        .findViewById(ResourceIds.Id.auto_book_name);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            currentBook = (OrderInfo) getItem(position);
            viewHolder.bookNameView.setText(currentBook.bookName);

            // The old listener is removed before setChecked. On a recycled row it would otherwise
            // fire for the row's previous position.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            viewHolder.checkBox.setChecked(currentBook.autoBuy);

            viewHolder.checkBox
                    .setOnCheckedChangeListener(new BuySettingCheckedListener(this, position));

            return convertView;
        }
    }

    class ViewHolder {
        CheckBox checkBox;
        TextView bookNameView;
    }
}
