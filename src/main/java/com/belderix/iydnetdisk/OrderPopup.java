/*
 * Shows the sort rules in a full-width popup at the bottom of the screen. The row tapped is
 * reported by its position as the rule index, so the order of the rules array fixes the meaning of
 * each index. The popup then closes itself. showAtBottom does nothing for a null anchor or a
 * finishing activity.
 */
package com.belderix.iydnetdisk;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Bottom popup listing the sort rules of the net-disk file list. Picking a rule hands its index to
 * the listener: 0 by file name, 1 by time ascending, 2 by time descending.
 */
public class OrderPopup implements AdapterView.OnItemClickListener {

    /**
     * Receives the picked rule index, 0 to 2.
     */
    public interface OrderChangeListener {
        void onOrderChanged(int ruleIndex);
    }

    private Context mContext;
    private OrderChangeListener orderChangeListener;
    PopupWindow popupWindow;

    public OrderPopup(Context context) {
        mContext = context;
        View popupView = View.inflate(context, R.layout.netdisk_order_pop, null);
        ListView sortListView = (ListView) popupView.findViewById(R.id.sortListview);
        // Array order is the index reported in onItemClick, so reordering it changes which sort
        // each row triggers.
        String[] rules = {
                context.getString(R.string.str_disk_order_by_filename),
                context.getString(R.string.str_disk_order_by_time_ascending),
                context.getString(R.string.str_disk_order_by_time_descending)};
        sortListView.setAdapter(new ArrayAdapter<String>(context, R.layout.netdisk_order_pop_item,
                R.id.title_textview, rules));
        sortListView.setOnItemClickListener(this);
        // Full width and content height; true makes the popup focusable.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable; outside touches are enabled just below.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    public void setOrderChangeListener(OrderChangeListener listener) {
        orderChangeListener = listener;
    }

    /**
     * Shows the popup at the bottom of the anchor's window, y above the bottom edge. Nothing is
     * shown while the owning activity is finishing.
     */
    public void showAtBottom(View anchor, int y) {
        if (anchor == null) {
            return;
        }
        // Non-activity contexts skip this check and always show.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, y);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (orderChangeListener != null) {
            // With no listener set the pick is dropped, but the popup still closes.
            orderChangeListener.onOrderChanged(position);
        }
        popupWindow.dismiss();
    }
}
