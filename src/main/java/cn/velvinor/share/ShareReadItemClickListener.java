/*
 * Turns a tap on the share list into a share. The tapped ShareTypeItem's id is narrowed to int and
 * stored in the activity's mIndex before startShare is called.
 */
package cn.velvinor.share;

import android.view.View;
import android.widget.AdapterView;

class ShareReadItemClickListener implements AdapterView.OnItemClickListener {
    final ShareReadActivity activity;

    ShareReadItemClickListener(ShareReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShareTypeItem typeItem = (ShareTypeItem) activity.shareAdapter.getItem(position);
        activity.mIndex = (int) typeItem.id;
        activity.startShare();
    }
}
