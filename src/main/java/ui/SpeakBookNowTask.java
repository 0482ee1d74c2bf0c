/*
 * Calls recycleReader, loads the current page text into listenText and logs it, then hands the
 * text to the speech synthesizer. If the text is null or empty, it stops listening instead.
 */
package ui;

import android.text.TextUtils;

class SpeakBookNowTask implements Runnable {
    final IydReaderActivity activity;

    SpeakBookNowTask(IydReaderActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.recycleReader();
        activity.listenText = activity.getCurrentText();
        activity.logListenEvent("bookMsg:" + activity.listenText);
        if (TextUtils.isEmpty(activity.listenText)) {
            // stopListening gets false for an empty string and true for null, since only null
            // differs from "".
            activity.stopListening(!"".equals(activity.listenText));
        }
        else {
            activity.speechSynthesizer.speak(activity.listenText);
        }

    }
}
