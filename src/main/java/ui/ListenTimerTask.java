/*
 * Timer tick for the listen countdown. Each run subtracts one from the static
 * ListenBookUtil.countDown. At zero or below it cancels the activity's timer task and stops
 * listening; otherwise it posts an UpdateTimerEvent.
 */
package ui;

import com.belderix.iydcore.event.d.UpdateTimerEvent;
import com.belderix.iydreader.support.ListenBookUtil;
import com.belderix.iydtools.utils.IydLog;

import java.util.TimerTask;

class ListenTimerTask extends TimerTask {
    final IydReaderActivity activity;

    ListenTimerTask(IydReaderActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        ListenBookUtil.countDown -= 1;
        IydLog.i("Caojx", "ListenBookUtil.timer =" + ListenBookUtil.countDown);
        // Example: countDown 1 becomes 0 on this tick and listening stops. countDown 5 becomes 4
        // and an UpdateTimerEvent is posted.
        if (ListenBookUtil.countDown <= 0) {
            // This cancels whatever activity.listenTimerTask refers to. stopListening runs only
            // when a speech synthesizer exists.
            activity.listenTimerTask.cancel();
            if (activity.speechSynthesizer != null) {
                activity.stopListening(true);
            }
        }
        else {
            activity.mEvent.post(new UpdateTimerEvent("updatetimer"));
        }

    }
}
