/*
 * Speaks the reader's text with the activity's synthesizer after showing the play notification. It
 * stops listening when there is nothing to speak.
 */
package ui;

import android.text.TextUtils;

class SpeakBookTask implements Runnable {
    final IydReaderActivity activity;
    final boolean forceFetch;

    SpeakBookTask(IydReaderActivity activity, boolean forceFetch) {
        this.activity = activity;
        this.forceFetch = forceFetch;

    }

    public void run() {
        // Without forceFetch the text is fetched again every time. With forceFetch the existing
        // listenText is kept unless it is null or empty.
        if (!this.forceFetch) {
            activity.listenText = activity.getCurrentText();
        }
        else if (TextUtils.isEmpty(activity.listenText)) {
            activity.listenText = activity.getCurrentText();
        }

        activity.logListenEvent("bookMsg:" + activity.listenText);
        if (TextUtils.isEmpty(activity.listenText)) {
            // Null text passes true to stopListening, and an empty string passes false.
            activity.stopListening(!"".equals(activity.listenText));
        }
        else {
            // The notification is shown before speak is called.
            activity.showListenNotification("play");
            activity.speechSynthesizer.speak(activity.listenText);
        }
    }
}
