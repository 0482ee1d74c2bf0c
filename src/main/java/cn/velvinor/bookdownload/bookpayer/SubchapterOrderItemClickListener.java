/*
 * Reacts to a tap on an order grid cell. It marks that position as selected in the dialog, redraws
 * the grid, shows the level's details and stores the level as selectedLevel for the buy button.
 */
package cn.velvinor.bookdownload.bookpayer;

import android.view.View;
import android.widget.AdapterView;

class SubchapterOrderItemClickListener implements AdapterView.OnItemClickListener {
    
    final SubchapterOrderDialog dialog;
    final OrderGridAdapter adapter;
    
    SubchapterOrderItemClickListener(SubchapterOrderDialog dialog, OrderGridAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception, such as a position outside orderLevels, is only printed, so a failure
        // part-way can leave the earlier steps applied.
        try {
            OrderItem item = dialog.orderLevels.get(position);
            dialog.selectChapter(position);
            adapter.notifyDataSetChanged();
            dialog.showOrderLevel(item);
            dialog.selectedLevel = item;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
