/*
 * Shows the found word next to the fragment's text, on the thread the callback posted it to.
 */
package ui;

class CiDianSearchRunnable implements Runnable{
        final CiDianSearchCallback callback;
        final String word;

        CiDianSearchRunnable(CiDianSearchCallback callback, String word){
        this.callback = callback;
        this.word = word;
        }

@Override
public void run() {
        // Any exception from showWord is printed and swallowed, so it cannot escape into the
        // posting handler's loop.
        try {
        callback.fragment.showWord(callback.fragment.text, word, callback.fragment.handler);
        } catch (Exception e) {
        e.printStackTrace();
        }
        }
        }
