/*
 * Click handler for a dictionary panel button: it sends the fragment's current text to the reader
 * activity's online search, then records the click under the baidu_search item tag.
 */
package ui;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class CiDianBaiduSearchClickListener implements View.OnClickListener {
    final CiDianFragment fragment;

    CiDianBaiduSearchClickListener(CiDianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.readerActivity.searchOnline(fragment.text);
        EventTracker.trackFragmentClassClick(CiDianFragment.class, fragment.getItemTag(ResourceIds.Id.baidu_search));
    }
}
