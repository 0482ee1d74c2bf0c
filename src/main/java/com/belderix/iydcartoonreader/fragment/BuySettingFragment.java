/*
 * Lists every order from OrderStore as a row with a checkbox and a book name, or shows an
 * empty-state layout when there are none. initViews loads the orders into the static autoBuyList,
 * marks each one auto-buy, and chooses which of the list and the empty view is visible. It then
 * sets an AutoBuyAdapter that reads the same static list. Checkbox changes go to a
 * BuySettingCheckListener built with the adapter and the row position.
 */
package com.belderix.iydcartoonreader.fragment;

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

import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydcore.order.OrderInfo;
import com.belderix.iydcore.order.OrderStore;
import com.belderix.iydtools.app.IydBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BuySettingFragment extends IydBaseFragment {

	private ListView settingListView;
	private ImageView backButton;
	private IydCartoonReaderActivity readerActivity;
	List<OrderInfo> selectedList;
	/**
	 * Static, so all instances share one list. A later initViews replaces it, and if getAllOrders
	 * throws, the previous value stays.
	 */
	static List<OrderInfo> autoBuyList;

	LinearLayout emptyView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.cartoon_buy_setting_layout, null);
		readerActivity = (IydCartoonReaderActivity) getActivity();

		initViews(rootView);
		return rootView;
	}

	public void initViews(View rootView) {
		settingListView = (ListView) rootView
				.findViewById(R.id.setting_auto_buy);
		emptyView = (LinearLayout) rootView.findViewById(R.id.ll_setting_autobuy_nobook);

		backButton = (ImageView) rootView.findViewById(R.id.btn_buy_back);
		backButton.setOnClickListener(new BuySettingClickListener(this));

		selectedList = new ArrayList<OrderInfo>();

		OrderStore store = new OrderStore();
		try {
			autoBuyList = store.getAllOrders();
			// Every stored order is an auto-buy one; the stored data holds no flag.
			for (OrderInfo order : autoBuyList) {
				order.autoBuy = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// autoBuyList is null here when no load has ever succeeded, and that case gets the empty
		// view too.
		if (autoBuyList == null || autoBuyList.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			settingListView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			settingListView.setVisibility(View.VISIBLE);
		}
		settingListView.setAdapter(new AutoBuyAdapter());
	}
	
	class ViewHolder {
		CheckBox checkBox;
		TextView nameView;
	}

	class AutoBuyAdapter extends BaseAdapter {
		final BuySettingFragment fragment = BuySettingFragment.this;
		private OrderInfo item;

		@Override
		public int getCount() {
			// A null list counts as zero rows, matching the empty-view choice in initViews.
			return autoBuyList == null ? 0 : autoBuyList.size();
		}

		@Override
		public Object getItem(int position) {
			return autoBuyList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(readerActivity)
						.inflate(R.layout.buy_setting_layout_item, parent, false);
				viewHolder.checkBox = (CheckBox) convertView
						.findViewById(R.id.checkbox);

				viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
				// The holder saves the view lookups, so a recycled row skips findViewById.
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The field is overwritten on each bind, so it holds the most recently bound order.
			item = (OrderInfo) getItem(position);
			viewHolder.nameView.setText(item.bookName);
			// The listener is cleared before setChecked so a recycled row does not fire its old
			// listener with the new order's state.
			viewHolder.checkBox.setOnCheckedChangeListener(null);
			viewHolder.checkBox.setChecked(item.autoBuy);
			// A fresh listener is made for each bind, carrying the position this row now shows.
			viewHolder.checkBox.setOnCheckedChangeListener(new BuySettingCheckListener(this, position));
			return convertView;
		}
	}
}
