/*
 * Starts reading aloud by calling recycleReader, showing the listen notification in its "play"
 * state and then starting speech, in that order.
 */
package ui;

class ListenPlayTask implements Runnable {
    final IydReaderActivity activity;

    ListenPlayTask(IydReaderActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.recycleReader();
        activity.showListenNotification("play");
        activity.startSpeaking();
    }
}
