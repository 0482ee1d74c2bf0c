/*
 * Reports a tap on the bookshelf's ad container to the event tracker, labelled by the fragment's
 * current adChannel value. Each known channel gets its own label with a "_backup" suffix, sent
 * with category "ad", action "click" and value "1".
 */
package com.belderix.iydbookshelf.fragment;

import com.belderix.iydtools.adutils.AdFrameLayout;
import com.belderix.iydtools.utils.EventTracker;

class AdClickListener implements AdFrameLayout.TouchListener {

    final BookShelfFragment fragment;

    AdClickListener(BookShelfFragment f) {
        this.fragment = f;
    }

    @Override
    public void onAdTouch() {
        // Nothing is tracked once the fragment is detached from its activity or while adChannel is
        // empty. adChannel must not be null, because equals is called on it directly.
        if (fragment.getActivity() != null && !fragment.adChannel.equals("") && fragment.adChannel.length() > 0) {
            // An adChannel value that matches no case sends no event at all.
            switch (fragment.adChannel) {
                case "chinese_online":
                    EventTracker.trackActivityEventFull(fragment.getActivity(), "ad", "click", new StringBuilder().append("zhongwenzaixian_bookshelf_bottom_id_0").append("_backup").toString(), "1");
                    break;
                case "baidu":
                    EventTracker.trackActivityEventFull(fragment.getActivity(), "ad", "click", new StringBuilder().append("baidu").append("_backup").toString(), "1");
                    break;
                case "adview":
                    EventTracker.trackActivityEventFull(fragment.getActivity(), "ad", "click", new StringBuilder().append("adview").append("_backup").toString(), "1");
                    break;
                case "shenmi":
                    EventTracker.trackActivityEventFull(fragment.getActivity(), "ad", "click", new StringBuilder().append("adview").append("_backup").toString(), "1");
                    break;
            }
        }
    }
}
