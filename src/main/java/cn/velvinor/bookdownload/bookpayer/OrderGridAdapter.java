/*
 * Adapter that draws each OrderItem in the order grid as a check mark, a title and an optional
 * discount label. It holds the list by reference, so callers change checked flags on the shared
 * items and call notifyDataSetChanged to redraw. getView inflates a new row on each call. When
 * IydLog.getSendEnabled() is true, it rewrites the raw title with localized unit strings before
 * showing it.
 */
package cn.velvinor.bookdownload.bookpayer;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iydtools.LocaleUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.resource.Resources2;

import java.util.List;

public class OrderGridAdapter extends BaseAdapter {

	private List<OrderItem> items;
	private Context context;
	private LayoutInflater inflater;

	public OrderGridAdapter(List<OrderItem> items, Context context) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an id follows the position and not the item when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IydLog.d("===========ordergrid==================");
		// A null root means the row is inflated without layout params from the grid.
		convertView = inflater.inflate(Resources2.Layouts.layout_order_grid_item, null);
		ImageView iv = (ImageView) convertView.findViewById(Resources2.Ids.iv_order_check);
		TextView tvMsg = (TextView) convertView.findViewById(Resources2.Ids.tv_order_msg);
		TextView tvDiscount = (TextView) convertView.findViewById(Resources2.Ids.tv_order_discount);
		OrderItem item = items.get(position);
		if (item.isChecked()) {
			iv.setBackgroundResource(Resources2.Drawables.order_grid_checked);
		} else {
			iv.setBackgroundResource(Resources2.Drawables.order_gird_uncheck);
		}
		String temp = item.getChapterTitle();
		Log.e("Subchapter", "OrderGridAdapter  title=" + temp );
		if(IydLog.getSendEnabled()){
			// The exact titles "1章" and "1话" get the singular unit strings. Any other title has
			// every "章" and "话" replaced with a space plus the plural unit string, so "10章"
			// becomes "10 " followed by that string.
			if ("1章".equals(temp)) {
				temp = temp.replace("章", " " + context.getString(Resources2.Strings.str_recharge_buy_chapter_unit));
			} else if ("1话".equals(temp)) {
				temp = temp.replace("话", " " + context.getString(Resources2.Strings.str_recharge_buy_hua_unit));
			} else {
				temp = temp.replace("章", " " + context.getString(Resources2.Strings.str_recharge_buy_chapters_unit)).replace("话", " " + context.getString(Resources2.Strings.str_recharge_buy_chapters_unit));
			}
			
			// These whole-title matches run after the replacements. Neither text contains "章" or
			// "话", so the replacements leave them unchanged and they still match.
			if("剩余全部".equals(temp)){
				temp =  context.getString(Resources2.Strings.str_recharge_buy_rest);
			}
			
			if("全本".equals(temp)){
				temp = context.getString(Resources2.Strings.str_recharge_buy_all);
			}	
					
		}
		Log.e("Subchapter", "OrderGridAdapter  title1111=" + temp );
		tvMsg.setText(temp);
		// Any discount other than the exact string "0" shows the label, including null. A null
		// discount then fails to parse in the English branch and prints as "null" in the other
		// branch.
		if (!"0".equals(item.getDiscount())) {
			tvDiscount.setVisibility(View.VISIBLE);
			// For English locales the value is multiplied by ten and truncated to a whole percent.
			// For example, "8.5" gives "(85%" plus the discount text and ")". Text that does not
			// parse hides the label.
			if (LocaleUtil.getLocale().startsWith("en-")) {
				try {
					tvDiscount.setText("(" + (int) (Float.parseFloat(item.getDiscount()) * 10) + "%" +  context.getString(Resources2.Strings.str_pay_discount) + ")");
				} catch (Exception e) {
					tvDiscount.setVisibility(View.GONE);
				}
			} else {
				// Other locales show the discount string as given, so "8.5" appears as "(8.5"
				// followed by the discount text and ")".
				tvDiscount.setText("(" + item.getDiscount() +  context.getString(Resources2.Strings.str_pay_discount) + ")");
			}
		} else {
			tvDiscount.setVisibility(View.GONE);
		}
		return convertView;
	}
}
