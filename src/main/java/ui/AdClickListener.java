/*
 * Reports a touch on the reader's ad frame to the event tracker as an "ad"/"click" event, labelled
 * from the activity's current ad channel with the suffix "_backup".
 */
package ui;

import com.belderix.iydtools.adutils.AdFrameLayout;
import com.belderix.iydtools.utils.EventTracker;

class AdClickListener implements AdFrameLayout.TouchListener {
    final IydReaderActivity activity;

    AdClickListener(IydReaderActivity activity) {
        this.activity = activity;
    }

    public void onAdTouch() {
        // The channel is read from the activity when the touch happens, not when the listener is
        // made. An empty channel reports nothing.
        if(!activity.adChannel.equals("") && activity.adChannel.length() > 0) {
            switch(activity.adChannel) {
                case "baidu": {
                    EventTracker.trackActivityEventFull(this.activity, "ad", "click", "baidu" + "_backup", "1");
                    break;
                }
                case "chinese_online": {
                    EventTracker.trackActivityEventFull(this.activity, "ad", "click", "zhongwenzaixian_reader_id_0" + "_backup", "1");
                    break;
                }
                case "adview": {
                    EventTracker.trackActivityEventFull(this.activity, "ad", "click", "adview" + "_backup", "1");
                    break;
                }
                case "shenmi": {
                    EventTracker.trackActivityEventFull(this.activity, "ad", "click", "adview" + "_backup", "1");
                    break;
                }
                // Any other channel name is not reported at all.
                default: {
                }
            }
        }
    }
}
