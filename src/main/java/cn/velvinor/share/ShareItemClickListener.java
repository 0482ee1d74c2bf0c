/*
 * Turns a tap on a share grid cell into a share on NewShareActivity. It copies the tapped item's
 * id into mIndex, starts the share and makes the base layout transparent.
 */
package cn.velvinor.share;

import android.view.View;
import android.widget.AdapterView;

import com.share.res.ui.R;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final NewShareActivity activity;

    ShareItemClickListener(NewShareActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ShareTypeItem item = (ShareTypeItem) this.activity.adapter.getItem(position);
        // The item's id, not its grid position, selects the target, so the order of the list does
        // not change which share runs.
        this.activity.mIndex = (int) item.id;
        this.activity.startShareForIndex();
        this.activity.baseLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
    }
}
