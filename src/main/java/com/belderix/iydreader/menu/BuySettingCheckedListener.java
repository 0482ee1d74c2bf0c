/*
 * Toggles auto-buy for one book in the fragment's static book list. The checked state is written
 * to the book, which is then saved as an order or removed by its book id, and the list adapter is
 * refreshed.
 */
package com.belderix.iydreader.menu;

import android.view.View;
import android.widget.CompoundButton;

import com.belderix.iydcore.order.OrderStore;

class BuySettingCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final BuySettingFragment.BookAdapter adapter;
    final int position;

    BuySettingCheckedListener(BuySettingFragment.BookAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        BuySettingFragment.books.get(position).autoBuy = isChecked;
        // A new OrderStore is made for each toggle. The branch reads autoBuy back, which equals
        // the isChecked value just written.
        OrderStore orderStore = new OrderStore();
        if (BuySettingFragment.books.get(position).autoBuy) {
            orderStore.saveOrder(BuySettingFragment.books
                    .get(position));
        } else {
            orderStore
                    .removeOrder(BuySettingFragment.books
                            .get(position).bookId);
        }
        adapter.notifyDataSetChanged();
        // Shows the empty-list layout once the list holds no books.
        if (BuySettingFragment.books.size() <= 0) {
            adapter.fragment.noBookLayout.setVisibility(View.VISIBLE);
        }
    }

}
